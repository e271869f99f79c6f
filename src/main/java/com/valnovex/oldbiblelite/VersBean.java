/*
 * Holds a verse number together with its text, and sorts by that number.
 */
package com.valnovex.oldbiblelite;

public class VersBean implements Comparable<VersBean> {
	private int vers;
	private String versContents = null;

	@Override
	public int compareTo(VersBean arg0) {
		// Returns the difference of the verse numbers, so verse 2 against verse 5 gives -3 and
		// lists sort in ascending order.
		return this.getVers() - arg0.getVers();
	}

	public int getVers() {
		return vers;
	}

	public void setVers(int vers) {
		this.vers = vers;
	}

	public String getVersContents() {
		return versContents;
	}

	public void setVersContents(String versContents) {
		this.versContents = versContents;
	}
}

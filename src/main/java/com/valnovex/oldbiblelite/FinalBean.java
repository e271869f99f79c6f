/*
 * A plain holder: each setter stores its value as given and each getter returns it, with no checks
 * or copies. bookId stays null until setBookId is called, and noOfChapters can be set but has no
 * getter.
 */
package com.valnovex.oldbiblelite;

import java.util.ArrayList;
import java.util.Map;

/**
 * One book as DBAdapter.getData and MainClass load it: its id, name and chapter count, and a map
 * from chapter name to that chapter's verses.
 */
public class FinalBean {
	private String bookId = null;
	private String bookName;
	private int noOfChapters;
	/**
	 * Keyed by chapter name; null until setObjVMap is called.
	 */
	private Map<String, ArrayList<VersBean>> objVMap;

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setNoOfChapters(int noOfChapters) {
		this.noOfChapters = noOfChapters;
	}

	public Map<String, ArrayList<VersBean>> getObjVMap() {
		return objVMap;
	}

	public void setObjVMap(Map<String, ArrayList<VersBean>> objVMap) {
		this.objVMap = objVMap;
	}
}

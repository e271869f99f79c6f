/*
 * Reads every verse of book 1 from a local MySQL database over JDBC and groups the verses into a
 * FinalBean, as a standalone program with its own main. One joined query returns a row per verse
 * with its book and chapter. The book fields come from the first row, and each verse is added to
 * the list for its chapter name. Any failure is caught as Exception and printed.
 */
package com.valnovex.oldbiblelite;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MainClass {

	public static void main(String[] args) {
		try {
			// Loads the MySQL driver class by name so DriverManager can find a driver for the
			// jdbc:mysql URL.
			Class.forName("com.mysql.jdbc.Driver");
			Connection objCon = DriverManager.getConnection(
					"jdbc:mysql://localhost:3306/bible", "root", "YOUR_DB_PASSWORD");

			PreparedStatement objStatement = objCon
					.prepareStatement("SELECT b.book_id,b.book_name,b.no_of_chapters,bc.chapter_name,c.vers,c.vers_content"
							+ " FROM book b INNER JOIN book_chapters bc ON b.book_id=bc.book_id INNER JOIN contents c ON bc.chapter_name=c.chapter_name"
							+ " WHERE b.book_id='1' ");
			ResultSet objRSet = objStatement.executeQuery();

			Map<String, ArrayList<VersBean>> objChapters = new HashMap<String, ArrayList<VersBean>>();
			FinalBean objFBean = new FinalBean();

			while (objRSet.next()) {
				String bookId = objRSet.getString("book_id");
				String book_name = objRSet.getString("book_name");
				String chapterName = objRSet.getString("chapter_name");
				int no_of_chapters = objRSet.getInt("no_of_chapters");
				int vers = objRSet.getInt("vers");
				String vers_content = objRSet.getString("vers_content");
				// Book fields are set once, from the first row, since getBookId is null only
				// before that.
				if (objFBean.getBookId() == null) {
					objFBean.setBookId(bookId);
					objFBean.setBookName(book_name);
					objFBean.setNoOfChapters(no_of_chapters);
				}

				// A chapter's list is created the first time its name is seen. Sorting after every
				// add keeps each list in VersBean's natural order, whatever order the rows arrive
				// in.
				if (!objChapters.containsKey(chapterName)) {
					ArrayList<VersBean> objArrayList = new ArrayList<VersBean>();
					objChapters.put(chapterName, objArrayList);
					VersBean objVersCon = new VersBean();
					objVersCon.setVers(vers);
					objVersCon.setVersContents(vers_content);
					objArrayList.add(objVersCon);
					Collections.sort(objArrayList);
					objChapters.put(chapterName, objArrayList);
				} else {
					VersBean objVersCon = new VersBean();
					objVersCon.setVers(vers);
					objVersCon.setVersContents(vers_content);
					ArrayList<VersBean> objArrayList = objChapters
							.get(chapterName);
					objArrayList.add(objVersCon);
					Collections.sort(objArrayList);
					objChapters.put(chapterName, objArrayList);
				}
			}
			objFBean.setObjVMap(objChapters);
			// Closing the connection also closes its statement and result set.
			objCon.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

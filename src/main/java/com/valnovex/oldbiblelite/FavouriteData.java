/*
 * Stores favourite texts in a separate writable SQLite database with one table holding an
 * autoincrement id and a non-null text. open must run before insert, delete, fetch or search,
 * since those use the db field it sets, and close releases the helper's connection. The inner
 * helper creates the table on first use and, on a version change, drops and recreates it, losing
 * all rows.
 */
package com.valnovex.oldbiblelite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FavouriteData {
	private static final String TAG = "FavouriteData";
	private static final String DATABASE_NAME = "FavouriteDatabase";
	private static final String DATABASE_TABLE_FAVORITE = "FavouriteTable";
	public static final String KEY_ID = "id";
	public static final String KEY_FAVOURITE_DATA = "favourite_data";
	private static final int DATABASE_VERSION = 1;

	private SQLiteDatabase db;
	private final Context context;
	private DatabaseHelper DBHelper;
	private static final String DATABASE_CREATE_FAVOURITE_DATA = "create table "
			+ DATABASE_TABLE_FAVORITE + " (id integer primary key autoincrement,"
			+ "favourite_data text not null);";

	public FavouriteData(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE_FAVOURITE_DATA);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// Drops the table and then calls onCreate, so it is rebuilt empty with the current
			// schema.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_FAVORITE);
			onCreate(db);
		}
	}

	// ---opens the database---
	public FavouriteData open() throws SQLException{
		db = DBHelper.getWritableDatabase();
		return this;
	}
	
	// ---closes the database---    
	public void close() 
	{
		DBHelper.close();
	}

	// ---insert a favourite into the database---
	public long insertFavoriteData(String favourite_data)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_FAVOURITE_DATA, favourite_data);
		// Returns the new row id, or -1 if the insert fails.
		return db.insert(DATABASE_TABLE_FAVORITE, null, initialValues);
	}

	// ---delete a particular favourite---
	public boolean deleteFavoriteData(long rowId) 
	{
		// True only if a row with that id was removed.
		return db.delete(DATABASE_TABLE_FAVORITE, KEY_ID + 
				"=" + rowId, null) > 0;
	}
	
	// ---delete all favorite data---
	public void deleteAllFavoriteData(String table_name)
	{
		// Gets its own writable handle, so it works without open; the null where clause deletes
		// every row of the named table.
		SQLiteDatabase db = DBHelper.getWritableDatabase();
        db.delete(table_name, null, null);
	}
	
	//---fetches all the favorite data from table---
	public Cursor getAllFavoriteData() 
	{
		// Returns all rows with id in column 0 and text in column 1, with no ordering clause.
		return db.query(DATABASE_TABLE_FAVORITE, new String[] {
				KEY_ID, 
				KEY_FAVOURITE_DATA}, 
				null, 
				null, 
				null, 
				null, 
				null
				);
	}

	//---get the favourites which match the search text---
	public Cursor getSearchFavoriteData(String mSearchText) throws SQLException 
	{
		// Wraps the search text in % on both sides, so any favourite containing it matches;
		// searching "light" matches "Let there be light". The cursor is moved to its first row
		// before it is returned.
		Cursor mCursor =
				db.query(true, DATABASE_TABLE_FAVORITE, new String[] {
                	KEY_ID,
                    KEY_FAVOURITE_DATA}, 
                	KEY_FAVOURITE_DATA + " LIKE ?",
                	new String[] { "%" + mSearchText + "%" },
                	null, 
                	null, 
                	null, 
                	null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
}

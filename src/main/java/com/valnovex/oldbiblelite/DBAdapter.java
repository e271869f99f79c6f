/*
 * Gives read-only access to a prebuilt SQLite file of books, chapters and verse contents that
 * ships as an app asset. createDataBase copies the asset into the app's database directory when no
 * openable file is found there, and openDataBase then opens that copy into the shared db field.
 * getAll, getTitle and getData query through db as it stands, while getBooks, getChapters and
 * getVers open it themselves. getData, getBooks, getChapters and getVers each close db and set it
 * to null when done, so openDataBase must run again before the next call that does not open it.
 * The list methods put a header string ahead of the rows they return.
 */
package com.valnovex.oldbiblelite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class DBAdapter extends SQLiteOpenHelper{
	public static final String KEY_ROWID = "id";
	public static final String KEY_BOOK_NAME = "book_name";
	public static final String KEY_NO_OF_CHEPTER = "no_of_chapters";
	public static final String KEY_BOOK_ID = "book_id";
	/**
	 * Default location, replaced in the constructor by the real parent directory of the database
	 * file; being static, each new instance rewrites it for all instances.
	 */
	private static String DB_PATH = "/data/data/com.valnovex.oldbiblelite/databases/";
	private static String DB_NAME = "book.db";//db name
	/**
	 * Null until openDataBase runs, and set back to null by getData, getBooks, getChapters and
	 * getVers after they close it.
	 */
	private SQLiteDatabase db;
	private final Context mycontext;
	private static final String DATABASE_TABLE_BOOK = "book";//table name

	public DBAdapter(Context context) {
		super(context, DB_NAME, null, 1);
        this.mycontext = context;
        // Takes the directory from the platform path for book.db and appends a slash so that
        // DB_PATH + DB_NAME forms the full file path.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}	
	 /**
	  * If the file can't be opened, the helper first creates an empty database at that path, which
	  * is then overwritten with the asset bytes.
	  */
	 public void createDataBase() throws IOException{	      
	     boolean dbExist = checkDataBase();	      
	     if(!dbExist){	 
	     	//By calling this method an empty database will be created into the default system path
	           //of your application so we are gonna be able to overwrite that database with our database.
	    	 this.getReadableDatabase();
	         try {	 	        	
	 			copyDataBase();	 	        	
	    	 } catch (IOException e) {
	         	// Turns the checked exception into an Error, which callers catching IOException or
	         	// Exception will not catch.
	         	throw new Error("Error copying database");
	    	 }
	     }
	 }
	 /**
	  * Treats the database as present only if SQLite can open it read-only; an open failure is
	  * swallowed and reported as false, and a successful handle is closed straight away since only
	  * the check matters.
	  */
	 private boolean checkDataBase(){
		  SQLiteDatabase checkDB = null;		 
		  try{
		     String myPath = DB_PATH + DB_NAME;
		     checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		  }catch(SQLiteException e){
		     //database does't exist yet.
		  } 
		  if(checkDB != null){
		     checkDB.close();
		  }
		  return checkDB != null ? true : false;
	 }
	 
	 private void copyDataBase() throws IOException{
	    	//Open your local db as the input stream
	    	InputStream myInput = mycontext.getAssets().open(DB_NAME);	 	    	
	    	// Path to the just created empty db
	    	String outFileName = DB_PATH + DB_NAME;	 	    	
	    	//Open the empty db as the output stream
	    	OutputStream myOutput = new FileOutputStream(outFileName);
	    	//transfer bytes from the input file to the output file
	    	byte[] buffer = new byte[1024];
	    	int length;
	    	// read returns -1 at end of stream, which ends the loop; each pass writes only the
	    	// bytes actually read, since the last chunk is usually shorter than 1024.
	    	while ((length = myInput.read(buffer))>0){
	    		myOutput.write(buffer, 0, length);
	    	}
	    	//Close the streams
	    	myOutput.flush();
	    	myOutput.close();
	    	myInput.close();
	 }
	 public void openDataBase() throws SQLException{	    	 
	    	//Open the database
	        String myPath = DB_PATH + DB_NAME;
	    	// Opens by full path in read-only mode, so the query methods can read but cannot
	    	// write; a missing file surfaces as an SQLiteException.
	    	db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	 }
	 
	 /**
	  * Closes the handle opened by openDataBase before the helper's own, because that handle was
	  * opened directly by path rather than through the helper.
	  */
	 @Override
     public synchronized void close() {	    
	    if(db != null){
	    	db.close();
	    }	 
	     super.close();
	 }
	 
	 /**
	  * Left empty because the schema comes from the copied asset, which overwrites whatever file
	  * the helper creates.
	  */
	 @Override
	 public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	/**
	 * Returns every row of the book table with id, name and chapter count; db must already be
	 * open.
	 */
	public Cursor getAll() 
    {
        return db.query(DATABASE_TABLE_BOOK, 
                                                          new String[] {
                                                                        KEY_BOOK_ID,
                                                                        KEY_BOOK_NAME,
                                                                        KEY_NO_OF_CHEPTER                                                                       
                                                                        }, 
                                                          null, 
                                                          null, 
                                                          null, 
                                                          null, 
                                                          null);
    }
	

   /**
    * Selects with DISTINCT the book whose id column equals rowId; moveToFirst places the cursor on
    * the match, and with no match the cursor comes back with no current row.
    */
   public Cursor getTitle(long rowId) throws SQLException 
    {
        Cursor mCursor =
                        db.query(true, DATABASE_TABLE_BOOK, new String[] {
                        					KEY_BOOK_ID,
                                            KEY_BOOK_NAME,
                                            KEY_NO_OF_CHEPTER                                          
                        	                              }, 
                                            KEY_ROWID + "=" + rowId, 
                                            null,
                                            null, 
                                            null, 
                                            null, 
                                            null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
/**
 * Builds one FinalBean for bookIds from a join of book, book_chapters and contents, one row per
 * verse, using db as already opened and closing it afterwards. Verses are grouped into a TreeMap
 * keyed by chapter name, so chapters come out in string order. With no rows the bean keeps no book
 * id and gets an empty map.
 */
public FinalBean getData(int bookIds)
 {
	 Cursor objDBCursor = null;
     FinalBean objFBean;
     try{
         String query = "SELECT b.book_id,b.book_name,b.no_of_chapters,bc.chapter_name,c.vers,c.vers_content FROM book b INNER JOIN book_chapters bc ON b.book_id=bc.book_id INNER JOIN contents c ON bc.chapter_name=c.chapter_name WHERE b.book_id="+bookIds;
         objDBCursor = db.rawQuery(query, null);
         Map<String,ArrayList<VersBean>> objChapters = new TreeMap<>();
         objFBean = new FinalBean();
         if(objDBCursor.moveToFirst())
         {
        	 objDBCursor.moveToFirst();
                 do{
                     String bookId= objDBCursor.getString(objDBCursor.getColumnIndex("book_id"));
                     String book_name= objDBCursor.getString(objDBCursor.getColumnIndex("book_name"));
                     String chapterName= objDBCursor.getString(objDBCursor.getColumnIndex("chapter_name"));
                     int no_of_chapters= objDBCursor.getInt(objDBCursor.getColumnIndex("no_of_chapters"));
                     int vers= objDBCursor.getInt(objDBCursor.getColumnIndex("vers"));
                     String vers_content= objDBCursor.getString(objDBCursor.getColumnIndex("vers_content"));
                     // The book columns repeat on every row, so they are copied only once, while
                     // getBookId is still null.
                     if(objFBean.getBookId()==null)
                     {
                         objFBean.setBookId(bookId);
                         objFBean.setBookName(book_name);
                         objFBean.setNoOfChapters(no_of_chapters);
                     }
                     // A new chapter's list starts with an entry of vers 0 whose text is the
                     // chapter name, then this row's verse; a first row with vers 1 gives [0:
                     // chapter name, 1: verse text].
                     if(!objChapters.containsKey(chapterName))
                     {
                     ArrayList<VersBean> objArrayList = new ArrayList<VersBean>();
                     VersBean objVersCon = new VersBean();
                     objVersCon.setVers(0);
                     objVersCon.setVersContents(chapterName);
                     objArrayList.add(objVersCon);
                     objVersCon = new VersBean();
                     objVersCon.setVers(vers);
                     objVersCon.setVersContents(vers_content);
                     objArrayList.add(objVersCon);
                     // Sorted by VersBean's own ordering after each add, so the list stays ordered
                     // whatever order the rows arrive in.
                     Collections.sort(objArrayList);
                     objChapters.put(chapterName, objArrayList);
                     }
                     else{
                        VersBean objVersCon = new VersBean();
                        objVersCon.setVers(vers);
                        objVersCon.setVersContents(vers_content);
                        ArrayList<VersBean> objArrayList= objChapters.get(chapterName);
                        objArrayList.add(objVersCon);
                         Collections.sort(objArrayList);
                        objChapters.put(chapterName, objArrayList);
                     }
                }while(objDBCursor.moveToNext());
         }
         objFBean.setObjVMap(objChapters);
         objDBCursor.close();
         db.close();
     }
     finally
     {
             if(objDBCursor != null)
             {
                     objDBCursor.close();
             }
             // Closes and clears db even when the query throws, so any later call must reopen it.
             if(db != null)
             {
            	 db.close();
            	 db = null;
                 
             }
 
     }
     return objFBean;
  }

// to add listview data
 public ArrayList<String> getBooks()
 {
	 // Reopens db itself and returns "Book" followed by each book name in book_id order, then
	 // closes and clears db; three books give a list of four strings.
	 Cursor objDBCursor = null;
     
     ArrayList<String> objBook;
     try{
    	 String query = "SELECT book_id,book_name FROM book order by book_id";
         objBook = new ArrayList<String>();
         objBook.add("Book");
    	 openDataBase();
         objDBCursor = db.rawQuery(query, null);
         if(objDBCursor.moveToFirst())
         {
        	 objDBCursor.moveToFirst();
                 do{
                     String book_name= objDBCursor.getString(objDBCursor.getColumnIndex("book_name"));                    
                     objBook.add(book_name);                    
                 }while(objDBCursor.moveToNext());
         }
        
     }
     finally
     {
             if(objDBCursor != null)
             {
                     objDBCursor.close();
             }
             if(db != null)
             {
            	 db.close();
            	 db = null;
                 
             }
 
     }
     return objBook;
  }
 public ArrayList<String> getChapters(int aBookId)
 {
	 // getChapters reads the name and chapter count of book aBookId and returns "Chapters"
	 // followed by one label per chapter; a trimmed name "Name" with 3 chapters gives "Name
	 // Chapter 1" through "Name Chapter 3".
	 Cursor objDBCursor = null;        
     int no_of_chapters=0;
     String book_name=null;
     ArrayList<String> objChapters;
     try{
    	 String query = "SELECT book_name,no_of_chapters FROM book where book_id="+aBookId;
         objChapters = new ArrayList<String>();
         objChapters.add("Chapters");
    	 openDataBase();
         objDBCursor = db.rawQuery(query, null);
         if(objDBCursor.moveToFirst())
         {
        	 objDBCursor.moveToFirst();
                 // Should several rows match, the last row's values are the ones kept.
                 do{
                     book_name= objDBCursor.getString(objDBCursor.getColumnIndex("book_name"));
                     no_of_chapters= objDBCursor.getInt(objDBCursor.getColumnIndex("no_of_chapters"));                    
                 }while(objDBCursor.moveToNext());
         }
         
         // With no matching row the count stays 0, so the loop never runs, only the header is
         // returned and the null name is never read.
         for(int i=1;i<=no_of_chapters;i++){
        	 objChapters.add(book_name.trim()+" Chapter "+i);
         }
     }
     finally
     {
             if(objDBCursor != null)
             {
                     objDBCursor.close();
             }
             if(db != null)
             {
            	 db.close();
            	 db = null;
                 
             }
 
     }
     return objChapters;
  }
 public ArrayList<String> getVers(int aBookId,String aChapters)
 {
	 // getVers counts the contents rows joined to the given chapter of the book and returns "Vers"
	 // followed by the numbers 1 to that count as strings; a count of 5 gives Vers, 1, 2, 3, 4, 5.
	 Cursor objDBCursor = null;        
     int vers=0;
     ArrayList<String> objVers;
     try{
    	 String query = "SELECT count(*) FROM book_chapters bc INNER JOIN contents c ON bc.chapter_name=c.chapter_name WHERE bc.book_id="+aBookId+" and bc.chapter_name=?";
    	 Log.e("VERSE_QUERY", query);
         objVers = new ArrayList<String>();
         objVers.add("Vers");
    	 openDataBase();
         // Only the chapter name is bound as a parameter; the book id is already part of the SQL
         // text.
         objDBCursor = db.rawQuery(query, new String[] { String.valueOf(aChapters) });
         if(objDBCursor.moveToFirst())
         {
        	 objDBCursor.moveToFirst();
                 do{
                    // count(*) yields a single row, so the loop reads one value from column 0; a
                    // count of 0 leaves only the header.
                    vers= objDBCursor.getInt(0);
                                     
                 }while(objDBCursor.moveToNext());
         }
         
         for(int i=1;i<=vers;i++){
        	 objVers.add(""+i);
         }
     }
     finally
     {
             if(objDBCursor != null)
             {
                     objDBCursor.close();
             }
             if(db != null)
             {
            	 db.close();
            	 db = null;
                 
             }
 
     }
     return objVers;
  }

}

/*
 * Lets the user pick a book, chapter and verse from three linked spinners filled from DBAdapter,
 * then starts MainActivity with the chosen positions in the extras "bookpos", "chapterpos" and
 * "versepos". Initialize fills the book spinner once. Picking a book refills the chapter spinner
 * through getChapters, and picking a chapter refills the verse spinner through getVers, using the
 * stored book position and the trimmed chapter label. The three position fields are the state
 * shared by onItemSelected and onClick, and a new book or chapter resets the levels below it to 1.
 */
package com.valnovex.oldbiblelite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.io.IOException;
import java.util.ArrayList;

public class SearchActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	private Spinner mSpinnerSearchBookName;
	private Spinner mSpinnerSearchChapter;
	private Spinner mSpinnerSearchVerse;
	/**
	 * These hold the current selections for onClick to send. They start at 0, which onClick turns
	 * into 1.
	 */
	private int mBookPosition;
	private int mChapterPosition;
	private int mVersePosition;
	private ArrayList<String> mBookList = new ArrayList<String>();
	private ArrayList<String> mChapterList = new ArrayList<String>();
	private ArrayList<String> mVerseList = new ArrayList<String>();
	private DBAdapter objDB = null;
	private LinearLayout adl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_screen);

		mSpinnerSearchBookName = (Spinner) findViewById(R.id.edt_search_book);
		mSpinnerSearchBookName.setOnItemSelectedListener(this);

		mSpinnerSearchChapter = (Spinner) findViewById(R.id.edt_search_chapter);
		mSpinnerSearchChapter.setOnItemSelectedListener(this);

		mSpinnerSearchVerse = (Spinner) findViewById(R.id.edt_search_verse);
		mSpinnerSearchVerse.setOnItemSelectedListener(this);
		findViewById(R.id.btn_search_skip).setOnClickListener(this);
		findViewById(R.id.btn_search_ok).setOnClickListener(this);
		Initialize();

	}

	@Override
	public void onClick(View v) {
		Intent objIntent;
		switch (v.getId()) {
		case R.id.btn_search_skip:
			// Skip ignores the spinners and always opens MainActivity at book 1, chapter 1, verse
			// 1.
			objIntent = new Intent(SearchActivity.this, MainActivity.class);
			objIntent.putExtra("bookpos", 1);
			objIntent.putExtra("chapterpos", 1);
			objIntent.putExtra("versepos", 1);
			startActivity(objIntent);
			break;
		case R.id.btn_search_ok:
			// Unselected positions fall back to the first entry
			if (mBookPosition == 0)
				mBookPosition = 1;
			if (mChapterPosition == 0)
				mChapterPosition = 1;
			if (mVersePosition == 0)
				mVersePosition = 1;
			objIntent = new Intent(SearchActivity.this, MainActivity.class);
			objIntent.putExtra("bookpos", mBookPosition);
			objIntent.putExtra("chapterpos", mChapterPosition);
			objIntent.putExtra("versepos", mVersePosition);
			startActivity(objIntent);
			break;
		}

	}

	private void Initialize() {
		objDB = new DBAdapter(getApplicationContext());
		try {
			// createDataBase runs before getBooks is called. An IOException is only printed, and
			// the book query still runs after it.
			objDB.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		ArrayAdapter<String> mBookAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, objDB.getBooks());
		mSpinnerSearchBookName.setAdapter(mBookAdapter);

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		String chapterName;
		// Selections at the first position are ignored
		if (mSpinnerSearchBookName.getItemIdAtPosition(position) != 0) {
			switch (parent.getId()) {
			case R.id.edt_search_book:
				// A new book makes any earlier chapter and verse choice meaningless, so both fall
				// back to 1 until they are picked again.
				mChapterPosition = 1;
				mVersePosition = 1;
				ArrayList<String> objChapterArray = objDB
						.getChapters(position);
				ArrayAdapter<String> mChapterAdapter = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item,
						objChapterArray);
				mSpinnerSearchChapter.setAdapter(mChapterAdapter);

				mBookPosition = position;
				Log.e("mBookPosition", mBookPosition + "");
				break;
			case R.id.edt_search_chapter:
				mChapterPosition = 1;
				mVersePosition = 1;
				chapterName = (String) mSpinnerSearchChapter
						.getItemAtPosition(position);
				// Verses are looked up by the last stored book position and the chapter's label
				// text, not by the chapter's index.
				ArrayList<String> objVersArray = objDB.getVers(mBookPosition,
						chapterName.trim());
				ArrayAdapter<String> mVersAdapter = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item,
						objVersArray);
				mSpinnerSearchVerse.setAdapter(mVersAdapter);
				Log.e("mVERSE", objVersArray.size() + "");
				// Assigned after the verse spinner is refilled, this overrides the reset to 1 made
				// above.
				mChapterPosition = position;
				Log.e("mChapterPosition", mChapterPosition + "");
				break;
			case R.id.edt_search_verse:
				mVersePosition = position;
				Log.e("mVersePosition", mVersePosition + "");
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}

/*
 * Shows one chapter of a book three verses at a time. Initialize reads the book from DBAdapter,
 * and Prev and Next then page over an in-memory map from chapter key to verse list. The indexes i,
 * j and k hold the three list positions on screen; Prev and Next both read and rewrite them,
 * wrapping from the last chapter to the first and back. A single tap on a verse stores its text in
 * mClickTextData and opens the context menu, whose actions view, share or save it as a favourite
 * and then clear it. SpeakOut reads the page aloud after each page turn when speech is on in the
 * settings dialog.
 */
package com.valnovex.oldbiblelite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends Activity implements View.OnClickListener,
		TextToSpeech.OnInitListener {

	private TextToSpeech tts;
	/**
	 * chapter is 1-based and is appended to chapterAliase to form a map key; vers is the incoming
	 * verse position, used only by Initialize to pick the first page.
	 */
	private int chapter = 1, vers = 1;
	private TextView mTxt1, mTxt2, mTxt3;
	/**
	 * Prefix shared by the chapter keys of objMap; null until Initialize reads the first key.
	 */
	private String chapterAliase = null;
	private Map<String, ArrayList<VersBean>> objMap = null;
	private ArrayList<VersBean> mList = new ArrayList<VersBean>();
	/**
	 * List indexes of the verses in mTxt1, mTxt2 and mTxt3. On a short last page j and k may point
	 * past the end of mList, so display code checks i against the size before reading them.
	 */
	int i = 0, j = 1, k = 2;
	private DBAdapter mDb;
	private FavouriteData mFavouriteDb;
	private TextView mBookName;
	/**
	 * Passed to setTextSize, so it is in scaled pixels; also the starting slider position in the
	 * settings dialog.
	 */
	private int fontSize = 23;
	/**
	 * Book position from the launching intent, passed to DBAdapter.getData; defaults to 1.
	 */
	private int mBookPos = 1;
	/**
	 * Whether speech is on; read by SpeakOut and by the settings dialog's OK button.
	 */
	private boolean mIsCheck = false;
	/**
	 * Text of the last tapped verse; empty means no verse was tapped, so context actions show a
	 * hint toast instead.
	 */
	private String mClickTextData = "";
	private AlertDialog alert;
	private AlertDialog.Builder builder;
	private LinearLayout adl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_screen);
		// The activity is its own init listener; onInit sets the language later, once the engine
		// is ready.
		tts = new TextToSpeech(this, this);

		// To retrieve the information from the Intent
		mBookPos = getIntent().getIntExtra("bookpos", 1);
		// Missing extras default to chapter 1 and verse 1, which Initialize treats as the first
		// page.
		chapter = getIntent().getIntExtra("chapterpos", 1);
		vers = getIntent().getIntExtra("versepos", 1);

		// Log value for testing
		Log.e("All Position", "BookPos--" + mBookPos + "--ChapterPos--"
				+ chapter + "--VersePos--" + vers);
		
		findViewById(R.id.btn_prev).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);
		final AdView adView = (AdView) findViewById(R.id.addmob);
		final AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		

		mTxt1 = (TextView) findViewById(R.id.txt1);
		// Taps go to onClick, which records the verse text before opening the context menu; a long
		// press opens the same menu without recording text.
		mTxt1.setOnClickListener(this);
		mTxt2 = (TextView) findViewById(R.id.txt2);
		mTxt2.setOnClickListener(this);
		mTxt3 = (TextView) findViewById(R.id.txt3);
		mTxt3.setOnClickListener(this);
		// To register context menu for view
		registerForContextMenu(mTxt1);
		registerForContextMenu(mTxt2);
		registerForContextMenu(mTxt3);
		// TO open favourite database
		mFavouriteDb = new FavouriteData(getApplicationContext());
		// To get selected data from database
		Initialize();

	}

	// Dialog box display method
	private void Dialog() {
		// Built fresh on each call, with the check box and slider starting from mIsCheck and
		// fontSize.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setTitle("Settings");
		Log.e("ISCHECK", "" + mIsCheck);

		CheckBox mTtsBox = (CheckBox) dialog.findViewById(R.id.tts_checkbox);
		mTtsBox.setChecked(mIsCheck);
		mTtsBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				// The flag changes at once; OK only decides whether to stop the speech or speak.
				mIsCheck = isChecked;
			}
		});

		SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seek_bar);
		seekBar.setProgress(fontSize);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar arg0) {

			}

			public void onStartTrackingTouch(SeekBar arg0) {

			}

			public void onProgressChanged(SeekBar arg0, int progess,
					boolean arg2) {
				// Applies the size live to all three views, so it is already in effect before OK
				// or Cancel is pressed.
				fontSize = progess;
				mTxt1.setTextSize(fontSize);
				mTxt2.setTextSize(fontSize);
				mTxt3.setTextSize(fontSize);
			}
		});

		dialog.findViewById(R.id.btn_dialog_ok).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View arg0) {
						/*
						 * Stop TextToSpeech if it shouldn't speak; onDestroy shuts it down. Restart
						 * speaking by calling SpeakOut() method
						 */
						if (!mIsCheck)
							tts.stop();
						else
							SpeakOut();

						dialog.dismiss();
					}
				});

		dialog.findViewById(R.id.btn_dialog_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Re-applies fontSize, which already holds the last slider value.
						mTxt1.setTextSize(fontSize);
						mTxt2.setTextSize(fontSize);
						mTxt3.setTextSize(fontSize);

						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/** Method for starting Speak Out **/
	private void SpeakOut() {
		// The three texts are joined without separators, and blank views on a short page add
		// nothing. QUEUE_FLUSH drops any speech still queued, so the new page replaces the earlier
		// reading.
		if (mIsCheck) {
			String x = mTxt1.getText().toString();
			String y = mTxt2.getText().toString();
			String z = mTxt3.getText().toString();
			String t = x + y + z;

			tts.speak(t, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	private void RateApp(String appUrl) {
		// With no app to handle the market scheme, startActivity throws ActivityNotFoundException
		// and a toast is shown instead.
		Uri uri = Uri.parse("market://details?id=" + appUrl);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(),
					"Couldn't launch the market", Toast.LENGTH_SHORT).show();
		}
	}

	// Method for getting data from database
	private void Initialize() {

		// An IOException from createDataBase is only printed, and openDataBase is still called.
		mDb = new DBAdapter(getApplicationContext());

		try {
			mDb.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mDb.openDataBase();
		// getData returns the book name and a map from chapter key to its verse list. The database
		// is closed at once because everything later reads this in-memory copy.
		FinalBean objFBean = mDb.getData(mBookPos);
		mDb.close();

		// To set book name
		mBookName = (TextView) findViewById(R.id.txt_book_name);
		mBookName.setText(objFBean.getBookName());

		objMap = objFBean.getObjVMap();
		// Chapter alias is taken from the first key without its last character
		Iterator<String> iterator = objFBean.getObjVMap().keySet().iterator();
		if (iterator.hasNext()) {
			String aliase = iterator.next();
			chapterAliase = aliase.substring(0, aliase.length() - 1);
		}

		// The key is the alias followed by the chapter number, so chapter 12 looks up the alias
		// plus "12".
		mList = objMap.get(chapterAliase + chapter);

		/*
		 * for last page if last page contents are > 2 rather than 3 otherwise
		 * these page contents are 1 or 2
		 */

		// This code working for last page correctly
		if (vers == mList.size() - 1) {
			// For example, size 10 with vers 9 gives 1, so the last page holds index 9 alone.
			if (mList.size() % 3 == 1) {
				i = vers;
				j = vers + 1;
				k = vers + 2;

				mTxt1.setText(mList.get(i).getVersContents().trim());
				mTxt2.setText("");
				mTxt3.setText("");
			} else if (mList.size() % 3 == 2) {
				// For example, size 11 with vers 10 gives 2, so the page holds indexes 9 and 10
				// and k = 11 is past the end.
				i = vers - 1;
				j = vers;
				k = vers + 1;

				mTxt1.setText(mList.get(i).getVersContents().trim());
				mTxt2.setText(mList.get(j).getVersContents().trim());
				mTxt3.setText("");
			} else {
				// For example, size 12 with vers 11 divides evenly, so the page holds indexes 9,
				// 10 and 11.
				i = vers - 2;
				j = vers - 1;
				k = vers;
				mTxt1.setText(mList.get(i).getVersContents().trim());
				mTxt2.setText(mList.get(j).getVersContents().trim());
				mTxt3.setText(mList.get(k).getVersContents().trim());
			}
		}
		// This code working for First page correctly
		else if (vers == 1) {
			// vers 1 shows indexes 0, 1 and 2, the first page of the chapter.
			i = vers - 1;
			j = vers;
			k = vers + 1;
			mTxt1.setText(mList.get(i).getVersContents().trim());
			mTxt2.setText(mList.get(j).getVersContents().trim());
			mTxt3.setText(mList.get(k).getVersContents().trim());
		}

		// This code for get the content of selected verses from list-view when
		// verses mod by 3 to zero
		else if (vers % 3 == 0) {

			// The page starts at the multiple of 3 at or below vers, treated as a zero-based
			// index. So vers 3, 4 and 5 all show indexes 3, 4 and 5. On a last page of two, the
			// third view is blank, as Next leaves it.
			i = vers;
			j = vers + 1;
			k = vers + 2;
			mTxt1.setText(mList.get(i).getVersContents().trim());
			mTxt2.setText(mList.get(j).getVersContents().trim());
			mTxt3.setText(k < mList.size() ? mList.get(k).getVersContents().trim() : "");

		}

		// This code for get the content of selected verses from list-view when
		// verses mod by 3 to 1

		else if (vers % 3 == 1) {
			// For example, vers 7 gives indexes 6, 7 and 8.
			i = vers - 1;
			j = vers;
			k = vers + 1;
			mTxt1.setText(mList.get(i).getVersContents().trim());
			mTxt2.setText(mList.get(j).getVersContents().trim());
			mTxt3.setText(mList.get(k).getVersContents().trim());

		}

		// This code for get the content of selected verses from list-view when
		// verses mod by 3 to 2

		else if (vers % 3 == 2) {
			// For example, vers 8 gives indexes 6, 7 and 8, the same page as vers 7.
			i = vers - 2;
			j = vers - 1;
			k = vers;
			mTxt1.setText(mList.get(i).getVersContents().trim());
			mTxt2.setText(mList.get(j).getVersContents().trim());
			mTxt3.setText(mList.get(k).getVersContents().trim());
		}
		Log.e("mListSIze", "" + mList.size());

	}

	// Dialog box for view
	private void View(String data) {
		// Only builds the dialog into alert; the caller shows it.
		builder = new AlertDialog.Builder(this);
		builder.setTitle("Read verse");
		builder.setMessage(data);
		builder.setCancelable(true);
		alert = builder.create();
	}

	// Context menu for verses
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("Select an action");
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.context_menu, menu);
	}

	// Context menu item selected functionality
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.view:
			// Every item clears mClickTextData afterwards, so each action needs a fresh tap. This
			// item returns false, while share and favourite return true.
			if (!mClickTextData.equals("")) {
				View(mClickTextData);
				alert.show();
			} else
				Toast.makeText(getApplicationContext(),
						"Please single tap on verse", Toast.LENGTH_SHORT)
						.show();
			mClickTextData = "";
			return false;

		case R.id.share:
			if (!mClickTextData.equals("")) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, mClickTextData);
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			} else
				Toast.makeText(getApplicationContext(),
						"Please single tap on verse", Toast.LENGTH_SHORT)
						.show();
			mClickTextData = "";
			return true;

		case R.id.favourite:
			Log.e("FavouriteData", mClickTextData);
			if (!mClickTextData.equals("")) {
				mFavouriteDb.open();

				// A non-zero count means the text is already stored, so duplicates are not
				// inserted. The cursor and database are closed on both paths.
				Cursor cr = mFavouriteDb.getSearchFavoriteData(mClickTextData);
				System.out.println("Cursor count is:- " + cr.getCount());

				if (cr.getCount() != 0) {
					Toast.makeText(getApplicationContext(),
							"Already added to favourite", Toast.LENGTH_SHORT)
							.show();
				} else {
					mFavouriteDb.insertFavoriteData(mClickTextData);
					Toast.makeText(getApplicationContext(),
							"Added to favourite", Toast.LENGTH_SHORT).show();
				}

				cr.close();
				mFavouriteDb.close();
			} else
				Toast.makeText(getApplicationContext(),
						"Please single tap on verse", Toast.LENGTH_SHORT)
						.show();
			mClickTextData = "";
			return true;

		default:
			return false;
		}
	}

	// Method for menu item
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mInflater = getMenuInflater();
		mInflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	// On menu item selected
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Always reports the item as handled, even for ids no case matches.
		switch (item.getItemId()) {
		case R.id.menu_rate:
			RateApp(this.getPackageName());
			break;
		case R.id.menu_setting:
			Dialog();
			break;

		case R.id.menu_favourite:
			Intent i = new Intent(getApplicationContext(),
					FavouriteActivity.class);
			startActivity(i);
			break;

		case R.id.menu_more_app:
			RateApp("com.valnovex.holybible");
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_prev:
			// Stops the current speech before the page changes; SpeakOut then reads the new page
			// only if speech is on.
			tts.stop();
			Prev();
			SpeakOut();
			break;

		case R.id.btn_next:
			tts.stop();
			Next();
			SpeakOut();
			break;

		case R.id.txt1:
			// Stores the tapped text before opening the menu, because onContextItemSelected acts
			// on mClickTextData rather than on the menu's view.
			mClickTextData = mTxt1.getText().toString();
			openContextMenu(mTxt1);
			break;
		case R.id.txt2:
			mClickTextData = mTxt2.getText().toString();
			openContextMenu(mTxt2);
			break;
		case R.id.txt3:
			mClickTextData = mTxt3.getText().toString();
			openContextMenu(mTxt3);
			break;

		}
	}

	// Method for Previous
	private void Prev() {
		// i is 0 only on a chapter's first page, so Prev moves to the previous chapter, wrapping
		// from chapter 1 to objMap.size(). This relies on chapter keys numbered 1 to
		// objMap.size().
		if (i == 0) {
			if (chapter == 1) {
				chapter = objMap.size();
				mList = null;
				mList = objMap.get(chapterAliase + chapter);
			} else {
				chapter = chapter - 1;
				mList = null;
				mList = objMap.get(chapterAliase + chapter);
			}

			// Jumps to the chapter's last page: size 10 gives i = 9 alone, size 11 gives 9 and 10,
			// and size 12 gives 9, 10 and 11.
			if (mList.size() % 3 == 1) {
				i = mList.size() - 1;
				j = mList.size();
				k = mList.size() + 1;
			} else if (mList.size() % 3 == 2) {
				i = mList.size() - 2;
				j = mList.size() - 1;
				k = mList.size();
			} else {
				i = mList.size() - 3;
				j = mList.size() - 2;
				k = mList.size() - 1;
			}

		} else {
			// Steps back one page within the chapter, so 6-7-8 becomes 3-4-5.
			i = i - 3;
			j = j - 3;
			k = k - 3;
		}
		Log.e("I-J-K>>>PRE", i + "-" + j + "-" + k);
		// On a short last page, blank views stand in for the missing verses. j and k are reset
		// past the end so Next's k + 1 lands at or beyond the size and moves to the next chapter.
		if (i == mList.size() - 1) {
			mTxt1.setText(mList.get(i).getVersContents().trim());
			mTxt2.setText("");
			mTxt3.setText("");
			i = mList.size() - 1;
			j = mList.size();
			k = mList.size() + 1;
		} else if (i == mList.size() - 2) {
			mTxt1.setText(mList.get(i).getVersContents().trim());
			mTxt2.setText(mList.get(j).getVersContents().trim());
			mTxt3.setText("");
			i = mList.size() - 2;
			j = mList.size() - 1;
			k = mList.size();
		} else {

			mTxt1.setText(mList.get(i).getVersContents().trim());
			mTxt2.setText(mList.get(j).getVersContents().trim());
			mTxt3.setText(mList.get(k).getVersContents().trim());
		}

	}

	// Method for next
	private void Next() {

		// Moves three positions on, so page 0-1-2 becomes 3-4-5.
		i = k + 1;
		j = i + 1;
		k = j + 1;

		// Past the end of the chapter, Next resets to the first page and moves to the next
		// chapter, wrapping from chapter objMap.size() to chapter 1.
		if (i >= mList.size()) {
			i = 0;
			j = 1;
			k = 2;

			if (chapter != objMap.size()) {

				chapter = chapter + 1;
				mList = null;
				mList = objMap.get(chapterAliase + chapter);
			} else {
				chapter = 1;
				mList = null;
				mList = objMap.get(chapterAliase + chapter);
			}
		}
		Log.e("I-J-K>>>NEXT", i + "-" + j + "-" + k);

		// For example, size 10 after page 6-7-8 gives i = 9, shown alone, and size 11 gives 9 and
		// 10.
		if (i == mList.size() - 1) {
			mTxt1.setText(mList.get(i).getVersContents().trim());
			mTxt2.setText("");
			mTxt3.setText("");
		} else if (i == mList.size() - 2) {
			mTxt1.setText(mList.get(i).getVersContents().trim());
			mTxt2.setText(mList.get(j).getVersContents().trim());
			mTxt3.setText("");
		} else {
			mTxt1.setText(mList.get(i).getVersContents().trim());
			mTxt2.setText(mList.get(j).getVersContents().trim());
			mTxt3.setText(mList.get(k).getVersContents().trim());
		}
	}

	// Destroy method for release tts
	@Override
	public void onDestroy() {

		// Don't forget to shutdown tts!
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {
			// Speech is always English, whatever the device locale. Missing or unsupported
			// language data only produces a log entry and a toast.
			int result = tts.setLanguage(Locale.ENGLISH);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "Language is not supported");
				Toast.makeText(
						getApplicationContext(),
						"Your device not support to text-to-speech functionality.",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Log.e("TTS", "Initilization Failed");
		}

	}
}

/*
 * Shows saved favourite texts in a list and lets the user delete one, delete all, share or read
 * one through a context menu opened by a long press. Rows are loaded from FavouriteData into two
 * parallel lists, the text and its database id, and the adapter shows the text list itself, so
 * each change to the lists is followed by notifyDataSetChanged. A long press records the position
 * and text, and the menu handlers act only when that text is non-empty. The database is opened and
 * closed around each access.
 */
package com.valnovex.oldbiblelite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FavouriteActivity extends Activity implements AdapterView.OnItemLongClickListener {

	private LinearLayout adl;
	private FavouriteData mDb;
	private ListView mFavouriteListview;
	private ArrayList<String> mFavouriteList = new ArrayList<String>();
	// database row ids, parallel to mFavouriteList
	private ArrayList<Long> mFavouriteIds = new ArrayList<Long>();
	private FavouriteAdapter mAdapter;
	private AlertDialog alert;
	private AlertDialog.Builder builder;
	/**
	 * Text of the last long-pressed row; it stays empty until a long press, which keeps the menu
	 * actions from running before a row is chosen.
	 */
	private String mFavourite = "";
	/**
	 * Position of the last long-pressed row, used as the index into both lists.
	 */
	private int id = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favourite_screen);
		mFavouriteListview = (ListView) findViewById(R.id.favourite_listview);
		mFavouriteListview.setOnItemLongClickListener(FavouriteActivity.this);
		registerForContextMenu(mFavouriteListview);
		AdView adView = (AdView) this.findViewById(R.id.addmob);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		Initialize();
	}

	/**
	 * Reads each stored row in query order, column 1 as the text and column 0 as the id. The
	 * adapter is attached only when at least one row exists; with none, a toast is shown and no
	 * adapter is set.
	 */
	private void Initialize() {
		mDb = new FavouriteData(getApplicationContext());
		mFavouriteList.clear();
		mFavouriteIds.clear();
		mDb.open();
		Cursor cr = mDb.getAllFavoriteData();
		System.out.println("Cursor count is:- " + cr.getCount());
		if (cr.getCount() != 0) {
			cr.moveToFirst();
			for (int i = 0; i < cr.getCount(); i++) {
				String favourite = cr.getString(1);
				mFavouriteList.add(favourite);
				mFavouriteIds.add(cr.getLong(0));
				cr.moveToNext();
			}
			cr.close();
			mDb.close();
			mAdapter = new FavouriteAdapter(this, mFavouriteList);
			mFavouriteListview.setAdapter(mAdapter);
		} else {
			cr.close();
			mDb.close();
			Toast.makeText(getApplicationContext(), "There is no data in your favourite", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only builds the confirmation dialog for the caller to show; the table is emptied only when
	 * Yes is pressed.
	 */
	private void DeleteAll() {
		builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure want delete all favourite data?");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.e("FavouriteData", mFavourite);
				mDb.open();
				mDb.deleteAllFavoriteData("FavouriteTable");
				mDb.close();
				mFavouriteList.clear();
				mFavouriteIds.clear();
				if (mFavouriteList.isEmpty()) {
					Toast.makeText(getApplicationContext(), "There is no data in your favourite", Toast.LENGTH_LONG).show();
				}
				mAdapter.notifyDataSetChanged();
				dialog.cancel();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alert = builder.create();
	}

	/**
	 * Builds a cancelable dialog with the given text as its message; the caller must show it.
	 */
	private void View(String data) {
		builder = new AlertDialog.Builder(this);
		builder.setTitle("Read verse");
		builder.setMessage(data);
		builder.setCancelable(true);		
		alert = builder.create();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("Select an action");
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.favourite_menu, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Each action reads the id and mFavourite stored by the last long press.
		switch (item.getItemId()) {
		case R.id.delete_all:
			if (!mFavourite.equals("")) {
					DeleteAll();
					alert.show();					
			}
			break;
		case R.id.delete:
			if (!mFavourite.equals("")) {
				Log.e("FavouriteData", mFavourite);
				mDb.open();
				// Removes the database row by its id, then drops the same index from both lists to
				// keep them parallel; because id is an int, remove(int) removes by index from the
				// Long list rather than looking for an equal value.
				mDb.deleteFavoriteData(mFavouriteIds.get(id));
				mDb.close();
				mFavouriteList.remove(id);
				mFavouriteIds.remove(id);
				if (mFavouriteList.isEmpty()) {
					Toast.makeText(getApplicationContext(), "There is no data in your favourite", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "Deleted successfully", Toast.LENGTH_SHORT).show();
				}
				mAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.share_favourite:
			if (!mFavourite.equals("")) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, mFavourite);
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			}
			break;
		case R.id.view:
			if (!mFavourite.equals("")) {
					View(mFavourite);
					alert.show();
			}
			break;
		default:
			// Returning false leaves items this menu does not handle to other handlers.
			return false;
		}
		return true;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Stores the row for the menu handlers; openContextMenu then shows the menu registered for
		// this list in onCreate.
		this.id = position;
		mFavourite = mFavouriteList.get(position);
		openContextMenu(mFavouriteListview);// this line is important
		return false;
	}
}

/*
 * Renders each string of a favourite list as a list_row view, with the text placed in
 * txt_favourite. It holds the list passed to its constructor rather than a copy, so changes the
 * activity makes to that list show up after notifyDataSetChanged.
 */
package com.valnovex.oldbiblelite;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FavouriteAdapter extends BaseAdapter{

	private ArrayList<String> mFavouriteData = new ArrayList<String>();
    private LayoutInflater inflater;
    private Activity activity;
    
	public FavouriteAdapter(Activity activity, ArrayList<String> data) {
		this.activity = activity;
		this.mFavouriteData = data;
		inflater = (LayoutInflater)this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return mFavouriteData.size();
	}

	@Override
	public Object getItem(int position) {
		return mFavouriteData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; rows are told apart by position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call; convertView is not reused.
		View vi = inflater.inflate(R.layout.list_row, null);
		TextView txt = (TextView) vi.findViewById(R.id.txt_favourite);
		txt.setText(mFavouriteData.get(position));	

		return vi;
	}
}

/*
 * A BaseAdapter over a list of strings. Each row is inflated from pop_list_item, and its
 * grid_item_tv shows the string and carries it as a tag.
 */
package com.altetec.smoothtabllebarlibray.popupwindow.listmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altetec.smoothtabllebarlibray.R;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	private ArrayList<String> adapterList;

	/**
	 * Keeps the caller's list itself rather than a copy, so changes to that list show up on the
	 * next refresh.
	 */
	public ListViewAdapter(Context mContext, ArrayList<String> adapterList) {
		this.mContext = mContext;
		inflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.adapterList = adapterList;
	}

	@Override
	public int getCount() {
		return adapterList.size();
	}

	@Override
	public Object getItem(int position) {
		return adapterList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids are stable only while the list order does
		// not change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is overwritten rather than reused.
		convertView = inflater.inflate(R.layout.pop_list_item, null);

		TextView tv = (TextView) convertView.findViewById(R.id.grid_item_tv);
		String name = adapterList.get(position);
		// The tag carries the same string as the text, so code holding the TextView can read the
		// name back without the adapter.
		tv.setTag(name);
		tv.setText(name);
		return convertView;
	}

}

/*
 * Fills notice_list_item rows from a list of Maps, setting the first three configured TextViews
 * from the values under the first three keys.
 */
package com.jaldavan.signingtreasure.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jaldavan.signingtreasure.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NoticeListAdapter extends SimpleAdapter {
	private LayoutInflater inflater;
	private ArrayList data;
	private int layoutRes;
	private String[] keys;
	private int[] viewIds;
	private Context context;
	/**
	 * Shared by every getView call and overwritten each time; it has room for four view ids.
	 */
	private TextView[] textViews = new TextView[4];

	public NoticeListAdapter(
		Context context,
		List data,
		String[] keys,
		int[] textIds) {
		super(context, data, R.layout.notice_list_item, keys, textIds);
		this.data = (ArrayList) data;
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.keys = keys;
		this.viewIds = textIds;
		this.layoutRes = R.layout.notice_list_item;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(layoutRes, null);
		}
		
		Map data = (Map) this.data.get(position);
		for (int i=0; i<viewIds.length; i++) {
			textViews[i] = (TextView) view.findViewById(viewIds[i]);
		}

		// Only three fields are filled even when more ids are given, and each value is cast to
		// CharSequence, so it must be text or null.
		for (int i=0; i<3; i++) {
			textViews[i].setText((CharSequence) data.get(keys[i]));
		}

		return view;
	}
}

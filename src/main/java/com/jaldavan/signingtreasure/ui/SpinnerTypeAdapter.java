/*
 * Shows SpinnerType items in a spinner: the base ArrayAdapter builds simple_spinner_item text
 * views, and both the closed view and the drop-down rows replace their text with the item's
 * getName().
 */
package com.jaldavan.signingtreasure.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldavan.signingtreasure.db.SpinnerType;

import java.util.List;

/**
 * 自定义的Adapter,显示实体类SpinnerType的名称
 * @see SpinnerType
 */
public final class SpinnerTypeAdapter extends ArrayAdapter {
	public SpinnerTypeAdapter(Context context, List objects) {
		super(context, android.R.layout.simple_spinner_item, objects);
	}

	public final SpinnerType getSpinnerType(int position) {
		return (SpinnerType) super.getItem(position);
	}

	@Override
	public final int getCount() {
		return super.getCount();
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getDropDownView(position, convertView, parent);
		// Drop-down rows are at least 60 pixels tall; the closed spinner keeps its default height.
		view.setMinHeight(60);
		view.setText(getSpinnerType(position).getName());

		return view;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the typed SpinnerType, so callers can cast getItem's result directly.
		return getSpinnerType(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getSpinnerType(position).getName());

		return view;
	}
}

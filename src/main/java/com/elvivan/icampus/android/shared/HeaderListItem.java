/*
 * Restyles the TextItem row to white text on dark grey each time newView builds it. The cast
 * relies on TextItem's newView returning a TextView.
 */
package com.elvivan.icampus.android.shared;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import greendroid.widget.TextItem;

/**
 * A header row above a group of rows; it can't be tapped.
 */
public class HeaderListItem extends TextItem {

	public HeaderListItem(String text) {
		super(text);
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public View newView(Context context) {
		TextView view = (TextView) super.newView(context);
		view.setBackgroundColor(Color.DKGRAY);
		view.setTextColor(Color.WHITE);
		return view;
	}
}

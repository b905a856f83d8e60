/*
 * Builds its row in code each time newView runs. The row is a horizontal LinearLayout holding a 96
 * by 72 pixel thumbnail, loaded asynchronously by the shared ImageLoader, beside a vertical column
 * of three text lines.
 */
package com.elvivan.icampus.android.shared;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import greendroid.widget.Item;

/**
 * A list row with a thumbnail beside a title, a subtitle and a description.
 */
public class MultiLineListItem extends Item {
	private final String title;
	private final String subtitle;
	private final String description;
	private final String thumbnailUrl;

	public MultiLineListItem(String title, String subtitle, String description, String thumbnailUrl) {
		this.title = title;
		this.subtitle = subtitle;
		this.description = description;
		this.thumbnailUrl = thumbnailUrl;
	}

	@Override
	public View newView(Context context) {
		LinearLayout row = new LinearLayout(context);
		// Padding and thumbnail sizes are in pixels, not dp.
		row.setPadding(8, 8, 8, 8);
		ImageView thumbnail = new ImageView(context);
		row.addView(thumbnail, 96, 72);
		ImageLoader.getInstance().displayImage(thumbnailUrl, thumbnail);

		LinearLayout lines = new LinearLayout(context);
		lines.setOrientation(LinearLayout.VERTICAL);
		lines.setPadding(12, 0, 0, 0);
		// All three lines are always added, so an empty subtitle or description still takes a
		// line; the title is 18 sp and the other two 14 sp.
		String[] texts = { title, subtitle, description };
		for (int i = 0; i < texts.length; i++) {
			TextView line = new TextView(context);
			line.setText(texts[i]);
			line.setTextSize(i == 0 ? 18 : 14);
			lines.addView(line);
		}
		row.addView(lines);
		return row;
	}
}

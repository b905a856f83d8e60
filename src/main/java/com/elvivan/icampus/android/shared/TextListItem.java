/*
 * Adds nothing to TextItem but a public constructor taking the row's text.
 */
package com.elvivan.icampus.android.shared;

import greendroid.widget.TextItem;

/**
 * A list row of one line of text.
 */
public class TextListItem extends TextItem {

	public TextListItem(String text) {
		super(text);
	}
}

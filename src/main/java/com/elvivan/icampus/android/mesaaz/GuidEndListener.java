/*
 * Sets the text of a finished feed element as the guid of the FeedItem bound at construction; the
 * FeedParser is only stored.
 */
package com.elvivan.icampus.android.mesaaz;

import android.sax.EndTextElementListener;

final class GuidEndListener implements EndTextElementListener {
	
	final FeedParser owner;
	private final FeedItem item;

  	public final void end(String body) {
    	this.item.setGuid(body);
	}

	GuidEndListener(FeedParser parser, FeedItem item) {
    	owner = parser;
    	this.item = item;
  	}

}

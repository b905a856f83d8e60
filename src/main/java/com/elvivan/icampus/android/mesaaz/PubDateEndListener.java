/*
 * Sets the text of a finished feed element as the publication date of the FeedItem bound at
 * construction; the FeedParser is only stored.
 */
package com.elvivan.icampus.android.mesaaz;

import android.sax.EndTextElementListener;

final class PubDateEndListener implements EndTextElementListener {
	
	final FeedParser owner;
	private final FeedItem item;

  	public final void end(String body) {
    	this.item.setPubDate(body);
	}

	PubDateEndListener(FeedParser parser, FeedItem item) {
    	owner = parser;
    	this.item = item;
  	}

}

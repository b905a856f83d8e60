package com.elvivan.icampus.android.mesaaz;

import android.sax.EndTextElementListener;

/**
 * SAX end-of-element callback that stores the element text as the FeedItem title.
 */
final class TitleEndListener implements EndTextElementListener {
	
	final FeedParser owner;
	private final FeedItem item;

  	public final void end(String body) {
    	this.item.setTitle(body);
	}

	TitleEndListener(FeedParser parser, FeedItem item) {
    	owner = parser;
    	this.item = item;
  	}

}

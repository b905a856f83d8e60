package com.elvivan.icampus.android.mesaaz;

import android.sax.EndTextElementListener;

/**
 * SAX end-of-element callback that stores the element text as the FeedItem publication date.
 */
final class PubDateEndListener implements EndTextElementListener {
	
	final FeedParser owner;
	private final FeedItem handler;

  	public final void end(String body) {
    	this.handler.setPubDate(body);
	}

	PubDateEndListener(FeedParser parser, FeedItem parseHandler) {
    	owner = parser;
    	this.handler = parseHandler;
  	}

}

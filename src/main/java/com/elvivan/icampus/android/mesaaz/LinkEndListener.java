package com.elvivan.icampus.android.mesaaz;

import android.sax.EndTextElementListener;

/**
 * SAX end-of-element callback that stores the element text as the FeedItem link.
 */
final class LinkEndListener implements EndTextElementListener {
	
	final FeedParser owner;
	private final FeedItem handler;

  	public final void end(String body) {
    	this.handler.setLink(body);
	}

	LinkEndListener(FeedParser parser, FeedItem parseHandler) {
    	owner = parser;
    	this.handler = parseHandler;
  	}

}

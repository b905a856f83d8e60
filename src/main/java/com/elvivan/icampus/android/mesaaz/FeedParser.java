/*
 * Each parse call wires listeners for rss/channel/item and its children onto an android.sax tree,
 * then runs a SAX reader whose content handler is that tree's. Elements elsewhere in the document
 * are ignored, and an empty channel gives an empty list. current and items are fields, so every
 * parse appends to the same list, and a second call on one parser returns the first call's stories
 * as well.
 */
package com.elvivan.icampus.android.mesaaz;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the stories of an RSS 2.0 feed: the End listeners fill one current FeedItem from the
 * children of each item, and a copy of it joins the list as the item ends.
 */
public final class FeedParser {
	private final FeedItem current = new FeedItem();
	private final List<FeedItem> items = new ArrayList<FeedItem>();

	public final List<FeedItem> parse(InputStream in) throws Exception {
		RootElement root = new RootElement("rss");
		Element item = root.getChild("channel").getChild("item");
		item.setEndElementListener(new EndElementListener() {
			public void end() {
				// Copy comes before clear because the list needs its own snapshot. Clearing
				// afterwards stops an element missing from the next item from inheriting this
				// item's value.
				items.add(current.copy());
				current.clear();
			}
		});
		item.getChild("title").setEndTextElementListener(new TitleEndListener(this, current));
		item.getChild("link").setEndTextElementListener(new LinkEndListener(this, current));
		item.getChild("description").setEndTextElementListener(new DescriptionEndListener(this, current));
		item.getChild("pubDate").setEndTextElementListener(new PubDateEndListener(this, current));
		item.getChild("author").setEndTextElementListener(new AuthorEndListener(this, current));
		item.getChild("category").setEndTextElementListener(new CategoryEndListener(this, current));
		item.getChild("guid").setEndTextElementListener(new GuidEndListener(this, current));
		item.getChild("image").setEndTextElementListener(new ImageUrlEndListener(this, current));

		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes the reader report local names, which the android.sax elements
		// are matched on.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(root.getContentHandler());
		reader.parse(new InputSource(in));
		return items;
	}
}

/*
 * Holds one story as plain mutable strings. The parser reuses a single instance: setters fill it
 * while an item is read, copy takes an independent snapshot, and clear resets it for the next
 * item.
 */
package com.elvivan.icampus.android.mesaaz;

/**
 * One story of the athletics feed, filled by the End listeners while its item is parsed.
 */
public final class FeedItem {
	private String title;
	private String link;
	private String description;
	private String pubDate;
	private String author;
	private String category;
	private String guid;
	private String imageUrl;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getPubDate() {
		return pubDate;
	}

	public final void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public final String getAuthor() {
		return author;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final void setGuid(String guid) {
		this.guid = guid;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Copies every field, including those without getters. A field added to the class must also be
	 * added here and in clear, or a story would lose it or keep the previous story's value.
	 */
	public final FeedItem copy() {
		FeedItem newItem = new FeedItem();

		newItem.title = this.title;
		newItem.link = this.link;
		newItem.description = this.description;
		newItem.pubDate = this.pubDate;
		newItem.author = this.author;
		newItem.category = this.category;
		newItem.guid = this.guid;
		newItem.imageUrl = this.imageUrl;

		return newItem;
	}

	/**
	 * Empties every field, so the next story starts with none of this one's values.
	 */
	final void clear() {
		title = link = description = pubDate = author = category = guid = imageUrl = null;
	}
}

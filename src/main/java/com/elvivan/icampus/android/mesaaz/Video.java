/*
 * An immutable value built by OffenderListFetcher from a JSON object. There, title and url are
 * required, while subtitle, description and thumbnail URL become empty strings when absent.
 */
package com.elvivan.icampus.android.mesaaz;

/**
 * A video of a category: what its row shows and the URL that plays it.
 */
public class Video {
	private final String title;
	private final String subtitle;
	private final String description;
	private final String thumbnailUrl;
	private final String url;

	public Video(String title, String subtitle, String description, String thumbnailUrl, String url) {
		this.title = title;
		this.subtitle = subtitle;
		this.description = description;
		this.thumbnailUrl = thumbnailUrl;
		this.url = url;
	}

	public final String getTitle() {
		return title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final String getDescription() {
		return description;
	}

	public final String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public final String getUrl() {
		return url;
	}
}

/*
 * Built by OffenderListFetcher, whose video reader returns an empty list for a missing array, so
 * getVideos is then empty rather than null. It returns the held list itself, not a copy.
 */
package com.elvivan.icampus.android.mesaaz;

import java.util.ArrayList;

/**
 * A category of videos; its videos are given only in search results.
 */
public class VideoCategory {
	private final String id;
	private final String title;
	private final ArrayList<Video> videos;

	public VideoCategory(String id, String title, ArrayList<Video> videos) {
		this.id = id;
		this.title = title;
		this.videos = videos;
	}

	public final String getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final ArrayList<Video> getVideos() {
		return videos;
	}
}

/*
 * Runs on the main thread with the fetched results. It stores them as the activity's results, then
 * has the activity populate its rows from them.
 */
package com.elvivan.icampus.android.mesaaz;

import com.elvivan.icampus.android.shared.OffenderListFetcher;

import java.util.List;

/**
 * Hands the fetched search results to its activity, which keeps them for its row taps.
 */
final class SearchListFetcherListener implements OffenderListFetcher.OffenderListListener {
	
	@Override
	public final void OnOffenderListReady(List result) {
		activity.results = result;
		activity.populateResults();
	}
	
	SearchListFetcherListener (VideosSearchActivity activity) {
		this.activity = activity;
	}
	
	final VideosSearchActivity activity;
}

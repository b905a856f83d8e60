/*
 * Runs on the main thread with the fetched videos. It stores them as the activity's items, then
 * hands the same list to the activity's static onItemsLoaded.
 */
package com.elvivan.icampus.android.mesaaz;

import com.elvivan.icampus.android.shared.OffenderListFetcher;

import java.util.List;

/**
 * Hands the fetched videos of a category to its activity, which keeps them for its row taps.
 */
final class ItemListFetcherListener implements OffenderListFetcher.OffenderListListener {
	
	@Override
	public final void OnOffenderListReady(List result) {
		activity.items = result;
		VideosItemsActivity.onItemsLoaded(activity, result);
	}
	
	ItemListFetcherListener (VideosItemsActivity activity) {
		this.activity = activity;
	}
	
	final VideosItemsActivity activity;
}

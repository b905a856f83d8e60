/*
 * Runs on the main thread when the fetcher posts its result. It stores the list on the activity
 * first, then passes the same list to the activity's static onCategoriesLoaded.
 */
package com.elvivan.icampus.android.mesaaz;

import com.elvivan.icampus.android.shared.OffenderListFetcher;

import java.util.List;

/**
 * Hands the fetched categories of the categories screen to its activity, which keeps them for its row taps.
 */
final class CategoryListFetcherListener implements OffenderListFetcher.OffenderListListener {
	
	@Override
	public final void OnOffenderListReady(List result) {
		activity.categories = result;
		VideosCategoriesActivity.onCategoriesLoaded(activity, result);
	}
	
	CategoryListFetcherListener (VideosCategoriesActivity activity) {
		this.activity = activity;
	}
	
	final VideosCategoriesActivity activity;
}

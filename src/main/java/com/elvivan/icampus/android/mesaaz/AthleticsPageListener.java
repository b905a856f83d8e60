package com.elvivan.icampus.android.mesaaz;

import android.view.View;

/**
 * Adjust the display of the previous and next buttons
 * according to the current page.
 *
 **/

final class AthleticsPageListener implements greendroid.widget.p {
	
	/**
	 * Page 0 hides previous and the last index hides next; a single page hides both. With 3 pages,
	 * lastPageIndex is 2.
	 */
	@Override
	public final void a(int page) {
		int lastPageIndex = activity.pages.size() - 1;
		
		// set the page
		AthleticsActivity.currentPage = page;
		
		// adjust the display of the previous and next buttons
		if (page == 0) {
			activity.previousButton.setVisibility(View.INVISIBLE);
		} else {
			activity.previousButton.setVisibility(View.VISIBLE);
		}
		
		if (page == lastPageIndex) {
			activity.nextButton.setVisibility(View.INVISIBLE);
		} else {
			activity.nextButton.setVisibility(View.VISIBLE);
		}
		
		AthleticsActivity.updatePageDisplay();
	}
	
	AthleticsPageListener (AthleticsActivity activity) {
		this.activity = activity;
	}
	
	final AthleticsActivity activity;
}

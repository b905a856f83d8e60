/*
 * Finishes the details screen when a is called with position -1 and ignores every other position.
 */
package com.elvivan.icampus.android.mesaaz;

/**
 * Action bar listener of the offender details: home closes the screen.
 */
final class DetailsActionBarListener implements greendroid.widget.b {
	
	@Override
	public final void a(int position) {
		if (position == -1) {
			activity.finish();
		}
	}
	
	DetailsActionBarListener (SexOffendersDetailsActivity activity) {
		this.activity = activity;
	}
	
	final SexOffendersDetailsActivity activity;
}

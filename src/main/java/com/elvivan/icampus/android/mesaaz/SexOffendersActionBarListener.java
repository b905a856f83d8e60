/*
 * Finishes the map screen when a is called with position -1 and ignores every other position.
 */
package com.elvivan.icampus.android.mesaaz;

/**
 * Action bar listener of the offender map: home closes the screen.
 */
final class SexOffendersActionBarListener implements greendroid.widget.b {
	
	@Override
	public final void a(int position) {
		if (position == -1) {
			activity.finish();
		}
	}
	
	SexOffendersActionBarListener (SexOffendersActivity activity) {
		this.activity = activity;
	}
	
	final SexOffendersActivity activity;
}

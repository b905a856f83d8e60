/*
 * Implements every ImageLoadingListener callback as a no-op. The start, failure, completion or
 * cancellation of the details photo therefore changes nothing on screen. Each callback is given
 * the image URI, the target view and, on failure, the reason, and ignores all of them.
 */
package com.elvivan.icampus.android.mesaaz;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Listens to the loading of the photo on the details screen.
 */
final class OffenderPhotoLoadingListener implements ImageLoadingListener {
	
	final SexOffendersDetailsActivity activity;
	
	OffenderPhotoLoadingListener (SexOffendersDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}

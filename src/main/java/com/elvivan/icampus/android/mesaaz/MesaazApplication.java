/*
 * Initializes the shared ImageLoader once when the application is created, before any screen
 * exists. Every displayImage call in the app depends on this, since ImageLoader throws when used
 * uninitialized.
 */
package com.elvivan.icampus.android.mesaaz;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import greendroid.app.GDApplication;

/**
 * The application: sets up the image loader once for every screen that shows a photo.
 */
public class MesaazApplication extends GDApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}

/*
 * Builds the whole screen once in onCreate from its launch Intent and fetches nothing.
 */
package com.elvivan.icampus.android.mesaaz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows the photo selected by "eza_selected_photo" in the "eza_photoArray" list, with its title
 * and description.
 */
public class PhotoViewerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_viewer);
		
		// Without the list extra, photos is null and get throws. A missing index defaults to 0,
		// and an index outside the list throws IndexOutOfBoundsException.
		ArrayList<PhotoItem> photos = getIntent().getParcelableArrayListExtra("eza_photoArray");
		PhotoItem photo = photos.get(getIntent().getIntExtra("eza_selected_photo", 0));
		
		((TextView) findViewById(R.id.photo_title)).setText(photo.getTitle());
		((TextView) findViewById(R.id.photo_description)).setText(photo.getDescription());
		ImageLoader.getInstance().displayImage(photo.getImageUrl(), (ImageView) findViewById(R.id.photo_image));
	}
}

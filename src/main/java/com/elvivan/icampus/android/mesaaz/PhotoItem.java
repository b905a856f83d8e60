/*
 * A mutable bean that is also Parcelable, so a list of photos can travel to the photo viewer as an
 * Intent extra and be rebuilt there.
 */
package com.elvivan.icampus.android.mesaaz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of the photo viewer: its title, description and image URL.
 */
public class PhotoItem implements Parcelable {
	private String title;
	private String description;
	private String imageUrl;

	public PhotoItem() {}
	/**
	 * Reads title, description and image URL in the order writeToParcel writes them; changing one
	 * order without the other would shift values between fields.
	 */
	public PhotoItem(Parcel parcel) {
		title = parcel.readString();
		description = parcel.readString();
		imageUrl = parcel.readString();
	}

	/**
	 * Android looks this field up by the name CREATOR to rebuild items from a Parcel.
	 */
	public static final Parcelable.Creator<PhotoItem> CREATOR = new Parcelable.Creator<PhotoItem>() {
		public PhotoItem createFromParcel(Parcel parcel) {
			return new PhotoItem(parcel);
		}

		public PhotoItem[] newArray(int size) {
			return new PhotoItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(imageUrl);
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}

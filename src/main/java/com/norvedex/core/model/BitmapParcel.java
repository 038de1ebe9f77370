package com.norvedex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable with no state; writeToParcel writes nothing.
 */
public class BitmapParcel implements Parcelable {
	


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 
	}


}

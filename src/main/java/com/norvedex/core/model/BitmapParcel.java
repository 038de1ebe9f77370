/*
 * Implements Parcelable with no state: writeToParcel writes nothing and CREATOR builds a fresh
 * instance without reading the parcel, so each unparcelled copy is a new empty object.
 */
package com.norvedex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BitmapParcel implements Parcelable {
	


	public static final Parcelable.Creator<BitmapParcel> CREATOR = new Parcelable.Creator<BitmapParcel>() {
		@Override
		public BitmapParcel createFromParcel(Parcel in) {
			return new BitmapParcel();
		}

		@Override
		public BitmapParcel[] newArray(int size) {
			return new BitmapParcel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 
	}


}

/*
 * Recreates PayResult objects from a Parcel by reading back the single string that writeToParcel
 * stores and passing it to the constructor.
 */
package com.zenbevio.model;

import android.os.Parcel;

class PayResultCreator implements android.os.Parcelable.Creator{

	public PayResult readPayResult(Parcel source) {
			return new PayResult(source.readString());
		}

	public PayResult[] newPayResultArray(int size) {
		return null;
	}

	public Object createFromParcel(Parcel source) {
		return readPayResult(source);
	}

	public Object[] newArray(int size) {
		return newPayResultArray(size);
	}

}

/*
 * Pairs an integer transaction type with a map of named values so both can travel between Android
 * components as a Parcelable. writeToParcel writes the type and then the map, and CREATOR reads
 * them back in that order into a fresh instance.
 */
package com.norvedex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class TransactionData implements Parcelable {

    /**
     * Stays -1 until setTransactionType is called; an unparceled object takes whatever int was
     * written.
     */
    private int transactionType = -1;
    private HashMap<String, Object> transactionMap = null;

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public HashMap<String, Object> getTransactionMap() {
        return transactionMap;
    }

    public void setTransactionData(HashMap<String, Object> transactionMap) {
        this.transactionMap = transactionMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.transactionType);
        // Each map value must be a type Parcel can write, otherwise writeMap throws while
        // parceling.
        dest.writeMap(this.transactionMap);
    }

    public static final Parcelable.Creator<TransactionData> CREATOR = new Parcelable.Creator<TransactionData>() {
        @Override
        public TransactionData createFromParcel(Parcel source) {
            TransactionData transactionData = new TransactionData();
            transactionData.transactionType = source.readInt();
            transactionData.transactionMap = source.readHashMap(HashMap.class.getClassLoader());
            return transactionData;

        }

        @Override
        public TransactionData[] newArray(int size) {
            return new TransactionData[size];
        }
    };
}

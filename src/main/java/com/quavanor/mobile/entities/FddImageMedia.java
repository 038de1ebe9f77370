/*
 * Image media item that adds a rotation degree to ImageMedia and keeps that degree across Parcel
 * transfer. Every constructor passes straight to the matching superclass constructor, so degree
 * stays 0 until setDegree is called.
 */
package com.quavanor.mobile.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavanor.media.model.ImageMedia;

import java.io.File;

public class FddImageMedia extends ImageMedia implements Parcelable {
    private int degree;
    public FddImageMedia(File src) {
        super(src);
    }

    public FddImageMedia(String imagePath) {
        super(imagePath);
    }

    public FddImageMedia(String imagePath, String mimeType) {
        super(imagePath, mimeType);
    }

    public FddImageMedia(String name, String imagePath, String displayName) {
        super(name, imagePath, displayName);
    }

    public FddImageMedia(String name, String imagePath, String mimeType, String size, String dateAdded, int width, int height) {
        super(name, imagePath, mimeType, size, dateAdded, width, height);
    }

    /**
     * Reads the superclass fields first and degree last, the same order writeToParcel writes them.
     * Changing one side without the other makes the read return wrong values.
     */
    protected FddImageMedia(Parcel in) {
        super(in);
        degree = in.readInt();
    }

    /**
     * CREATOR builds this subclass, so unparcelling returns an FddImageMedia with its degree
     * intact instead of a plain ImageMedia.
     */
    public static final Creator<FddImageMedia> CREATOR = new Creator<FddImageMedia>() {
        @Override
        public FddImageMedia createFromParcel(Parcel in) {
            return new FddImageMedia(in);
        }

        @Override
        public FddImageMedia[] newArray(int size) {
            return new FddImageMedia[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(degree);
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }
}

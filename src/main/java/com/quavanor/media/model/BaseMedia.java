/*
 * Base of the media entries: id, path and size as strings, plus the Parcel read and write that
 * subclasses share.
 */
package com.quavanor.media.model;

import android.os.Parcel;

/**
 * A media file of the device: its id, path and size in bytes.
 */
public abstract class BaseMedia {

    public String id;
    public String path;
    public String size;

    public BaseMedia() {
    }

    public BaseMedia(String id, String path) {
        this.id = id;
        this.path = path;
    }

    /**
     * Reads id, path and size in the same order that writeToParcel writes them; changing one order
     * without the other mixes up the fields.
     */
    protected BaseMedia(Parcel in) {
        id = in.readString();
        path = in.readString();
        size = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
        dest.writeString(size);
    }
}

/*
 * Groups ImageMedia items under a bucket id and display name, with a count and a selection flag;
 * getDefaultAlbum builds an already selected album that uses DEFAULT_BUCKET_ID and a fixed name,
 * and hasImages reports whether the image list holds anything.
 */
package com.quavanor.media.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Certain folder , used to classify {@link ImageMedia}.
 */
public class Album {
    public static final String UNKNOWN_ALBUM_NAME = "unknown";

    public static final String DEFAULT_BUCKET_ID = "";

    public String id;
    public String name;
    public int count;
    public List<ImageMedia> imageList = new ArrayList<>();
    public boolean isSelected;

    public Album() {

    }

    public Album(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Album getDefaultAlbum() {
        Album album = new Album();
        album.id = Album.DEFAULT_BUCKET_ID;
        album.name = "所有相片";
        album.isSelected = true;
        return album;
    }

    /**
     * Also false when imageList has been set to null, since the field is public and can be
     * replaced.
     */
    public boolean hasImages() {
        return imageList != null && !imageList.isEmpty();
    }

    @Override
    public String toString() {
        return "Album{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", count=" + count +
                ", imageList=" + imageList +
                ", isSelected=" + isSelected +
                '}';
    }
}

/*
 * Plain Serializable record of one video's metadata. It is filled once through its ten-argument
 * constructor and then read or changed through public fields.
 */
package com.quavanor.nh.ddxf.pojo.project;

import java.io.Serializable;

/**
 * A video found in the device's media store, as SelectVideoModel reads it.
 */
public class NativeVideoVo implements Serializable {
    public int id;
    public String title;
    public String album;
    public String artist;
    public String displayName;
    public String mimeType;
    public String path;
    public long size;
    public long duration;
    public String thumbPath;

    /**
     * There is no no-argument constructor, so every instance needs all ten values. The fields stay
     * public and mutable after construction, and the primitive id, size and duration can never be
     * null.
     */
    public NativeVideoVo(int id, String title, String album, String artist, String displayName, String mimeType,
                         String path, long size, long duration, String thumbPath) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.duration = duration;
        this.thumbPath = thumbPath;
    }
}

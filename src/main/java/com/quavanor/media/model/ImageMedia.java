/*
 * Describes one image by id and path, plus, when known, thumbnail path, size, MIME type,
 * dimensions, a selection flag and a cache path. Equality and hashing use only the path, so lists
 * can drop a second entry for the same file. It can travel through a Parcel, and
 * insertToMediaStore adds a row for its path to the system image table as a task on
 * FddMediaExecutor.
 */
package com.quavanor.media.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quavanor.media.util.FddMediaExecutor;

import java.io.File;

/**
 * Represents an image. {{@link ContentResolver#query(android.net.Uri, String[], String, String[], String)}}
 * supports querying image media.
 */
public class ImageMedia extends BaseMedia implements Parcelable {

    public String thumbnailPath;
    public String miniType;
    public int width;
    public int height;
    public boolean isSelected;
    //存储压缩后的路径
    public String cachePath;

    /**
     * Builds an already selected media from a file: the id is the current time in milliseconds,
     * the path is the absolute path, and the size is the file length in bytes as a string.
     */
    public ImageMedia(File file) {
        super();
        this.id = String.valueOf(System.currentTimeMillis());
        this.path = file.getAbsolutePath();
        size = String.valueOf(file.length());
        isSelected = true;
    }

    /**
     * Also uses the creation time in milliseconds as the id, but unlike the File constructor it
     * leaves isSelected false.
     */
    public ImageMedia(String path) {
        super(String.valueOf(System.currentTimeMillis()), path);
    }

    public ImageMedia(String id, String path, String cachePath) {
        super(id, path);
        this.cachePath = cachePath;
    }

    public ImageMedia(String id, String path) {
        super(id, path);
    }

    public ImageMedia(String id, String path, String thumbnailPath, String size, String miniType, int width, int height) {
        super(id, path);
        this.thumbnailPath = thumbnailPath;
        this.size = size;
        this.miniType = miniType;
        this.width = width;
        this.height = height;
    }

    /**
     * Hashes the path alone, to match equals; a null path hashes to 0.
     */
    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if(getClass() != obj.getClass()) return false;

        ImageMedia media = (ImageMedia) obj;

        // An empty or null path on either side makes two distinct objects unequal, so such entries
        // never count as duplicates of one another.
        if(TextUtils.isEmpty(path) || TextUtils.isEmpty(media.path)) return false;

        return path.equals(media.path);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after BaseMedia's own fields;
     * isSelected travels as one byte, where non-zero means true.
     */
    protected ImageMedia(Parcel in) {
        super(in);
        thumbnailPath = in.readString();
        miniType = in.readString();
        width = in.readInt();
        height = in.readInt();
        isSelected = in.readByte() != 0;
        cachePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thumbnailPath);
        dest.writeString(miniType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(cachePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageMedia> CREATOR = new Creator<ImageMedia>() {
        @Override
        public ImageMedia createFromParcel(Parcel in) {
            return new ImageMedia(in);
        }

        @Override
        public ImageMedia[] newArray(int size) {
            return new ImageMedia[size];
        }
    };

    @Override
    public String toString() {
        return "ImageMedia{" +
                "id='" + id + '\'' +
                ", path='" + path + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", size='" + size + '\'' +
                ", miniType='" + miniType + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    /**
     * Insert the picture into system database
     * @param cr {@link ContentResolver}
     */
    public void insertToMediaStore(final ContentResolver cr) {
        FddMediaExecutor.getInstance().runTask(new Runnable() {
            @Override
            public void run() {
                // The checks run inside the task, so a null resolver or an empty id makes the task
                // do nothing. The row stores the id as the title, the path as the data column and
                // image/jpeg as the MIME type.
                if (cr == null) return;
                if (TextUtils.isEmpty(id)) return;
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, id);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.DATA, path);
                cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        });
    }
}

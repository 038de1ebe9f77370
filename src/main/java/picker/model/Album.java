/*
 * Immutable album value, built either from the current row of an AlbumLoader cursor or from a
 * Parcel. The constructor that reads a parcel and writeToParcel must keep the same field order.
 */
package picker.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * A folder of images (a bucket of the image store): its id, name, cover image and image count.
 */
public class Album implements Parcelable {

    /** The pseudo album of all images. */
    public static final String ALBUM_ID_ALL = "-1";

    private final String id;
    private final String displayName;
    private final String coverPath;
    private final long count;

    public Album(String id, String displayName, String coverPath, long count) {
        this.id = id;
        this.displayName = displayName;
        this.coverPath = coverPath;
        this.count = count;
    }

    /** The album of the cursor's current row (an AlbumLoader row). */
    public static Album valueOf(Cursor cursor) {
        // Reads the cursor's current row by column name, so the cursor must already be on a row; a
        // missing column throws IllegalArgumentException.
        return new Album(
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AlbumCount.COLUMN_COUNT)));
    }

    /**
     * The read order must match writeToParcel: id, name, cover path, count.
     */
    protected Album(Parcel in) {
        id = in.readString();
        displayName = in.readString();
        coverPath = in.readString();
        count = in.readLong();
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getCount() {
        return count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads.
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeString(coverPath);
        dest.writeLong(count);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild Album instances and arrays.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    /** The name of the count column that AlbumLoader adds. */
    public interface AlbumCount {
        /**
         * AlbumLoader writes the image count under this name, and Album.valueOf reads it back.
         */
        String COLUMN_COUNT = "count";
    }
}

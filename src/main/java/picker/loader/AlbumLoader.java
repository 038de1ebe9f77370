/*
 * Queries every image, newest first, then groups the rows by bucket in loadInBackground to build a
 * MatrixCursor of albums. The first-seen order of the buckets is kept, so albums are ordered by
 * their newest image. Each result row carries the column names that Album.valueOf reads.
 */
package picker.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.util.LinkedHashMap;
import java.util.Map;

import picker.model.Album;
import picker.model.SelectionSpec;

/**
 * Loads the image albums: one row per bucket (id, name, newest image, image count), newest
 * bucket first.
 */
public class AlbumLoader extends CursorLoader {

    /**
     * The order matters: loadInBackground reads bucket id, name and path by the indices 0, 1 and
     * 2.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
    /**
     * The "_id" column is required by CursorAdapter; the count column takes its name from Album so
     * both sides agree.
     */
    private static final String[] COLUMNS = {"_id", MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, Album.AlbumCount.COLUMN_COUNT};

    private AlbumLoader(Context context) {
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    public static AlbumLoader newInstance(Context context, SelectionSpec selectionSpec) {
        return new AlbumLoader(context);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor images = super.loadInBackground();
        Map<String, Object[]> albums = new LinkedHashMap<>();
        if (images != null) {
            try {
                while (images.moveToNext()) {
                    String bucket = images.getString(0);
                    Object[] row = albums.get(bucket);
                    if (row == null) {
                        // Because rows arrive newest first, a bucket's first row supplies its
                        // cover path. The _id is the bucket's position in the list, and the count
                        // starts at 1.
                        albums.put(bucket, new Object[]{albums.size(), bucket, images.getString(1), images.getString(2), 1L});
                    } else {
                        // Each later image of the same bucket only increments the count.
                        row[4] = (Long) row[4] + 1;
                    }
                }
            } finally {
                // The image cursor is always closed; the returned MatrixCursor holds its own copy
                // of the rows.
                images.close();
            }
        }
        MatrixCursor result = new MatrixCursor(COLUMNS);
        for (Object[] row : albums.values()) {
            result.addRow(row);
        }
        return result;
    }
}

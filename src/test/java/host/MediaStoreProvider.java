/*
 * A ContentProvider backed by an in-memory SQLite database that is created in onCreate. add reads
 * a file's metadata and goes through insert, which stamps the volume and media type from the URI
 * path. query turns those same two values back into WHERE conditions, so each URI sees only its
 * own volume and type. Path segments are read as: 0 the volume, 1 the type name, 2 "media" or
 * "thumbnails", and 3 a row id.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's media store (authority "media") under Robolectric, for the app's own media lists: the
 * files a run puts on it ({@link #add}) and the rows the app inserts, in one SQLite table as
 * Android's media provider keeps them. A query of content://media/VOLUME/images|audio|video/media
 * (or a row of it) answers with the asked columns, selection and sort order (which may end with
 * "limit ... offset ..."); it holds no thumbnails, and changes or removes no rows.
 */
public final class MediaStoreProvider extends ContentProvider {

    /** MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE (1), _AUDIO (2) and _VIDEO (3). */
    private static final List<String> TYPES = Arrays.asList("", "images", "audio", "video");
    /**
     * Created by SQLiteDatabase.create(null), so it lives in memory and is lost when the provider
     * is created again.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, volume_name TEXT, media_type INTEGER, _data TEXT,"
                + " _display_name TEXT, title TEXT, album TEXT, artist TEXT, mime_type TEXT, _size INTEGER,"
                + " duration INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, width INTEGER,"
                + " height INTEGER, bucket_id TEXT, bucket_display_name TEXT, relative_path TEXT)");
        // Nothing in this class inserts into the thumbnails table, so a thumbnail query returns an
        // empty cursor.
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, video_id INTEGER,"
                + " kind INTEGER, width INTEGER, height INTEGER)");
        return true;
    }

    /** The file is on the store, as the media scanner finds it: name, type, size, times, a video's duration. */
    public Uri add(File file) throws IOException {
        // The type is guessed from the file name alone. kind is the part before '/', so
        // "photo.jpg" gives "image/jpeg" and then "image". An unknown extension gives null, which
        // becomes "" and is rejected.
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        String kind = mime == null ? "" : mime.substring(0, mime.indexOf('/'));
        // Folders and missing files are rejected too, before any metadata is read.
        if (!file.isFile() || !Arrays.asList("image", "audio", "video").contains(kind)) {
            throw new IllegalArgumentException("no image, audio or video file: " + file);
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        // Only the last extension is stripped, so "a.b.jpg" gets the title "a.b".
        row.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        row.put("mime_type", mime);
        row.put("_size", file.length());
        // Stored in seconds; lastModified returns milliseconds.
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        row.put("bucket_display_name", file.getAbsoluteFile().getParentFile().getName());
        if (!"image".equals(kind)) {
            row.put("duration", duration(file));
        }
        // "image" maps to the "images" path, while audio and video are used as they are. These
        // match TYPES, so insert stores type 1, 2 or 3.
        return insert(Uri.parse("content://media/external/" + ("image".equals(kind) ? "images" : kind) + "/media"), row);
    }

    /** The length in ms that an MP4 file's movie header (moov/mvhd) gives; 0 for another file. */
    private static long duration(File file) throws IOException {
        // Walks the MP4 boxes. Each box starts with a 4-byte unsigned big-endian size and a 4-byte
        // type. A size of 1 means a 64-bit size follows, which makes the header 16 bytes. A size
        // of 0 means the box runs to the end of the file.
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long end = in.length();
            for (long at = 0; at + 8 <= end; ) {
                in.seek(at);
                long size = in.readInt() & 0xffffffffL;
                byte[] type = new byte[4];
                in.readFully(type);
                long header = size == 1 ? 16 : 8;
                size = size == 1 ? in.readLong() : size == 0 ? end - at : size;
                // A size smaller than its own header would never move the walk forward, so
                // scanning stops there.
                if (size < header) {
                    break;
                }
                if ("moov".equals(new String(type, "ISO-8859-1"))) {
                    // Entering moov narrows the end to moov's own end and steps past its header,
                    // so its children are scanned next. Any other box is skipped whole.
                    end = at + size;
                    at += header;
                } else if ("mvhd".equals(new String(type, "ISO-8859-1"))) {
                    // After the version byte come 3 flag bytes and the creation and modification
                    // times: 4+4 bytes for version 0 or 8+8 for version 1, which is 11 or 19 bytes
                    // to skip. Then come the timescale and the length. For example, a length of
                    // 90000 at scale 600 gives 150000 ms, and a zero scale gives 0.
                    int version = in.read();
                    in.skipBytes(version == 1 ? 19 : 11);
                    long scale = in.readInt() & 0xffffffffL;
                    long length = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return scale == 0 ? 0 : length * 1000 / scale;
                } else {
                    at += size;
                }
            }
        }
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> path = uri.getPathSegments();
        SQLiteQueryBuilder table = new SQLiteQueryBuilder();
        // A "thumbnails" third segment reads the thumbnails table, with no volume or type filter.
        if (path.size() > 2 && "thumbnails".equals(path.get(2))) {
            table.setTables("thumbnails");
        } else {
            table.setTables("files");
            table.appendWhere("volume_name = ");
            table.appendWhereEscapeString(path.get(0));
            // An unknown type name gives -1 from indexOf and so matches no row. A URI with only a
            // volume looks up "", which gives type 0.
            table.appendWhere(" AND media_type = " + TYPES.indexOf(path.size() > 1 ? path.get(1) : ""));
            if (path.size() > 3) {
                // Four or more segments mean a single row; parseId reads the last segment.
                table.appendWhere(" AND _id = " + ContentUris.parseId(uri));
            }
        }
        // Projection, selection, arguments and sort order pass through unchanged, so the caller's
        // SQL fragments run as written.
        return table.query(db, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Works on a copy, so the caller's values are left untouched. insertOrThrow throws instead
        // of returning -1, and the new row id is appended to the URI.
        ContentValues row = new ContentValues(values);
        row.put("volume_name", uri.getPathSegments().get(0));
        row.put("media_type", TYPES.indexOf(uri.getPathSegments().get(1)));
        return ContentUris.withAppendedId(uri, db.insertOrThrow("files", null, row));
    }

    @Override
    public String getType(Uri uri) {
        // The provider reports no MIME type for any URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates and deletes change nothing and report zero rows.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}

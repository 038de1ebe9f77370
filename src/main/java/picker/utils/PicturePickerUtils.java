/*
 * Turns the picker's result Intent into either image URIs or readable file paths. The path variant
 * resolves each URI in turn. A file URI or a scheme-less URI gives its own path. A content URI
 * gives the media store's data column when that names a readable file, and otherwise a copy of its
 * content in a new file under the temp directory. A URI that resolves to nothing is dropped, so
 * the path list can be shorter than the URI list.
 */
package picker.utils;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the images the picker returned.
 */
public class PicturePickerUtils {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private static final String TAG = "PicturePickerUtils";

    /** The picked URIs; none when the result holds no pick. */
    public static List<Uri> obtainResult(Intent data) {
        // A null Intent and a missing extra both end as a new, empty list, never null.
        List<Uri> uris = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return uris == null ? new ArrayList<Uri>() : uris;
    }

    /**
     * The picked images as file paths: a file URI gives its path, a content URI the file it
     * stands for, else a copy of its bytes in the cache folder.
     */
    public static List<String> obtainResult(ContentResolver resolver, Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = getPath(resolver, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String getPath(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI without a scheme is taken as a bare path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // An unreadable file, an empty cursor or any query failure all fall through to the
                // copy below.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "no file path for " + uri);
        }
        return copyToCache(resolver, uri);
    }

    private static String copyToCache(ContentResolver resolver, Uri uri) {
        File dir = new File(System.getProperty("java.io.tmpdir"), "picker");
        dir.mkdirs();
        // The name joins the current time and the absolute URI hash, e.g. time 5000 and hash -77
        // give 5000_77.jpg. The .jpg suffix is fixed whatever the content is.
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // A null stream gives null, so obtainResult leaves this URI out.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8192-byte chunks until read returns -1 at end of stream.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }
}

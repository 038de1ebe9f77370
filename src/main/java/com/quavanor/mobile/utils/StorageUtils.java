/*
 * Locates the app's video folder and copies or deletes files, handing deletion to IOUtils.
 * getVideoPath prefers the app's external files folder, falls back to internal storage and creates
 * the folder when needed.
 */
package com.quavanor.mobile.utils;

import android.content.Context;

import com.quavanor.mobile.app.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's media folders and file copies.
 */
public class StorageUtils {

    /** The folder of recorded and compressed videos, in the app's external files. */
    public static String getVideoPath() {
        Context context = BaseApplication.getApplication();
        File dir = context.getExternalFilesDir("video");
        // getExternalFilesDir returns null when shared storage is not available.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "video");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Copies the file; a failure is logged and leaves no partial copy. */
    public static boolean copy(File src, File dst) {
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        // src is opened before dst, and opening dst truncates an existing file; the delete in the
        // catch keeps a half-written copy from remaining.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtils.logException(e);
            dst.delete();
            return false;
        }
    }

    /**
     * True when nothing remains at the path, including a path that never existed.
     */
    public static boolean deleteFile(Context context, String path) {
        return IOUtils.deleteFile(path);
    }

    /** Deletes the folder and everything in it. */
    public static boolean deleteFilePath(String path) {
        return IOUtils.deleteFileOther(path);
    }
}

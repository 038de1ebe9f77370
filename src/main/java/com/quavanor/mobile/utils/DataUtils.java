/*
 * Deletes cache content under the app's cache folders or a given path, each entry going through
 * IOUtils.deleteFileOther, and wraps image URLs as ImageMedia objects.
 */
package com.quavanor.mobile.utils;

import android.content.Context;

import com.quavanor.media.model.ImageMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Cache clearing and media lists built from URLs.
 */
public class DataUtils {

    /** Empties the app's internal and external cache folders. */
    public static void clearAllCache(Context context) {
        // Both go through clearFolder, which empties the folders but keeps them.
        clearFolder(context.getCacheDir());
        clearFolder(context.getExternalCacheDir());
    }

    /** Deletes the file, or everything inside the folder, at that path. */
    public static void clearAllCacheFiles(String path) {
        File file = new File(path);
        // A missing path is not a directory and delete() on it fails, so nothing happens.
        if (file.isDirectory()) {
            clearFolder(file);
        } else {
            file.delete();
        }
    }

    private static void clearFolder(File dir) {
        // getExternalCacheDir can be null without external storage, and listFiles gives null for
        // an unreadable folder; either leaves nothing to delete.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                IOUtils.deleteFileOther(child.getAbsolutePath());
            }
        }
    }

    /** One image media per URL; null gives an empty list. */
    public static List<ImageMedia> getMediaListByUrs(List<String> urls) {
        // Order and duplicates of the URLs are kept.
        List<ImageMedia> list = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                list.add(new ImageMedia(url));
            }
        }
        return list;
    }
}

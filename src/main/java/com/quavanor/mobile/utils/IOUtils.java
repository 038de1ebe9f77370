/*
 * Static helpers that create, delete and recursively remove files and folders, and that store or
 * load one serialized object per file. writeObjectToFile and readObjectFromFile work as a pair:
 * the first creates the file and its folders through createFile before writing, and the second
 * returns null for a missing or unreadable file. Errors are logged through LogUtils and reported
 * as false or null instead of being thrown.
 */
package com.quavanor.mobile.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Files and serialized caches.
 */
public class IOUtils {

    /** Creates the folder with its parents; the mode is not used on Android. */
    public static boolean createFolder(String path, int mode) {
        File dir = new File(path);
        // An existing regular file at the path makes both checks fail, so false is returned.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Creates the empty file (and its folder) unless it is there. */
    public static boolean createFile(String path, int mode) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            createFolder(file.getParent(), mode);
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            LogUtils.logException(e);
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A path that does not exist counts as deleted and returns true.
        return !file.exists() || file.delete();
    }

    /** Deletes a file or a whole folder. */
    public static boolean deleteFileOther(String path) {
        File file = new File(path);
        // listFiles gives null for a plain or missing file, so the recursion stops there. Children
        // are removed first so the folder is empty when its own delete runs, and any child that
        // cannot be removed makes that final delete return false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOther(child.getAbsolutePath());
            }
        }
        return !file.exists() || file.delete();
    }

    public static boolean writeObjectToFile(Object obj, String path) {
        createFile(path, 1);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            // The object must be serializable; otherwise the write fails with an IOException and
            // false is returned after the file was already created.
            out.writeObject(obj);
            return true;
        } catch (IOException e) {
            LogUtils.logException(e);
            return false;
        }
    }

    /** The object stored in the file; null when there is none or it cannot be read. */
    public static Object readObjectFromFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }
}

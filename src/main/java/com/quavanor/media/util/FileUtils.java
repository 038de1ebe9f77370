/*
 * Resolves folders inside the shared pictures directory and creates a folder on the media executor
 * while the caller waits. It also checks that a file exists and has content.
 */
package com.quavanor.media.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Folders and checks of the media files.
 */
public class FileUtils {

    /** The folder of that name in the shared pictures folder. */
    public static String getExternalDir(String subFolderPath) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A null or empty sub folder returns the pictures directory itself.
        return TextUtils.isEmpty(subFolderPath) ? dir.getAbsolutePath() : new File(dir, subFolderPath).getAbsolutePath();
    }

    /**
     * Makes the folder if it is missing, on the media executor; true when it exists afterwards.
     */
    public static boolean createFile(String dirPath) throws ExecutionException, InterruptedException {
        final File dir = new File(dirPath);
        // get() blocks until the pool thread returns. An exception thrown inside call reaches the
        // caller as ExecutionException.
        return FddMediaExecutor.getInstance().runTask(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // mkdirs runs only when no directory is there yet, and it returns false if a file
                // already occupies that path.
                return dir.isDirectory() || dir.mkdirs();
            }
        }).get();
    }

    /** True for a path to an existing, non-empty file. */
    public static boolean isFileValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}

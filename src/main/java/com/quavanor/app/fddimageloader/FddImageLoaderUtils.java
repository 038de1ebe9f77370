/*
 * Helpers for locating the image disk cache directory and measuring how many bytes a file or
 * directory tree holds.
 */
package com.quavanor.app.fddimageloader;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FddImageLoaderUtils{

    public static String getDiskCacheFullPath(Context context, String diskCacheName) {
        File cacheFile = getDefaultDiskCacheDir(context);

        // A null or empty name falls back to the default, e.g. null gives the cache directory plus
        // imageloader_disk_cache.
        if (!TextUtils.isEmpty(diskCacheName)) {
            File file = new File(cacheFile, diskCacheName);

            return file.getAbsolutePath();
        } else {
            File file = new File(cacheFile, FddImageLoaderConfiguration.DEFAULT_DISK_EXTERNAL_CACHE_NAME);

            return file.getAbsolutePath();
        }
    }

    private static File getDefaultDiskCacheDir(Context context) {
        // Uses the external cache directory when external storage is mounted or built in, else the
        // app's internal cache directory.
        File cacheFile = Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState())||!Environment.isExternalStorageRemovable()?
                context.getExternalCacheDir():context.getCacheDir();
        return cacheFile;
    }

    public static long getDirSize(File dir) {
        // A plain file returns its own length. A folder holding a 10-byte file and a subfolder
        // with a 5-byte file returns 15. A missing path prints a message and returns 0.
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                return dir.length();
            }
            long result = 0;
            File[] fileList = dir.listFiles();

            for (File file : fileList) {
                // Recursive call if it's a directory
                if (file.isDirectory()) {
                    result += getDirSize(file);
                } else {
                    // Sum the file size in bytes
                    result += file.length();
                }
            }
            return result; // 返回文件夹大小单位为byte
        }else {
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
            return 0;
        }
    }

}

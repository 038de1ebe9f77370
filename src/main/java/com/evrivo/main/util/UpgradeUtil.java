/*
 * Scans a local directory tree for APK files and reports whether any of them has a version code at
 * or above a requested one. It also remembers that file's path so the file can be installed later.
 * isAlreadyDownloadNewVersion rebuilds two static parallel lists, fills them through the recursive
 * findAllApk, then walks them in scan order; getApkPath returns the path it chose.
 * isAllowedAutoInstall checks install permission and, on Android 8.0 and later, opens the settings
 * screen to ask for it. installNewApk hands a file to the system installer and falls back to a
 * browser download if that fails. delAllApk removes every file under a directory tree.
 */
package com.evrivo.main.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.quavanor.fddpay.common.util.LogUtil;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.IOUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地扫描apk,检测是否有新的版本
 */
public class UpgradeUtil {
    private static final String TAG = "UpgradeUtil";
    /**
     * Parallel with sApkPathList: entry i is the parsed package info of the file at path i. Both
     * lists are appended together in findAllApk, and an entry here may be null.
     */
    private static List<PackageInfo> sApkList;
    private static List<String> sApkPathList;

    /**
     * Written only when a match is found; a later scan that finds nothing does not clear it.
     */
    private static String sNewApkPath;

    /**
     * @return 检测本地是否有新apk。  0：有新apk；1：没有
     */
    public static int isAlreadyDownloadNewVersion(Context context, int newVersionCode) {
        // The lists are recreated on each call so that entries from an earlier scan do not mix in.
        // The first match in scan order wins, not the highest version: with files of version 5 and
        // then 7 and newVersionCode 5, the version-5 path is chosen.
        try {
            sApkList = new ArrayList<>();
            sApkPathList = new ArrayList<>();
            findAllApk(context, CommonConstant.LOCAL_FILE_DIR);
            for (int i = 0; i < sApkList.size(); i++) {
                PackageInfo pi = sApkList.get(i);
                // Uses >=, so an APK whose version equals the requested one counts as already
                // downloaded.
                if (pi != null && pi.versionCode >= newVersionCode) {
                    sNewApkPath = sApkPathList.get(i);
                    return 0;
                }
            }
        } catch (Exception e) {

        }
        // Reached both when no APK qualifies and when the scan threw, because the exception is
        // dropped; a caller sees the same result, 1.
        return 1;
    }

    /**
     * Depth-first walk that appends to the shared static lists, so isAlreadyDownloadNewVersion
     * must create those lists before calling it.
     */
    private static void findAllApk(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            Log.e(TAG, "指定文件目录不存在");
            return;
        }
        // listFiles returns null when the path is not a readable directory, so a null result and
        // an empty folder both end the walk here.
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            Log.i(TAG, "文件夹是空的");
            return;
        }
        for (File f : files) {
            if (f == null) {
                return;
            }
            if (f.isDirectory()) {//文件夹
                findAllApk(context, f.getAbsolutePath());
            } else {
                //文件
                String fileName = f.getName();
                // The suffix check ignores case, so "App.APK" matches as well as "app.apk".
                if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().endsWith(".apk")) {
                    String apkFilePath = f.getAbsolutePath();
                    // getPackageArchiveInfo returns null for a file it cannot parse. The null is
                    // still added so both lists stay aligned by index, and the pi != null check in
                    // the caller skips it.
                    PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
                    sApkList.add(pi);
                    sApkPathList.add(apkFilePath);
                }
            }
        }
    }

    /**
     * Deletes every regular file under the path, not only APKs, and recurses into subfolders; the
     * directories themselves are left in place.
     */
    public static void delAllApk(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            Log.i(TAG, "文件夹是空的");
            return;
        }

        for (File f : files) {
            if (f == null) {
                continue;
            }
            if (f.isDirectory()) {//文件夹
                delAllApk(context, f.getAbsolutePath());
            } else {
                IOUtils.deleteFileOther(f.getAbsolutePath());
            }
        }

    }


    /**
     * Returns the path chosen by the most recent matching scan, or null if no scan has matched
     * yet.
     */
    public static String getApkPath() {
        return sNewApkPath;
    }

    /**
     * 判断版本是否允许自动安装
     *
     * @return true：允许；false：不允许
     */
    public static boolean isAllowedAutoInstall(Context context) {
        // Before Android 8.0 (API 26) there is no per-app install permission, so the method
        // returns true. From 8.0 on, if the permission is missing, it opens this package's
        // "unknown sources" settings screen and returns false, so the caller has to check again
        // after the user comes back. NEW_TASK is added because the context may not be an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = context.getPackageManager().canRequestPackageInstalls();
            Log.e("lw", "自动安装授权 " + b);
            if (!b) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return false;
            }
        }
        return true;

    }

    /**
     * 安装指定路径新apk
     *
     * @return true：成功启动安装
     */
    public static boolean installNewApk(Context context, String apkPath) {
        // An empty path or a missing file returns false without the browser fallback used below.
        if (TextUtils.isEmpty(apkPath)) {
            Log.e(TAG, "apk路径为空");
            return false;
        }
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            Log.e(TAG, "指定apk文件不存在");
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判读版本是否在7.0以上
                data = FileProvider.getUriForFile(context.getApplicationContext(), "com.quavanor.mobile.provider", apkFile);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标应用一个临时授权
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                data = Uri.fromFile(apkFile);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            }

            context.startActivity(intent);
            return true;
        } catch (Exception e) { //安装出现异常，跳转到系统浏览器下载安装
            AndroidUtils.toBrowserWithChoice(context.getApplicationContext(), UserSpManager.getInstance(context).getApkUrl());
            LogUtil.logException(e);
            return false;
        }
    }

}

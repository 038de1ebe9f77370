/*
 * Caches the backend base URL and two header maps, reading them lazily from UserSpManager the
 * first time they are needed. Both maps come from buildHeader but are separate objects.
 * clearHeader drops only the headers, so they are rebuilt from stored settings on next use.
 */
package com.quavanor.mobile;

import android.os.Environment;

import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.app.UserSpManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend's base URL (the user's IP setting) and the headers sent with every request, built
 * from the logged-in user's settings and kept until clearHeader.
 */
public class CommonConstant {

    /**
     * Computed once, when the class loads. The three cache folders sit under ddxf in the external
     * storage root, and each path ends with a separator.
     */
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ddxf" + File.separator;
    public static final String IMAGE_CACHE_PATH = ROOT_DIR + "image" + File.separator;
    public static final String FILE_CACHE_PATH = ROOT_DIR + "file" + File.separator;
    public static final String LOCAL_FILE_DIR = ROOT_DIR + "download" + File.separator;

    private static CommonConstant instance;

    private String url;
    private Map<String, String> header;
    private Map<String, String> newHeader;

    public static synchronized CommonConstant getInstance() {
        if (instance == null) {
            instance = new CommonConstant();
        }
        return instance;
    }

    private UserSpManager spManager() {
        return UserSpManager.getInstance(BaseApplication.getApplication());
    }

    /**
     * The base URL: the one set by setUrlDefault, else the stored IP setting.
     */
    public String getUrl() {
        // Reads the stored IP only while url is null, so passing null to setUrlDefault makes the
        // next call read it again.
        if (url == null) {
            url = spManager().getIP();
        }
        return url;
    }

    public void setUrlDefault(String url) {
        this.url = url;
    }

    public synchronized Map<String, String> getHeader() {
        if (header == null) {
            header = buildHeader();
        }
        // Returns the live cached map, so changes a caller makes stay in every later request until
        // clearHeader.
        return header;
    }

    /**
     * The header map of the newer endpoints; callers add or remove Page-Code on it.
     */
    public synchronized Map<String, String> getNewHeader() {
        // This map is separate from header, so adding Page-Code here leaves getHeader's map
        // unchanged.
        if (newHeader == null) {
            newHeader = buildHeader();
        }
        return newHeader;
    }

    /**
     * Drops the cached headers, so the next request reads the user's settings again.
     */
    public synchronized void clearHeader() {
        // url keeps its cached value; only the two header maps are rebuilt.
        header = null;
        newHeader = null;
    }

    private Map<String, String> buildHeader() {
        UserSpManager sp = spManager();
        Map<String, String> map = new HashMap<>();
        map.put("token", sp.getToken());
        map.put("userId", String.valueOf(sp.getUserId()));
        map.put("carrierId", String.valueOf(sp.getCarrierId()));
        map.put("deviceId", sp.getDeviceId());
        map.put("platform", "android");
        return map;
    }
}

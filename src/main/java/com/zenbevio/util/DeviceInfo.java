/*
 * A lazily built singleton that answers network, machine-id and app questions from the application
 * context captured on the first call; contexts passed by later callers are ignored. Network
 * answers come fresh from ConnectivityManager on each call, so they follow connection changes.
 */
package com.zenbevio.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * What the pay server is told about this phone. Hardware ids (IMEI, IMSI, MAC) are not readable
 * by apps on current Android, so they are sent empty and the Android id stands for the machine.
 */
public class DeviceInfo {
    private static DeviceInfo sInstance;
    private final Context context;

    private DeviceInfo(Context context) {
        // The application context lives as long as the process, so the static instance does not
        // keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceInfo(context);
        }
        return sInstance;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** "WIFI", "MOBILE" or "" when offline. */
    public String getNetworkName() {
        NetworkInfo info = activeNetwork();
        return info == null ? "" : info.getTypeName();
    }

    /** ConnectivityManager's type of the active network, -1 when offline. */
    public int getNetworkType() {
        NetworkInfo info = activeNetwork();
        return info == null ? -1 : info.getType();
    }

    public String getMachineId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, and it is mapped to "" so callers never see null.
        return id == null ? "" : id;
    }

    public String getMacAddress() {
        return "";
    }

    public String getImei() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    /**
     * Uses the passed context, not the stored one, so the label is that context's own app.
     */
    public String getAppName(Context ctx) {
        ApplicationInfo info = ctx.getApplicationInfo();
        return String.valueOf(ctx.getPackageManager().getApplicationLabel(info));
    }

    public String getAppVersion(Context ctx) {
        try {
            String name = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            // versionName is optional, so a null name and an unknown package both give "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

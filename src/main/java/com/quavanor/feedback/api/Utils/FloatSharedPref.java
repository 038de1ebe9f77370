/*
 * Wraps the private "feedback_xml" SharedPreferences with typed getters and setters, reached
 * through a cached instance from getInstance.
 */
package com.quavanor.feedback.api.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FloatSharedPref {
    private SharedPreferences mCfgPrf;
    private Context context;
    private static final String NAME = "feedback_xml";
    public static FloatSharedPref instance = null;

    public FloatSharedPref(Context mContext) {
        mCfgPrf = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new instance when none is cached or when the cached instance's context field
     * differs from the one passed in.
     */
    public static synchronized FloatSharedPref getInstance(Context context) {
        if (instance == null || instance.context != context)
            instance = new FloatSharedPref(context);
        return instance;
    }

    public SharedPreferences.Editor edit() {
        return mCfgPrf.edit();
    }

    public void setPfBoolean(String key, boolean value) {
        // Each setter commits synchronously, so the value is written when the call returns and the
        // calling thread waits for the write.
        edit().putBoolean(key, value).commit();
    }

    public boolean getPfBoolean(String key) {
        // A missing key reads as false here, while the long and float getters return -1, so a
        // stored -1 looks the same as an absent key.
        return mCfgPrf.getBoolean(key, false);
    }

    public boolean getPfBoolean(String key, boolean defValue) {
        return mCfgPrf.getBoolean(key, defValue);
    }

    public void setPfString(String key, String value) {
        edit().putString(key, value).commit();
    }

    public String getPfString(String key, String defValue) {
        return mCfgPrf.getString(key, defValue);
    }

    public void setPfInt(String key, int value) {
        edit().putInt(key, value).commit();
    }

    public int getPfInt(String key, int defValue) {
        return mCfgPrf.getInt(key, defValue);
    }

    public void setPfLong(String key, long value) {
        edit().putLong(key, value).commit();
    }

    public long getPfLong(String key) {
        return mCfgPrf.getLong(key, -1);
    }

    public void setPfFloat(String key, float value) {
        edit().putFloat(key, value).commit();
    }

    public float getPfFloat(String key) {
        return mCfgPrf.getFloat(key, (float) -1.0);
    }
}

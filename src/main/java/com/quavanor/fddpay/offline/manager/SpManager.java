/*
 * Lazily created singleton over one private SharedPreferences file that stores four strings: user
 * name, password, trade orin and its key. Each setter goes through putString and each getter
 * through getString, so all four keys share the same write and default behaviour.
 */
package com.quavanor.fddpay.offline.manager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * @描述: SharedPreferences 存储管理器
 */

public class SpManager {
    private static final String SP_FILE_NAME = "sp_file";
    private static final String USERNAME = "userName";
    private static final String PASS_WORD = "password";
    private static final String TRADE_ORIN = "tradeOrin";
    private static final String TRADE_ORIN_KEY = "tradeOrinKey";
    private SharedPreferences sp;

    private static SpManager sInstance;

    /**
     * Only the first call creates the instance and opens the preferences. Later calls ignore their
     * context and return the same object. The application context is taken so the singleton does
     * not keep the caller's Context.
     */
    public static SpManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SpManager();
            sInstance.sp = context.getApplicationContext().getSharedPreferences(SP_FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        return sInstance;
    }

    private SpManager() {

    }

    public void setUserName(@NonNull String userName) {
        putString(USERNAME, userName);
    }

    public String getUserName() {
        return getString(USERNAME);
    }

    public void setPassword(@NonNull String password) {
        putString(PASS_WORD, password);
    }

    public String getPassword() {
        return getString(PASS_WORD);
    }

    public void setTradeOrin(@NonNull String tradeOrin) {
        putString(TRADE_ORIN, tradeOrin);
    }

    public String getTradeOrin() {
        return getString(TRADE_ORIN);
    }

    public void setTradeOrinKey(@NonNull String tradeOrinKey) {
        putString(TRADE_ORIN_KEY, tradeOrinKey);
    }

    public String getTradeOrinKey() {
        return getString(TRADE_ORIN_KEY);
    }

    /**
     * 保存字符串
     */
    private void putString(@NonNull String key, @NonNull String value) {
        // apply updates the in-memory preferences at once, so a following getter sees the value,
        // while the disk write happens asynchronously.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 获取字符串
     */
    private String getString(@NonNull String key) {
        // A key that was never stored reads as "", so callers cannot tell it apart from a stored
        // empty string.
        return sp.getString(key, "");
    }

}

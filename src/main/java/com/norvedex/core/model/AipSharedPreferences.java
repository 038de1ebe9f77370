/*
 * Stores the trade engine's settings in one private SharedPreferences file through a process-wide
 * singleton. Device objects are written as fastjson JSON strings and parsed back on read, while
 * text and counts are stored directly. Every setter writes with commit(), so the disk write
 * finishes on the calling thread before the setter returns.
 */
package com.norvedex.core.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;

/**
 * The trade engine's settings in the private preferences file ALLINPAY: the bound reader, its
 * details, the merchant and operator, receipt copies, and the offline flow totals.
 */
public class AipSharedPreferences {
    private static final String ALLINPAY = "ALLINPAY";
    private static AipSharedPreferences sInstance;
    private final SharedPreferences sp;

    private AipSharedPreferences(Context context) {
        // Takes the application context, so the singleton never keeps the Activity or Service it
        // was first requested from.
        sp = context.getApplicationContext().getSharedPreferences(ALLINPAY, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot build two instances. Only the first caller's context
     * is used, and later ones are ignored.
     */
    public static synchronized AipSharedPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AipSharedPreferences(context);
        }
        return sInstance;
    }

    /** The bound reader; null when none is bound. */
    public AIPDeviceInfo getDeviceInfo() {
        String json = sp.getString("deviceInfo", null);
        return json == null ? null : JSON.parseObject(json, AIPDeviceInfo.class);
    }

    public void setDeviceInfo(AIPDeviceInfo deviceInfo) {
        // A null device stores a null string, which SharedPreferences treats as removing the key,
        // so getDeviceInfo then returns null.
        sp.edit().putString("deviceInfo", deviceInfo == null ? null : JSON.toJSONString(deviceInfo)).commit();
    }

    public MPosAIPDeviceInfo getMPosDeviceInfo() {
        String json = sp.getString("mposDeviceInfo", null);
        return json == null ? null : JSON.parseObject(json, MPosAIPDeviceInfo.class);
    }

    public void setMPosDeviceInfo(MPosAIPDeviceInfo deviceInfo) {
        sp.edit().putString("mposDeviceInfo", deviceInfo == null ? null : JSON.toJSONString(deviceInfo)).commit();
    }

    public String getMerchantId() {
        // An unset merchant id reads as an empty string rather than null. The terminal id,
        // merchant name and user name getters follow the same rule.
        return sp.getString("merchantId", "");
    }

    public void setMerchantId(String merchantId) {
        sp.edit().putString("merchantId", merchantId).commit();
    }

    public String getTerminalId() {
        return sp.getString("terminalId", "");
    }

    public void setTerminalId(String terminalId) {
        sp.edit().putString("terminalId", terminalId).commit();
    }

    public void setMerchantName(String merchantName) {
        sp.edit().putString("merchantName", merchantName).commit();
    }

    public String getMerchantName() {
        return sp.getString("merchantName", "");
    }

    public String getUserName() {
        return sp.getString("userName", "");
    }

    /** Receipt copies per trade: merchant's and customer's. */
    public int getPageCount() {
        // Defaults to 2 when no value has been stored.
        return sp.getInt("pageCount", 2);
    }

    /** Sum of the offline flows in the reader, in fen. */
    public void setAmount(String amount) {
        sp.edit().putString("amount", amount).commit();
    }

    /** Number of offline flows in the reader. */
    public void setCount(String count) {
        sp.edit().putString("count", count).commit();
    }
}

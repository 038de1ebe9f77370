/*
 * Builds the extra JSON string sent with an order from DeviceInfo's machine id and
 * android.os.Build fields, returning it as text rather than as an object.
 */
package com.zenbevio.util;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtil {
    /** The device's risk data for the order: machine id, maker, model and OS release, as JSON. */
    public static String getExtra(Context context) throws JSONException {
        JSONObject extra = new JSONObject();
        // Can be "" on devices that report no Android id.
        extra.put("machine_id", DeviceInfo.getInstance(context).getMachineId());
        extra.put("manufacturer", Build.MANUFACTURER);
        extra.put("os_model", Build.MODEL);
        extra.put("os_release", Build.VERSION.RELEASE);
        return extra.toString();
    }
}

/*
 * A process-wide singleton. request checks each permission against the application context and
 * calls onGranted at once when none is missing. Otherwise it stores the listener and starts
 * AcpActivity with only the missing permissions. AcpActivity later calls
 * onRequestPermissionsResult, which hands the answer to that stored listener.
 */
package com.quavanor.mobile.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: granted ones call back at once, the others are asked through
 * AcpActivity and the answer comes back to the listener.
 */
public class Acp {

    private static Acp sInstance;

    private final Context mContext;
    private AcpListener mPendingListener;

    private Acp(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Acp(context);
        }
        return sInstance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        // Only one listener is held, so a second request before the first answer replaces it and
        // the first listener is never called.
        mPendingListener = listener;
        Intent intent = new Intent(mContext, AcpActivity.class);
        intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        AcpListener listener = mPendingListener;
        // Cleared before use, so a repeated or late answer with no pending request does nothing.
        mPendingListener = null;
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}

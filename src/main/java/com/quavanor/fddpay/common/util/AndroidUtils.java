/*
 * Opens the system settings details page for the calling app: the intent carries a package-scheme
 * URI built from this app's package name, and the given activity starts it.
 */
package com.quavanor.fddpay.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AndroidUtils {
    /** Opens the system page of this app, where its permissions are granted. */
    public static void startAppDetailActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

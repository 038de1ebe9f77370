/*
 * Maps an activity to a view group; DEFAULT looks the view up anew on every bind call.
 */
package com.quavanor.mobile.iface;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Gives an activity's container of content (where snackbars are shown).
 */
public interface AppContainer {

    ViewGroup bind(Activity activity);

    /** The window's content view. */
    AppContainer DEFAULT = activity -> activity.findViewById(android.R.id.content);
}

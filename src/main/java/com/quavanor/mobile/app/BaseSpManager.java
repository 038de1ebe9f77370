/*
 * Subclasses supply a file name and get its preferences back, opened in private mode from the
 * stored context on every call.
 */
package com.quavanor.mobile.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file per subclass, named by getSpFileName.
 */
public abstract class BaseSpManager {

    protected final Context context;

    protected BaseSpManager(Context context) {
        this.context = context;
    }

    protected abstract String getSpFileName();

    protected SharedPreferences getSp() {
        return context.getSharedPreferences(getSpFileName(), Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, so changes must be applied on the same editor they were made
     * on.
     */
    protected SharedPreferences.Editor getEdit() {
        return getSp().edit();
    }
}

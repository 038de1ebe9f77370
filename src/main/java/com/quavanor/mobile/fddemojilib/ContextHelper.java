/*
 * One shared instance whose getAppContext reads BaseApplication's application object on every call
 * instead of storing a context itself.
 */
package com.quavanor.mobile.fddemojilib;

import android.content.Context;

import com.quavanor.mobile.app.BaseApplication;

/**
 * Gives the emoji classes the application context.
 */
public class ContextHelper {

    public static final ContextHelper instance = new ContextHelper();

    public Context getAppContext() {
        return BaseApplication.getApplication();
    }
}

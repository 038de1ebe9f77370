/*
 * Passes both of Dialog's constructor forms straight through and adds no behavior, so subclasses
 * share one common superclass.
 */
package com.quavanor.mobile.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's plain dialogs.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}

/*
 * Makes a default indeterminate ProgressBar the whole content of the dialog. Because the dialog
 * cannot be cancelled, only a call to dismiss closes it.
 */
package com.quavanor.fddpay.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner in a dialog that the user cannot dismiss.
 */
public class SimpleProgressDialog extends Dialog {
    public SimpleProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}

/*
 * Shows a two-button confirmation dialog and reports the user's choice through a small listener
 * interface. The caller gets back the dialog, already shown, and can dismiss it.
 */
package com.quavanor.fddpay.common.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * Callbacks for the dialog's two buttons; each click runs exactly one of them.
     */
    public interface DialogListener {
        void onClickNegativeBtn();

        void onClickPositiveBtn();
    }

    /** A message with 取消 and 确定; each button tells the listener and closes the dialog. */
    public static AlertDialog showDefaultMessageDialog(Activity activity, String message,
                                                       final DialogListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickNegativeBtn();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickPositiveBtn();
                    }
                })
                .show();
    }
}

/*
 * Adds a progress dialog and a success toast to the task, both driven by an optional action
 * message. onPreExecute shows a dialog with the message behind a fixed prefix, and onFinished and
 * onCancelled close it. onSuccess toasts the message followed by a fixed suffix, and failures
 * still toast through the parent.
 */
package com.quavanor.mobile.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.LogUtils;

public abstract class BaseAsyncTaskWithDialog extends
        BaseAsyncTaskShowException {
    /**
     * Null or empty turns off both the progress dialog and the success toast.
     */
    private String actionMsg;
    protected Dialog progressDialog;

    public BaseAsyncTaskWithDialog(Activity activity) {
        super(activity);
    }

    public BaseAsyncTaskWithDialog(Activity activity, String actionMsg) {
        super(activity);
        this.actionMsg = actionMsg;
    }

    private void closeProgressDialog() {
        debug("clossProgressDialog");
        AndroidUtils.clossDialog(progressDialog);
    }

    /**
     * Does nothing here; subclasses can override it to trace the dialog lifecycle steps.
     */
    protected void debug(String msg) {
    }

    private String getActionMsg() {
        return "正在" + actionMsg;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Overridable factory that toShowProgressMsg calls only when no dialog is currently showing.
     */
    protected Dialog getProgressDialog(String msg) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setIndeterminate(true);
        dialog.setMessage(msg);
        return dialog;
    }

    private String getSuccessMsg() {
        return actionMsg + "成功";
    }

    private boolean isMsgExist() {
        return !TextUtils.isEmpty(actionMsg);
    }

    /**
     * A cancelled task skips onPostExecute, so onFinished never runs; the dialog has to be closed
     * here as well.
     */
    @Override
    protected void onCancelled() {
        debug("onCancelled");
        closeProgressDialog();
        super.onCancelled();
    }

    @Override
    protected void onFinished() {
        debug("onFinished");
        closeProgressDialog();
        super.onFinished();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        toShowActionMsg();
    }

    @Override
    protected void onSuccess() {
        toShowSuccessMsg();
    }

    private void toShowActionMsg() {
        if (isMsgExist()) {
            toShowProgressMsg(getActionMsg());
        }
    }

    protected void toShowProgressMsg(final String msg) {
        debug("toShowProgressMsg");
        postSafety(new Runnable() {
            @Override
            public void run() {
                // Builds and shows a new dialog only when none exists or the old one is no longer
                // showing; otherwise it keeps the visible dialog and just changes its text.
                if (progressDialog == null
                        || (!progressDialog.isShowing())) {
                    progressDialog = getProgressDialog(msg);
                    progressDialog.show();
                } else {
                    if (progressDialog instanceof ProgressDialog) {
                        ((ProgressDialog) progressDialog).setMessage(msg);
                    } else {
                        // A custom dialog returned by an overridden getProgressDialog gets its
                        // text through a public setMessage(String) found by reflection. If there
                        // is no such method, the error is logged and the text stays the same.
                        try {
                            progressDialog
                                    .getClass()
                                    .getMethod("setMessage", String.class)
                                    .invoke(progressDialog, msg);
                        } catch (Exception e) {
                            LogUtils.logException(e);
                        }
                    }
                }
            }
        });
    }

    private void toShowSuccessMsg() {
        if (isMsgExist()) {
            toShowToast(getSuccessMsg());
        }
    }
}

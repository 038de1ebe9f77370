/*
 * Click handler for CardConsumeSuccess that closes both its progress dialog and its pending
 * dialog.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.util.PrintUtils;

class CloseDialogClickListener implements View.OnClickListener {
    final CardConsumeSuccess activity;

    CloseDialogClickListener(CardConsumeSuccess activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The progress dialog is dismissed only while it is showing. The pending dialog is handed
        // to PrintUtils.dismissDialog.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        PrintUtils.dismissDialog(activity.pendingDialog);
    }
}

/*
 * Assembles and shows a CustomDialog in the order it needs: the buttons are created, then laid
 * out, then the message and title are set, and only then is the dialog shown. showConfirmDialog is
 * showDialog with the cancel and OK labels taken from resources.
 */
package com.zenbevio.dialog;

import android.content.Context;
import android.view.View;

import com.zenbevio.util.ResUtil;

public class DialogBuilder {

    public static CustomDialog showDialog(Context context, String message,
                                          View.OnClickListener cancelListener, int canceltitleid, View.OnClickListener okListener,
                                          int oktitleid) {
        final CustomDialog dialog = new CustomDialog(context);

        // The cancel button is created first, so it comes before OK in the foot; a null listener
        // leaves that button out entirely.
        if (cancelListener != null) {
            dialog.createButton(new NegativeClickListener(cancelListener),
                    canceltitleid, ResUtil.getLayout(context, "ll_dialog_btn_gray"));
        }
        if (okListener != null) {
            dialog.createButton(new PositiveClickListener(okListener), oktitleid,
                    ResUtil.getLayout(context, "ll_dialog_btn_bright"));
        }
        // With no listeners there are no buttons, so showButtons is skipped and the foot keeps its
        // layout default.
        if (okListener != null || cancelListener != null) {
            dialog.showButtons();
        }
        dialog.setMessage(message);
        dialog.setHeadTitle(ResUtil.getString(context, "ll_title_prompt"));
        // The returned dialog is already showing. The wrapped listeners only forward clicks, so
        // closing it is left to the caller's listeners or to dismiss on the returned object.
        dialog.show();

        return dialog;
    }

    public static CustomDialog showConfirmDialog(Context context, String message,
                                                 View.OnClickListener cancelListener, View.OnClickListener okListener) {
        return showDialog(context, message, cancelListener,
                ResUtil.getString(context, "ll_dialog_cancel"), okListener,
                ResUtil.getString(context, "ll_dialog_ok_btn"));
    }

}

/*
 * Builds and shows a remark input dialog prefilled with the order's current note and limited to
 * 200 characters, and keeps it on the activity.
 */
package com.evrivo.order.ui

import android.view.View
import com.quavanor.mobile.dialog.InputTextDialog

internal class RemarkClickListener(
        val activity: BookOrderDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.inputRemarkDialog = InputTextDialog.Builder()
                .setTitle("预约单备注")
                .setContent(activity.detailOutput?.orderNote)
                .setMaxLength(200)
                .setHint("请填写预约单备注信息")
                .setOnConfirmListener(RemarkSubmitListener(this))
                .create()
        activity.inputRemarkDialog!!.show(activity.supportFragmentManager, "edit_remark_dialog")
    }
}

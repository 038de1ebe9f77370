/*
 * Sends an edited remark to the presenter only when it is non-empty and differs from the current
 * order note; empty input shows a prompt.
 */
package com.evrivo.order.ui

import com.quavanor.mobile.dialog.InputTextDialog
import com.quavanor.mobile.utils.notEmpty

internal class RemarkSubmitListener(
        private val owner: RemarkClickListener
) : InputTextDialog.OnSubmitClickListener {

    override fun onSubmit(reason: String) {
        if (reason.notEmpty()) {
            if (reason != owner.activity.detailOutput?.orderNote){
                owner.activity.mPresenter.updateRemark(reason)
            }
        } else {
            owner.activity.showToast("请输入备注信息")
        }
    }
}

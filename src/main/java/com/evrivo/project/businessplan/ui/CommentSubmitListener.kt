/*
 * Handles comment submission: whitespace-only input just shows a toast; otherwise the comment goes
 * to the presenter, the keyboard hides after 300 ms, and the dialog closes.
 */
package com.evrivo.project.businessplan.ui

import android.os.Handler
import com.evrivo.project.dialog.InputMsgDialog
import com.quavanor.mobile.utils.notEmpty

class CommentSubmitListener(val activity: CityBusinessPlanDetailActivity, val dialog: InputMsgDialog) : InputMsgDialog.OnSubmitClickListener {

    override fun onSubmit(msg: String) {
        val trim = msg.trim()
        if (notEmpty(trim)) {
            // Without a loaded detail, plan id 0 is sent.
            activity.mPresenter.addPlanComment(activity.mDetail?.cityOperatePlanId ?: 0, msg)
            //关闭键盘
            Handler().postDelayed({ activity.toHideKeyboard() }, 300)
            dialog.dismissAllowingStateLoss()
        } else {
            activity.showToast("请输入评论内容")
        }
    }

}

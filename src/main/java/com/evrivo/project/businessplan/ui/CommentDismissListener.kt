/*
 * Waits 300 ms after the comment input dialog closes, then hides the soft keyboard through the
 * activity.
 */
package com.evrivo.project.businessplan.ui

import android.os.Handler
import com.evrivo.project.dialog.InputMsgDialog

class CommentDismissListener constructor(val activity: CityBusinessPlanDetailActivity) : InputMsgDialog.OnDismissListener {
    override fun onDismiss() {
        //关闭键盘
        Handler().postDelayed({ activity.toHideKeyboard() }, 300)
    }
}

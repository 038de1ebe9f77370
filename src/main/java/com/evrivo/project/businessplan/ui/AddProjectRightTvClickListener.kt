/*
 * Click handler for the right-side text. It builds a ConfirmDialog asking whether to discard the
 * project plan and shows it with the tag "del". A confirm goes to AddProjectDeleteConfirmListener,
 * which reaches the activity through this listener.
 */
package com.evrivo.project.businessplan.ui

import android.view.View
import com.quavanor.mobile.dialog.ConfirmDialog

class AddProjectRightTvClickListener(val activity: AddProjectBusinessPlanActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = ConfirmDialog.Builder(activity.activity)
                .setContent("确定要废弃该项目经营计划吗?")
                .setOnConfirmListener(AddProjectDeleteConfirmListener(this))
                .create()
        dialog.show(activity.supportFragmentManager, "del")
    }
}

/*
 * Click handler for the right-side text. It builds a ConfirmDialog asking whether to discard the
 * city plan and shows it with the tag "del". A confirm goes to AddCityDeleteConfirmListener, which
 * reaches the activity through this listener.
 */
package com.evrivo.project.businessplan.ui

import android.view.View
import com.quavanor.mobile.dialog.ConfirmDialog

class AddCityRightTvClickListener(val activity: AddCityBusinessPlanActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = ConfirmDialog.Builder(activity.activity)
                .setContent("确定要废弃该城市经营计划吗?")
                .setOnConfirmListener(AddCityDeleteConfirmListener(this))
                .create()
        dialog.show(activity.supportFragmentManager, "del")
    }
}

/*
 * Opens a confirmation dialog for discarding the city plan; only confirming calls the presenter's
 * deleteCityPlan with the activity's plan id.
 */
package com.evrivo.project.businessplan.ui

import android.view.View
import com.quavanor.mobile.dialog.ConfirmDialog

internal class DeleteClickListener(val activity: CityBusinessPlanDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val confirmDialog = ConfirmDialog.Builder(activity.activity)
                .setContent("确定要废弃该城市经营计划吗?")
                .setOnConfirmListener {
                    activity.mPresenter.deleteCityPlan(activity.mPlanId)
                }
                .create()
        // Attached through the activity's fragment manager under tag "del".
        confirmDialog.show(activity.supportFragmentManager, "del")
    }
}

/*
 * Handles the confirm click of the discard dialog by asking the activity's presenter to delete the
 * city plan identified by mDetail.cityOperatePlanId.
 */
package com.evrivo.project.businessplan.ui

import android.view.View

class AddCityDeleteConfirmListener(private val rightTvListener: AddCityRightTvClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        rightTvListener.activity.mPresenter.deleteCityPlan(rightTvListener.activity.mDetail.cityOperatePlanId)
    }
}

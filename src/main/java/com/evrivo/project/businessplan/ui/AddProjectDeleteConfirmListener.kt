/*
 * Handles the confirm click of the discard dialog by asking the presenter to delete the project
 * plan identified by mPlanDetail.projectOperatePlanId.
 */
package com.evrivo.project.businessplan.ui

import android.view.View

class AddProjectDeleteConfirmListener(private val rightTvListener: AddProjectRightTvClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        rightTvListener.activity.mPresenter.delBusinessPlan(rightTvListener.activity.mPlanDetail.projectOperatePlanId)
    }
}

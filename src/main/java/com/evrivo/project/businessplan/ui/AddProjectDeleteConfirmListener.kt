package com.evrivo.project.businessplan.ui

import android.view.View

/**
 * Handed to the confirm dialog. It deletes the project plan whose id is held in the activity's
 * mPlanDetail.
 */
class AddProjectDeleteConfirmListener(private val outer: AddProjectRightTvClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        outer.activity.mPresenter.delBusinessPlan(outer.activity.mPlanDetail.projectOperatePlanId)
    }
}

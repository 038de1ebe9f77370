/*
 * Loads one business plan by id through the model and hands the outcome to the view, closing the
 * progress message when the request completes.
 */
package com.quavanor.process.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput

class BusinessPlanPresenter : IBusinessPlanReviewContract.Presenter() {

    override fun getBusinessPlanInfo(planId: Long) {
        addNewFlowable(mModel?.getBusinessPlan(planId), object : IRequestResult<OperationPlanOutput> {
            override fun onSuccess(result: OperationPlanOutput?) {
                // A null result or a missing or non-positive operationPlanId counts as a failed
                // load, reported with code -1.
                if (result != null && (result.operationPlanId ?: 0L) > 0L) {
                    mView.showBusinessPlan(result)
                } else {
                    mView.onFail(-1, "加载失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }
}

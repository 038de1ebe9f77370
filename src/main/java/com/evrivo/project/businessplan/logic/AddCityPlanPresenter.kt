/*
 * Sends plan save, delete and reference requests to mModel through addNewFlowable and reports the
 * progress, toasts and results to mView. A save with status 2 is shown as a submission and any
 * other status as caching. mPlanId holds the id from the last successful save, and later saves
 * whose input has no id are sent with it. Reference requests show no progress message, and their
 * failures reach the view as a null reference.
 */
package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.input.CityOperationPlanInput
import com.evrivo.project.entity.output.CityOperatePlanReferenceResp
import com.quavanor.mobile.iface.IRequestResult

class AddCityPlanPresenter : IAddCityPlanContract.Presenter() {

    /**
     * Stays null until a save returns a positive id.
     */
    private var mPlanId: Long? = null

    override fun addCityBusinessPlan(input: CityOperationPlanInput) {
        if (input.status == 2) {
            mView?.showProgressMsg("提交经营计划...")
        } else {
            mView?.showProgressMsg("缓存经营计划...")
        }
        // The elvis binds before ==, so both a null id and 0 count as missing and take mPlanId.
        if (input.cityOperatePlanId ?: 0L == 0L) {
            input.cityOperatePlanId = mPlanId
        }
        addNewFlowable(
            mModel?.addCityBusinessPlan(input),
            object : IRequestResult<Long?> {
                override fun onSuccess(result: Long?) {
                    // A null or non-positive id counts as a failure and goes to onFail(-1, null),
                    // which shows the generic toast because -1 is not above 0.
                    if (result ?: 0L > 0L) {
                        // Only a submission tells the view it is complete; a cached save keeps the
                        // screen open and just records the id.
                        if (input.status == 2) {
                            mView?.showToast("提交成功")
                            mView.onComplete()
                        }
                        mPlanId = result
                    } else {
                        onFail(-1, null)
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // A positive code shows the server's message; otherwise a submission (status
                    // 2) shows "提交失败" and any other status "缓存失败".
                    if (rspCode > 0) {
                        mView?.showToast(rspMsg)
                    } else if (input.status == 2) {
                        mView?.showToast("提交失败")
                    } else {
                        mView?.showToast("缓存失败")
                    }
                }

                override fun onComplete() {
                    // Dismisses the progress message opened at the start of the save.
                    mView?.closeProgressMsg()
                }
            }
        )
    }

    override fun deleteCityPlan(planId: Long) {
        mView.showProgressMsg("提交申请...")
        addNewFlowable(
            mModel.deleteCityBusinessPlan(planId),
            object : IRequestResult<Int> {
                override fun onSuccess(result: Int) {
                    // Any count above 0 is treated as deleted; 0 or less only shows "操作失败".
                    if (result > 0) {
                        mView?.showToast("废除计划成功")
                        mView?.deleteSuccess()
                    } else {
                        mView?.showToast("操作失败")
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView?.showToast(rspMsg)
                }

                override fun onComplete() {
                    mView.closeProgressMsg()
                }
            }
        )
    }

    override fun getCityPlanReference(branchIds: String?, planMonth: Long) {
        addNewFlowable(
            mModel.getCityPlanReference(branchIds, planMonth),
            object : IRequestResult<CityOperatePlanReferenceResp> {
                override fun onSuccess(result: CityOperatePlanReferenceResp?) {
                    mView.showCityOperatePlanReference(result)
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // A failure sends null, so the view handles it like a save that returned no
                    // reference.
                    mView.showCityOperatePlanReference(null)
                }

                // Nothing to close, since this request opens no progress message.
                override fun onComplete() {

                }
            }
        )
    }
}

/*
 * Drives the business-plan screen. It keeps the House passed to initParam, submits a plan through
 * the model as either an add or an update, and loads the house's project plan for a given date.
 * Each request goes to addNewFlowable with an IRequestResult callback. Those callbacks report back
 * to the view through progress messages, toasts, onComplete, showBusinessPlan and onFail.
 * initParam should run before getBusinessPlanInfo, because the project id is read from the stored
 * house.
 */
package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.input.ProjectOperationPlanInput
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput
import com.quavanor.nh.ddxf.pojo.house.House

class BusinessPlanPresenter : IBusinessPlanContract.Presenter() {

    private var mHouse: House? = null

    override fun initParam(house: House) {
        mHouse = house
    }

    override fun getProjectBaseInfo() {
    }

    override fun addBusinessPlan(input: ProjectOperationPlanInput, edit: Boolean) {
        // The progress text depends on the input's plan id: null counts as 0, so only a positive
        // id reads as an update. The edit flag alone picks which model call is made below.
        if ((input.operationPlanId ?: 0L) > 0) mView?.showProgressMsg("更新经营计划...")
        else mView?.showProgressMsg("添加经营计划...")
        val request = if (edit) {
            mModel?.updateBusinessPlan(input)
        } else {
            mModel?.addBusinessPlan(input)
        }
        addNewFlowable(
            request,
            object : IRequestResult<Int> {
                override fun onComplete() {
                    mView.closeProgressMsg()
                }

                override fun onSuccess(result: Int?) {
                    // Elvis binds tighter than >, so a null result counts as 0. Any result of 0 or
                    // less goes to onFail with -1, which shows the generic failure toast.
                    if (result ?: 0 > 0) {
                        mView.onComplete()
                    } else {
                        onFail(-1, "提交失败")
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // Only a positive response code shows the server's message; a zero or negative
                    // code gets the fixed failure text.
                    if (rspCode > 0) {
                        mView.showToast(rspMsg)
                    } else {
                        mView.showToast("提交失败")
                    }
                }
            })
    }

    override fun getBusinessPlanInfo(date: Long) {
        // With no house, or a null project id, the request is sent with project id 0.
        val request = mModel?.getBusinessPlan((mHouse?.projectId ?: 0).toLong(), date)
        addNewFlowable(
            request,
            object : IRequestResult<OperationPlanOutput> {
                override fun onComplete() {
                    mView.onComplete()
                }

                override fun onSuccess(result: OperationPlanOutput?) {
                    mView.showBusinessPlan(result)
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView.onFail(rspCode, rspMsg)
                }

            })
    }

    private fun checkInputs(): Boolean {
        if (mView == null) {
            return false
        }
        return true
    }
}

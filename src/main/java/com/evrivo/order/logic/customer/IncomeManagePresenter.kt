/*
 * Loads the income management list for a branch. The model's request goes to addNewFlowable with
 * an IRequestResult callback. That callback passes the success result, failure code and message,
 * and completion to the view unchanged.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.output.IncomeManageInfo
import com.quavanor.mobile.iface.IRequestResult

class IncomeManagePresenter : IIncomeManageContract.Presenter() {
    override fun getIncomeManageList(branchId: Long) {
        addNewFlowable(mModel.getIncomeManageList(branchId), object : IRequestResult<List<IncomeManageInfo>> {
            // A null result is passed on as it is, so the view must accept a missing list.
            override fun onSuccess(result: List<IncomeManageInfo>?) {
                mView.onSuccess(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }
}

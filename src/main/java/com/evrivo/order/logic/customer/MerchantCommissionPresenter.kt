/*
 * Loads the merchant commission list for a branch and online status. The model's request goes to
 * addNewFlowable with an IRequestResult callback. That callback forwards success, failure and
 * completion to the view without changing them.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.output.MerchantCommissionInfo
import com.quavanor.mobile.iface.IRequestResult

class MerchantCommissionPresenter : IMerchantCommissionContract.Presenter() {
    override fun getMerchantCommissionList(onlineStatus: Int, branchId: Long) {
        // onlineStatus and branchId reach the model exactly as given. Any filtering by them
        // depends on the model's request.
        addNewFlowable(mModel.getMerchantCommissionList(onlineStatus, branchId), object : IRequestResult<List<MerchantCommissionInfo>> {
            override fun onSuccess(result: List<MerchantCommissionInfo>?) {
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

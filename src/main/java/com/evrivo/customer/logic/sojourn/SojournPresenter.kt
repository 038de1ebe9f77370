/*
 * Fetches a page of travel orders from a caller-built parameter map and confirms arrival for one
 * order. The list request reports through onFail and onComplete, while the confirmation uses a
 * progress message and toasts.
 */
package com.evrivo.customer.logic.sojourn

import com.evrivo.customer.entity.TravelRespone
import com.quavanor.mobile.iface.IRequestResult

class SojournPresenter : ISojournContract.Presenter() {
    override fun getSojournList(paramsMap: Map<String, Any>) {
        super.addNewFlowable(mModel.getSojournList(paramsMap), object : IRequestResult<TravelRespone> {
            override fun onSuccess(result: TravelRespone?) {
                // A null result is dropped with no view call, though onComplete still runs.
                if (result != null) mView.getSojournList(result.pageData)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }

    override fun doConfirmArrive(travelOrderId: Long) {
        mView.showProgressMsg("确认到达...")
        addNewFlowable(mModel.doConfirmArrive(travelOrderId), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // Null or 0 is treated as failure.
                if ((result ?: 0) > 0) {
                    // The requested id is passed back so the view can tell which order arrived.
                    mView.confirmArriveSuccess(travelOrderId)
                } else {
                    mView.showToast("确认到达失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }
}

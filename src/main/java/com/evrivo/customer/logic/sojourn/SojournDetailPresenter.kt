/*
 * Loads one travel order's detail and sends arrival and travel-end confirmations for it. Loading
 * reports through the view's onFail and onComplete. The two confirmations show a progress message,
 * report errors as toasts, and close the message in onComplete. Each confirmation treats a
 * positive Int result as success.
 */
package com.evrivo.customer.logic.sojourn

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.customer.TravelOrderDetailResp

class SojournDetailPresenter : ISojournDetailContract.Presenter() {

    override fun getSojournDetail(travelOrderId: Long) {
        addNewFlowable(mModel.getSojournDetail(travelOrderId), object : IRequestResult<TravelOrderDetailResp> {
            override fun onSuccess(result: TravelOrderDetailResp?) {
                // A null response, or one whose travelOrderId is null or not positive, is routed
                // to this callback's own onFail with code -1. The view then sees it the same way
                // as a server failure.
                if (result != null && (result.travelOrderId ?: 0L) > 0L) {
                    mView.showSojournDetail(result)
                } else {
                    onFail(-1, "加载失败")
                }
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
                // Null or 0 is treated as failure. The success callback carries no id, unlike the
                // list presenter's.
                if ((result ?: 0) > 0) {
                    mView.confirmArriveSuccess()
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

    override fun doConfirmTravelEnd(travelOrderId: Long) {
        mView.showProgressMsg("结束行程...")
        addNewFlowable(mModel.doConfirmTravelEnd(travelOrderId), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // This follows the same rule as arrival: a positive result means the travel was
                // ended, and null or 0 shows a toast.
                if ((result ?: 0) > 0) {
                    mView.confirmTravelEndSuccess()
                } else {
                    mView.showToast("结束行程失败")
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

package com.evrivo.customer.logic.sojourn

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.customer.TravelOrderConfirmReq

class ConfirmTravelPresenter : IConfirmTravelContract.Presenter() {
    /**
     * A positive answer from the server means the travel order was confirmed; zero or null is
     * reported as a failure. For a new order (no id sent) the answer is its new travelOrderId.
     */
    override fun doConfirmTravel(req: TravelOrderConfirmReq) {
        mView.showProgressMsg("确认行程...")
        addNewFlowable(mModel.doConfirmTravel(req), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                if ((result ?: 0) > 0) {
                    mView.confirmTravelSuccess(req.travelOrderId?.takeIf { it > 0 } ?: result!!.toLong())
                    mView.showToast("提交成功")
                } else {
                    mView.showToast("确认行程失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            // The progress dialog is closed here rather than in each branch so it closes on both
            // success and failure.
            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }


}

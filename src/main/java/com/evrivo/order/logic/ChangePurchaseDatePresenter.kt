/*
 * Submits a purchase-date change appeal. It shows a progress message, treats any success result as
 * success whatever its value, shows the server message as a toast on failure and closes the
 * progress in onComplete.
 */
package com.evrivo.order.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.order.OrderDateAppealInput

class ChangePurchaseDatePresenter : IChangePurchaseDateContract.Presenter() {
    override fun orderDateAppeal(input: OrderDateAppealInput) {
        mView.showProgressMsg("变更认购日期...")
        this.addNewFlowable(mModel.orderDateAppeal(input), object : IRequestResult<Int?> {
            override fun onSuccess(result: Int?) {
                mView.success()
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

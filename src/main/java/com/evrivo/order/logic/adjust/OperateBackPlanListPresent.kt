/*
 * Presenter for the payback plan list: it subscribes to the Model's Flowable through
 * addNewFlowable and relays success, failure and completion to the View.
 */
package com.evrivo.order.logic.adjust

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.order.OrderPaybackPlanResp

class OperateBackPlanListPresent :IOperateBackPlanListContract.Presenter() {
    override fun getBackPlanList(orderId:Long) {
        addNewFlowable(
            mModel.getBackPlanList(orderId),object : IRequestResult<List<OrderPaybackPlanResp>> {
                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // A failure reaches the View twice: first its onFail with the code and
                    // message, then a toast of the same message.
                    mView?.onFail(rspCode,rspMsg)
                    mView?.showToast(rspMsg)
                }

                override fun onComplete() {
                   mView?.closeProgressMsg()
                }

                override fun onSuccess(result: List<OrderPaybackPlanResp>) {
                   mView?.success(result)
                }
            }
        )
    }
}

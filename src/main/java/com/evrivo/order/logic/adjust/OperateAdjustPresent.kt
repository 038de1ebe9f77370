/*
 * Presenter for the commission adjustment screen: getAdjustBasic loads base data and
 * postAdjustReceivable submits a ticket. Each hands the Model's Flowable and an IRequestResult
 * callback to addNewFlowable. Callbacks reach the View through mView?, so nothing is called when
 * no View is attached.
 */
package com.evrivo.order.logic.adjust

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.order.AddReceivableSettleableTicketDto
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSettleableContainerResp

class OperateAdjustPresent :IOperateAdjustContract.Presenter() {
    override fun getAdjustBasic(orderId:Long,type: Int) {
        addNewFlowable(
            mModel.getAdjustBasic(orderId,type),
            object : IRequestResult<OrderReceivableSettleableContainerResp> {
                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView?.showToast(rspMsg)
                    // A null or empty message falls back to fixed text, so ReceivableFail gets a
                    // non-null String.
                    mView?.ReceivableFail(if (rspMsg.isNullOrEmpty()) "获取信息失败" else rspMsg!!)
                }
                override fun onComplete() {
                    mView?.closeProgressMsg()
                }
                override fun onSuccess(result: OrderReceivableSettleableContainerResp) {
                        // The result is passed on without an emptiness check.
                        mView?.success(result)
                }
            })
    }

    override fun postAdjustReceivable(dto: AddReceivableSettleableTicketDto) {
        addNewFlowable(
            mModel.postAdjustReceivable(dto),object : IRequestResult<Int> {
                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // A failed submission only shows a toast; ReceivableFail is called only when
                    // loading fails.
                    mView?.showToast(rspMsg)
                }

                override fun onComplete() {
                  mView?.closeProgressMsg()
                }

                override fun onSuccess(result: Int) {
                   mView?.success(result)
                }
            }
        )
    }

}

/*
 * Sends an edited remark for the order held in detailOutput. Once the server confirms, the
 * presenter writes the text into that same detail object, which getOrderDetail returns.
 * detailOutput must be set before updateRemark is called, or the call does nothing.
 */
package com.evrivo.order.logic.remark

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase

class OperateRemarkPresenter() : IOperaterRemarkContract.Presenter() {

    var detailOutput: PurchaseOrderDetailOutput? = null

    override fun updateRemark(remark: String) {
        // A null detail and an order id of 0 both reduce to 0L here, so neither starts a request
        // or a progress dialog.
        if((detailOutput?.orderId ?: 0L) == 0L){
            return
        }

        mView?.showProgressMsg("更新备注...");
        addNewFlowable(
                mModel.updateOrderRemark(detailOutput!!.orderId, remark),
                object : IRequestResult<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        if (result!!) {
                            // getOrderDetail returns detailOutput itself, so the remark lands on
                            // the object this presenter holds.
                            val orderDetailBase = getOrderDetail();
                            if(orderDetailBase != null){
                                orderDetailBase.orderNote = remark;
                            }
                            mView?.updateRemark(true)
                        } else {
                            // A false reply goes through onFail, so it is shown as a toast just
                            // like a server error.
                            onFail(-1, "更新备注失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView?.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }
                })
    }

    override fun getOrderDetail(): OrderDetailBase? {

        return detailOutput;
    }



}

/*
 * Backs an order-change screen: it looks up a booking or purchase order by id and submits a
 * position appeal. Each action shows a progress message, runs the model call through
 * addNewFlowable and closes the progress in onComplete. The success and failure branches therefore
 * only decide what the view shows.
 */
package com.evrivo.order.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.input.order.OrderPosAppealInput
import com.quavanor.nh.ddxf.option.output.order.BookingOrderOutput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput

class ChangeOrderPresenter : IChangeOrderContract.Presenter() {
    override fun orderPosAppeal(input: OrderPosAppealInput) {
        mView.showProgressMsg("变更交易...")
        // The model returns a Boolean. False counts as a rejected change and only shows a toast,
        // without calling success.
        this.addNewFlowable(mModel.orderPosAppeal(input), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                if (result) {
                    mView.success()
                } else {
                    mView.showToast("操作失败")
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

    override fun getBookOrder(orderId: String) {
        // The list search doubles as a lookup: the map holds only orderId, and the first row of
        // the returned page is taken as the match.
        val map = HashMap<String, String>()
        map["orderId"] = orderId
        mView.showProgressMsg("搜索订单...")
        this.addNewFlowable(mModel?.searchBookOrderList(map), object : IRequestResult<PageResultOutput<BookingOrderOutput>> {
            override fun onSuccess(result: PageResultOutput<BookingOrderOutput>?) {
                if (result?.pageData.notEmpty()) {
                    mView.showBookOrder(result!!.pageData[0])
                } else {
                    // A null or empty page counts as not found, and hideOrderInfo clears any order
                    // shown by an earlier search.
                    mView.showToast("未找到订单")
                    mView.hideOrderInfo()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
                mView.hideOrderInfo()
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }

        })
    }

    /**
     * Works like getBookOrder but searches purchase orders and passes the first row to
     * showPurchaseOrder.
     */
    override fun getPurchaseOrder(orderId: String) {
        val map = HashMap<String, String>()
        map["orderId"] = orderId
        mView.showProgressMsg("搜索订单...")
        this.addNewFlowable(mModel?.searchPurchaseOrderList(map), object : IRequestResult<PageResultOutput<PurchaseOrderOutput>> {
            override fun onSuccess(result: PageResultOutput<PurchaseOrderOutput>?) {
                if (result?.pageData.notEmpty()) {
                    mView.showPurchaseOrder(result!!.pageData[0])
                } else {
                    mView.showToast("未找到订单")
                    mView.hideOrderInfo()
                }

            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
                mView.hideOrderInfo()
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }

        })
    }
}

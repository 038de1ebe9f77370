/*
 * Looks up a purchase order by order id and estate id and shows it on the view. When the page is
 * empty or the request fails, it hides the order and shows a toast instead. The progress message
 * opened before the request is closed in onComplete.
 */
package com.evrivo.order.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput

class AddRefundOrderPresenter : IAddRefundOrderContract.Presenter() {

    override fun searchPurchaseOrder(orderId: String, houseId: Long) {
        val map = HashMap<String, String>()
        map["orderId"] = orderId
        map["estateId"] = houseId.toString()
        mView.showProgressMsg("搜索订单...")
        addNewFlowable(mModel.searchPurchaseOrder(map),
                object : IRequestResult<PageResultOutput<PurchaseOrderOutput>> {
                    override fun onSuccess(result: PageResultOutput<PurchaseOrderOutput>) {
                        // Only the first match is shown. For example, a page with three entries
                        // displays pageData[0] and ignores the other two.
                        if (result.pageData.notEmpty()) {
                            mView.showOrder(result.pageData[0])
                        } else {
                            mView.hideOrder()
                            mView.showToast("搜索结果为空")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView.hideOrder()
                        mView.showToast("搜索认购订单失败")
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }
                })
    }

}

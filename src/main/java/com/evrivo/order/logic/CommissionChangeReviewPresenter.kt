/*
 * Previews how a commission change affects an order's receivable and settleable amounts. On
 * construction the presenter attaches its view and a new OrderTradeModel. Each of the two
 * calculation calls first cancels outstanding requests, and then passes the result to updateView.
 */
package com.evrivo.order.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.pojo.order.CalculateReceivableSettleableResp

class CommissionChangeReviewPresenter(view: ICommissionChangeReview.View) : ICommissionChangeReview.Presenter() {

    init {
        this.attachVM(view, OrderTradeModel())
    }

    override fun calculateOrderReceivableSettleable(orderId: Long?, amount: Long?) {
        cancelAll()
        // A null id or amount is sent as 0.
        mModel.calculateOrderReceivableSettleable(orderId ?: 0L, amount ?: 0L).apply {
            this@CommissionChangeReviewPresenter.addNewFlowable(this, object : IRequestResult<CalculateReceivableSettleableResp?> {
                override fun onSuccess(result: CalculateReceivableSettleableResp?) {
                    mView.updateView(result)
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // After the fixed toast, updateView receives null, so the view is still
                    // updated when no figures are available.
                    mView.showToast("获取佣金变化预览失败")
                    mView.updateView(null)
                }

                override fun onComplete() {
                }
            })
        }
    }

    /**
     * Same flow, but the calculation inputs arrive as a free-form map that is passed to the model
     * unchanged.
     */
    override fun calculateOrderReceivableSettleableByRule(map: Map<String, Any>?) {
        cancelAll()
        mModel.calculateOrderReceivableSettleableByRule(map).apply {
            this@CommissionChangeReviewPresenter.addNewFlowable(this, object : IRequestResult<CalculateReceivableSettleableResp?> {
                override fun onSuccess(result: CalculateReceivableSettleableResp?) {
                    mView.updateView(result)
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView.showToast("获取佣金变化预览失败")
                    mView.updateView(null)
                }

                override fun onComplete() {
                }
            })
        }
    }
}

/*
 * Shows the cashback amounts for a purchase order: the customer award totals for all, settlement,
 * city, paid and unpaid amounts, plus the deal award totals. initExtras takes the order id from
 * the PurchaseOrderDetailOutput stored under the "entity" argument. initViewsValue then calls
 * onRefresh, which asks OrderCashBackDetailPresenter for that order's cashback detail.
 * showOrderDetail is the contract's View callback; it writes each amount into its NameValueLayout.
 */
package com.evrivo.order.ui.purchase_fragment

import com.evrivo.order.R
import com.evrivo.order.logic.IOrderCashbackDetailContract
import com.evrivo.order.logic.OrderCashBackDetailPresenter
import com.evrivo.order.logic.OrderDetailModel
import com.quavanor.mobile.fragment.BaseDetailFragment
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.order.OrderCashbackDetailResp
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput

/**
 * 购买订单的返佣信息
 */
class PurchaseOrderBasicCashBackFragment : BaseDetailFragment<OrderCashBackDetailPresenter, OrderDetailModel>(),
    IOrderCashbackDetailContract.View {

    override fun getViewById(): Int {
        return R.layout.fragment_purchase_order_basic_cash_back
    }

    private var orderId: Long = 0
    override fun initExtras() {
        super.initExtras()
        // Requires arguments that hold a PurchaseOrderDetailOutput under "entity"; missing
        // arguments or a missing entry throw, and any other stored type throws ClassCastException.
        orderId = (arguments!!.getSerializable("entity") as PurchaseOrderDetailOutput).orderId
    }

    /**
     * Requests the cashback detail for orderId; this also runs on first display through
     * initViewsValue, so initExtras must have set orderId by then.
     */
    override fun onRefresh() {
        super.onRefresh()
        mPresenter.getCashbackDetail(orderId)
    }

    override fun initViewsValue() {
        super.initViewsValue()
        onRefresh()
    }

    /**
     * Fills two groups from the response, the customer award amounts and the deal award amounts,
     * and formats every value with toAmountString before display.
     */
    override fun showOrderDetail(output: OrderCashbackDetailResp) {
        //返佣信息模块
        requireView().findViewById<NameValueLayout>(R.id.nvAllCashbackAmount).setValue(
                output.orderCustomerAwardDetailResp.orderAllCashbackAmount.toAmountString())
        requireView().findViewById<NameValueLayout>(R.id.nvSettlementAmount).setValue(
                output.orderCustomerAwardDetailResp.settlementAmount.toAmountString())
        requireView().findViewById<NameValueLayout>(R.id.nvCityAmount).setValue(
                output.orderCustomerAwardDetailResp.cityAmount.toAmountString())
        requireView().findViewById<NameValueLayout>(R.id.nvPayAmount).setValue(
                output.orderCustomerAwardDetailResp.payAmount.toAmountString())
        requireView().findViewById<NameValueLayout>(R.id.nvUnpayAmount).setValue(
                output.orderCustomerAwardDetailResp.unpayAmount.toAmountString())
        //一拓奖励
        requireView().findViewById<NameValueLayout>(R.id.nvDealAllCashback).setValue(
                output.orderDealAwardDetailResp.orderAllCashbackAmount.toAmountString())
        requireView().findViewById<NameValueLayout>(R.id.nvDealPayAmount).setValue(
                output.orderDealAwardDetailResp.payAmount.toAmountString())
        requireView().findViewById<NameValueLayout>(R.id.nvDealUnpayAmount).setValue(
                output.orderDealAwardDetailResp.unpayAmount.toAmountString())
    }
}

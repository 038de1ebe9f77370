/*
 * Connects an order's payment flow between the host screen, OrderPayPresenter and the payment SDK.
 * doPayAction asks the presenter for payment details, and the presenter calls back toCashier or
 * toLlReprint; progress and toast calls are passed on to the wrapped BaseView. toCashier builds an
 * FddOrder from the presenter output. With no order it opens the QR code screen directly;
 * otherwise it launches the SDK cashier with two extra custom channels. detachView must run when
 * the host goes away, to detach the presenter and drop the QR click listener left on the shared
 * FddPayUI singleton.
 */
package com.evrivo.order.ui

import android.app.Activity

import com.evrivo.order.R
import com.evrivo.order.logic.IOrderPayContract
import com.evrivo.order.logic.OrderPayPresenter
import com.evrivo.order.ui.tonglian.TlQRCodeActivity
import com.quavanor.fddpay.common.FddPayUI
import com.quavanor.fddpay.common.entity.FddOrder
import com.quavanor.fddpay.common.entity.PayChannel
import com.quavanor.fddpay.common.pay.FddPayResult
import com.quavanor.fddpay.offline.network.response.LlReprintResp
import com.quavanor.fddpay.sdk.FddPay
import com.quavanor.fddpay.sdk.interfaces.FddPayCustomizeCallback
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.iface.BaseView
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.nh.ddxf.option.input.order.CreateOrderInput
import com.quavanor.nh.ddxf.option.output.order.OrderPayOutput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase

import org.greenrobot.eventbus.EventBus

/**
 * mView and mOrder may both be null. Without an order, toCashier goes straight to the QR code
 * screen, and doPayAction passes a null id and type to the presenter.
 */
class OrderPayView(private val mView: BaseView?, private var mOrder: OrderDetailBase?) :
    IOrderPayContract.View {
    /**
     * Set only in init, and only when the view's context is an Activity. Every SDK and navigation
     * entry point returns early while it is null.
     */
    private var mContext: Activity? = null
    /**
     * The presenter is created with this instance as its view, so its callbacks land on the
     * overrides in this class.
     */
    private val mPresenter = OrderPayPresenter(this)

    init {
        mView?.apply {
            val context = myContext
            if (context is Activity) {
                mContext = context
            }
        }
    }

    override fun showProgressMsg(s: String) {
        mView?.showProgressMsg(s)
    }

    override fun showToast(msg: String) {
        mView?.showToast(msg)
    }

    override fun closeProgressMsg() {
        mView?.closeProgressMsg()
    }

    override fun toCashier(orderPayOutput: OrderPayOutput) {
        if (mContext == null) {
            return
        }
        // Configures the FddPayUI singleton. The listener set here captures this call's
        // orderPayOutput and stays registered until detachView removes it.
        FddPayUI.getInstance().setTitleBarColor(R.color.cm_text_blue)
        FddPayUI.getInstance().setTlClickListener {
            TlQRCodeActivity.toHere(
                mContext,
                generateOrder(orderPayOutput)
            )
        }
        // Custom channels shown in the SDK cashier. Their codes "99" and "100" come back through
        // startCustomizePayment and must match the checks there.
        val tlPays = ArrayList<PayChannel>()
        if (mOrder != null) {
            tlPays.add(
                PayChannel(
                    R.drawable.ic_duoduohui,
                    mContext!!.getString(R.string.txt_pay_fdd), "99"
                )
            )
            tlPays.add(
                PayChannel(
                    R.drawable.ic_duoduohui,
                    mContext!!.getString(R.string.txt_pay_coupon), "100"
                )
            )
        }

        // Without an order, the SDK cashier is never shown and the QR code screen opens with the
        // generated order instead.
        if (mOrder == null) {
            TlQRCodeActivity.toHere(mContext, generateOrder(orderPayOutput))
            return
        }
        FddPay.getInstance().createFddPayment(
            mContext,
            generateOrder(orderPayOutput),
            if (mOrder == null) "14" else "0,1,14,3,4",
            tlPays,
            object : FddPayCustomizeCallback {
                // Called by the SDK when the user picks one of the custom channels. The coupon
                // path reads customers[0], so it requires the order to have at least one customer.
                override fun startCustomizePayment(payChannel: String) {
                    if (payChannel == "99") {
                        OrderPayDDHuiActivity.toHere(mContext!!, mOrder!!)
                    } else if (payChannel == "100") {
                        OrderPayCouponActivity.toHere(
                            mContext, mOrder!!.orderId,
                            mOrder!!.customers[0].custMobile
                        )
                    }
                }

                // Code 1 shows a success message, posts OrderRefresh so subscribers reload, and
                // logs an analytics event named by the success text plus the channel. Code -1
                // shows a fixed failure text. Any other code shows the SDK's message, falling back
                // to the failure text when the message is null or empty.
                override fun onPayDone(result: FddPayResult) {
                    when {
                        result.code == 1 -> {
                            AndroidUtils.showMsg(mContext, "支付成功")
                            EventBus.getDefault().post(OrderRefresh())
                            StatisticUtil.onEvent(
                                mContext, "支付成功" + result.payChannel
                            )
                        }
                        result.code == -1 -> {
                            AndroidUtils.showMsg(mContext, "支付失败")
                        }
                        else -> {
                            AndroidUtils.showMsg(
                                mContext,
                                (if (result.msg?.notEmpty() == true) result.msg else "支付失败")
                            )
                        }
                    }
                }

            })
    }

    /**
     * Hands the reprint records to the SDK; nothing happens without an Activity context.
     */
    override fun toLlReprint(reprintDatas: ArrayList<LlReprintResp.LlReprintData>) {
        if (mContext == null) {
            return
        }
        FddPay.getInstance().llReprintData(mContext, reprintDatas)
    }

    /**
     * The amount is passed on unchanged, and the presenter's reply then drives toCashier or
     * toLlReprint.
     */
    fun doPayAction(amount: Long) {
        mPresenter.getOrderPayDetail(mOrder?.orderId, mOrder?.orderType, amount)
    }


    /**
     * Needed on teardown because the FddPayUI singleton would otherwise keep the click listener,
     * which holds this view's context and payment output.
     */
    fun detachView() {
        mPresenter.detachVM()
        FddPayUI.getInstance().removeTlClickListener()
    }

    /**
     * Maps the presenter output onto the SDK order. payNo becomes orderId, while the output's own
     * orderId goes into fddOrderId. The cashier name, subject, body and spId are fixed. mobile is
     * the first customer's number, or null when there is no order or no customer.
     */
    private fun generateOrder(info: OrderPayOutput): FddOrder {
        val order = FddOrder()
        order.amount = (info.amount.toAmountString())
        order.cashier = "房多多-多多新房"
        // 流水号
        order.orderId = info.payNo
        // 订单标题
        order.subject = "新房收款"
        // 订单描述
        order.body = ("新房购房款")
        order.spId = "14"
        order.mobile = mOrder?.customers?.firstOrNull()?.custMobile
        order.buyerId = info.buyerId
        order.accountId = info.accountId
        order.sign = info.sign
        order.fddOrderId = info.orderId

        return order
    }


    /**
     * Requires mOrder to be set. It copies the first customer, the order type and the estate
     * fields, and projectId is converted with toInt. For a PurchaseOrderDetailOutput, dealStatus
     * is replaced: contractStatus 1 gives 3 and any other value gives 2. Building, unit and house
     * numbers are copied only when houseResource is present.
     */
    private fun getOrderInfo(): CreateOrderInput {
        val input = CreateOrderInput()
        mOrder!!.apply {
            val customer = customers.firstOrNull()
            input.custName = customer?.custName
            input.custMobile = customer?.custMobile
            input.dealStatus = orderType
            input.projectId = projectId.toInt()
            input.houseId = estateId
            input.houseName = estateName

            if (this is PurchaseOrderDetailOutput) {
                input.dealStatus = if (contractStatus == 1) 3 else 2
                this.houseResource?.apply {
                    input.buildingNo = this.buildingNo
                    input.unitNo = unitNo
                    input.houseNo = houseNo
                }
            }
        }

        return input
    }
}

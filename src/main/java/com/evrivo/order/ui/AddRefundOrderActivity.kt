/*
 * Lets the user look up a subscription order by its number within one house and attach it to a
 * refund. The launcher passes the house and the ids of orders already attached. Search input is
 * checked locally before the presenter is asked to find the order. The presenter then calls
 * showOrder or hideOrder. On submit, an id already in the passed list is rejected with a toast.
 * Any other order is posted in a RefundOrderEvent with the entered amount, and the screen closes.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import com.evrivo.order.R
import com.evrivo.order.event.RefundOrderEvent
import com.evrivo.order.logic.AddRefundOrderPresenter
import com.evrivo.order.logic.IAddRefundOrderContract
import com.evrivo.order.logic.OrderTradeModel
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput
import com.quavanor.nh.ddxf.pojo.house.House
import kotlinx.android.synthetic.main.activity_add_refund_order.*
import org.greenrobot.eventbus.EventBus

class AddRefundOrderActivity : BaseFrameActivity<AddRefundOrderPresenter, OrderTradeModel>(), IAddRefundOrderContract.View {
    companion object {
        private const val EXTRA_ORDER_LIST = "orderIdList"
        /**
         * orderIdArray holds the ids already attached; submit uses them to refuse duplicates.
         */
        public fun toHere(activity: Activity, house: House, orderIdArray: ArrayList<Long>) {
            Intent(activity, AddRefundOrderActivity::class.java).apply {
                putExtra("house", house)
                putExtra(EXTRA_ORDER_LIST, orderIdArray)
            }.run {
                activity.startActivity(this)
            }
        }
    }

    private lateinit var mHouse: House
    private lateinit var orderArray: ArrayList<Long>
    override fun initExtras() {
        super.initExtras()
        // Falls back to a fresh House() when the extra is absent, so the search then uses that
        // object's default houseId.
        mHouse = getExtras("house", House()) as House
        // The safe cast yields an empty list if the extra is missing or of another type; then no
        // order counts as a duplicate.
        orderArray = getExtras(EXTRA_ORDER_LIST) as? ArrayList<Long> ?: arrayListOf()
    }

    override fun getViewById(): Int =R.layout.activity_add_refund_order

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("添加认购订单")
        mTitleBar.setLeftText("取消")
        tvDel.isVisible(false)

        btnSearchOrder.setOnClickListener {
            // The text must parse as a Long: "12a" and an over-long number such as
            // "99999999999999999999" both give null and show the toast, while "123" passes. The
            // raw string, not the parsed number, is sent to the presenter.
            if (etSearchOrder.text.toString().toLongOrNull() == null) {
                showToast("请输入认购订单号")
            } else {
                mPresenter.searchPurchaseOrder(etSearchOrder.text.toString(), mHouse.houseId.toLong())
            }
        }

        // The detail and bottom bar stay hidden until a search returns an order.
        hideOrder()
    }

    override fun hideOrder() {
        llDetail.isVisible(false)
        llBottom.isVisible(false)
    }

    /**
     * Runs once per found order. The submit listener is set again each time and replaces the
     * previous one, so submit always acts on the latest result.
     */
    override fun showOrder(orderOutput: PurchaseOrderOutput) {
        llDetail.isVisible(true)
        llBottom.isVisible(true)
        tvOrderId.text = "认购订单: ${orderOutput.orderId}"
        nvSearchProject.value = orderOutput.estateName
        // A null customer name becomes empty, leaving just the masked mobile number after a space.
        nvSearchCust.value = "${orderOutput.customerName ?: ""} ${StringUtils.phoneHide(orderOutput.customerMobile)}"
        nvSearchOrderReceivable.value = "${orderOutput.receivableDevelAmount.toAmountString()}元"
        nvSearchOrderReceipt.value = "${orderOutput.receiptDevelAmount.toAmountString()}元"

        tvSubmit.setOnClickListener {
            if (orderArray.contains(orderOutput.orderId)) {
                showToast("该订单已添加, 请勿重复添加")
            } else {
                // The amount typed in nvOrderAmount is converted with toAmountLong before it
                // travels with the order.
                EventBus.getDefault().post(RefundOrderEvent(orderOutput, nvOrderAmount.value.toAmountLong()))
                finish()
            }
        }
    }
}

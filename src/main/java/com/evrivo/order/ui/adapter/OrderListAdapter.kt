/*
 * Shows appointment orders as list rows with the order number, customer, masked phone, house and
 * the received-versus-due amounts. Taps on the customer and agent phone views are not handled
 * here; they are registered as child clicks for the host screen to handle. A long press on the
 * agent phone opens a copy dialog.
 */
package com.evrivo.order.ui.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.evrivo.order.util.getEnablePhone
import com.evrivo.order.util.getHidePhone
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.nh.ddxf.pojo.order.Order
import kotlinx.android.synthetic.main.item_lv_order_appointment.view.*

class OrderListAdapter : BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_lv_order_appointment) {
    override fun convert(helper: BaseViewHolder, item: Order) {
        helper.itemView.run {
            tvOrderNumber.text = "预约单 ${item.orderId}"
            llCustomer.tvValue.text = item.custName
            // getHidePhone supplies the displayed number, and getEnablePhone decides whether the
            // phone view is enabled.
            tvCusPhone.text = item.getHidePhone()
            tvCusPhone.isEnabled = item.getEnablePhone()
            tvCusPhone.requestFocus()
            llHouse.tvValue.text = item.houseName

            var agentPhone=""
            val orderCollection = item.collection
            // Builds the text "应收{due}元 / 实收{received}元" from devShould and dev, each formatted by
            // toAmountString.
            llDevAmount.tvValue.text = "应收${orderCollection.devShould.toAmountString()}元 / 实收${orderCollection.dev.toAmountString()}元"
            tvAgentPhone.setOnLongClickListener {
                // The cast needs the adapter's context to be an Activity; any other context throws
                // ClassCastException on long press.
                CommonDialogUtils.showCopyDialog(mContext as Activity, agentPhone)
            }
        }
        // These ids go to the adapter's OnItemChildClickListener set by the host, so the host
        // decides what a phone tap does.
        helper.addOnClickListener(R.id.tvCusPhone)
        helper.addOnClickListener(R.id.tvAgentPhone)
    }
}

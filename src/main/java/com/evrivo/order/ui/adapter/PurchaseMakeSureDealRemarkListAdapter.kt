/*
 * Binds each ConfirmReceiptRefundDetailOutput record into one row of the
 * item_purchase_sure_deal_remark layout. It fills the row's name/value widgets with the event
 * kind, serial numbers, direction, amount, payment way, payment and confirmation times and ticket
 * note, showing "--" where a value is missing. A caller registers an OnItemChangeOrder through
 * setOnItemChangeOrderListener, and the row's change-order text forwards that row's record to it
 * when tapped. The listener field is read at click time, so registering it after rows are bound
 * still takes effect.
 */
package com.evrivo.order.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.constant.DirectionEnum
import com.quavanor.nh.ddxf.option.output.order.ConfirmReceiptRefundDetailOutput

class PurchaseMakeSureDealRemarkListAdapter :
    BaseQuickAdapter<ConfirmReceiptRefundDetailOutput, BaseViewHolder>(R.layout.item_purchase_sure_deal_remark) {
    /**
     * Stays null until setOnItemChangeOrderListener is called; taps made before then do nothing.
     */
    private var onSelectListener: OnItemChangeOrder? = null
    /**
     * BaseQuickAdapter calls this for fresh and recycled rows alike, so each field and visibility
     * is set on every branch to keep a previous row's values from showing through.
     */
    override fun convert(helper: BaseViewHolder, item: ConfirmReceiptRefundDetailOutput) {
        val itemView = helper.itemView

        // Unknown or missing event type falls through to "--"
        val orderType: String = when (if (item.eventType == null) Int.MAX_VALUE else item.eventType!!.toInt()) {
            0 -> "收款"
            1 -> "财务对账"
            // Event types 2 and 3 share the same label.
            2 -> "交易变更"
            3 -> "交易变更"
            4 -> "预约转认购"
            5 -> "退款"
            else -> "--"
        }
        (itemView.findViewById<View>(R.id.nvOrderOrderType) as NameValueLayout).setValue(
            orderType
        )

        //交易序列号
        (itemView.findViewById<View>(R.id.tv_order_id) as TextView).text =
            "交易序列号：" + item.getRelationId()
        (itemView.findViewById<View>(R.id.nvOrderPgId) as NameValueLayout).setValue(if (StringUtils.isNull(item.getThirdPartySerialNo())) ("--") else item.getThirdPartySerialNo())

        (itemView.findViewById<View>(R.id.nvDealType) as NameValueLayout).setValue(if (item.getDirection() === DirectionEnum.INCOMING) "入" else "出")
        (itemView.findViewById<View>(R.id.nvDealAmount) as NameValueLayout).setValue(item.getActualAmountFormat())
        (itemView.findViewById<View>(R.id.nvDealPayType) as NameValueLayout).setValue(
            item.getReceiptWayName()
        )
        if (item.getPaymentTime() != null) {
            (itemView.findViewById<View>(R.id.nvReceiveDate) as NameValueLayout).setValue(
                DateUtils.getDateFromTimestamp(
                    item.getPaymentTime()!!, "yyyy.MM.dd HH:mm"
                )
            )
        } else {
            (itemView.findViewById<View>(R.id.nvReceiveDate) as NameValueLayout).setValue("--")
        }
        if (item.getConfirmTime() != null) {
            (itemView.findViewById<View>(R.id.nvSureDate) as NameValueLayout).setValue(
                DateUtils.getDateFromTimestamp(
                    item.getConfirmTime()!!, "yyyy.MM.dd HH:mm"
                )
            )
        } else {
            (itemView.findViewById<View>(R.id.nvSureDate) as NameValueLayout).setValue("--")
        }
        // A null flag shows the change-to section just as true does; only an explicit false hides
        // it.
        if (item.getPosBindChangeFlag() != null) {
            if (!item.getPosBindChangeFlag()!!) {
                (itemView.findViewById<View>(R.id.ll_change_to) as LinearLayout).visibility =
                    View.GONE
            } else {
                (itemView.findViewById<View>(R.id.ll_change_to) as LinearLayout).visibility =
                    View.VISIBLE
            }
        } else {
            (itemView.findViewById<View>(R.id.ll_change_to) as LinearLayout).visibility =
                View.VISIBLE
        }
        (itemView.findViewById<View>(R.id.tv_change_other_order) as TextView).setOnClickListener { view: View? ->
            if (onSelectListener == null) {
                return@setOnClickListener
            }
            // Each bind replaces the click listener, so a recycled row reports the record it
            // currently shows.
            onSelectListener?.onItemChangeOrder(item)
        }

        (itemView.findViewById<View>(R.id.nvRemark1) as TextBasicItemLayout).setRightText(
            if ((item.getTicketNote() == null || item.getTicketNote()!!.length == 0)) "--" else item.getTicketNote()
        )
    }

    fun setOnItemChangeOrderListener(onSelectListener: OnItemChangeOrder) {
        this.onSelectListener = onSelectListener
    }

    /**
     * Implemented by the screen that hosts the list to act on the record whose change-order text
     * was tapped.
     */
    interface OnItemChangeOrder {
        fun onItemChangeOrder(item: ConfirmReceiptRefundDetailOutput)
    }
}

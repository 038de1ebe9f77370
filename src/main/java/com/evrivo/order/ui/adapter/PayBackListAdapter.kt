/*
 * Binds each payback plan entry to a row. The date, amounts, responsible person and age are filled
 * in first. Then the alert badge and the remaining-days countdown are either hidden together when
 * exceedFlag is 1, or styled from alertLevel and remainDay.
 */
package com.evrivo.order.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.order.OrderPaybackPlanResp

class PayBackListAdapter: BaseQuickAdapter<OrderPaybackPlanResp, BaseViewHolder>(R.layout.item_pay_back) {

    override fun convert(helper: BaseViewHolder, item: OrderPaybackPlanResp) {
        helper.itemView.findViewById<TextView>(R.id.tv_date).text = item.paybackDate.toFullDateString("yyyy.MM.dd")
        helper.itemView.findViewById<NameValueLayout>(R.id.nvReceivableAmount).setValue(item.paybackAmountFormat ?: "0")
        // A missing name becomes "--" and a missing mobile becomes empty, so the value can end
        // with a space.
        helper.itemView.findViewById<NameValueLayout>(R.id.nvResponsible).setValue("${item.responsibleUserName?:"--"} ${item.responsibleUserMobile ?: ""}")
        helper.itemView.findViewById<NameValueLayout>(R.id.nvReceivedAmount).setValue(item.receiptAmount.toAmountString())
        // Elvis binds tighter than >, so this compares (paybackAmount ?: 0) with (receiptAmount ?:
        // 0). For example, 1000 planned and 400 received shows the age row, while both null gives
        // 0 > 0 and hides it.
        helper.itemView.findViewById<NameValueLayout>(R.id.nvAge).apply { isVisible(item.paybackAmount?:0L>item.receiptAmount?:0L) }
        helper.itemView.findViewById<NameValueLayout>(R.id.nvAge).setValue(if (item.receivableAge==null) null else "${item.receivableAge}")

        // exceedFlag 1 hides the badge, the label and the countdown together, and skips the
        // styling below.
        if (item.exceedFlag == 1.toByte()) {
            helper.itemView.findViewById<TextView>(R.id.tvAlertStatus).isVisible(false)
            helper.itemView.findViewById<TextView>(R.id.lblRemainDay).isVisible(false)
            helper.itemView.findViewById<TextView>(R.id.tvRemainDay).isVisible(false)
        } else {
            // Levels 1, 2 and 3 each set badge text with a matching red, orange or blue color and
            // stroke background. Any other value, including null, hides the badge.
            when (item.alertLevel) {
                1.toByte() -> {
                    helper.itemView.findViewById<TextView>(R.id.tvAlertStatus).displayText("超严重预警")
                    helper.itemView.findViewById<TextView>(R.id.tvAlertStatus).setTextColor(mContext.getResColor(R.color.cm_text_red))
                    helper.itemView.findViewById<TextView>(R.id.tvAlertStatus).setBackgroundResource(R.drawable.btn_stroke_red_r2)
                }
                2.toByte() -> {
                    helper.itemView.findViewById<TextView>(R.id.tvAlertStatus).displayText("严重预警")
                    helper.itemView.findViewById<TextView>(R.id.tvAlertStatus).setTextColor(mContext.getResColor(R.color.cm_text_orange))
                    helper.itemView.findViewById<TextView>(R.id.tvAlertStatus).setBackgroundResource(R.drawable.btn_stroke_orange_r2)
                }
                3.toByte() -> {
                    helper.itemView.findViewById<TextView>(R.id.tvAlertStatus).displayText("回款预警")
                    helper.itemView.findViewById<TextView>(R.id.tvAlertStatus).setTextColor(mContext.getResColor(R.color.cm_text_blue))
                    helper.itemView.findViewById<TextView>(R.id.tvAlertStatus).setBackgroundResource(R.drawable.btn_stroke_blue_r2)
                }
                else -> {
                    helper.itemView.findViewById<TextView>(R.id.tvAlertStatus).isVisible(false)
                }
            }

            // The countdown is orange only when alertLevel is above 0 and (remainDay ?: 0) is at
            // most 20. For example, level 3 with 15 days is orange, while 30 days or level 0 gives
            // cm_text_01.
            helper.itemView.findViewById<TextView>(R.id.tvRemainDay).setTextColor(
                    mContext.getResColor(if ((item.alertLevel?:0)>0)  if (item.remainDay?:0<=20) R.color.cm_text_orange else R.color.cm_text_01 else R.color.cm_text_01))

            helper.itemView.findViewById<TextView>(R.id.tvRemainDay).text = "${item.remainDay}天"
            // When remainDay is null the text above reads "null天", but this line hides the view in
            // that case.
            helper.itemView.findViewById<TextView>(R.id.tvRemainDay).isVisible(item.remainDay!=null)
            // This reads back the visibility just set on tvRemainDay, so the label must be updated
            // after it.
            helper.itemView.findViewById<TextView>(R.id.lblRemainDay).isVisible(helper.itemView.findViewById<TextView>(R.id.tvRemainDay).isVisible())
        }


    }
}

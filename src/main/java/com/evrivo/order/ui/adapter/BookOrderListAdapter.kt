/*
 * Fills each booking-order row in a list from a `BookingOrderOutput`. For every bind, `convert`
 * clears and rebuilds the row of status tags, writes the house, customer, contributor, date and
 * amount fields, and sets new click handlers. `createLabelView` builds each tag as a small
 * bordered `TextView`. Rows are recycled, so every view that `convert` touches is fully reset on
 * each bind.
 */
package com.evrivo.order.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.evrivo.order.ui.BookOrderDetailActivity
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.order.BookingOrderOutput

class BookOrderListAdapter : BaseQuickAdapter<BookingOrderOutput, BaseViewHolder>(R.layout.item_lv_order_appointment) {

    override fun convert(helper: BaseViewHolder, item: BookingOrderOutput) {
        val itemView = helper.itemView
        val tvOrderNumber = itemView.findViewById<TextView>(R.id.tvOrderNumber)
        tvOrderNumber.text = "预约单: " + item.orderId
        // Recycled rows keep the tags from their last item, so they must be removed here or they
        // pile up.
        itemView.findViewById<LinearLayout>(R.id.llTags).removeAllViews()
        // The tag checks are independent, so one row can show several tags; `orderStatus` 1
        // together with `refundStatus` 3 gives two.
        if (item.orderStatus == 1) {
            itemView.findViewById<LinearLayout>(R.id.llTags)
                    .addView(createLabelView("已取消", R.color.cm_text_08, R.drawable.stroke_888_r2))
        }
        if (item.purchaseStatus == 1) {
            itemView.findViewById<LinearLayout>(R.id.llTags)
                    .addView(createLabelView("已认购", R.color.cm_status_green, R.drawable.btn_stroke_green_r2))
        }
        when (item.refundStatus) {
            1 -> itemView.findViewById<LinearLayout>(R.id.llTags).addView(createLabelView("申请退款中", R.color.cm_status_orange, R.drawable.btn_stroke_orange_r2))
            2 -> itemView.findViewById<LinearLayout>(R.id.llTags).addView(createLabelView("部分退款", R.color.cm_status_orange, R.drawable.btn_stroke_orange_r2))
            3 -> itemView.findViewById<LinearLayout>(R.id.llTags).addView(createLabelView("已退款", R.color.cm_status_green, R.drawable.btn_stroke_green_r2))
            else -> {}
        }
        val house = itemView.findViewById<NameValueLayout>(R.id.llHouse)
        // A null estate name with `projectId` 12 displays as "--(12)".
        house.value = (item.estateName?:"--") +"("+ item.projectId + ")"
        itemView.findViewById<NameValueLayout>(R.id.llCustomer).value = item.customerName?:""
        itemView.findViewById<TextView>(R.id.tvCusPhone).text = item.hideCustomerMobile?:""
        // The shown number is the masked one, but whether it is enabled depends on
        // `RegexUtils.isPhoneContains8` checking the raw mobile number.
        itemView.findViewById<TextView>(R.id.tvCusPhone).isEnabled = RegexUtils.isPhoneContains8(item.customerMobile)
        itemView.findViewById<TextView>(R.id.tvCusPhone).requestFocus()
        // Any `contributorType` other than 1 or 2 keeps "--", which is then joined with the agent
        // name, or "--" when that is null.
        var belongType = "--"
        when (item.contributorType) {
            1 -> belongType = "经纪商户"
            2 -> belongType = "买家顾问"
            else -> {}
        }
        itemView.findViewById<NameValueLayout>(R.id.nvBelong).value = "$belongType ${item.contributorAgentName?:"--"}"
        itemView.findViewById<TextView>(R.id.tvAgentPhone).displayText(item.contributorAgentMobile)
        itemView.findViewById<NameValueLayout>(R.id.nvBookDate).value = item.bookingDate.toDateString()
        // The received amount is formatted by `toAmountString` and placed between fixed prefix and
        // suffix text.
        itemView.findViewById<NameValueLayout>(R.id.llDevAmount).tvValue.text = "已收" + "${item.receiptAmount.toAmountString()}" + "元"
        // Listeners are set again on every bind so they capture this row's item and not an earlier
        // one. A long press opens a copy dialog and a tap places a call.
        itemView.findViewById<TextView>(R.id.tvAgentPhone).setOnLongClickListener { CommonDialogUtils.showCopyDialog(mContext as Activity, item.contributorAgentMobile) }
        itemView.findViewById<TextView>(R.id.tvAgentPhone).setOnClickListener {
            AndroidUtils.call(mContext as Activity, item.contributorAgentMobile)
        }
        itemView.findViewById<TextView>(R.id.tvCusPhone).setOnClickListener {
            // The call-confirm dialog opens only when the context is a `FragmentActivity`;
            // otherwise the tap does nothing.
            if (mContext is FragmentActivity) {
                CommonDialogUtils.showConfirmToCallDialog((mContext as FragmentActivity), item.customerMobile, false)
            }
        }
        // Tapping the row opens the detail screen for this `orderId` and records a statistics
        // event.
        itemView.setOnClickListener {
            BookOrderDetailActivity.toHere(mContext as Activity, item.orderId)
            StatisticUtil.onEvent(mContext, "预约认筹页_详情点击")
        }
    }

    /**
     * Each tag is 15dp high with a 4dp left margin and 2dp side padding. It shows 11sp single-line
     * text cut off with an ellipsis, in the given color on the given background.
     */
    private fun createLabelView(text: String, @ColorRes colorResId: Int, @DrawableRes bgResId: Int): View {
        val tv = TextView(mContext)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mContext.dip2px(15f))
        params.setMargins(AndroidUtils.dip2px(mContext, 4f), 0, 0, 0)
        tv.layoutParams = params
        tv.gravity = Gravity.CENTER
        tv.text = text
        tv.textSize = 11f
        tv.maxLines = 1
        tv.ellipsize = TextUtils.TruncateAt.END
        tv.setTextColor(ContextCompat.getColor(mContext, colorResId))
        tv.setPadding(mContext.dip2px(2f), 0, mContext.dip2px(2f), 0)
        tv.setBackgroundResource(bgResId)
        return tv
    }


}

/*
 * Binds one purchase order into a reused list row. convert first rebuilds the status label strip,
 * using createLabelView for each chip. It then fills the name/value rows from the order's fields
 * and wires the phone, copy and detail-screen actions. Some rows take their placeholder from views
 * set earlier in the same bind, so the step order inside convert matters. The adapter's context is
 * cast to Activity for the dialogs, calls and detail screen, so the adapter must run with an
 * Activity context.
 */
package com.evrivo.order.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.evrivo.order.ui.PurchaseOrderNewDetailActivity
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput

/**
 * 认购订单
 */
class PurchaseOrderListAdapter : BaseQuickAdapter<PurchaseOrderOutput, BaseViewHolder>(R.layout.item_lv_order_subscribed) {
    /**
     * Runs on every bind of a row that may be reused, so each row value is written on every call.
     * The click listeners are replaced each time rather than stacked.
     */
    override fun convert(helper: BaseViewHolder, item: PurchaseOrderOutput) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvOrderNumber).text ="认购订单: ${item.orderId}"

        //标签集合
        itemView.findViewById<LinearLayout>(R.id.llTags).removeAllViews()

        // Chips are appended only after the strip is cleared, because a reused row still holds the
        // previous order's chips. The order of these checks fixes the left-to-right order: order
        // status, contract, refund, then performance. For example, orderStatus 2, contractStatus 1
        // and refundStatus 3 give 取消中, 已签约, 已退款. orderStatus 1 and 2 exclude each other, and any
        // other value adds no chip.
        if (item.orderStatus == 1) {
            itemView.findViewById<LinearLayout>(R.id.llTags).addView(createLabelView("已取消", R.color.cm_text_08, R.drawable.stroke_888_r2))
        } else if (item.orderStatus == 2) {
            itemView.findViewById<LinearLayout>(R.id.llTags).addView(createLabelView("取消中", R.color.cm_status_orange, R.drawable.btn_stroke_orange_r2))
        }

        if (item.contractStatus == 1) {
            itemView.findViewById<LinearLayout>(R.id.llTags).addView(createLabelView("已签约", R.color.cm_status_green, R.drawable.btn_stroke_green_r2))
        }

        // Only refundStatus 1, 2 or 3 adds a chip; any other value leaves the strip as it is.
        when (item.refundStatus) {
            1 -> itemView.findViewById<LinearLayout>(R.id.llTags).addView(createLabelView("申请退款中", R.color.cm_status_orange, R.drawable.btn_stroke_orange_r2))
            2 -> itemView.findViewById<LinearLayout>(R.id.llTags).addView(createLabelView("部分退款", R.color.cm_status_orange, R.drawable.btn_stroke_orange_r2))
            3 -> itemView.findViewById<LinearLayout>(R.id.llTags).addView(createLabelView("已退款", R.color.cm_status_green, R.drawable.btn_stroke_green_r2))
            else -> {
            }
        }

        if (item.contribConfirmStatus == 1) {
            itemView.findViewById<LinearLayout>(R.id.llTags).addView(createLabelView("业绩确认", R.color.cm_status_green, R.drawable.btn_stroke_green_r2))
        }

        // A null estateName is replaced by "--" before the bracketed projectId, so projectId 12
        // shows "--(12)".
        itemView.findViewById<NameValueLayout>(R.id.llHouse).value = "${item.estateName ?: "--"}(${item.projectId})"

        // A null customer name gives an empty value, not the "--" placeholder used elsewhere.
        itemView.findViewById<NameValueLayout>(R.id.llCustomer).value = "${item.customerName ?: ""}"

        // The shown text is the masked number from phoneHide, while the enabled state below is
        // tested on the raw number. The tap handler for this view is set near the end of convert.
        itemView.findViewById<TextView>(R.id.tvCusPhone).text = StringUtils.phoneHide(item.customerMobile)
        itemView.findViewById<TextView>(R.id.tvCusPhone).isEnabled = RegexUtils.isPhoneContains8(item.customerMobile)
        itemView.findViewById<TextView>(R.id.tvCusPhone).requestFocus()

        // The !! relies on notEmpty having returned true for this value; when it returns false,
        // the row shows 待完善.
        itemView.findViewById<NameValueLayout>(R.id.nvHouseResource).value = if (item.buildingStr.notEmpty()) item.buildingStr!! else "待完善"

        //贡献类型
        val typeStr = when (item.contributorType) {
            1 -> "经纪商户"
            2 -> "买家顾问"
            else -> "--"
        }
        // The type text and agent name are joined by a space. Contributor type 2 with a null agent
        // name gives "买家顾问 " with a trailing space, and an unknown type shows "--" first.
        itemView.findViewById<NameValueLayout>(R.id.llBelong).value = typeStr + " " + (item.contributorAgentName ?: "")

        itemView.findViewById<TextView>(R.id.tvAgentPhone).displayText(item.contributorAgentMobile)
        // The lambda's result is whatever showCopyDialog returns, and the long-click listener
        // takes that as its handled flag.
        itemView.findViewById<TextView>(R.id.tvAgentPhone).setOnLongClickListener {
            CommonDialogUtils.showCopyDialog(mContext as Activity, item.contributorAgentMobile)
        }
        itemView.findViewById<TextView>(R.id.tvAgentPhone).setOnClickListener {
            // A tap dials the agent's number as stored, unmasked.
            AndroidUtils.call(mContext as Activity, item.contributorAgentMobile)
        }

        //业绩申诉中且未取消时才展示
        itemView.findViewById<TextView>(R.id.lblChange).isVisible(item.isOrderContribAppealing && item.orderStatus != 1)

        itemView.findViewById<NameValueLayout>(R.id.nvPurchaseDate).value = item.purchaseDate.toDateString()

        // Both amounts go through toAmountString. The receivable amount comes first and the
        // received amount second, each followed by 元.
        itemView.findViewById<NameValueLayout>(R.id.nvCustAmount).value = "应收" + item.receivableCustAmount.toAmountString() + "元, 已收" + item.receiptCustAmount.toAmountString() + "元"
        itemView.findViewById<NameValueLayout>(R.id.nvDevAmount).value = "应收" + item.receivableDevelAmount.toAmountString() + "元, 已收" + item.receiptDevelAmount.toAmountString() + "元"

        //优选版
        itemView.findViewById<TextView>(R.id.tvStoreClass1).displayText(when (item.companyOptimizationGrade) {
            // The grade fields are compared as Byte, so each code is written with toByte(). An
            // unmatched code passes null to displayText.
            1.toByte() -> "优选高级版"
            2.toByte() -> "优选初级版"
            else -> null
        })
        //星级
        itemView.findViewById<TextView>(R.id.tvStoreClass2).displayText(when (item.storeGrade) {
            1.toByte() -> "S级"
            2.toByte() -> "A级"
            3.toByte() -> "B级"
            4.toByte() -> "C级"
            else -> null
        })
        //浙商银行开户
        itemView.findViewById<TextView>(R.id.tvStoreClass3).displayText(when (item.zsBankOpenAccountFlag) {
            1.toByte() -> "浙商开户"
            else -> null
        })

        // This reads the visibility left by the three displayText calls above, so it must stay
        // after them. The value is "--" only when none of the three badges is visible.
        itemView.findViewById<NameValueLayout>(R.id.nvStoreClass).value = if (itemView.findViewById<TextView>(R.id.tvStoreClass1).isVisible() || itemView.findViewById<TextView>(R.id.tvStoreClass2).isVisible() || itemView.findViewById<TextView>(R.id.tvStoreClass3).isVisible()) "" else "--"

        //收入确认状态
        when (item.receivableConfirmStatus) {
        //收入待确认
            1 -> {
                // Each known code sets text, colour and border together, and any other code hides
                // the view in the else branch.
                itemView.findViewById<TextView>(R.id.tvReceivableConfirmStatus).displayText("收入待确认")
                itemView.findViewById<TextView>(R.id.tvReceivableConfirmStatus).setTextColor(itemView.context.getResColor(R.color.cm_status_orange))
                itemView.findViewById<TextView>(R.id.tvReceivableConfirmStatus).setBackgroundResource(R.drawable.btn_stroke_orange_r2)
            }
        //收入已确认
            2 -> {
                itemView.findViewById<TextView>(R.id.tvReceivableConfirmStatus).displayText("收入已确认")
                itemView.findViewById<TextView>(R.id.tvReceivableConfirmStatus).setTextColor(itemView.context.getResColor(R.color.cm_status_green))
                itemView.findViewById<TextView>(R.id.tvReceivableConfirmStatus).setBackgroundResource(R.drawable.btn_stroke_green_r2)
            }
        //收入已驳回
            3 -> {
                itemView.findViewById<TextView>(R.id.tvReceivableConfirmStatus).displayText("收入已驳回")
                itemView.findViewById<TextView>(R.id.tvReceivableConfirmStatus).setTextColor(itemView.context.getResColor(R.color.cm_status_red))
                itemView.findViewById<TextView>(R.id.tvReceivableConfirmStatus).setBackgroundResource(R.drawable.btn_stroke_red_r2)
            }
            else -> itemView.findViewById<TextView>(R.id.tvReceivableConfirmStatus).isVisible(false)
        }

        // Mirrors the store-class row: it must follow the when above, and shows "--" only when the
        // status view ended up hidden.
        itemView.findViewById<NameValueLayout>(R.id.nvReceivableConfirmStatus).value = itemView.findViewById<TextView>(R.id.tvReceivableConfirmStatus).isVisible().let { if (it) "" else "--" }

        itemView.findViewById<TextView>(R.id.tvCusPhone).setOnClickListener {
            // The confirm-to-call dialog opens only when the context is a FragmentActivity;
            // otherwise the tap does nothing.
            if (mContext is FragmentActivity) CommonDialogUtils.showConfirmToCallDialog((mContext as FragmentActivity?)!!, item.customerMobile, false)
        }
        //item点击
        itemView.setOnClickListener {
            // Opens the detail screen for this orderId, then logs the click event with the same
            // context.
            PurchaseOrderNewDetailActivity.toHere(mContext as Activity, item.orderId)
            StatisticUtil.onEvent(mContext, "认购成交页_详情点击")
        }
    }

    /**
     * Builds a new chip on every call, with nothing cached, so each bind creates fresh views for
     * the strip. Chips are 15dp high with a 4dp left margin that spaces them apart.
     */
    private fun createLabelView(text: String, @ColorRes colorResId: Int, @DrawableRes bgResId: Int): View {
        val view = TextView(mContext)
        // The width wraps the text, and the height is fixed at 15dp, converted to pixels by
        // dip2px.
        val ll = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AndroidUtils.dip2px(mContext, 15f))
        ll.setMargins(AndroidUtils.dip2px(mContext, 4f), 0, 0, 0)
        view.layoutParams = ll
        view.gravity = Gravity.CENTER
        view.text = text
        // setTextSize with a bare float is in sp. maxLines 1 with END ellipsize cuts long labels
        // with an ellipsis.
        view.textSize = 11f
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        view.setPadding(mContext.dip2px(2f), 0, mContext.dip2px(2f), 0)
        view.setTextColor(ContextCompat.getColor(mContext, colorResId))
        view.setBackgroundResource(bgResId)
        return view
    }
}

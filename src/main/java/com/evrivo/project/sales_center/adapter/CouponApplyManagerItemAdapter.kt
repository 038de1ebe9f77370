/*
 * Fills one list row per coupon budget application with its external id, formatted amount, apply
 * time and status text, and colours the status by budgetStatus. Tapping a row routes to the coupon
 * deal detail page with the budget ids and the adapter's couponType.
 */
package com.evrivo.project.sales_center.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.CouponBudgetEntity
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountDynamicString
import com.quavanor.mobile.utils.toFullDateString

class CouponApplyManagerItemAdapter(mData: List<CouponBudgetEntity>) :
        BaseQuickAdapter<CouponBudgetEntity, BaseViewHolder>(R.layout.item_coupon_apply_manager, mData) {

    /**
     * Sent as "complaint_type" on navigation. The click lambda reads this property when tapped, so
     * changing it affects rows that are already bound.
     */
    var couponType = 1

    override fun convert(helper: BaseViewHolder, item: CouponBudgetEntity) {
        val itemeView = helper.itemView
        itemeView.findViewById<TextView>(R.id.tv_budget_id).text = "预算申请 ${item.externalBudgetId ?: ""}"
        itemeView.findViewById<TextView>(R.id.tv_apply_amount).text = "${item.budgetAmount.toAmountDynamicString()}元"
        itemeView.findViewById<TextView>(R.id.tv_apply_time).text = item.applyTime.toFullDateString()
        // Status codes 0, 1 and 2 each get their own colour, and any other value falls back to
        // cm_text_09.
        itemeView.findViewById<TextView>(R.id.tv_process_detail).setTextColor(itemeView.context.getResColor(when (item.budgetStatus) {
            0 -> R.color.color_FF943E
            1 -> R.color.color_0BB03D
            2 -> R.color.color_EF3929
            else -> R.color.cm_text_09
        }))
        itemeView.findViewById<TextView>(R.id.tv_process_detail).text = item.budgetStatusDesc
        helper.itemView.setOnClickListener {
            ARouter.getInstance().build("/project/plan/coupon_manager_deal_detail")
                    .withLong("businessId", item.budgetId)
                    .withLong("extra_id", item.externalBudgetId ?: -1)
                    .withInt("complaint_type", couponType)
                    .navigation()
        }

        // Hidden first because rows are recycled: a view that showed a rejection would otherwise
        // keep the block when rebound to an item without one.
        itemeView.findViewById<LinearLayout>(R.id.ll_reject).isVisible(false)
        if (!item.rejectReason.isNullOrEmpty()) {
            itemeView.findViewById<LinearLayout>(R.id.ll_reject).isVisible(true)
            itemeView.findViewById<TextView>(R.id.tv_process_reject).text = item.rejectReason
        }
    }
}

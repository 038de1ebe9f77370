/*
 * Binds each agent payable rule to a list row: a numbered plan label, a quick-pay tag and a body
 * text that the shared helper builds from the rule.
 */
package com.evrivo.project.packagereview.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.util.PackageHelper
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.pojo.packages.PackageAgentPayableRule
import kotlinx.android.synthetic.main.item_lv_pay_agent_view.view.*

/**
 *Description 显示款项也计划
 */
class PackagePayPlanViewAdapter(agentPayableRules: MutableList<PackageAgentPayableRule>) :
        BaseQuickAdapter<PackageAgentPayableRule, BaseViewHolder>(R.layout.item_lv_pay_agent_view, agentPayableRules) {

    private val mPackageHelper = PackageHelper()

    override fun convert(helper: BaseViewHolder, item: PackageAgentPayableRule) {
        helper.itemView.apply {
            // adapterPosition is zero-based, so the first row is labelled 付款计划1.
            tvIndex.text = "付款计划${helper.adapterPosition + 1}"
            // supportQuickPay is a byte, so 1 is converted before comparing, and any other value
            // hides the tag.
            tvTagQuickPay.isVisible(item.supportQuickPay == 1.toByte())
            tvContent.text = mPackageHelper.getRuleSpannableString(mContext, item)
        }
    }
}

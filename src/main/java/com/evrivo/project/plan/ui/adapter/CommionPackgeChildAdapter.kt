/*
 * Binds the rules of one package, where each RulesInfo is handled as one of three kinds. If
 * settlementPayableRules is present, the row is a numbered payment plan with a quick-pay badge.
 * Otherwise custReceivableRulesInfo shows a customer-receivable row, and failing that
 * develReceivableRulesInfo shows a developer-receivable row. In the read-only mode every row is
 * shown as a single numbered line built from settlementPayableRules.
 */
package com.evrivo.project.plan.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.RulesInfo
import com.quavanor.mobile.utils.isVisible

class CommionPackgeChildAdapter : BaseQuickAdapter<RulesInfo, BaseViewHolder> {
    // 付款计划的序号，每次绑定付款计划后递增
    var i = 1
    private var isChiose = true;

    constructor(rulesInfo: MutableList<RulesInfo>) : super(
        R.layout.item_commion_child, rulesInfo
    )

    override fun convert(helper: BaseViewHolder, item: RulesInfo) {
        val itemView = helper.itemView;
        if (isChiose) {
            if (item.settlementPayableRules != null) {
                val title: TextView = itemView.findViewById(R.id.childTitle)
                // planNumber counts only the payable rows, so receivable rows do not use up a
                // number. For rows [payable, customer, payable] the titles are 付款计划1, 应收客户, 付款计划2,
                // whatever order the rows are bound in.
                i = planNumber(helper)
                title.text = "付款计划" + i++
                val supportQuickPay: TextView = itemView.findViewById(R.id.supportQuickPay)
                isVisible(
                    supportQuickPay,
                    item.settlementPayableRules.supportQuickPay == 1
                )
                val ruleDescription: TextView = itemView.findViewById(R.id.ruleDescription)
                ruleDescription.text = item.settlementPayableRules.ruleDescription
            } else if (item.custReceivableRulesInfo != null) {
                val title: TextView = itemView.findViewById(R.id.childTitle)
                title.text = "应收客户"
                val supportQuickPay: TextView = itemView.findViewById(R.id.supportQuickPay)
                isVisible(supportQuickPay, false)
                val ruleDescription: TextView = itemView.findViewById(R.id.ruleDescription)
                ruleDescription.text = item.custReceivableRulesInfo.ruleDescription
            } else {
                // This branch is reached when both other rule objects are null, and it needs
                // develReceivableRulesInfo to be non-null.
                val title: TextView = itemView.findViewById(R.id.childTitle)
                title.text = "应收开发商"
                val supportQuickPay: TextView = itemView.findViewById(R.id.supportQuickPay)
                isVisible(supportQuickPay, false)
                val ruleDescription: TextView = itemView.findViewById(R.id.ruleDescription)
                ruleDescription.text = item.develReceivableRulesInfo.ruleDescription
            }
            itemView.findViewById<LinearLayout>(R.id.childCommionDetail).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.childCommionList).visibility = View.VISIBLE

        } else {
            itemView.findViewById<LinearLayout>(R.id.childCommionDetail).visibility = View.VISIBLE
            itemView.findViewById<RelativeLayout>(R.id.childCommionList).visibility = View.GONE
            // In the read-only mode the number is the data index plus one and counts every row, so
            // the third row reads 付款计划3. Each row here must carry settlementPayableRules.
            i = helper.layoutPosition - headerLayoutCount + 1
            itemView.findViewById<TextView>(R.id.childTitle1).text =
                "付款计划${i++}：${item.settlementPayableRules.ruleDescription}"
        }

    }

    private fun planNumber(helper: BaseViewHolder): Int {
        // Subtracting the header count turns the layout position into a data index. take(position
        // + 1) includes the current row in the count.
        val position = helper.layoutPosition - headerLayoutCount
        return data.take(position + 1).count { it.settlementPayableRules != null }
    }

    fun setChiose(isChiose: Boolean) {
        this.isChiose = isChiose
    }
}

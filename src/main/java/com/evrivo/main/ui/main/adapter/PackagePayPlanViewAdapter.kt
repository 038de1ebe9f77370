/*
 * Renders each agent payable rule as a numbered pay plan row with a quick-pay tag and one
 * descriptive sentence. getRuleDisplayStr builds that sentence from the receivable type, the
 * receivable threshold and the payable part. getPercentAndAmountStr formats a percent of the
 * contract price plus or minus a fixed amount, and is used for both the threshold and the
 * non-formula payout. Negative percents are wrapped in parentheses, and negative amounts are
 * written as a subtraction.
 */
package com.evrivo.main.ui.main.adapter

import android.text.SpannableStringBuilder
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.evrivo.main.notEmpty
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toString
import com.quavanor.nh.ddxf.pojo.packages.PackageAgentPayableRule
import java.math.BigDecimal

class PackagePayPlanViewAdapter(agentPayableRules: MutableList<PackageAgentPayableRule>) : BaseQuickAdapter<PackageAgentPayableRule, BaseViewHolder>(R.layout.main_item_lv_pay_agent_view, agentPayableRules) {
    override fun convert(helper: BaseViewHolder, item: PackageAgentPayableRule) {
        with(helper.itemView) {
            // adapterPosition is zero-based, so the first row reads 付款计划1.
            findViewById<TextView>(R.id.tvIndex).text = "付款计划${helper.adapterPosition + 1}"
            // The tag is shown only when supportQuickPay converts to 1.
            findViewById<TextView>(R.id.tvTagQuickPay).isVisible(item.supportQuickPay.toInt() == 1)
            findViewById<TextView>(R.id.tvContent).text = getRuleDisplayStr(item)
        }
    }

    private fun getRuleDisplayStr(item: PackageAgentPayableRule): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("当收")
        // Null codes and codes not listed, such as 4 or 6, fall through to the catch-all label.
        val typeStr = when (item.receivableType?.toInt()) {
            1 -> "会员服务费"
            2 -> "开发商基本佣金"
            3 -> "开发商跳点佣金"
            5 -> "开发商奖励"
            7 -> "包销溢价"
            else -> "其他"
        }
        stringBuilder.append(typeStr)
        stringBuilder.append("达到")
        val percentAndAmountStr = getPercentAndAmountStr(item.receivablePercentOfPrice, item.receivableAmount)

        // The result is empty when the threshold percent and amount are both null, and the rule
        // then reads as triggering on any amount.
        if (notEmpty(percentAndAmountStr)) {
            stringBuilder.append(percentAndAmountStr)
        } else {
            stringBuilder.append("任意金额")
        }

        stringBuilder.append("时，付经纪商户")
        // payableFormula must not be null here, or !! throws; formula 2 writes the payout as a
        // percent of the received amount, and any other value uses the price-and-amount form.
        if (item.payableFormula!!.toInt() == 2) {
            stringBuilder.append("收款金额x")
            // BigDecimal.compareTo returns -1, 0 or 1, so the branches cover every non-null
            // percent, and a null percent appends a literal 0.
            val compareResult = item.payablePercentOfReceivable?.compareTo(BigDecimal(0))
            when (compareResult) {
                null -> {
                    stringBuilder.append("0")
                }
                -1 -> {
                    // A negative percent is wrapped in parentheses, so -5 is shown as (-5%).
                    stringBuilder.append("(" + item.payablePercentOfReceivable.toString() + "%)")
                }
                0, 1 -> {
                    stringBuilder.append(item.payablePercentOfReceivable.toString() + "%")
                }
            }
        } else {
            // Unlike the threshold, an empty result here adds nothing, so the sentence ends right
            // after 付经纪商户.
            val percentAndAmountStr = getPercentAndAmountStr(item.payablePercentOfPrice, item.payableAmount)
            stringBuilder.append(percentAndAmountStr)
        }
        return stringBuilder
    }

    /**
     * Either part may be null; when both are null, the result is an empty string.
     */
    private fun getPercentAndAmountStr(percent: BigDecimal?, amount: Long?): String {
        val stringBuilder = StringBuilder()
        if (percent != null) {
            when (percent.compareTo(BigDecimal(0))) {
                -1 -> {
                    stringBuilder.append("合同总价x(" + percent.toString("##0.###") + "%)")
                }
                else -> {
                    stringBuilder.append("合同总价x" + percent.toString("##0.###") + "%")
                }
            }
        }
        if (amount != null) {
            if (amount >= 0) {
                // The plus joiner is added only when a percent part comes before the amount.
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(" + ")
                }
                stringBuilder.append(toAmountString(amount) + "元")
            } else if (amount < 0) {
                // The minus is always added, even with no percent part before it, and the amount
                // is negated, so -5000 is formatted as 5000.
                stringBuilder.append(" - ")
                stringBuilder.append(toAmountString(0 - amount) + "元")
            }
        }
        return stringBuilder.toString()
    }
}

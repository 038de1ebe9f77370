/*
 * Turns package settlement rules into display text: a commission-rule sentence with highlighted
 * parts, and a prompt that states the commission ratio. getPercentAndAmountStr formats a pair of
 * percent-of-contract-price and fixed amount, and getRuleSpannableString uses it for both the
 * receivable side and the payable side. buildCommissionRatio runs two private calculations, one
 * for a single free-receivable rule and one that sums rules of a compatible kind, and reports the
 * larger result. The class keeps no state, so its methods can be called in any order.
 */
package com.quavanor.process.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toString
import com.quavanor.nh.ddxf.pojo.packages.PackageAgentPayableRule
import com.quavanor.process.R
import com.quavanor.process.notEmpty as processNotEmpty
import java.math.BigDecimal

class PackageHelper {



    /**
     * 根据比例和金额获取描述
     */
    fun getPercentAndAmountStr(percent: BigDecimal?, amount: Long?): String {
        val stringBuilder = StringBuilder()
        // compareTo yields -1, 0 or 1, and the safe call yields null for a null percent, so a zero
        // or null percent adds no text.
        val resultPercent = percent?.compareTo(BigDecimal(0))
        if (resultPercent == -1) {
            // A negative percent is wrapped in parentheses; for example -1 gives "合同总价x(-1%)".
            stringBuilder.append("合同总价x(${percent.toString("##0.###")}%)")
        } else if (resultPercent == 1) {
            stringBuilder.append("合同总价x${percent.toString("##0.###")}%")
        }
        // A positive amount is joined to a percent part with " + ", and a zero or null amount adds
        // nothing; if both parts are absent the result is an empty string.
        if (amount != null && amount > 0) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" + ")
            }
            stringBuilder.append("${amount.toAmountString()}" + "元")
        } else if (amount != null && amount < 0) {
            // " - " is written even when no percent part precedes it, and the amount is shown as
            // its absolute value; for example -500 becomes " - " followed by 500 formatted, then
            // "元".
            stringBuilder.append(" - ")
            stringBuilder.append("${(0L - amount)?.toAmountString()}" + "元")
        }
        return stringBuilder.toString()
    }


    /**
     * 结算分佣规则
     */
    fun getRuleSpannableString(context: Context, item: PackageAgentPayableRule): SpannableStringBuilder {
        // Builds "当收{income type}达到{receivable condition}时，付经纪商户{payable part}".
        val spannableString = SpannableStringBuilder()
        spannableString.append("当收")


        val type = item.receivableType
        // Codes that are not listed, such as 4 or 6, are shown as "其他".
        val agentName = when (type.toInt()) {
            1 -> "会员服务费"
            2 -> "开发商基本佣金"
            3 -> "开发商跳点佣金"
            5 -> "开发商奖励"
            7 -> "包销溢价"
            else -> {
                "其他"
            }
        }

        // The offsets around each variable part are recorded while appending, so the colour spans
        // can be set once the whole text is built.
        val start1 = spannableString.length
        spannableString.append("$agentName")
        val end1 = spannableString.length

        spannableString.append("达到")

        val start2 = spannableString.length
        val result = getPercentAndAmountStr(item.receivablePercentOfPrice, item.receivableAmount)
        // When neither a percent nor an amount gives any text, the condition reads "任意金额".
        if (result.processNotEmpty()) {
            spannableString.append(result)
        } else {
            spannableString.append("任意金额")
        }
        val end2 = spannableString.length

        spannableString.append("时，")
        spannableString.append("付经纪商户")


        val start3 = spannableString.length
        // Formula 2 pays a percentage of the received amount: a negative percent is put in
        // parentheses, zero or positive is shown as is, and a null percent prints "0".
        if (item.payableFormula.toInt() == 2) {
            spannableString.append("收款金额x")
            val result = item.payablePercentOfReceivable
            val sign = result?.compareTo(BigDecimal(0))
            if (sign == -1) {
                spannableString.append("(${result?.toString("##0.###")}%)")
            } else if (sign == 0 || sign == 1) {
                spannableString.append("${result?.toString("##0.###")}%")
            } else if (sign == null) {
                spannableString.append("0")
            }
        } else {
            // Every other formula reuses the price-percent-and-amount text, and "无" stands in when
            // that text is empty.
            val result = getPercentAndAmountStr(item.payablePercentOfPrice, item.payableAmount)
            spannableString.append(if (result.notEmpty()) result else "无")
        }

        val end3 = spannableString.length


        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges from taking on the orange
        // colour.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.cm_text_orange)), start1,
                end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.cm_text_orange)), start2,
                end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.cm_text_orange)), start3,
                end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }


    /**
     * 分佣比例构造
     */
    fun buildCommissionRatio(settlementAgentPayableRules: List<PackageAgentPayableRule>?): String {
        // A null or empty rule list returns only this reminder, with no ratio.
        var commissionRatio = "请仔细核对分佣比例"
        if (settlementAgentPayableRules.isNullOrEmpty()) {
            return commissionRatio
        }

        val zero = BigDecimal(0)
        val arbitrarilyAmountRatio = getArbitrarilyAmountRatio(settlementAgentPayableRules!!)
        val specifiedAmountRatio = getSpecifiedAmountRatio(settlementAgentPayableRules, zero)
        // `!=` uses BigDecimal.equals, which also compares scale, so a zero with a different scale
        // counts as non-zero. For example, 0 and 3.000 give "分佣比例为3.000%，请仔细核对分佣比例".
        if (zero != arbitrarilyAmountRatio || zero != specifiedAmountRatio) {
            val v = if (arbitrarilyAmountRatio.compareTo(specifiedAmountRatio) > 0)
                        arbitrarilyAmountRatio else specifiedAmountRatio
            commissionRatio = "分佣比例为" + v.toPlainString() + "%，请仔细核对分佣比例"
        }

        return commissionRatio
    }

    private fun getSpecifiedAmountRatio(settlementAgentPayableRules: List<PackageAgentPayableRule>,
                                        zero: BigDecimal): BigDecimal {
        // specifiedAmountRatio stays equal to the zero passed in; it is used only to reset both
        // sums.
        var specifiedAmountRatio = zero
        var result = BigDecimal(0)
        var payableProductAmount = BigDecimal(0)
        var receivableProductAmount = BigDecimal(0)
            // Holds the kind of the first accepted rule: 0 none yet, 2 percent of price, 1 fixed
            // amount, 3 percent of receivable. Percent-of-price rules are summed only with each
            // other, while kinds 1 and 3 may mix, and the first kind is kept.
            var receivableActionType = 0
        for (item in settlementAgentPayableRules) {
            // Only rules with receivableFree 0 are summed. A free rule, or a rule whose kind
            // cannot join the kind already recorded, falls through to the reset below.
            if (item.receivableFree == 0.toByte()) {
                val receivableAmount = item.receivableAmount
                val payableAmount = item.payableAmount
                val receivablePercentOfPrice = item.receivablePercentOfPrice
                val payablePercentOfPrice = item.payablePercentOfPrice
                val payablePercentOfReceivable = item.payablePercentOfReceivable
                val payableFormula = item.payableFormula
                if (receivablePercentOfPrice != null && payablePercentOfPrice != null
                        && receivableAmount == null && payableAmount == null) { // 总价百分比的
                    if (receivableActionType == 0 || 2 == receivableActionType) {
                        receivableActionType = 2

                        payableProductAmount = payableProductAmount.add(payablePercentOfPrice)
                        receivableProductAmount = receivableProductAmount.add(receivablePercentOfPrice)
                        continue
                    }
                } else if (receivablePercentOfPrice == null && payablePercentOfPrice == null
                        && receivableAmount != null && payableAmount != null) {  // 固定金额的
                    if (receivableActionType == 0 || 1 == receivableActionType || 3 == receivableActionType) {
                        if (receivableActionType == 0) {
                            receivableActionType = 1
                        }

                        payableProductAmount = payableProductAmount.add(BigDecimal(payableAmount))
                        receivableProductAmount = receivableProductAmount.add(BigDecimal(receivableAmount))
                        continue
                    }
                } else if (receivableAmount != null && 2 == payableFormula.toInt()
                        && payablePercentOfReceivable != null && receivablePercentOfPrice == null
                        && payablePercentOfPrice == null) {
                        // 按收款金额百分比分佣的
                    if (receivableActionType == 0 || 3 == receivableActionType || 1 == receivableActionType) {
                        if (receivableActionType == 0) {
                            receivableActionType = 3
                        }

                        // The Long amount is divided by 100 before it becomes a BigDecimal, so the
                        // remainder is dropped; for example 12345 becomes 123, which is then
                        // multiplied by the percent.
                        payableProductAmount = payableProductAmount.add(payablePercentOfReceivable.multiply(BigDecimal(receivableAmount / 100)))
                        receivableProductAmount = receivableProductAmount.add(BigDecimal(receivableAmount))
                        continue
                    }
                } else {
                    // A rule matching none of the three shapes ends the loop but keeps the sums
                    // gathered so far.
                    break
                }
            }
            // 免收款规则或分佣方式不一致时不计算比例
            payableProductAmount = specifiedAmountRatio
            receivableProductAmount = payableProductAmount
            break
        }

        if (zero != payableProductAmount && zero != receivableProductAmount) {
            // For example, payable 3000 and receivable 100000 give 3000×100/100000 = 3.000,
            // rounded half-up to 3 decimal places.
            result = payableProductAmount.multiply(BigDecimal(100)).divide(receivableProductAmount, 3, BigDecimal.ROUND_HALF_UP)
        }

        return result
    }

    private fun getArbitrarilyAmountRatio(settlementAgentPayableRules: List<PackageAgentPayableRule>): BigDecimal {
        var arbitrarilyAmountRatio = BigDecimal(0)
        // A ratio is taken only when the list holds exactly one rule and that rule is
        // receivable-free. The rule must also use payable formula 2; otherwise the result stays
        // zero.
        if (1 == settlementAgentPayableRules.size && 1 == settlementAgentPayableRules[0].receivableFree.toInt()) {
            val item = settlementAgentPayableRules[0]
            val payablePercentOfReceivable = item.payablePercentOfReceivable
            if (2 == item.payableFormula.toInt()) {
                arbitrarilyAmountRatio = payablePercentOfReceivable
            }
        }

        return arbitrarilyAmountRatio
    }

}

/*
 * Fills one commission-batch card for each OrderCommissionProgram. Numeric codes from the item are
 * mapped to a status badge, labels, a five-step criteria strip and a ticket line. A freeze badge
 * opens a popup with the freeze reason. All view state comes from the item, so a recycled row is
 * fully rewritten on each bind.
 */
package com.evrivo.order.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.evrivo.order.pop.CommisionOperatePopView
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionProgram

class CommisionProgramListAdapter: BaseQuickAdapter<OrderCommissionProgram, BaseViewHolder>(R.layout.item_commission) {

    override fun convert(helper: BaseViewHolder, item: OrderCommissionProgram) {
        helper.itemView.findViewById<TextView>(R.id.tv_title).text = "佣金批次" + item.sequenceNo
        // Only 1 and 2 have their own style. Every other status value falls into the green "已结"
        // branch.
        when (item.status) {
            1 -> {
                helper.itemView.findViewById<TextView>(R.id.state_oprate).setBackgroundResource(R.drawable.shape_orange_solid_round)
                helper.itemView.findViewById<TextView>(R.id.state_oprate).text = "应结"
                helper.itemView.findViewById<TextView>(R.id.state_oprate).setTextColor(ContextCompat.getColor(mContext, R.color.cm_text_orange))
            }
            2 -> {
                helper.itemView.findViewById<TextView>(R.id.state_oprate).setBackgroundResource(R.drawable.shape_blue_solid_round)
                helper.itemView.findViewById<TextView>(R.id.state_oprate).text = "可结"
                helper.itemView.findViewById<TextView>(R.id.state_oprate).setTextColor(ContextCompat.getColor(mContext, R.color.cm_text_blue))
            }
            else -> {
                helper.itemView.findViewById<TextView>(R.id.state_oprate).setBackgroundResource(R.drawable.shape_green_solid_round)
                helper.itemView.findViewById<TextView>(R.id.state_oprate).text = "已结"
                helper.itemView.findViewById<TextView>(R.id.state_oprate).setTextColor(ContextCompat.getColor(mContext, R.color.cm_text_green))
            }
        }

        helper.itemView.findViewById<TextView>(R.id.tv_commissionAmount).text = "${item.commissionAmount}元"
        helper.itemView.findViewById<TextView>(R.id.tv_commissionLeftAmount).text = "${item.commissionLeftAmount}元"
        helper.itemView.findViewById<TextBasicItemLayout>(R.id.til_settleableAmount).setRightText("${item.settleableAmount}元")
        helper.itemView.findViewById<TextBasicItemLayout>(R.id.til_payableAmount).setRightText("${item.payableAmount}元")
        helper.itemView.findViewById<TextBasicItemLayout>(R.id.til_settledAmount).setRightText("${item.settledAmount}元")
        helper.itemView.findViewById<TextBasicItemLayout>(R.id.til_payedAmount).setRightText("${item.payedAmount}元")

        // The five criteria flags are kept in a fixed order, and a null flag counts as 0.
        val statusList: MutableList<Int> = mutableListOf()
        statusList.add(item.reachSubscribeCriteria ?: 0)
        statusList.add(item.reachContactPriceConfirmCriteria ?: 0)
        statusList.add(item.reachSignCriteria ?: 0)
        statusList.add(item.reachAchievementConfirmCriteria ?: 0)
        statusList.add(item.reachReceivedPaymentCriteria ?: 0)
        // The strip's children are matched to statusList by index, so the layout must hold at most
        // five children or the lookup goes out of range. A child is selected only when its flag is
        // exactly 1. For example, flags (1, 1, 0, null, 1) select children 0, 1 and 4.
        for (i in 0 until helper.itemView.findViewById<LinearLayout>(R.id.ll_business_process).childCount) {
            helper.itemView.findViewById<LinearLayout>(R.id.ll_business_process).getChildAt(i).isSelected = statusList[i] == 1
        }

        helper.itemView.findViewById<TextView>(R.id.tv_criteriaReachNormal).text = item.criteriaReachNormal.toString()
        // Any value other than 0 shows "达到", but the selected state needs exactly 1. So a value
        // such as 2 shows "达到" without being highlighted.
        helper.itemView.findViewById<TextView>(R.id.tv_criteriaReachNormal).text = if (item.criteriaReachNormal == 0) "未达到" else "达到"
        helper.itemView.findViewById<TextView>(R.id.tv_criteriaReachNormal).isSelected = (item.criteriaReachNormal == 1)

        helper.itemView.findViewById<TextView>(R.id.tv_criteriaReachFactoring).text = if (item.criteriaReachFactoring == 0) "未达到" else "达到"
        helper.itemView.findViewById<TextView>(R.id.tv_criteriaReachFactoring).isSelected = (item.criteriaReachFactoring == 1)

        // Only codes 1 and 2 name a method, and every other code shows "未确定".
        helper.itemView.findViewById<TextView>(R.id.tv_programType).text =
            when (item.programType) {
                1 -> {"结佣方式: 正常结佣"}
                2 -> {"结佣方式: 闪佣宝结佣"}
                else -> {"结佣方式: 未确定"}
            }
        // Codes 4, 6 and any unlisted value fall under "其他". The amount is appended in every case.
        helper.itemView.findViewById<TextBasicItemLayout>(R.id.til_receivableType).setRightText(
            when (item.receivableType) {
                1 -> "会员服务费(前佣)${item.receivableAmount}元"
                2 -> "开发商基本佣金(后佣)${item.receivableAmount}元"
                3 -> "开发商跳点佣金${item.receivableAmount}元"
                5 -> {"开发商奖励${item.receivableAmount}元"}
                7 -> "包销溢价${item.receivableAmount}元"
                else -> "其他${item.receivableAmount}元"
            }
        )

        // The ticket number is added in parentheses only when it is present and at least 1. For
        // example, 42 gives "(42)", while null or 0 gives an empty suffix.
        val ticketName = if (item.ticketId != null && item.ticketId!! >= 1) {
            "(" + item.ticketId + ")"
        } else {
            ""
        }
        // The ticket suffix is shown only for request statuses 1 and 2. Every other status reads
        // "未请佣" with no number.
        helper.itemView.findViewById<TextBasicItemLayout>(R.id.til_ticket).setRightText(
            when (item.commissionRequestStatus) {
                1 -> {"请佣中$ticketName"}
                2 -> {"已结佣$ticketName"}
                else -> "未请佣"
            }
        )
        // The freeze badge shows only when freezeStatus is 1 and StringUtils.isNull does not flag
        // the reason. An item that is frozen but has no reason stays hidden.
        helper.itemView.findViewById<TextView>(R.id.tv_dj).visibility =
            if (item.freezeStatus == 1 && !StringUtils.isNull(item.freezeReason)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Each tap builds a new popup holding the freeze reason and anchors it to the badge.
        helper.itemView.findViewById<TextView>(R.id.tv_dj).setOnClickListener {
            CommisionOperatePopView(helper.itemView.context).apply {
                setMessage(item.freezeReason)
                setOnDismissListener {
                }
            }.showUp(helper.itemView.findViewById<TextView>(R.id.tv_dj))
        }

    }
}

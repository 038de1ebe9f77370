/*
 * Renders per-order commission statistics into item_lv_factoring rows. It builds order, project,
 * customer and agent lines with placeholders for null fields, then formats nine amount cells with
 * FORMAT. The cell whose index equals mType is marked selected together with its label. mType and
 * showRemind are fixed at construction and apply to every row. Taps on tvCheckOrder and tvRemind
 * reach the host through the adapter's child-click listener.
 */
package com.quavanor.process.ui.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.nh.settlement.api.dto.OrderCommissionStatisticsDto
import com.quavanor.process.R
import com.quavanor.process.isVisible
import kotlinx.android.synthetic.main.item_lv_factoring.view.*

class FactoringAdapter(type: Int, remindType: Boolean) :
    BaseQuickAdapter<OrderCommissionStatisticsDto, BaseViewHolder>(R.layout.item_lv_factoring) {

    // Zero-based index of the highlighted amount column; a value outside 0..8 leaves every column
    // unselected.
    private var mType: Int = type
    private var showRemind: Boolean = remindType
    // Pattern in DecimalFormat syntax passed to toAmountString for the nine amount cells:
    // thousands grouping and two decimals.
    private val FORMAT = "###,##0.00"

    override fun convert(helper: BaseViewHolder, item: OrderCommissionStatisticsDto) {
        with(helper.itemView) {
            nvItemId.text = "认购订单: ${item.orderId ?: "--"}"
            nvProjectInfo.setValue("${item.estateName ?: "--"}(${item.projectId ?: "--"})")
            nvCustInfo.setValue("${item.customerName ?: "--"} ${item.customerMobile ?: ""}")

            // The agent line depends on which fields are present. With none, it shows "--". With
            // only a store name, it shows the store. Without a store, it shows name and mobile.
            // Otherwise it shows the store, then name and mobile.
            if (StringUtils.isNull(item.agentStoreName) && StringUtils.isNull(item.agentName) && StringUtils.isNull(item.agentName)) {
                nvAgentInfo.setValue("--")
            } else if (StringUtils.isNull(item.agentName) && StringUtils.isNull(item.agentName)) {
                nvAgentInfo.setValue("${item.agentStoreName ?: "--"}")
            } else if (StringUtils.isNull(item.agentStoreName)) {
                nvAgentInfo.setValue("${item.agentName ?: ""} ${item.agentMobile ?: ""}")
            } else {
                nvAgentInfo.setValue(
                    "${item.agentStoreName ?: "--"}, ${item.agentName ?: ""} ${item.agentMobile ?: ""}"
                )
            }

            // The unsettled amount is total minus settled, with null taken as 0; e.g. total 1000
            // and settled 300 shows 700 unsettled.
            nvAgentCommission.setValue(
                "${item.commissionTotalAmount.toAmountString()}元\n" +
                        "已结${item.settledTotalAmount.toAmountString()}元, 未结${((item.commissionTotalAmount
                            ?: 0) - (item.settledTotalAmount ?: 0)).toAmountString()}元"
            )
            tvValue1.text = "${item.settleableAmountWaitConfirm.toAmountString(FORMAT)}元"
            tvValue2.text = "${item.settleableAmountWaitApply.toAmountString(FORMAT)}元"
            tvValue3.text = "${item.settleableAmountApplying.toAmountString(FORMAT)}元"
            tvValue4.text = "${item.factoringSettleableAmountWaitConfirm.toAmountString(FORMAT)}元"
            tvValue5.text = "${item.factoringSettleableAmountWaitApply.toAmountString(FORMAT)}元"
            tvValue6.text = "${item.factoringSettleableAmountApplying.toAmountString(FORMAT)}元"
            tvValue7.text = "${item.factoringSettleableAmountApproving.toAmountString(FORMAT)}元"
            tvValue8.text = "${item.factoringUnRepayAmount.toAmountString(FORMAT)}元"
            tvValue9.text = "${item.factoringRepayAmount.toAmountString(FORMAT)}元"

            // Values and labels are listed in matching order, so one index selects both a value
            // cell and its label.
            val values = arrayOf(
                tvValue1,
                tvValue2,
                tvValue3,
                tvValue4,
                tvValue5,
                tvValue6,
                tvValue7,
                tvValue8,
                tvValue9
            )

            val labels = arrayOf(
                tvLabel1,
                tvLabel2,
                tvLabel3,
                tvLabel4,
                tvLabel5,
                tvLabel6,
                tvLabel7,
                tvLabel8,
                tvLabel9
            )

            // Highlight the value/label pair matching the current type
            for (index in 0..8) {
                values[index].isSelected = mType == index
                labels[index].isSelected = mType == index
            }

            tvRemind.isVisible(showRemind)
            // Registering these child views lets the host's item-child-click listener receive taps
            // on the two buttons.
            helper.addOnClickListener(R.id.tvCheckOrder)
            helper.addOnClickListener(R.id.tvRemind)
        }
    }
}

/*
 * Shows one advance-receipt ticket detail per row from a list fixed at construction. Most fields
 * hand preformatted strings from the DTO straight to each view's setValue. Only the remaining
 * amount is worked out locally, from the raw numeric fields.
 */
package com.quavanor.process.ui.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.nh.ddxf.constant.ReceivableTypeEnum
import com.quavanor.nh.trade.api.dto.AdvanceReceiptTicketDetailDto
import com.quavanor.process.R
import com.quavanor.process.toDateString
import kotlinx.android.synthetic.main.item_lv_apportion_order.view.*

class ApportionAdapter(details: List<AdvanceReceiptTicketDetailDto>)
    : BaseQuickAdapter<AdvanceReceiptTicketDetailDto, BaseViewHolder>(R.layout.item_lv_apportion_order, details) {

    override fun convert(helper: BaseViewHolder, item: AdvanceReceiptTicketDetailDto) {
        with(helper.itemView) {
            nvOrderId.setValue(item.orderId?.toString())
            // A null customer name becomes empty, and the mobile number is masked by
            // StringUtils.phoneHide.
            nvCust.setValue("${item.customerName ?: ""} ${StringUtils.phoneHide(item.customerMobile)}")
            nvContractPrice.setValue(item.contractAmountFormat)
            nvPurchaseDate.setValue(toDateString(item.purchaseDate))
            // A receivableType that findByValue does not match gives a null description.
            nvReceivableType.setValue(ReceivableTypeEnum.findByValue(item.receivableType)?.desc)
            nvReceivableAmount.setValue(item.receivableAmountFormat)
            nvHistoryAmount.setValue(item.historyAdvanceReceiptAmountFormat)
            nvAmount.setValue(item.advanceReceiptAmountFormat)
            // Remaining is receivable minus earlier advance receipts minus this receipt, with each
            // null counted as 0. For example, 1000 - 300 - 200 gives 500, which is then formatted.
            // The result goes negative when the receipts exceed the receivable.
            nvRemainAmount.setValue(toAmountString(
                    (item.receivableAmount ?: 0) - (item.historyAdvanceReceiptAmount ?: 0) - (item.advanceReceiptAmount
                            ?: 0
                            )))
        }
    }
}

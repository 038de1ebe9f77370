/*
 * Binds each award detail record to an item_lv_award row. convert picks the heading and date row
 * by which id is positive: an order id wins over an agent id. With neither id, the date row is
 * hidden and the heading uses the row's 1-based position. The other rows copy customer, amount and
 * payee fields straight from the record, with the customer mobile passed through
 * StringUtils.phoneHide.
 */
package com.quavanor.process.ui.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.trade.api.resp.ExpensePaymentTicketAwardDetailResp
import com.quavanor.process.R
import com.quavanor.process.toDateString
import kotlinx.android.synthetic.main.item_lv_award.view.*

class AwardAdapter(details: MutableList<ExpensePaymentTicketAwardDetailResp>) :
    BaseQuickAdapter<ExpensePaymentTicketAwardDetailResp, BaseViewHolder>(R.layout.item_lv_award, details) {

    override fun convert(helper: BaseViewHolder, item: ExpensePaymentTicketAwardDetailResp) {
        with(helper.itemView) {
            // The date row is made visible first because a recycled view may still be hidden from
            // an earlier else-branch binding.
            nvDate.isVisible(true)
            var title: String
            when {
                (item.orderId ?: 0) > 0 -> {
                    nvDate.setValue(item.purchaseDate.toDateString())
                    nvDate.setName("认购日期")
                    title = "订单ID:${item.orderId ?: "--"}"
                }
                (item.agentId ?: 0) > 0 -> {
                    nvDate.setValue(item.confirmGuideTime.toDateString())
                    nvDate.setName("确认带看日期")
                    title = "经纪人ID:${item.agentId ?: "--"}"
                }
                else -> {
                    nvDate.isVisible(false)
                    // adapterPosition is 0-based, so the first row is numbered 1.
                    title = "奖励明细${helper.adapterPosition + 1}"
                }
            }
            tvOrderId.text = title
            nvCust.setValue("${item.customerName ?: ""} ${StringUtils.phoneHide(item.customerMobile)}")
            nvAwardAmount.setValue(item.awardAmountFormat)
            nvServiceAmount.setValue(item.awardFeeAmountFormat)
            nvTotalAmount.setValue(item.totalAmountFormat)
            nvPayeeName.setValue(item.payeeName)
            nvPayeeTel.setValue(item.payeeMobile)
            nvPayeeAccount.setValue(item.payeeAccountNo)
            nvPayeeIdCard.setValue(item.payeeIdCardNo)
        }
    }
}

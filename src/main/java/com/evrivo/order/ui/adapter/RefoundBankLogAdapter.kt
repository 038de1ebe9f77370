/*
 * Fills each refund bank log row from a refund ticket detail, placing the payee account number,
 * bank name, branch name, account holder and formatted refund amount into NameValueLayout fields.
 */
package com.evrivo.order.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.order.RefundCustomerTicketDetailResponse

class RefoundBankLogAdapter : BaseQuickAdapter<RefundCustomerTicketDetailResponse,
        BaseViewHolder>(R.layout.item_refound_bank_log) {

    override protected fun convert(helper: BaseViewHolder, item: RefundCustomerTicketDetailResponse) {
        val contentView = helper.itemView
        val bankNo = contentView.findViewById<NameValueLayout>(R.id.til_bank_no)
        bankNo.setValue(item.payeeAccountNo)
        val bankName = contentView.findViewById<NameValueLayout>(R.id.til_bank_name)
        bankName.setValue(item.payeeBankName)
        val subName = contentView.findViewById<NameValueLayout>(R.id.til_bank_sub_name)
        // Only the branch name is checked with StringUtils.isNull and replaced by "--". The other
        // fields are passed to setValue exactly as they arrive.
        subName.setValue(if (StringUtils.isNull(item.payeeBankBranchName)) "--" else item.payeeBankBranchName)
        val openName = contentView.findViewById<NameValueLayout>(R.id.til_open_name)
        openName.setValue(item.payeeName)
        val amount = contentView.findViewById<NameValueLayout>(R.id.til_refound_amount)
        amount.setValue(item.refundAmountFormat)


    }

}

/*
 * Binds one rejected subscription confirmation per list row, showing the order id with a fixed "go
 * modify" label, the rejection note, and who rejected it and when.
 */
package com.evrivo.order.income.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.trade.api.resp.ReceivableConfirmationRejectResp
import kotlinx.android.synthetic.main.item_lv_reject_income.view.*

//驳回的认购确认单
class IncomeRejectAdapter : BaseQuickAdapter<ReceivableConfirmationRejectResp, BaseViewHolder>(R.layout.item_lv_reject_income) {

    override fun convert(helper: BaseViewHolder, item: ReceivableConfirmationRejectResp) {
        with(helper.itemView) {
            nvOrderId.apply {
                // A null order id shows "--" instead of the text "null".
                setName("认购订单: ${item.orderId ?: "--"}")
                setValue("去修改")
            }
            nvRejectReason.apply {
                setValue(item.note)
            }

            nvOptInfo.apply {
                // A null operator name leaves only a leading space before the formatted creation
                // time.
                setValue("${item.operatorName ?: ""} ${item.createTime.toFullDateString()}")
            }

        }
    }

}

/*
 * Binds each pending receipt or refund record to a row of labelled values, using "--" for a
 * missing serial number or time. A row may offer a change-to-other-order entry. Tapping it hands
 * the whole record to the listener set through setOnItemChangeOrderListener, and does nothing if
 * no listener was set.
 */
package com.evrivo.order.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.nh.ddxf.constant.DirectionEnum
import com.quavanor.nh.ddxf.option.output.order.ConfirmReceiptRefundDetailOutput
import kotlinx.android.synthetic.main.item_sure_deal_remark.view.*

/**
 * 功能描述 : 待确认的交易信息
 */
class MakeSureDealRemarkListAdapter : BaseQuickAdapter<ConfirmReceiptRefundDetailOutput, BaseViewHolder>(R.layout.item_sure_deal_remark) {
    private var onSelectListener : OnItemChangeOrder? = null
    override fun convert(helper: BaseViewHolder, item: ConfirmReceiptRefundDetailOutput) {
        val view = helper.itemView
        view.tv_order_id.text = "交易序列号："+item.relationId
        view.nvOrderId.setValue(if (StringUtils.isNull(item.thirdPartySerialNo)) "--" else item.thirdPartySerialNo)
        // Any direction other than INCOMING is shown with the paying label.
        view.nvDealType.setValue(if (item.direction == DirectionEnum.INCOMING) "收" else "付")
        view.nvDealAmount.setValue(item.actualAmountFormat)
        view.nvDealPayType.setValue(item.receiptWayName)
        if (item.paymentTime!=null){
            // Both timestamps use the same pattern, and a null time shows "--".
            view.nvReceiveDate.setValue(DateUtils.getDateFromTimestamp(item.paymentTime!!, "yyyy.MM.dd HH:mm:ss"))
        }else{
            view.nvReceiveDate.setValue("--")
        }
        if (item.confirmTime!=null){
            view.nvSureDate.setValue(DateUtils.getDateFromTimestamp(item.confirmTime!!, "yyyy.MM.dd HH:mm:ss"))
        }else{
            view.nvSureDate.setValue("--")
        }
        // 没有标记时也显示切换入口
        if (item.posBindChangeFlag!=null){
            if (!item.posBindChangeFlag){
                view.ll_change_to.visibility = View.GONE
            }else{
                view.ll_change_to.visibility = View.VISIBLE
            }
        }else{
            view.ll_change_to.visibility = View.VISIBLE
        }
        // The listener is read when the row is clicked, not when it is bound, so a listener set
        // later still reaches rows already shown.
        view.tv_change_other_order.setOnClickListener {
            onSelectListener?.onItemChangeOrder(item)
        }
        view.nvRemark.setValue(item.ticketNote)
    }
     interface OnItemChangeOrder{
         fun onItemChangeOrder(item: ConfirmReceiptRefundDetailOutput)
     }
    fun setOnItemChangeOrderListener(onSelectListener: OnItemChangeOrder){
        this.onSelectListener = onSelectListener
    }
}

/*
 * Lists searched orders and lets the user mark which ones need a confirmation document uploaded.
 * Selection is stored in each Order's isSelect, so it survives rebinding and scrolling. A select
 * click flips both the button and the item, then reports to OnSelectListener whether any order is
 * still selected. Phone and detail clicks are registered as child clicks for the host screen to
 * handle.
 */
package com.evrivo.order.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.evrivo.order.util.getEnablePhone
import com.evrivo.order.util.getHidePhone
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.ddxf.pojo.order.Order
import kotlinx.android.synthetic.main.item_search_order.view.*

class SearchOrderListAdapter : BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_search_order) {
    // Null until setOnSelectListener is called; until then, selection changes produce no callback.
    internal var selectListener:OnSelectListener?=null
    override fun convert(helper: BaseViewHolder, item: Order) {
        helper.itemView.run {
                tvOrderNum.text =  item.orderId.toString()
                tvCustomerInfo.text =  item.custName
                tvCusPhone.text =  item.getHidePhone()
                tvCusPhone.isEnabled = item.getEnablePhone()
                tvHouseInfo.text =  StringBuilder().apply {
                    append(item.houseName).append(" ")
                    append(item.houseResource?.buildingStr)
                }.toString()
                tvSignTime.text = item.signTime.toDateString()
                tvBookTime.text = item.bookTime.toDateString()
                //是否已选择
                btnSelect.isSelected = item.isSelect
                //选择按钮
                flSelect.setOnClickListener {
                    // Only dealStatus 2 or 3 can be toggled. Status 1 and every other value show a
                    // message, and the selection stays unchanged.
                    when(item.dealStatus){
                        1 -> AndroidUtils.showMsg(context,"该订单未预约状态，认购或签约后才需上传确认单")
                        2,3 ->{
                            //不可上传确认单
                            if (item.orderBelongConfirmUrlList.notEmpty()) {
                                AndroidUtils.showMsg(context, "该订单的业绩确认单已上传！")
                            }else {
                                //选中取消
                                val isSelect = btnSelect.isSelected
                                btnSelect.isSelected = !isSelect
                                item.isSelect = !isSelect

                                //回调
                                if (!isSelect){
                                    selectListener?.OnSelect(true)
                                }else{
                                    // On deselection, hasSelect scans every order, so false is
                                    // reported only once no order remains selected.
                                    selectListener?.OnSelect(hasSelect())
                                }
                            }

                        }
                        else -> AndroidUtils.showMsg(context,"订单认购或签约后才需上传确认单")
                    }

                }
        }
        helper.addOnClickListener(R.id.tvCusPhone)
        helper.addOnClickListener(R.id.order_detail)
    }

    fun setOnSelectListener(listener:OnSelectListener){
        selectListener = listener
    }

    // Returns true at the first selected order in mData, and false for an empty list.
    private fun hasSelect():Boolean{
        for(order in mData){
            if (order.isSelect){
                return true
            }
        }
        return false
    }

    interface OnSelectListener{
        fun OnSelect(hasSelect:Boolean)
    }
}

/*
 * Binds one order row, showing the order number, house, package, building text and the book, sign
 * and subscribe dates. convert uses "--" for a missing house, package or building. An order with a
 * null orderId shows an empty number after the prefix.
 */
package com.evrivo.customer.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.ddxf.pojo.order.Order
import kotlinx.android.synthetic.main.item_cutomer_order.view.*

class CustomerOrderAdapter : BaseQuickAdapter<Order?, BaseViewHolder>(R.layout.item_cutomer_order) {

    override fun convert(helper: BaseViewHolder?, item: Order?) {
        helper!!.itemView.run {
            tvOrderNo.text = "订单: ${item?.orderId ?: ""}"
            nvHouse.setValue(item?.houseName ?: "--")
            nvPackage.setValue(item?.productPackage?.packageName ?: "--")
            val buildingStr = item?.houseResource?.buildingStr
            // When notEmpty reports buildingStr as empty, the row shows "--" in its place.
            nvRoomInfo.setValue(if (buildingStr.notEmpty()) buildingStr else "--")//楼栋信息
            nvBookTime.setValue(item?.bookTime.toDateString())
            nvSignTime.setValue(item?.signTime.toDateString())
            nvSubscribeTime.setValue(item?.subscribeTime.toDateString())
        }
    }
}

/*
 * Draws order log events as a vertical timeline, one row per event with its note, time and
 * optional operator. The connector line depends on all_count, the total set through setAllCount.
 * While fewer rows are loaded, every row shows the line; otherwise the last event row hides it.
 */
package com.evrivo.order.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.pojo.order.OrderEvent
import kotlinx.android.synthetic.main.item_lv_order_log.view.*

/**
 * 功能描述 : 日志时间线
 */
class OrderEventAdapter :BaseQuickAdapter<OrderEvent, BaseViewHolder>(R.layout.item_lv_order_log){
    var all_count : Int = 0
    override fun convert(helper: BaseViewHolder, item: OrderEvent) {
        val view = helper.itemView
        view.tvStatus.text = item.eventNote
        view.tvTime.text = item.eventTime.toFullDateString("yyyy.MM.dd HH:mm:ss")
        view.dotStatus.isEnabled = false
        // The operator row is hidden whenever StringUtils.isNull reports the name as null.
        view.tvOperater.visibility = if (StringUtils.isNull(item.eventUserName)) View.GONE else View.VISIBLE
        if (!StringUtils.isNull(item.eventUserName)){
            view.tvOperater.text = "操作人: ${item.eventUserName}"
        }

        // 未加载完全部记录时竖线一直显示，否则最后一条不显示
        if (all_count!=0){
            // For example, all_count 20 with 10 loaded rows keeps the line on every row, since
            // more records follow.
            if (itemCount < all_count){
                view.lineVertical.isVisible(true)
            }else{
                // itemCount includes footers, so with 5 events, 1 footer and no header, the last
                // event sits at position 4 and loses its line.
                view.lineVertical.isVisible(helper.adapterPosition!=itemCount-1-footerViewsCount)
            }
        }else{
            // An all_count of 0 means no total is known, so the list is treated as complete.
            view.lineVertical.isVisible(helper.adapterPosition!=itemCount-1-footerViewsCount)
        }
    }
    // Does not notify the adapter, so rows already bound keep their line until they are rebound.
    fun setAllCount(count : Int){
        all_count = count
    }
}

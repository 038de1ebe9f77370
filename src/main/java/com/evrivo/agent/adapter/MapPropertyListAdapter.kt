/*
 * Binds each MapPropertyEntity to a row showing the estate name and a one-line description with a
 * gray arrow drawn at its end.
 */
package com.evrivo.agent.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.agent.R
import com.evrivo.agent.entity.MapPropertyEntity
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import kotlinx.android.synthetic.main.agent_item_property_list.view.*

class MapPropertyListAdapter(selectHouse: Int) : BaseQuickAdapter<MapPropertyEntity, BaseViewHolder>(R.layout.agent_item_property_list) {

    var selectPos = 0

    override fun convert(helper: BaseViewHolder, item: MapPropertyEntity) {
        helper.itemView.apply {
            findViewById<TextView>(R.id.tvHouseName).text = item.estateName
            // A city plus a positive start time gives the city, a space, the time formatted as
            // yyyy.MM.dd, then "启动". A city alone shows just the city, and a start time without a
            // city shows nothing.
            tvDesc.text = if ((item.cityName.notEmpty() && item.projectStartTime > 0)){
                "${item.cityName ?: ""} ${item.projectStartTime.toDateString("yyyy.MM.dd")}启动"
            }else{
                if (item.cityName.notEmpty()) "${item.cityName ?: ""}" else ""
            }

            // Set on every bind, so each recycled row always shows the arrow on the right.
            tvDesc.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.cm_ic_arrow_gray_s,0)

        }
    }
}

/*
 * Shows city names and marks the row whose cityId equals selectId with blue text, a check icon and
 * the selected state. setSelectId replaces the chosen id and rebinds every row. While binding,
 * selectPos records the adapter position of the marked row.
 */
package com.evrivo.agent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.agent.R
import com.evrivo.agent.entity.AuthCityEntity
import kotlinx.android.synthetic.main.agent_item_select.view.*

class CityListAdapter(selectHouse: Int) : BaseQuickAdapter<AuthCityEntity, BaseViewHolder>(R.layout.agent_item_select) {

    var selectPos = 0
    private var selectId = selectHouse

    override fun convert(helper: BaseViewHolder, item: AuthCityEntity) {
        helper.itemView.apply {
            tvName.text = item.cityName
            if (item.cityId == selectId){
                tvName.setTextColor(mContext.resources.getColor(R.color.cm_blue_108EE9))
                tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.cm_ic_selected_blue,0)
                // Updated only when the matching row is bound, so it keeps its previous value
                // (initially 0) until then.
                selectPos = helper.adapterPosition
                tvName.isSelected = true
            }else{
                // Rows are recycled, so the color, icon and selected state are reset explicitly
                // for rows that are not chosen.
                tvName.setTextColor(mContext.resources.getColor(R.color.color_212121))
                tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                tvName.isSelected = false
            }
        }
    }

    fun setSelectId(select: Int) {
        selectId = select
        notifyDataSetChanged()
    }
}

/*
 * Binds each House to a row showing its name and a follow/cancel button, where the name's selected
 * state comes from isCollection being 1. Button taps go to an optional OnSelectListener, which is
 * read at tap time, so it can be set after rows are bound.
 */
package com.evrivo.main.ui.other.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.nh.ddxf.pojo.house.House
import kotlinx.android.synthetic.main.item_collect_house_list.view.*

class CollectHouseAdapter : BaseQuickAdapter<House, BaseViewHolder>(R.layout.item_collect_house_list) {


    private var onSelectListener : OnSelectListener ? = null

    fun setOnSelectListener(onSelectListener: OnSelectListener?) {
        this.onSelectListener = onSelectListener
    }

    override fun convert(helper: BaseViewHolder, item: House) {
        with(helper.itemView){
            tvHouseName.text = item.houseName
            tvHouseName.isSelected = item.isCollection == 1
            tvOpt.text = if (tvHouseName.isSelected) "取消" else "关注"

            // Taps do not change item.isCollection; the listener receives the bound item and
            // decides what to do with it.
            tvOpt.setOnClickListener {
                tvOpt.isSelected = !tvOpt.isSelected
                tvOpt.text = if (tvHouseName.isSelected) "取消" else "关注"

                onSelectListener?.onItemSelect(item )
            }




        }
    }

    interface OnSelectListener {
        fun onItemSelect(item : House)
    }

}

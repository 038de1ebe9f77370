/*
 * Shows group names as tappable rows and marks as selected each row whose text equals the stored
 * selection. A tap stores that name, reports it to the listener if one is set, and redraws all
 * rows so the mark moves.
 */
package com.evrivo.setting.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.setting.R

class WxGroupAdapter(mData: MutableList<String>, mSelectWxGroupName: String?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wx_group, mData) {
    private var selectName: String? = ""
    init {
        // A null starting name leaves every row unselected until the first tap.
        selectName = mSelectWxGroupName
    }
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.itemView.apply {
            findViewById<TextView>(R.id.tvGroupName).text = item
            findViewById<TextView>(R.id.tvGroupName).setOnClickListener {
                selectName = item
                onSelectListener?.onSelect(item)
                // The full redraw is what clears the mark from the previously chosen row.
                notifyDataSetChanged()
            }
            findViewById<TextView>(R.id.tvGroupName).isSelected = item == selectName
        }
    }

    private var onSelectListener : OnSelectListener? = null
    fun setOnSelectListener(listener : OnSelectListener){
        onSelectListener = listener
    }
    interface OnSelectListener{
        fun onSelect(groupName: String)
    }
}

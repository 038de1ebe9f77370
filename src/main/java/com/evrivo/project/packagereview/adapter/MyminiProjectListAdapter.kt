/*
 * Binds each ProjectOptionResp row with its estate name, city and project ID, plus a check mark
 * taken from item.isCheck. Tapping the check flips the view's selected state and passes the
 * adapter position to selectListener. item.isCheck is not changed here, so the next rebind
 * restores the stored value unless the listener updates it.
 */
package com.evrivo.project.packagereview.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectOptionResp

class MyminiProjectListAdapter : BaseQuickAdapter<ProjectOptionResp, BaseViewHolder> (R.layout.item_choose_mymini_project) {

    interface OnMyminiProjectSelectListener {
        fun onSelect(p: Int)
    }

    var selectListener: OnMyminiProjectSelectListener ?= null

    fun setOnSelectListener(onSelectListener: OnMyminiProjectSelectListener) {
        selectListener = onSelectListener
    }

    override fun convert(helper: BaseViewHolder, item: ProjectOptionResp) {
        val itemView = helper.itemView

        itemView.findViewById<TextView>(R.id.tv_house_name).text = item.estateName
        itemView.findViewById<TextView>(R.id.tv_city).text = item.city
        itemView.findViewById<TextView>(R.id.tv_project_detail).text = "项目ID: ${item.projectId}"


        // This is the reverse of the coupon list: tv_temp shows on every row except the last. With
        // itemCount 3, positions 0 and 1 show it and position 2 hides it.
        itemView.findViewById<TextView>(R.id.tv_temp).isVisible(helper.adapterPosition < itemCount - 1)

        itemView.findViewById<TextView>(R.id.tv_check).isSelected = item.isCheck

        itemView.findViewById<TextView>(R.id.tv_check).setOnClickListener {
            itemView.findViewById<TextView>(R.id.tv_check).isSelected = itemView.findViewById<TextView>(R.id.tv_check).isSelected.not()
            selectListener?.onSelect(helper.adapterPosition)
        }

    }
}

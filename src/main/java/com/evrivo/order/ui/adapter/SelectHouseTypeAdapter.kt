/*
 * Lists house types (Flat) with a layout summary, a name and a cover image, and lets the user pick
 * them in one of two modes. In multi-select mode each tap flips only that row's check icon and its
 * isSelect flag. In single-select mode a tap clears every item, flips the tapped one, rebinds the
 * list and tells the listener the result. setSelectHouseType sets the selection by flatId from
 * outside without calling the listener.
 */
package com.evrivo.order.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.pojo.house.Flat

class SelectHouseTypeAdapter(var isMultiSelect: Boolean, private var onSelectListener: OnSelectListener? = null) : BaseQuickAdapter<Flat,
        BaseViewHolder>(R.layout.item_select_house_type) {

    override fun convert(helper: BaseViewHolder, item: Flat) {
        with(helper.itemView) {
            val shiStr = "${item.shi}室"
            val tingStr = "${item.ting}厅"
            val weiStr = "${item.wei}卫"
            val areaStr = "${item.area}m² "


            // Zero counts are dropped, and the area is dropped when null. For example, shi=3,
            // ting=2, wei=0 and area=89 give "3室2厅 89m² ".
            findViewById<TextView>(R.id.tvStandardInfo).text = "${if (item.shi == 0) "" else shiStr}${if (item.ting == 0) "" else tingStr}${if (item.wei == 0) "" else weiStr} ${if (item.area == null) "" else areaStr}"
            findViewById<TextView>(R.id.tvRoomName).text = item.flatName ?: ""

            // The divider is hidden only in single-select mode. Nothing here shows it again.
            if (!isMultiSelect) {
                findViewById<View>(R.id.divider).isVisible(false)
            }
            findViewById<ImageView>(R.id.btnSelect).isVisible(item.isSelect)

            findViewById<RelativeLayout>(R.id.rlContent).setOnClickListener {
                if (isMultiSelect) {
                    findViewById<ImageView>(R.id.btnSelect).apply {
                        // The current icon visibility decides the new state. The listener is not
                        // called and other rows are left as they are.
                        val wasVisible = isVisible()
                        findViewById<ImageView>(R.id.btnSelect).isVisible(!wasVisible)
                        item.isSelect = !wasVisible
                    }
                } else {
                    // The prior state is saved before clearing, so tapping the row that is already
                    // selected deselects it. The listener then receives a fresh empty Flat().
                    val temp = item.isSelect
                    mData.forEach { house ->
                        house.isSelect = false
                    }
                    item.isSelect = !temp
                    notifyDataSetChanged()
                    if (item.isSelect) {
                        onSelectListener?.onSelect(item)
                    } else {
                        onSelectListener?.onSelect(Flat())
                    }
                }
            }

            GlideUtils.displayImage(context, findViewById<ImageView>(R.id.ivPic), item.coverPicUrl)
        }

    }

    fun setSelectHouseType(flatId: Long) {
        mData.forEach {
            // Every item whose flatId does not match is cleared, so an unknown id leaves nothing
            // selected.
            it.isSelect = it.flatId == flatId
        }
        notifyDataSetChanged()

    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        this.onSelectListener = onSelectListener
    }

    interface OnSelectListener {

        fun onSelect(flat: Flat)
    }


}

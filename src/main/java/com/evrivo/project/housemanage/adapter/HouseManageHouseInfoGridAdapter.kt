/*
 * Renders one floor's households as grid cells with household number, layout, exclusive and
 * special-price tags, and a sale status badge, greying out cells that are not available. Clicks on
 * a cell's ll_house_item go to the single listener held in mListener, which HouseManageListAdapter
 * sets so it can forward them upward. Badge text and colors come from initSaleStatus, while
 * convert picks the number, layout and tag colors from the same status value.
 */
package com.evrivo.project.housemanage.adapter

import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.HouseManageHouseInfo
import com.quavanor.mobile.utils.isVisible
import kotlinx.android.synthetic.main.item_house_manager_floor_list.view.*

/**
 * 房源网格列表适配器
 */
class HouseManageHouseInfoGridAdapter(mData: List<HouseManageHouseInfo>) :
    BaseQuickAdapter<HouseManageHouseInfo, BaseViewHolder>(R.layout.item_house_manager_floor_list, mData) {

    // Read only when a click happens, so a listener set after binding still receives clicks; while
    // null, clicks are ignored.
    private var mListener: OnItemClickListener? = null

    override fun convert(viewHolder: BaseViewHolder, data: HouseManageHouseInfo) {
        val view = viewHolder.itemView
        view.tv_house_number.text = data.householdNo
        // Any nonzero flag value counts as set, not only 1.
        view.tv_tag_unique.isVisible(data.exclusiveHouseholdFlag != 0)
        view.tv_tag_special.isVisible(data.specialPriceHouseholdFlag != 0)
        view.tv_flat.text = data.layoutStructure
        val tvSaleStatus = view.findViewById<TextView>(R.id.tv_status)
        initSaleStatus(tvSaleStatus, data.salesStatus)
        view.ll_house_item.setOnClickListener {
            mListener?.onItemClick(data)
        }
        //salesStatus; //1-待售;2-在售;3-预定;4-已售;0-不可售
        if (data.salesStatus == 1 || data.salesStatus == 2) {//待售&&在售
            view.tv_house_number.setTextColor(0xFF212121.toInt())
            view.tv_flat.setTextColor(0xFF212121.toInt())
            view.tv_tag_unique.setTextColor(0xFFF25643.toInt())
            view.tv_tag_unique.setBackgroundColor(0x1AF25643)
            view.tv_tag_special.setTextColor(0xFFF25643.toInt())
            view.tv_tag_special.setBackgroundColor(0x1AF25643)
        } else {//不可售，预定，已售
            view.tv_house_number.setTextColor(0xFF999999.toInt())
            view.tv_flat.setTextColor(0xFF999999.toInt())
            view.tv_tag_unique.setTextColor(0xFF999999.toInt())
            view.tv_tag_unique.setBackgroundColor(0x1A999999)
            view.tv_tag_special.setTextColor(0xFF999999.toInt())
            view.tv_tag_special.setBackgroundColor(0x1A999999)
        }
    }


    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(data: HouseManageHouseInfo)
    }


    private fun initSaleStatus(textView: TextView, status: Int) {
        // Requires the tv_status background to be a GradientDrawable; any other drawable type
        // throws ClassCastException here.
        val backDrawable = textView.background as GradientDrawable
        // Defaults are applied first because cells are recycled. Status 2 keeps them. A value
        // outside 0 to 4 also keeps them, but leaves whatever text an earlier binding set.
        backDrawable.setColor(0xFF108EE9.toInt())
        textView.setTextColor(0xFFFFFFFF.toInt())

        when (status) {
            0 -> {//不可售
                textView.text = "不可售"
                backDrawable.setColor(0x1A999999)
                textView.setTextColor(0xFF999999.toInt())
            }
            1 -> {//待售
                textView.text = "待售"
                backDrawable.setColor(0x1A108EE9)
                textView.setTextColor(0xFF108EE9.toInt())
            }
            2 -> {//在售
                textView.text = "在售"
            }
            3 -> {//预定
                textView.text = "预定"
                backDrawable.setColor(0x1AF39826)
                textView.setTextColor(0xFFF39826.toInt())
            }
            4 -> {//已售
                textView.text = "已售"
                backDrawable.setColor(0x1A999999)
                textView.setTextColor(0xFF999999.toInt())
            }
        }
    }
}

/*
 * Shows a vertical list of floors, each row holding the floor name and a nested three-column grid
 * of that floor's households built by HouseManageHouseInfoGridAdapter. A household click inside
 * any nested grid is relayed through this adapter's own listener, so callers register once here
 * instead of once per floor.
 */
package com.evrivo.project.housemanage.adapter

import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.FloorInfo
import com.evrivo.project.entity.HouseManageHouseInfo
import com.quavanor.mobile.utils.AndroidUtils
import kotlinx.android.synthetic.main.item_house_manag_list.view.*

/**
 *楼盘管理列表Adapter
 */
class HouseManageListAdapter(mData: List<FloorInfo>) :
    BaseQuickAdapter<FloorInfo, BaseViewHolder>(R.layout.item_house_manag_list, mData) {
    private var mListener: onItemClickListener? = null

    override fun convert(viewHolder: BaseViewHolder, data: FloorInfo) {
        val view = viewHolder.itemView
        view.tv_floor_number.text = data.floorName
        val rvHouseInfo = viewHolder.itemView.rv_floor
        initHouseInfoList(rvHouseInfo, data)
        // Position comes from an equality search, so the top margin goes to the first list item
        // equal to this row's data.
        var position = getData().indexOf(data)
        val textView = viewHolder.itemView.tv_floor_number
        val lp = textView.layoutParams as LinearLayout.LayoutParams
        // Only the first row gets a 10dp top margin. The else branch resets it to 0 because a
        // recycled view may still carry the first row's margin.
        if (position == 0) {
            lp.setMargins(AndroidUtils.dip2px(mContext, 15f), AndroidUtils.dip2px(mContext, 10f), 0, 0)
        } else {
            lp.setMargins(AndroidUtils.dip2px(mContext, 15f), 0, 0, 0)
        }
    }

    private fun initHouseInfoList(rvHouseInfo: RecyclerView, data: FloorInfo) {
        // Each bind creates a new layout manager and a new grid adapter for the floor's household
        // list.
        val layoutManager = GridLayoutManager(mContext, 3)
        rvHouseInfo.layoutManager = layoutManager
        val houseHoldBaseInfoList = data.houseHoldBaseInfoList
        val adapter = HouseManageHouseInfoGridAdapter(houseHoldBaseInfoList)
        rvHouseInfo.adapter = adapter

        adapter.setOnItemClickListener(object : HouseManageHouseInfoGridAdapter.OnItemClickListener {
            override fun onItemClick(data: HouseManageHouseInfo) {
                mListener?.onItemClickListener(data)
            }
        })
    }

    interface onItemClickListener {
        fun onItemClickListener(data: HouseManageHouseInfo)
    }

    fun setOnItemClickListener(listener: onItemClickListener) {
        mListener = listener
    }


}

/*
 * Shows selling-point tags as toggle chips, with the styling colors and backgrounds passed to the
 * constructor. Each bind applies the dp margins, paints the chip in its selected or normal style
 * from isChecked, and sets a click handler. A click flips isChecked and updates the shared
 * selectSize counter, which caps selections at 8. It then calls setSelect, which rebinds every row
 * so the styles follow the new flags, and finally reports the item to the registered listener.
 */
package com.evrivo.project.sellpoint.view

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.SellPointTagInfo
import com.quavanor.mobile.utils.AndroidUtils

/**
 * The constructor's style arguments replace the default drawables and colors in init.
 */
class SellPointButtonAdapter(mData: MutableList<SellPointTagInfo>, normalBgId: Int, normalTextColor: Int, selectBgId: Int, selectTextColor: Int) : BaseQuickAdapter<SellPointTagInfo, BaseViewHolder>(R.layout.item_filter_button_sell_tag, mData) {
    var mSelectItem: Int? = null
    var mListener: onSelectListener? = null
    var mNormalBgId = R.drawable.bg_house_circle_theme_grid_normal
    var mNormalTextColor = 0xff212121.toInt()
    var mSelectTextColor = 0xff108EE9.toInt()
    var mSelectBgId = R.drawable.bg_house_circle_theme_grid_select
    var mMarginLeft = 5f
    var mMarginTop = 10f
    var mMarginRight = 5f
    var mMarginBottom = 0f

    /**
     * Counts chips checked through clicks, starting from 0; it is changed only by the click
     * handler.
     */
    var selectSize = 0

    init {
        mNormalBgId = normalBgId
        mNormalTextColor = normalTextColor
        mSelectBgId = selectBgId
        mSelectTextColor = selectTextColor
    }

    override fun convert(viewHolder: BaseViewHolder, data: SellPointTagInfo) {

        val itemView = viewHolder.itemView;

        // The cast requires the chip's parent in item_filter_button_sell_tag to be a
        // RelativeLayout.
        var params = itemView.findViewById<TextView>(R.id.tv_house_circle_theme).layoutParams as RelativeLayout.LayoutParams
        // Margins are held in dp and converted to pixels on every bind, so values set by
        // setItemMargin apply from the next bind.
        params.setMargins(AndroidUtils.dip2px(mContext, mMarginLeft), AndroidUtils.dip2px(mContext, mMarginTop), AndroidUtils.dip2px(mContext, mMarginRight), AndroidUtils.dip2px(mContext, mMarginBottom));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        viewHolder.itemView.findViewById<TextView>(R.id.tv_house_circle_theme).layoutParams = params

        // Header rows are excluded, so layoutPosition 3 with one header gives position 2.
        var position = viewHolder.layoutPosition - headerLayoutCount
        initSelect(itemView.findViewById<TextView>(R.id.tv_house_circle_theme), data.isChecked)
        itemView.findViewById<TextView>(R.id.tv_house_circle_theme).text = data.sellingPointTagName

        itemView.findViewById<TextView>(R.id.tv_house_circle_theme).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // At the limit only unchecking is allowed; with 8 selected, a click on an
                // unchecked chip shows a message and changes nothing.
                if (selectSize == 8 && !data.isChecked) {
                    AndroidUtils.showMsg(itemView.context, "最多选择8个卖点")
                    return
                }
                data.isChecked = !data.isChecked
                if (data.isChecked) {
                    selectSize++
                } else {
                    selectSize--

                }
                // The full refresh repaints every chip from its isChecked flag before the listener
                // runs.
                setSelect(position)
                mListener?.onSelect(data)
            }
        })

    }

    /**
     * Applies the selected colors and background when checked, and the normal ones otherwise.
     */
    fun initSelect(tv_house_circle_theme: TextView, checked: Boolean) {
        if (checked) {
            tv_house_circle_theme.setTextColor(mSelectTextColor)
            tv_house_circle_theme.setBackgroundResource(mSelectBgId)
        } else {
            tv_house_circle_theme.setTextColor(mNormalTextColor)
            tv_house_circle_theme.setBackgroundResource(mNormalBgId)
        }
    }

    /**
     * 每个图标间的margin
     */
    fun setItemMargin(left: Float, top: Float, right: Float, bottom: Float) {
        mMarginLeft = left
        mMarginTop = top
        mMarginRight = right
        mMarginBottom = bottom
    }

    /**
     * 选择
     */
    fun setSelect(index: Int) {
        // Stores the index, then redraws the whole list.
        mSelectItem = index
        notifyDataSetChanged()
    }

    fun setOnSelectListener(listener: onSelectListener) {
        this.mListener = listener
    }

    /**
     * Called after each accepted toggle with the item, whose isChecked already holds the new
     * state.
     */
    interface onSelectListener {
        fun onSelect(info: SellPointTagInfo)
    }

}

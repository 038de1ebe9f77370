/*
 * Binds HouseCircleThemeVo items into the item_filter_button_group layout, where each themeTag
 * becomes a wrap-content button and at most one button is drawn as selected. convert applies the
 * margin fields, chooses the selected or normal color and background by comparing the
 * header-adjusted position with mSelectItem, passes isNewFlag to the isVisible extension on
 * iv_house_circle_new, and attaches a click handler. A click calls setSelect, which stores the
 * index and refreshes every row, and then forwards that index to the onSelectListener if one is
 * set. Because margins are applied only during binding, setItemMargin takes effect on rows bound
 * after it is called.
 */
package com.evrivo.project.husecircle.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo

/**
 * 分组选择边框样式
 */
class FilterCircleButtonAdapter(mData: MutableList<HouseCircleThemeVo>, normalBgId:Int=R.drawable.bg_house_circle_theme_grid_normal,normalTextColor:Int=0xFF212121.toInt(),selectBgId:Int=R.drawable.bg_house_circle_theme_grid_select,selectTextColor:Int=0xFF108EE9.toInt()
) : BaseQuickAdapter<HouseCircleThemeVo, BaseViewHolder>(R.layout.item_filter_button_group, mData) {
    /**
     * The constructor arguments replace these four defaults in init; with no arguments given, the
     * values stay the same.
     */
    var mNormalBgId = R.drawable.bg_house_circle_theme_grid_normal
    var mNormalTextColor =0xFF212121.toInt()
    var mSelectTextColor =0xFF108EE9.toInt()
    var mSelectBgId = R.drawable.bg_house_circle_theme_grid_select
    var mMarginLeft = 0F
    /**
     * The default spacing puts 10 dp above each button and nothing on the other sides.
     */
    var mMarginTop = 10F
    var mMarginRight = 0F
    var mMarginBottom = 0F

    init {
        mNormalBgId=normalBgId;
        mNormalTextColor=normalTextColor;
        mSelectBgId=selectBgId;
        mSelectTextColor=selectTextColor;
    }

    /**
     * This is a data-list index that excludes headers; null means no button is highlighted.
     */
    var mSelectItem: Int? = null
    var mListener: onSelectListener? = null
    override fun convert(viewHolder: BaseViewHolder, data: HouseCircleThemeVo) {
        viewHolder.itemView.apply {
            // Binding throws ClassCastException unless the TextView sits directly inside a
            // FrameLayout in item_filter_button_group.
            val lp =findViewById<TextView>(R.id.tv_house_circle_theme).layoutParams as FrameLayout.LayoutParams
            lp.setMargins(AndroidUtils.dip2px(mContext, mMarginLeft), AndroidUtils.dip2px(mContext, mMarginTop), AndroidUtils.dip2px(mContext, mMarginRight), AndroidUtils.dip2px(mContext, mMarginBottom))
            // Overrides any size set in the layout XML so each button shrinks to fit its tag.
            lp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            findViewById<TextView>(R.id.tv_house_circle_theme).layoutParams = lp
            // Without the header offset, a list with one header would highlight the row after the
            // one tapped; here layoutPosition 1 gives index 0.
            val position = viewHolder.layoutPosition - headerLayoutCount
            if (mSelectItem!=null && mSelectItem==position){
                findViewById<TextView>(R.id.tv_house_circle_theme).setTextColor(mSelectTextColor);
                findViewById<TextView>(R.id.tv_house_circle_theme).setBackgroundResource(mSelectBgId);
            }else{
                findViewById<TextView>(R.id.tv_house_circle_theme).setTextColor(mNormalTextColor);
                findViewById<TextView>(R.id.tv_house_circle_theme).setBackgroundResource(mNormalBgId);
            }
            findViewById<TextView>(R.id.tv_house_circle_theme).text = data.themeTag

            findViewById<TextView>(R.id.tv_house_circle_theme).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Uses the position captured at bind time, which the full refresh in setSelect
                    // keeps current; the listener runs after the selection is stored.
                    setSelect(position);
                    if (mListener != null) {
                        mListener!!.onSelect(position);
                    }
                }
            });

            // Runs on every bind, so recycled rows always take the new-marker state of their
            // current item.
            findViewById<TextView>(R.id.iv_house_circle_new).isVisible(data.isNewFlag)
        }

    }

    /**
     * 设置主题item之间的间隔
     */
    public fun setItemMargin(left: Float, top: Float, right: Float, bottom: Float) {
        mMarginLeft = left
        mMarginTop = top
        mMarginRight = right
        mMarginBottom = bottom
    }

    public fun setSelect(index:Int) {
        mSelectItem=index
        // Refreshes all rows so that the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    interface onSelectListener {    //定义接口
        fun onSelect(index:Int );
    }

    public fun setOnSelectListener(listener: onSelectListener) {
        mListener=listener;
    }
}

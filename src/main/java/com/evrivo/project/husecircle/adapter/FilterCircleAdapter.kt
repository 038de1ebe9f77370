/*
 * Binds HouseCircleThemeVo items as selectable theme tags through BaseQuickAdapter, using the
 * item_filter_circle_group layout. convert applies the margin fields to the tag's TextView, styles
 * the row as selected when its header-adjusted position equals mSelectItem, shows themeTag as the
 * text, and hands isNewFlag to the isVisible extension on the iv_house_circle_new view. A tap
 * calls setSelect, which records the index and rebinds all rows, and then notifies
 * onSelectListener with that index. Unlike the button adapters, this one leaves the tag's width
 * and height as the layout defines them and uses a default bottom margin instead of a top one.
 */
package com.evrivo.project.husecircle.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo

/**
 * 主题选择分类
 */
class FilterCircleAdapter(mData: MutableList<HouseCircleThemeVo>, normalBgId:Int=R.drawable.bg_house_circle_theme_grid_normal,normalTextColor:Int=0xFF212121.toInt(),selectBgId:Int=R.drawable.bg_house_circle_theme_grid_select,selectTextColor:Int=0xFF108EE9.toInt()
) : BaseQuickAdapter<HouseCircleThemeVo, BaseViewHolder>(R.layout.item_filter_circle_group, mData) {
    /**
     * The init block replaces these four style defaults with the constructor arguments, whose
     * defaults are the same values.
     */
    var mNormalBgId = R.drawable.bg_house_circle_theme_grid_normal
    var mNormalTextColor =0xFF212121.toInt()
    var mSelectTextColor =0xFF108EE9.toInt()
    var mSelectBgId = R.drawable.bg_house_circle_theme_grid_select
    var mMarginLeft = 0F
    var mMarginTop = 0F
    var mMarginRight = 0F
    /**
     * The default spacing is a 9 dp gap below each tag; setItemMargin can replace all four sides.
     */
    var mMarginBottom = 9F

    init {
        mNormalBgId=normalBgId;
        mNormalTextColor=normalTextColor;
        mSelectBgId=selectBgId;
        mSelectTextColor=selectTextColor;
    }

    /**
     * Holds the highlighted data index, with headers excluded; null leaves every tag in the normal
     * style.
     */
    var mSelectItem: Int? = null
    var mListener: onSelectListener? = null
    override fun convert(viewHolder: BaseViewHolder, data: HouseCircleThemeVo) {
        viewHolder.itemView.apply {
            // The cast assumes a FrameLayout parent for the tag in item_filter_circle_group; any
            // other parent type makes binding throw ClassCastException.
            val lp =findViewById<TextView>(R.id.tv_house_circle_theme).layoutParams as FrameLayout.LayoutParams
            lp.setMargins(AndroidUtils.dip2px(mContext, mMarginLeft), AndroidUtils.dip2px(mContext, mMarginTop), AndroidUtils.dip2px(mContext, mMarginRight), AndroidUtils.dip2px(mContext, mMarginBottom))
            findViewById<TextView>(R.id.tv_house_circle_theme).layoutParams = lp
            // For example, with two header views, a row at layoutPosition 5 maps to data index 3.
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
                    // Selection is stored and a refresh requested before the listener runs, so its
                    // callback sees the new mSelectItem.
                    setSelect(position);
                    if (mListener != null) {
                        mListener!!.onSelect(position);
                    }
                }
            });

            // Runs on every bind, so a recycled row that previously showed the new marker is
            // updated to the current item's flag.
            findViewById<TextView>(R.id.iv_house_circle_new).isVisible(data.isNewFlag)
        }

    }

    /**
     * 设置主题item之间的间隔
     */
    public fun setItemMargin(left: Float, top: Float, right: Float, bottom: Float) {
        // Only stores the values; rows already on screen keep their old margins until they are
        // bound again.
        mMarginLeft = left
        mMarginTop = top
        mMarginRight = right
        mMarginBottom = bottom
    }

    public fun setSelect(index:Int) {
        mSelectItem=index
        // Rebinding every row removes the previous highlight, because only one index is kept.
        notifyDataSetChanged();
    }

    interface onSelectListener {    //定义接口
        fun onSelect(index:Int );
    }

    public fun setOnSelectListener(listener: onSelectListener) {
        mListener=listener;
    }
}

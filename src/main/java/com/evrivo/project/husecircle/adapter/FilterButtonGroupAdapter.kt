/*
 * Binds a list of strings as selectable buttons through BaseQuickAdapter, drawing at most one of
 * them in the selected style. convert sets each row's margins from the margin fields, compares the
 * row's header-adjusted position with mSelectItem to choose the selected or normal text color and
 * background, and attaches a click handler. A click calls setSelect, which stores the index and
 * rebinds every row, and then passes the same index to the registered onSelectListener, if there
 * is one. Margins are read only while binding, so setItemMargin should be called before rows
 * appear or be followed by a refresh.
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

/**
 * 分组选择边框样式
 */
class FilterButtonGroupAdapter(mData: MutableList<String>, normalBgId:Int=R.drawable.bg_house_circle_theme_grid_normal,normalTextColor:Int=0xFF212121.toInt(),selectBgId:Int=R.drawable.bg_house_circle_theme_grid_select,selectTextColor:Int=0xFF108EE9.toInt()
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_filter_button_group, mData) {
    /**
     * These defaults match the constructor defaults, and the init block below overwrites the four
     * style values with the constructor arguments.
     */
    var mNormalBgId = R.drawable.bg_house_circle_theme_grid_normal
    var mNormalTextColor =0xFF212121.toInt()
    var mSelectTextColor =0xFF108EE9.toInt()
    var mSelectBgId = R.drawable.bg_house_circle_theme_grid_select
    /**
     * Margin values in dp, passed through AndroidUtils.dip2px with the adapter context each time a
     * row is bound.
     */
    var mMarginLeft = 0F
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
     * Index into the data list, with headers not counted; null means no row is highlighted.
     */
    var mSelectItem: Int? = null
    var mListener: onSelectListener? = null
    override fun convert(viewHolder: BaseViewHolder, data: String) {
        viewHolder.itemView.apply {
            // The cast needs the TextView's parent in item_filter_button_group to be a
            // FrameLayout, or binding throws ClassCastException.
            val lp =findViewById<TextView>(R.id.tv_house_circle_theme).layoutParams as FrameLayout.LayoutParams
            lp.setMargins(AndroidUtils.dip2px(mContext, mMarginLeft), AndroidUtils.dip2px(mContext, mMarginTop), AndroidUtils.dip2px(mContext, mMarginRight), AndroidUtils.dip2px(mContext, mMarginBottom))
            // Forces wrap_content whatever the layout XML declares, so each button is sized to its
            // text.
            lp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            findViewById<TextView>(R.id.tv_house_circle_theme).layoutParams = lp
            // Subtracts header rows so the index lines up with the data list; with one header,
            // layoutPosition 3 gives position 2.
            val position = viewHolder.layoutPosition - headerLayoutCount
            if (mSelectItem!=null && mSelectItem==position){
                findViewById<TextView>(R.id.tv_house_circle_theme).setTextColor(mSelectTextColor);
                findViewById<TextView>(R.id.tv_house_circle_theme).setBackgroundResource(mSelectBgId);
            }else{
                findViewById<TextView>(R.id.tv_house_circle_theme).setTextColor(mNormalTextColor);
                findViewById<TextView>(R.id.tv_house_circle_theme).setBackgroundResource(mNormalBgId);
            }
            findViewById<TextView>(R.id.tv_house_circle_theme).text = data

            findViewById<TextView>(R.id.tv_house_circle_theme).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // position was captured when the row was bound; setSelect runs first, so the
                    // listener sees mSelectItem already updated.
                    setSelect(position);
                    if (mListener != null) {
                        mListener!!.onSelect(position);
                    }
                }
            });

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
        // A full rebind both clears the old highlight and draws the new one, since only a single
        // index is kept.
        notifyDataSetChanged();
    }

    interface onSelectListener {    //定义接口
        fun onSelect(index:Int );
    }

    public fun setOnSelectListener(listener: onSelectListener) {
        mListener=listener;
    }
}

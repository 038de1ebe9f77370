/*
 * Shows a list of MainCouponEntity names with a check icon on the selected one and a separator
 * under every row except the last. Tapping an unselected row moves the single selection to it and
 * reports its couponType and name to the listener; any tap then redraws the whole list.
 */
package com.evrivo.project.sales_center.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.MainCouponEntity
import com.quavanor.mobile.utils.isVisible

/**
 * desc: 选择我的奖券使用的adapter
 */
class MainCouponListAdapter(mData: MutableList<MainCouponEntity>) : BaseQuickAdapter<MainCouponEntity, BaseViewHolder>(R.layout.item_main_coupon, mData) {

    private var mCouponListener: OnCouponSelectedListener? = null

    override fun convert(helper: BaseViewHolder, item: MainCouponEntity) {
        val view = helper.itemView
        view.findViewById<TextView>(R.id.tvCouponName).text = item.couponName
        view.findViewById<ImageView>(R.id.ivCouponSelect).isVisible(item.isSelected)

        view.findViewById<RelativeLayout>(R.id.rlParent).setOnClickListener {
            if (!item.isSelected) {
                // Clearing every flag first leaves exactly one entry selected after the next line.
                mData.forEach { entity -> entity.isSelected = false }
                mData[helper.adapterPosition].isSelected = true
                mCouponListener?.onCouponSelected(item.couponType, item.couponName)
            }
            notifyDataSetChanged()
        }
        // Comparing with the last index hides the separator on the final row only.
        view.findViewById<View>(R.id.separator).isVisible(helper.adapterPosition != data.size - 1)
    }

    fun setOnCouponSelectedListener(listener: OnCouponSelectedListener) {
        this.mCouponListener = listener
    }

    /**
     * 奖券选择监听器
     */
    interface OnCouponSelectedListener {
        fun onCouponSelected(couponType: Int, couponName: String)
    }
}

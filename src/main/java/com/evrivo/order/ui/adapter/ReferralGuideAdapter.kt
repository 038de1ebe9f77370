/*
 * Binds referral guide records to list rows, showing the customer name and mobile plus the
 * referral and guide-confirmation times. It keeps one selected row: tapping a row stores its
 * adapter position in selectPos, rebinds every row so only the matching check icon stays selected,
 * then reports the position to the registered listener.
 */
package com.evrivo.order.ui.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.option.output.neworder.AgentBaseReferralGuideOutput

class ReferralGuideAdapter
    : BaseQuickAdapter<AgentBaseReferralGuideOutput,
        BaseViewHolder>(R.layout.order_lv_item_guide_record) {

    // Holds the adapter position of the selected row. -1 matches no row, so nothing is selected
    // until the first tap.
    var selectPos = -1

    override fun convert(helper: BaseViewHolder, item: AgentBaseReferralGuideOutput) {
        helper.itemView.findViewById<TextView>(R.id.tvCustName).run {
            // A null name becomes "--" and a null mobile becomes empty, so a record with neither
            // shows "-- ".
            text = "${item.customerName
                    ?: "--"} ${item.customerMobile ?: ""}"
        }
        helper.itemView.findViewById<TextView>(R.id.tvRecordTime).run {
            text = toFullDateString(item.referralTime, "yyyy.MM.dd HH:mm:ss")
        }
        helper.itemView.findViewById<TextView>(R.id.tvGuideTime).run {
            text = toFullDateString(item.confirmGuideTime, "yyyy.MM.dd HH:mm:ss")
        }
        helper.itemView.findViewById<ImageView>(R.id.ivSelectCust).run {
            isSelected = selectPos == helper.adapterPosition
        }
        helper.itemView.findViewById<RelativeLayout>(R.id.rlContainer).setOnClickListener {
            selectPos = helper.adapterPosition

            // Rebinding all rows is what clears the icon on the previously selected row.
            notifyDataSetChanged()

            mSelectListener?.onSelect(selectPos)
        }
    }


    // Optional, so taps before a listener is registered only update the selection.
    private var mSelectListener: OnSelectListener? = null

    fun setSelectListener(listener: OnSelectListener) {
        this.mSelectListener = listener
    }

    interface OnSelectListener {
        fun onSelect(pos: Int)
    }
}

/*
 * Binds each visit-gift activity row: the batch ID, a date range with a grey label, one inflated
 * row per gift, four statistics counts and an open/close toggle. Because convert runs again on
 * recycled views, it rebuilds the gift list and resets the counts on every bind. A tap on the
 * toggle first asks canOpen whether the change is allowed. If it is, the tap flips the view's
 * selected state and reports the activity ID, new status and row position to selectListener; if
 * not, a message is shown.
 */
package com.evrivo.project.sales_center.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.VisitGiftEntity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString

/**
 * Rows use item_visit_gift_open, and mData goes to BaseQuickAdapter, which canOpen reads back
 * through data.
 */
class VisitGiftItemAdapter(mData: ArrayList<VisitGiftEntity>) : BaseQuickAdapter<VisitGiftEntity, BaseViewHolder>(R.layout.item_visit_gift_open, mData) {

    /**
     * While this is null, a tap changes only the view's selected state and nothing is reported.
     */
    var selectListener: OnVisitGiftSelectListener? = null

    interface OnVisitGiftSelectListener {
        fun onOpenStatus(activityId: Long, status: Int, p: Int)
    }

    override fun convert(helper: BaseViewHolder, item: VisitGiftEntity) {
        helper.itemView.run {
            findViewById<TextView>(R.id.tv_goupon_id).text = "发行批次ID: ${item.visitGiftActivityId}"
            val timeStr = "<font color='#666666'>活动期限</font>&#8195;${item.startTime.toFullDateString("yyyy.MM.dd")}-${item.expireTime.toFullDateString("yyyy.MM.dd")}"
            findViewById<TextView>(R.id.tv_goupon_date).text = Html.fromHtml(timeStr)
            // Clears gift rows left by an earlier item bound to this recycled view, so rows don't
            // pile up.
            findViewById<LinearLayout>(R.id.ll_gift_list).removeAllViews()
            item.projectGiftDtoList?.let {
                for (index in item.projectGiftDtoList.indices) {
                    val view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_list, null)
                    // Labels count from 1, so the gift at index 0 is numbered 1.
                    view.findViewById<TextView>(R.id.tv_gift_num).text = Html.fromHtml("到访礼${index + 1}&#8194;")
                    view.findViewById<TextView>(R.id.tv_gift_desc).text = "${item.projectGiftDtoList[index].giftTypeDesc}(${item.projectGiftDtoList[index].giftDescription})"
                    findViewById<LinearLayout>(R.id.ll_gift_list).addView(view)
                }
            }
            // With no statistics, the four count views are cleared.
            item.statisticsDto?.let {
                findViewById<TextView>(R.id.tv_share_amount).text = Html.fromHtml("<font color='#666666'>分享经纪人数</font>&#8195;${item.statisticsDto.shareNum}人")
                findViewById<TextView>(R.id.tv_receive_amount).text = Html.fromHtml("<font color='#666666'>领取客户数</font>&#8195;${item.statisticsDto.obtainNum}人")
                findViewById<TextView>(R.id.tv_report_amount).text = Html.fromHtml("<font color='#666666'>报备客户数</font>&#8195;${item.statisticsDto.referralNum}人")
                findViewById<TextView>(R.id.tv_guide_amount).text = Html.fromHtml("<font color='#666666'>带看客户数</font>&#8195;${item.statisticsDto.guideNum}人")

            }
            if (item.statisticsDto == null) {
                findViewById<TextView>(R.id.tv_share_amount).text = ""
                findViewById<TextView>(R.id.tv_receive_amount).text = ""
                findViewById<TextView>(R.id.tv_report_amount).text = ""
                findViewById<TextView>(R.id.tv_guide_amount).text = ""
            }
            //未过期的活动才会显示开启关闭状态
            findViewById<TextView>(R.id.tv_open_status).isSelected = item.activityStatus == 1
            // The toggle is hidden, not disabled, for expired activities, which show the expired
            // tag (tv_goupon_expired) instead.
            findViewById<TextView>(R.id.tv_open_status).isVisible(!item.expire)
            findViewById<TextView>(R.id.tv_open_status).setOnClickListener {
                // The position is read at tap time, not bind time, so it follows later moves in
                // the list.
                if (canOpen(helper.adapterPosition)) {
                    findViewById<TextView>(R.id.tv_open_status).isSelected = !findViewById<TextView>(R.id.tv_open_status).isSelected
                    // The status comes from the state just flipped: selected gives 1, the same
                    // activityStatus value that marks the toggle selected on bind.
                    val status = if (findViewById<TextView>(R.id.tv_open_status).isSelected) 1 else 0
                    if (selectListener != null) {
                        selectListener!!.onOpenStatus(item.visitGiftActivityId, status, helper.adapterPosition)
                    }
                } else {
                    AndroidUtils.showMsg(mContext, "最多同时发一批客户到访礼哦")
                }
            }
            // Shown exactly when the toggle above is hidden.
            findViewById<TextView>(R.id.tv_goupon_expired).isVisible(item.expire)
        }
    }

    /**
     * Allows a toggle when the first row's activityStatus is 0 or the tapped row is at position 1,
     * and refuses it for an empty list. For example, with data[0].activityStatus == 1, a tap at
     * position 2 is refused and the message appears, while a tap at position 1 passes.
     */
    fun canOpen(position: Int): Boolean {
        if (data.isNullOrEmpty()) {
            return false
        } else if (data[0].activityStatus == 0 || position == 1) {
            return true
        } else {
            return false
        }
    }

    /**
     * Has the same effect as assigning selectListener directly.
     */
    fun setOnSelectListener(onSelectListener: OnVisitGiftSelectListener) {
        this.selectListener = onSelectListener
    }
}

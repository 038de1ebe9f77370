/*
 * Shows workflow messages as list rows. The badge separates APPLY messages from all others, and
 * createTime is turned into a relative age by parseDate. A tap logs an analytics event, reads the
 * process type from the message's JSON payLoad with Gson, and routes through ARouterUtils with the
 * message id, business id and a canReview flag. One analytics client is built on the first bind
 * and shared by every row after that.
 */
package com.evrivo.main.ui.home.adapter

import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.analytics.FddAnalytics
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.nh.ddxf.constant.PushMessageTypeEnum
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage
import com.quavanor.nh.ddxf.pojo.msg.PayLoad
import com.google.gson.Gson
import kotlinx.android.synthetic.main.item_lv_todo.view.*

class TodoAdapter : BaseQuickAdapter<CommonMessage, BaseViewHolder>(R.layout.item_lv_todo) {

    // Stays null until the first convert call, which creates it once for all rows.
    private var fddAnalytics: FddAnalytics? = null

    override fun convert(helper: BaseViewHolder, item: CommonMessage) {
        if (fddAnalytics == null)
            fddAnalytics = FddAnalytics(mContext, AndroidUtils.getPlatformNum(), AndroidUtils.getDeviceId(mContext), 0L)
        with(helper.itemView) {
            // Any msgType other than APPLY, including AUDIT or an unknown id, gets the second
            // badge on a blue circle.
            if (item.msgType == PushMessageTypeEnum.APPLY.id) {
                tvType.text = "发"
                tvType.setBackgroundResource(R.drawable.dot_orange)
            } else {
                tvType.text = "审"
                tvType.setBackgroundResource(R.drawable.cm_circle_blue)
            }
            tvContent.text = item.content
            tvTime.text = parseDate(item.createTime)
            setOnClickListener {
                try {
                    if (item.msgType == PushMessageTypeEnum.APPLY.id) {
                        fddAnalytics?.onEvent("seeProcess_click")
                    } else {
                        fddAnalytics?.onEvent("handleProcess_click")
                    }
                    // Malformed JSON makes Gson throw, and the empty catch below then drops the
                    // tap silently. A null payLoad makes fromJson return null, so the processType
                    // access fails into the same catch.
                    val payLoad = Gson().fromJson<PayLoad>(item.payLoad, PayLoad::class.java)
                    val bundle = Bundle().apply {
                        putLong("msgId", item.id)
                        putLong("businessId", item.businessId)
                        // This is true only for AUDIT messages, so APPLY and any other type pass
                        // false.
                        putBoolean("canReview", item.msgType == PushMessageTypeEnum.AUDIT.id)
                    }
                    ARouterUtils.redirectToPageByProcessType(context, payLoad.processType, bundle)
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun parseDate(createTime: Long): String {
        // Elapsed minutes are rounded up, so 30 s gives 1 and 90 s gives 2. A createTime in the
        // future gives zero or less and falls into the first branch.
        var minute: Double = Math.ceil((System.currentTimeMillis() - createTime) / (1000.0 * 60))
        return when {
            minute < 1 -> {
                "刚刚"
            }
            minute < 60 -> {
                "${minute.toInt()}分钟前"
            }
            // Hours are floored, so 150 minutes gives 2. Exactly 1440 minutes still lands here and
            // shows 24.
            minute <= 60 * 24 -> {
                val hour = Math.floor((minute) / 60)
                "${hour.toInt()}小时前"
            }
            // Days are floored up to 43200 minutes (30 days). Any older message gets the fixed
            // one-month label, whatever its real age.
            minute <= 60 * 24 * 30 -> {
                val day = Math.floor((minute) / (60 * 24))
                "${day.toInt()}天前"
            }
            else -> {
                "1个月前"
            }
        }
    }
}

/*
 * Binds one ProjectReceiptAlertResp to each project payback warning row of a BaseQuickAdapter
 * list. For each row, convert writes the project name and id, styles an online-status badge and
 * toggles the factoring and alert tags. It then fills the normal and factoring receivable amounts
 * and hides the factoring block when that block has no positive receivable amount. Every amount
 * goes through toBigAmountString with the pattern ##0.0.
 */
package com.evrivo.project.warning.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toBigAmountString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.alert.ProjectReceiptAlertResp

class ProjectPaybackWarningAdapter : BaseQuickAdapter<ProjectReceiptAlertResp, BaseViewHolder>(R.layout.pro_item_payback_warning) {
    override fun convert(helper: BaseViewHolder, item: ProjectReceiptAlertResp) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvProjectName).text = item.estateName ?: "--"
        itemView.findViewById<TextView>(R.id.tvProjectId).text = "项目ID: ${item.projectId}"
        // Each known status code sets the text, text colour and outline drawable together, so the
        // three stay consistent; any other value, null included, hides the badge.
        when(item.onlineStatus) {
            1 -> {
                itemView.findViewById<TextView>(R.id.tvProjectOnlineStatus).displayText("未上线")
                itemView.findViewById<TextView>(R.id.tvProjectOnlineStatus).setTextColor(getResColor(mContext, R.color.cm_status_orange))
                itemView.findViewById<TextView>(R.id.tvProjectOnlineStatus).setBackgroundResource(R.drawable.btn_stroke_orange_r2)
            }
            2 -> {
                itemView.findViewById<TextView>(R.id.tvProjectOnlineStatus).displayText("在线")
                itemView.findViewById<TextView>(R.id.tvProjectOnlineStatus).setTextColor(getResColor(mContext, R.color.cm_text_blue))
                itemView.findViewById<TextView>(R.id.tvProjectOnlineStatus).setBackgroundResource(R.drawable.btn_stroke_blue_r2)
            }
            3 -> {
                itemView.findViewById<TextView>(R.id.tvProjectOnlineStatus).displayText("已下线")
                itemView.findViewById<TextView>(R.id.tvProjectOnlineStatus).setTextColor(getResColor(mContext, R.color.cm_text_09))
                itemView.findViewById<TextView>(R.id.tvProjectOnlineStatus).setBackgroundResource(R.drawable.btn_stroke_999_r2)
            }
            else -> itemView.findViewById<TextView>(R.id.tvProjectOnlineStatus).isVisible(false)
        }

        // A null flag never equals the constant, so a missing factoringFlag or alertFlag leaves
        // its tag hidden; the factoring tag shows only for 2, the alert tag only for 1.
        itemView.findViewById<TextView>(R.id.tvFactoringStatus).isVisible(item.factoringFlag?.toInt() == 2)
        itemView.findViewById<TextView>(R.id.tvAlertStatus).isVisible(item.alertFlag?.toInt() == 1)
        // A null count renders as 0笔.
        itemView.findViewById<TextView>(R.id.tvAlertNum).text = "${item.alertOrderNum?:0}笔"

        itemView.findViewById<NameValueLayout>(R.id.nvNormalReceivableAmount).setValue(item.alertNormalDevelReceivableAmount.toBigAmountString("##0.0"))
        // The value reads as the amount, then 万元, a slash and the precomputed percent string, all
        // in one NameValueLayout.
        itemView.findViewById<NameValueLayout>(R.id.nvNormalUnReceiptInfo).setValue("${item.alertNormalDevelUnReceiptAmount.toBigAmountString("##0.0")}万元/${(item.alertNormalDevelUnReceiptPercentStr)}")
        itemView.findViewById<NameValueLayout>(R.id.nvFactoringReceivableAmount).setValue(item.alertFactoringDevelReceivableAmount.toBigAmountString("##0.0"))
        itemView.findViewById<NameValueLayout>(R.id.nvFactoringUnReceiptInfo).setValue("${item.alertFactoringDevelUnReceiptAmount.toBigAmountString("##0.0")}万元/${(item.alertFactoringDevelUnReceiptPercentStr)}")
        // Elvis applies before the comparison, so a null amount becomes 0 and hides the block; the
        // factoring values above are still written while it is hidden.
        itemView.findViewById<LinearLayout>(R.id.llFactoring).isVisible(item.alertFactoringDevelReceivableAmount?:0 > 0)
    }
}

/*
 * Binds appeal log entries as a vertical timeline, with one row per event. The first row gets an
 * enabled dot and a selected title, and the last row hides its connecting line. The operator,
 * remark and time lines are each hidden when their value is missing or zero.
 */
package com.quavanor.mobile.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.neworder.AppealEventOutput
import kotlinx.android.synthetic.main.cm_item_lv_appeal_log.view.*
import java.util.Date

/**
 * 申诉日志
 */
class AppealEventAdapter : BaseQuickAdapter<AppealEventOutput, BaseViewHolder>(R.layout.cm_item_lv_appeal_log) {
    override fun convert(helper: BaseViewHolder, item: AppealEventOutput) {
        // Hides the connector below the last entry: with 3 items, rows 0 and 1 show it and row 2
        // does not.
        helper.itemView.lineVertical.isVisible(helper.adapterPosition != itemCount - 1)
        helper.itemView.dotStatus.isEnabled = helper.adapterPosition == 0
        helper.itemView.tvAuditTypeDesc.isSelected = helper.adapterPosition == 0
        helper.itemView.tvAuditTypeDesc.text = item.nodeName
        helper.itemView.tvAuditName.isVisible(item.createUserName.notEmpty())
        helper.itemView.tvAuditName.text = "操作人：${item.createUserName ?: "--"}"
        // Visibility is set in both branches because rows are recycled and may still carry the
        // previous entry's state.
        if (StringUtils.isNull(item.approveRemark)) {
            helper.itemView.tvRemark.visibility = View.GONE
        } else {
            helper.itemView.tvRemark.visibility = View.VISIBLE
            helper.itemView.tvRemark.displayText("审核意见：${item.approveRemark}")
        }
        // A createTime of zero or less hides the time, yet the text is still set by formatting
        // that value.
        helper.itemView.tvOperateTime.isVisible(item.createTime > 0)
        helper.itemView.tvOperateTime.text = DateUtils.getTimeMinute(Date(item.createTime))
    }
}

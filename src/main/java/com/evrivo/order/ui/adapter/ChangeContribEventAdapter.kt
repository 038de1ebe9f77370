/*
 * Shows each appeal event as one row of a vertical timeline. The connector line is hidden on the
 * last row, and only the first row's dot and title are highlighted. The operator, remark and time
 * rows appear only when the item has a value for them. Each row is built only from its item and
 * adapter position.
 */
package com.evrivo.order.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.neworder.AppealEventOutput
import java.util.Date

class ChangeContribEventAdapter: BaseQuickAdapter<AppealEventOutput, BaseViewHolder>(R.layout.order_item_lv_contrib_log) {

    override fun convert(helper: BaseViewHolder, item: AppealEventOutput) {
        // The connector is hidden on the last row so the line ends at the final event. With a
        // single item, position 0 equals itemCount - 1, so no line is drawn.
        helper.itemView.findViewById<View>(R.id.lineVertical).isVisible(helper.adapterPosition != itemCount - 1)
        helper.itemView.findViewById<View>(R.id.dotStatus).isEnabled = helper.adapterPosition == 0
        helper.itemView.findViewById<TextView>(R.id.tvAuditTypeDesc).isSelected = helper.adapterPosition == 0
        helper.itemView.findViewById<TextView>(R.id.tvAuditTypeDesc).text = item.nodeName

        helper.itemView.findViewById<TextView>(R.id.tvAuditName).isVisible(item.createUserName.notEmpty())
        helper.itemView.findViewById<TextView>(R.id.tvAuditName).text = "操作人：${item.createUserName ?: "--"}"
        if (StringUtils.isNull(item.approveRemark)) {
            helper.itemView.findViewById<TextView>(R.id.tvRemark).visibility = View.GONE
        } else {
            helper.itemView.findViewById<TextView>(R.id.tvRemark).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tvRemark)
                .displayText("审核意见：${item.approveRemark}")
        }
        // createTime is passed to Date as epoch milliseconds. A zero or negative value hides the
        // row, although the text is still formatted underneath.
        helper.itemView.findViewById<TextView>(R.id.tvOperateTime).isVisible(item.createTime > 0)
        helper.itemView.findViewById<TextView>(R.id.tvOperateTime).text = DateUtils.getTimeMinute(Date(item.createTime))
    }
}

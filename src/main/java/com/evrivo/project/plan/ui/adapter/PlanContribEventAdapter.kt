/*
 * Renders one node of an audit timeline per AppealEventOutput. The adapter position drives the
 * styling: the first entry gets an enabled dot and a selected title, and the last entry has no
 * connecting vertical line. Each row shows the node name, the operator, an optional review remark
 * and the operation time.
 */
package com.evrivo.project.plan.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.neworder.AppealEventOutput
import kotlinx.android.synthetic.main.item_lv_contrib_log.view.*

import java.util.Date

class PlanContribEventAdapter : BaseQuickAdapter<AppealEventOutput, BaseViewHolder>(R.layout.item_lv_contrib_log) {

    override fun convert(helper: BaseViewHolder, item: AppealEventOutput) {

        helper.itemView.run {
            // Positions are read at bind time, so after items are inserted or removed, the
            // neighbouring rows must be rebound to move the first and last styling.
            lineVertical.isVisible(helper.adapterPosition != itemCount - 1)
            dotStatus.isEnabled = helper.adapterPosition == 0
            tvAuditTypeDesc.isSelected = helper.adapterPosition == 0
            tvAuditTypeDesc.text = item.nodeName
            tvAuditName.isVisible(notEmpty(item.createUserName))
            tvAuditName.text = "操作人：${item.createUserName?:"--"}"
            if (StringUtils.isNull(item.approveRemark)){
                tvRemark.visibility = View.GONE
            }else{
                tvRemark.visibility = View.VISIBLE
                tvRemark.displayText("审核意见："+item.approveRemark)
            }
            // A createTime of 0 or less hides the time view, but the text is still formatted from
            // that value.
            tvOperateTime.isVisible(item.createTime > 0)
            tvOperateTime.text = DateUtils.getTimeMinute(Date(item.createTime))
        }
    }
}

/*
 * Binds a reviewer's audit tasks into the same item_lv_work_process layout, reading each item's
 * own auditStatus rather than a value fixed for the list. The title names the initiator and the
 * process, and the auditor field is always blank. A click builds a Bundle of businessId,
 * canReview, canEdit and url, then routes by processType through ARouterUtils.
 */
package com.quavanor.process.ui.adpter

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.nh.ddxf.option.output.working.AuditProcessOutput
import com.quavanor.process.R
import com.quavanor.process.toDateString
import kotlinx.android.synthetic.main.item_lv_work_process.view.*

class AuditWorkAdapter : BaseQuickAdapter<AuditProcessOutput, BaseViewHolder>(R.layout.item_lv_work_process) {
    override fun convert(helper: BaseViewHolder, item: AuditProcessOutput) {
        with(helper.itemView) {
            // A null initiator name or process name becomes empty rather than breaking the
            // sentence.
            tvTitle.text = "${item.realName ?: ""}发起的 ${item.processName ?: ""} 流程 "
            tvProject.text = item.projectName ?: ""
            tvProjectID.text = "(${item.projectId ?: "--"})"

            lblRelationID.text = "${item.businessTitle ?: "--"}:"
            tvRelationID.text = item.businessName


            // This is set on every bind so a recycled row view never keeps auditor text from an
            // earlier item.
            tvAuditor.text = ""

            // audit status: 0 pending, 1 approved, 2 refused, 3 cancelled
            tvDate.text = when (item.auditStatus) {

                1, 2 ->
                    "${toDateString(item.auditTime, "yyyy.MM.dd HH:mm:ss")} 审核"

                3 ->
                    "${toDateString(item.auditTime, "yyyy.MM.dd HH:mm:ss")} 撤销"

                else ->
                    "${toDateString(item.createTime, "yyyy.MM.dd HH:mm:ss")} 发起"

            }

            // Pending rows (0) show no text here, unlike ApplyWorkAdapter, which shows the audit
            // node.
            tvReviewStatus.text = when (item.auditStatus) {
                1 -> "已通过"
                2 -> "已拒绝"
                3 -> "已撤销"
                else -> ""
            }

            tvReviewStatus.setTextColor(ContextCompat.getColor(
                    context,
                    when (item.auditStatus) {
                        1 -> R.color.cm_text_green
                        2 -> R.color.cm_text_red
                        // Statuses 4 and 5 share the cancelled grey, though their text stays
                        // empty.
                        3, 4, 5 -> R.color.cm_text_09
                        else -> R.color.cm_text_orange
                    }))
            setOnClickListener {


                val bundle = Bundle()
                bundle.putLong("businessId", item.businessId)
                // Review is offered only while the item is pending. Every other status opens the
                // page read-only, since canEdit is always false.
                bundle.putBoolean("canReview", item.auditStatus == 0)
                bundle.putBoolean("canEdit", false)
                bundle.putString("url", item.detailPageUrl)

                ARouterUtils.redirectToPageByProcessType(context, item.processType, bundle)

            }
        }
    }
}

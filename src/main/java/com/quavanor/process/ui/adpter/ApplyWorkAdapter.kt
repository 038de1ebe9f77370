/*
 * Binds AuditProcessOutput rows into the item_lv_work_process layout for a list whose audit status
 * is fixed when the adapter is built. convert first overwrites each item's auditStatus with that
 * constructor value, so every row's date, auditor, status text and colour follow the list's status
 * rather than the status the item arrived with. Tapping a row routes through ARouterUtils by
 * processType, passing the business id and detail page URL.
 */
package com.quavanor.process.ui.adpter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.nh.ddxf.option.output.working.AuditProcessOutput
import com.quavanor.process.R
import com.quavanor.process.toDateString
import kotlinx.android.synthetic.main.item_lv_work_process.view.*

class ApplyWorkAdapter constructor(private var auditStatus: Int) : BaseQuickAdapter<AuditProcessOutput, BaseViewHolder>(R.layout.item_lv_work_process) {

    override fun convert(helper: BaseViewHolder, item: AuditProcessOutput) {
        // This changes the item object itself, so the value stays on the adapter's data after
        // binding, and every branch below reads the overwritten status.
        item.auditStatus = auditStatus;

        with(helper.itemView) {

            tvTitle.text = "${item.processName}"

            tvProject.text = item.projectName ?: ""
            // A null projectId is shown as "(--)".
            tvProjectID.text = "(${item.projectId ?: "--"})"

            lblRelationID.text = "${item.businessTitle ?: "--"}:"
            tvRelationID.text = item.businessName

            // audit status: 0 pending, 1 approved, 2 refused, 3 cancelled
            tvAuditor.text = if (item.auditStatus != 1 && item.auditStatus != 2)
                "" else "${item.auditRealName ?: ""}  "

            // Status 1 or 2 shows the audit time with an audit suffix, and 3 shows the audit time
            // with a cancel suffix. Any other value, including 0, falls back to createTime. For
            // example, a pending row prints createTime as "yyyy.MM.dd HH:mm:ss" followed by the
            // initiated suffix.
            tvDate.text = when (item.auditStatus) {

                1, 2 ->
                    "${toDateString(item.auditTime, "yyyy.MM.dd HH:mm:ss")} 审核"

                3 ->
                    "${toDateString(item.auditTime, "yyyy.MM.dd HH:mm:ss")} 撤销"

                else ->
                    "${toDateString(item.createTime, "yyyy.MM.dd HH:mm:ss")} 发起"

            }

            tvReviewStatus.text = when (item.auditStatus) {
                // Pending rows show the current audit node, or nothing when auditNode is null.
                0 -> if (item.auditNode != null) "${item.auditNode}" else ""
                1 -> "审核通过"
                2 -> "审核拒绝"
                3 -> "已撤销"
                else -> ""
            }

            // Statuses 4 and 5 get the same grey as 3 even though their text above is empty.
            // Status 0 and any unmatched value are coloured orange.
            tvReviewStatus.setTextColor(ContextCompat.getColor(
                    context,
                    when (item.auditStatus) {
                        1 -> R.color.cm_text_green
                        2 -> R.color.cm_text_red
                        3,
                        4,
                        5 -> R.color.cm_text_09

                        else -> R.color.cm_text_orange
                    }))
            setOnClickListener {

                // The arguments are passed one by one here, whereas AuditWorkAdapter packs them
                // into a Bundle.
                ARouterUtils.redirectToPageByProcessType(context, item.processType, item.businessId, false, item.detailPageUrl)

            }
        }

    }
}

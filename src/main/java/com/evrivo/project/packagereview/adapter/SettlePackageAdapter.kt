/*
 * Fills a package list row with the name, receivable and payable totals, audit node and creation
 * date, and decides which status tags appear. While choosing tags it adds up extraMargin in dp.
 * The name then gets that value as its right margin, and the tag row gets the same value as a
 * negative left margin.
 */
package com.evrivo.project.packagereview.adapter

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.utils.CompatUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem
import kotlinx.android.synthetic.main.item_lv_package_review.view.*

/**
 * 可结算的案场包备货清单
 */
class SettlePackageAdapter : BaseQuickAdapter<PackageListItem, BaseViewHolder>(
        R.layout.item_lv_package_review) {

    override fun convert(helper: BaseViewHolder, item: PackageListItem) {
        helper.itemView.apply {
            tvName.text = item.packageName.toString()
            nvReceiveInfo.setValue(item.receivableTotalStr)
            nvPayInfo.setValue(item.payableTotalStr)
            // Each total is still set when it is empty, but its row is hidden.
            nvReceiveInfo.isVisible(item.receivableTotalStr.notEmpty())
            nvPayInfo.isVisible(item.payableTotalStr.notEmpty())

            nvReviewStatus.setValue(item.auditNodeName)

            // This is the base width in dp before any tag adds to it.
            var extraMargin = 65
            tvTagAgent.isVisible(item.enableAgentChannel == 1)
            // The enabled tag needs both auditStatus 2 and status 1.
            tvTagEnable.isVisible((item.auditStatus == 2 && item.status == 1))
            tvTagDisable.isVisible((item.status == 0 || item.status == 2))
            // The text follows the same statuses that made the tag visible. For any other status
            // the text is empty and the view is hidden.
            tvTagDisable.text = when (item.status) {
                0 -> "停用"
                2 -> "未启用"
                else -> ""
            }.apply {
                // This reads the visibility set from enableAgentChannel above, so it must stay
                // after that line. It adds 66 only when the agent tag shows.
                if (tvTagAgent.isVisible()) {
                    extraMargin += 66
                }
            }

            //审核状态颜色
            nvReviewStatus.tvValue.setTextColor(
                    CompatUtils.getColor(context, when (item.auditStatus) {
                        // Audit statuses 1, 2 and 3 map to orange, green and red. Any other value
                        // uses cm_text_09.
                        1 -> R.color.cm_status_orange
                        2 -> R.color.cm_status_green
                        3 -> R.color.cm_status_red
                        else -> R.color.cm_text_09
                    })
            )

            //推广组件相关
            when (item.isFactoring) {
                // Each factoring value adds its own width: 0 adds 50 and 1 adds 60. Any other
                // value hides the tag and adds nothing.
                0    -> {
                    extraMargin += 50
                    tagFactoring.isVisible(true)
                    tagFactoring.text = "不走闪佣"
                    tagFactoring.setTextColor(getResColor(mContext, R.color.cm_text_01))
                    tagFactoring.setBackgroundResource(R.drawable.rect_stroke_black_r2)
                }
                1    -> {
                    extraMargin += 60
                    tagFactoring.isVisible(true)
                    tagFactoring.text = "走闪佣"
                    tagFactoring.setTextColor(getResColor(mContext, R.color.cm_status_green))
                    tagFactoring.setBackgroundResource(R.drawable.btn_stroke_green_r2)
                }
                else -> tagFactoring.isVisible(false)
            }

            //标题上面标签
            val tvNameLayoutParams = tvName.layoutParams as LinearLayout.LayoutParams
            // Example: agent channel 1 and isFactoring 1 give 65 + 66 + 60 = 191, so tvName gets a
            // 191 dp right margin and llTag a -191 dp left margin.
            tvNameLayoutParams.rightMargin = context.dip2px(extraMargin.toFloat())
            val llTagLayoutParams = llTag.layoutParams as LinearLayout.LayoutParams
            llTagLayoutParams.leftMargin = context.dip2px(-extraMargin.toFloat())


            nvCreateDate.setValue(DateUtils.getDateFromTimestamp(item.createTime, "yyyy.MM.dd HH:mm"))
            // The date text is built even for a createTime of 0, but the row only shows when the
            // timestamp is positive.
            nvCreateDate.isVisible(item.createTime > 0)

        }
    }
}

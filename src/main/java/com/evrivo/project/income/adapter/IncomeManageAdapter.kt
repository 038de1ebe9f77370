/*
 * Binds each IncomeManageInfo to an item_income_manage row. The row shows the estate name, a
 * project ID label, an online-status badge and five receivable amounts in 万元. The amounts arrive
 * as preformatted strings, so no arithmetic happens here. Tapping the row opens a Flutter route
 * through Hydrofoil with the project's identifiers and records an analytics event.
 */
package com.evrivo.project.income.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.IncomeManageInfo
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.elroro.hydrofoil.Hydrofoil

class IncomeManageAdapter : BaseQuickAdapter<IncomeManageInfo, BaseViewHolder>(R.layout.item_income_manage) {

    override fun convert(helper: BaseViewHolder, item: IncomeManageInfo) {
        helper.itemView.run {
            findViewById<TextView>(R.id.tv_house_name).text = item.estateName
            findViewById<TextView>(R.id.tv_project_id).text = "项目ID：${item.projectId}"

            val tvStatus = findViewById<TextView>(R.id.lblStatus)
            // Rows are recycled, so the badge is made visible again before the status check, which
            // may hide it.
            tvStatus.isVisible(true)
            // Status 0 gives a grey 已下线 badge and status 1 a blue 在线 badge; any other value,
            // including null, hides the badge.
            when (item.onlineStatus) {
                // 已下线
                0 -> {
                    tvStatus.text = "已下线"
                    findViewById<TextView>(R.id.lblStatus).setTextColor(getResColor(mContext, R.color.cm_text_09))
                    findViewById<TextView>(R.id.lblStatus).setBackgroundResource(R.drawable.btn_stroke_999_r1)
                }
                // 在线
                1 -> {
                    tvStatus.text = "在线"
                    findViewById<TextView>(R.id.lblStatus).setTextColor(getResColor(mContext, R.color.cm_text_10))
                    findViewById<TextView>(R.id.lblStatus).setBackgroundResource(R.drawable.btn_stroke_blue_r1)
                }
                else -> tvStatus.isVisible(false)
            }

            // With no income object, all five fields show 0.00万元; otherwise each field falls back
            // to 0.00 on its own.
            if (item.income == null) {
                findViewById<TextView>(R.id.tv_total_value).text = "0.00万元"
                findViewById<TextView>(R.id.tv_should_customer).text = "0.00万元"
                findViewById<TextView>(R.id.tv_should_developer).text = "0.00万元"
                findViewById<TextView>(R.id.tv_finance_confirmed).text = "0.00万元"
                findViewById<TextView>(R.id.tv_finance_not_confirm).text = "0.00万元"
            } else {
                val income = item.income!!
                // For example, receivableAmountFormat "12.50" shows "12.50万元", and null shows
                // "0.00万元".
                findViewById<TextView>(R.id.tv_total_value).text = "${income.receivableAmountFormat ?: "0.00"}万元"
                findViewById<TextView>(R.id.tv_should_customer).text = "${income.receivableCustAmountFormat ?: "0.00"}万元"
                findViewById<TextView>(R.id.tv_should_developer).text = "${income.receivableDevelAmountFormat ?: "0.00"}万元"
                findViewById<TextView>(R.id.tv_finance_confirmed).text = "${income.receivableConfirmedAmountFormat ?: "0.00"}万元"
                findViewById<TextView>(R.id.tv_finance_not_confirm).text = "${income.receivableWaitingConfirmAmountFormat ?: "0.00"}万元"
            }

            findViewById<LinearLayout>(R.id.ll_income_manage).setOnClickListener {
                // Passes project, estate and branch identifiers to the Flutter page, then logs the
                // detail-click event.
                Hydrofoil.getInstance().open(context, "flutter://income_manager", mapOf(
                        "projectId" to item.projectId,
                        "estateId" to item.estateId,
                        "estateName" to item.estateName,
                        "branchId" to item.branchId
                ))
                StatisticUtil.onEvent(mContext, "收入管理页_详情点击")
            }
        }
    }

}

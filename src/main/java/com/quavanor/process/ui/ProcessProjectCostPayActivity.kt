/*
 * Shows one expense-payment ticket inside the approval screen provided by BaseProcessActivity,
 * which is told the business type and the detail layout to use. showProcessDetail copies the
 * response fields into labelled rows, rebuilds the per-item cost list through addDetailView, shows
 * either the award block or the payee block depending on expenseType, and ends by passing the
 * audit flags to showReviewLayout.
 */
package com.quavanor.process.ui

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.pojo.CommonAttach
import com.quavanor.nh.trade.api.resp.ExpensePaymentTicketDetailResp
import com.quavanor.nh.trade.api.resp.ExpensePaymentTicketResp
import com.quavanor.process.R
import com.quavanor.process.logic.ProjectCostPayModel
import kotlinx.android.synthetic.main.item_lv_expense_detail.view.*
import kotlinx.android.synthetic.main.process_layout_project_cost_pay.*

@Route(path = "/process/page/project_cost_pay")
class ProcessProjectCostPayActivity :
    BaseProcessActivity<ExpensePaymentTicketResp, ProjectCostPayModel>() {
    // Tells the base screen which ticket kind this is, using the PROJECT_COST_PAY enum value.
    override fun getBusinessType(): Int {
        return ComplaintTypeEnum.PROJECT_COST_PAY.type
    }

    // The synthetic view references used in showProcessDetail are resolved from this layout.
    override fun getProcessDetailLayoutId(): Int {
        return R.layout.process_layout_project_cost_pay
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("项目费用付款审核")
        layoutCertificate.attachBaseView(this)
    }

    override fun showProcessDetail(detailOutput: ExpensePaymentTicketResp) {

        // A missing ticket or project id shows "--", while a missing estate name shows nothing;
        // for example, a null estateName and projectId 7 give "(7)".
        tvApplyId.text = "申请单号: ${detailOutput.ticketId ?: "--"}"
        nvProjectName.setValue((detailOutput.estateName ?: "") + "(${detailOutput.projectId ?: "--"})")
        nvCoopPlan.setValue(detailOutput.projectBusinessTitle)
        // The period is the begin date and the end date, each formatted by toDateString and joined
        // with "-".
        nvCoopPeriod.setValue(
            detailOutput.businessBeginDate.toDateString() + "-" +
                detailOutput.businessEndDate.toDateString()
        )
        nvCostType.setValue(detailOutput.expenseTypeDesc)
        // Only the byte 0x01 selects the first label; every other value, null included, selects
        // the second.
        nvAdvancedPayStatus.setValue(if (detailOutput.advancePaymentFlag == 0x01.toByte()) "是" else "否")
        nvCostName.setValue(detailOutput.expenseSubTypeDesc)
        // Uses the same expenseType test as the branch below, so this row appears together with
        // the award block.
        nvAwardType.isVisible(0x01.toByte() == detailOutput.expenseType)
        nvAwardType.setValue(detailOutput.projectAwardTypeDesc)
        nvCostBelong.setValue(detailOutput.expenseAttributionDesc)
        nvTotalReportAmount.setValue(detailOutput.referralAmountFormat)
        nvActualPayAmount.setValue(detailOutput.totalActualPaymentAmountFormat)

        // The details list is passed without a null check, so addDetailView needs a non-null list.
        addDetailView(detailOutput.details)

        // Each render shows one block and hides the other, so a screen that is reused never shows
        // both.
        if (0x01.toByte() == detailOutput.expenseType) {
            llProjectAward.isVisible(true)
            llPayeeInfo.isVisible(false)
            // The order count is the size of awardDetails; a null list passes null to the row.
            nvOrderNum.setValue(detailOutput.awardDetails?.size?.toString())
            nvAwardAmount.setValue(detailOutput.totalAwardAmountFormat)
            nvServiceChargeAmount.setValue(detailOutput.totalAwardFeeAmountFormat)
            nvTotalAmount.setValue(detailOutput.totalAwardAndFeeAmountFormat)

            // The listener is replaced on each render and captures the current detailOutput.
            tvAwardDetail.setOnClickListener {
                ProjectAwardDetailInfoActivity.toHere(activity, detailOutput)
            }
        } else {
            llProjectAward.isVisible(false)
            llPayeeInfo.isVisible(true)
            nvPayeeAccount.setValue(detailOutput.payeeAccountNo)
            nvPayeeName.setValue(detailOutput.payeeName)
            nvPayeeBank.setValue(detailOutput.payeeBankName)
            nvPayeeSubBank.setValue(detailOutput.payeeBankBranchName)
        }

        tvReason.text = detailOutput.note ?: "暂无"
        nvApplyTime.setValue(detailOutput.createTime.toFullDateString())
        nvApplyStatus.setValue(detailOutput.approveStatusDesc)
        // Status colour: 0x00 gives orange, 0x03 green and 0x04 red; any other value, null
        // included, gives cm_text_09.
        nvApplyStatus.setValueColor(
            getResColor(
                this,
                when (detailOutput.approveStatus) {
                    0x00.toByte() -> R.color.cm_text_orange
                    0x03.toByte() -> R.color.cm_text_green
                    0x04.toByte() -> R.color.cm_text_red
                    else -> R.color.cm_text_09
                }
            )
        )

        // Visibility depends on the unfiltered attaches list, while the values come only from
        // entries that have a non-null attachUrl.
        layoutCertificate.isVisible(detailOutput.attaches.notEmpty())
        layoutCertificate.setValues(
            "附件资料",
            detailOutput.attaches?.filter {
                // This test also removes null elements, so map can read it without a null check.
                it?.attachUrl != null
            }?.map {
                CommonAttach(
                    it.attachName,
                    it.attachUrl
                )
            }
        )

        layoutReviewLog.setTitleSize(18f)
        layoutReviewLog.updateApproveData(detailOutput.approveNodes)

        // Review controls are enabled only when canAudit is 1; the second flag is true whenever
        // approveStatus is not 0x00.
        showReviewLayout(
            detailOutput.canAudit == 1,
            detailOutput.approveStatus != 0x00.toByte()
        )

    }

    // Clears the container first, so calling this again replaces the rows instead of adding more.
    private fun addDetailView(list: List<ExpensePaymentTicketDetailResp>) {
        llCostDetail.removeAllViews()
        val layoutInflater = LayoutInflater.from(activity)
        list.forEachIndexed { index, resp ->
            val itemView = layoutInflater.inflate(R.layout.item_lv_expense_detail, null)
            llCostDetail.addView(itemView)
            itemView.nvId.setValue(resp.expenseReferralId?.toString())
            itemView.nvReportAmount.setValue(resp.referralAmountFormat)
            itemView.nvPayableAmount.setValue(resp.payableAmountFormat)
            itemView.nvAddedTaxRatio.setValue(resp.addedTaxRatio)
            itemView.nvAddedTaxAmount.setValue(resp.valueAddedTaxAmountFormat)
            itemView.nvAmountNoTax.setValue(resp.noTaxAmountFormat)
            itemView.nvDate.setValue(resp.estimateGenerationTime.toDateString())
            // Divider between items, not after the last one
            if (index != list.size - 1) {
                // The divider is inflated without attaching it and then added; three items
                // therefore give five children.
                llCostDetail.addView(
                    layoutInflater.inflate(
                        R.layout.divider_margin_15,
                        llCostDetail,
                        false
                    )
                )
            }
        }

    }
}

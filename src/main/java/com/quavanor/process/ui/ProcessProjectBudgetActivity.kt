/*
 * Shows the detail of one project budget approval and lets the viewer switch between two sets of
 * budget figures. The class gives BaseProcessActivity a business type and a detail layout, then
 * fills that layout in showProcessDetail when a ProjectBudgetResp is passed in. showProcessDetail
 * saves the response in mDetail, fills the base fields, draws tab 0 through showCommissonViews,
 * and sets up the two tab listeners. Each tab click calls showCommissonViews again, which reads
 * mDetail to swap the sale, receivable, merchant and cost values together. The method ends by
 * setting up the review log and the review controls from approveNodes, canAudit and approveStatus.
 */
package com.quavanor.process.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.option.output.trade.ProjectBudgetResp
import com.quavanor.process.R
import com.quavanor.process.toDateString
import com.quavanor.process.logic.ProjectBudgetDetailModel
import com.quavanor.process.widget.ProcessAttachLayout

/**
 * Registered with ARouter under this path, so other screens can open it by this route string.
 */
@Route(path = "/process/page/process_budget")
class ProcessProjectBudgetActivity : BaseProcessActivity<ProjectBudgetResp, ProjectBudgetDetailModel>() {

    /**
     * Holds the response from the latest showProcessDetail call; showCommissonViews reads it on
     * every tab click, so calling that method before showProcessDetail throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDetail: ProjectBudgetResp

    override
    /**
     * Returns the type value of ComplaintTypeEnum.PROJECT_BUDGET as this screen's business type.
     */
    fun getBusinessType() = ComplaintTypeEnum.PROJECT_BUDGET.type

    override
    fun getProcessDetailLayoutId() = R.layout.process_layout_project_budget

    override
    /**
     * The base setup runs first, then the title is set and this activity is passed to the contract
     * attachment layout through attachBaseView.
     */
    fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("项目预算审核")
        findViewById<ProcessAttachLayout>(R.id.layoutProjectContract).attachBaseView(this)
    }

    override
    /**
     * Saves the response before anything else, because showCommissonViews, called further down and
     * from the tab listeners, reads mDetail instead of a parameter.
     */
    fun showProcessDetail(detailOutput: ProjectBudgetResp) {
        mDetail = detailOutput

        // A null budgetId is shown as "--".
        findViewById<TextView>(R.id.tvApplyId).setText("申请单号: ${detailOutput.budgetBaseResp.budgetId ?: "--"}")

        findViewById<TextView>(R.id.tvTag).setText(
            when (detailOutput.budgetBaseResp.budgetType) {
                // Only budgetType byte 2 gets the first label; any other value, null included,
                // gets the plain budget label. The same byte test decides below whether the tab
                // bar is shown.
                2.toByte() -> "闪佣宝预算" //闪佣宝预算
                else -> "普通预算"//普通预算
            }
        )
        findViewById<TextView>(R.id.tvCarrieName).setText(detailOutput.budgetBaseResp.carrierName ?: "")


        // Shown as name(id), where a missing name becomes empty and a missing id becomes "--"; for
        // example, a null name and id 12 give "(12)".
        findViewById<NameValueLayout>(R.id.nvProjectName).setValue(
            "${detailOutput.budgetBaseResp?.estateName ?: ""}(${detailOutput.budgetBaseResp?.projectId ?: "--"})"
        )
        // Fills the cooperation period from the base dates; when projectBusiness is present, the
        // block below writes the arranged dates into the same view, and those take its place.
        findViewById<NameValueLayout>(R.id.nvCoopDuration).setValue(
            "${detailOutput.budgetBaseResp.businessBeginDate.toDateString()}-${detailOutput.budgetBaseResp.businessEndDate.toDateString()}"
        )
        // The whole block is skipped when projectBusiness is null, so these views are not set and
        // the period keeps the base dates.
        detailOutput.budgetBaseResp.projectBusiness?.let { projectBusiness ->
            findViewById<NameValueLayout>(R.id.nvCoopPlan).setValue(projectBusiness.businessTitle)
            // A null contractAvgPrice is passed to setValue as null, with no placeholder.
            findViewById<NameValueLayout>(R.id.nvContractAvgPrice).setValue(
                projectBusiness.contractAvgPrice?.toString()
            )
            findViewById<NameValueLayout>(R.id.nvSaleMode).setValue(
                when (projectBusiness.marketingMode) {
                    1.toByte() -> "团购"
                    2.toByte() -> "分销"
                    else -> "--"
                }
            )
            findViewById<NameValueLayout>(R.id.nvInstockType).setValue(
                when (projectBusiness.instockType) {
                    0.toByte() -> "普通"
                    1.toByte() -> "小房源宝"
                    2.toByte() -> "大房源宝"
                    else -> "--"
                }
            )
            findViewById<NameValueLayout>(R.id.nvIsExclusive).setValue(
                if (projectBusiness.isExclusive == true) "独家" else "否"
            )
            findViewById<NameValueLayout>(R.id.nvCoopDuration).setValue(
                "${projectBusiness.businessArrangedBeginDate.toDateString()}-${projectBusiness.businessArrangedEndDate.toDateString()}"
            )
        }
        findViewById<NameValueLayout>(R.id.nvDeveloper).setValue(detailOutput.budgetBaseResp.developerName)
        findViewById<NameValueLayout>(R.id.nvProjectManager).setValue(detailOutput.budgetBaseResp.projectManagerName)

        // The contract attachments are passed in even when the list is empty, and the next call
        // hides the layout whenever notEmpty reports false.
        findViewById<ProcessAttachLayout>(R.id.layoutProjectContract).setValues(
            "项目合同", detailOutput.budgetBaseResp?.projectContracts
        )
        findViewById<ProcessAttachLayout>(R.id.layoutProjectContract)
            .isVisible(detailOutput.budgetBaseResp?.projectContracts.notEmpty())
        // Each free-text rule falls back to the same placeholder string when null.
        findViewById<TextView>(R.id.nvChannelStandard).setText(detailOutput.budgetBaseResp.channelStandard ?: "无")
        findViewById<TextView>(R.id.nvCommissionStandard).setText(detailOutput.budgetBaseResp.commissionStandard ?: "无")
        findViewById<TextView>(R.id.nvContribConfirm).setText(detailOutput.budgetBaseResp.contribConfirm ?: "无")
        findViewById<TextView>(R.id.nvExaminationRegulation).setText(
            detailOutput.budgetBaseResp.examinationRegulation ?: "无"
        )
        findViewById<TextView>(R.id.nvOtherRegulation).setText(detailOutput.budgetBaseResp.otherRegulation ?: "无")
        findViewById<TextView>(R.id.nvOralAgreement).setText(detailOutput.budgetBaseResp.oralAgreement ?: "无")

        // 普通预算不展示tab
        findViewById<LinearLayout>(R.id.llTabTitle).isVisible(
            detailOutput.budgetBaseResp.budgetType == 2.toByte()
        )

        // The first draw always shows tab 0. The listeners set on each call replace the ones set
        // before, so only the latest mDetail is used.
        showCommissonViews(0)
        findViewById<TextView>(R.id.tvNoCommissionTab).setOnClickListener { showCommissonViews(0) }
        findViewById<TextView>(R.id.tvCommissionTab).setOnClickListener { showCommissonViews(1) }


        findViewById<NameValueLayout>(R.id.nvApplyTime).setValue(
            detailOutput.budgetBaseResp.createTime.toFullDateString()
        )
        findViewById<NameValueLayout>(R.id.nvApplyStatus).setValue(detailOutput.budgetBaseResp.approveStatusDesc)
        // The value color follows approveStatus: 0 is orange, 3 is green, 4 is red, and any other
        // code, such as 1, uses cm_text_09.
        findViewById<NameValueLayout>(R.id.nvApplyStatus).setValueColor(
            getResColor(
                when (detailOutput.budgetBaseResp.approveStatus) {
                    0 -> R.color.cm_text_orange
                    3 -> R.color.cm_text_green
                    4 -> R.color.cm_text_red
                    else -> R.color.cm_text_09
                }
            )
        )
        // The log is hidden when approveNodes is empty, but the nodes are still passed to
        // updateApproveData.
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).setTitleSize(18f)
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).isVisible(
            detailOutput.approveNodes.notEmpty()
        )
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).updateApproveData(detailOutput.approveNodes)
        // For example, canAudit 1 with approveStatus 0 passes (true, false), while canAudit 0 with
        // approveStatus 3 passes (false, true).
        showReviewLayout(
            detailOutput.canAudit == 1,
            detailOutput.budgetBaseResp.approveStatus != 0
        )
    }


    /**
     * Draws tab 0 or tab 1 from mDetail. Any other type marks neither tab as selected and reads
     * the factoring responses, because each choice below tests only type == 0.
     */
    private fun showCommissonViews(type: Int) {
        // The selected state and the fake-bold paint mark the active tab title, and the divider
        // below it gets the same selected state.
        findViewById<TextView>(R.id.tvNoCommissionTab).apply {
            setSelected(type == 0)
            paint.isFakeBoldText = type == 0
        }
        findViewById<View>(R.id.divNoCommissionTab).setSelected(type == 0)
        findViewById<TextView>(R.id.tvCommissionTab).apply {
            setSelected(type == 1)
            paint.isFakeBoldText = type == 1
        }
        findViewById<View>(R.id.divCommissionTab).setSelected(type == 1)

        // All four responses are switched by the same test, so the cost, sale, receivable and
        // merchant sections always show the same tab.
        val budgetSaleResp = if (type == 0) mDetail.budgetSaleResp else mDetail.budgetFactoringSaleResp
        val budgetReceivableResp = if (type == 0) mDetail.budgetReceivableResp
        else mDetail.budgetFactoringReceivableResp
        val budgetMerchantResp = if (type == 0) mDetail.budgetMerchantResp
        else mDetail.budgetFactoringMerchantResp
        val budgetCostResp = if (type == 0) mDetail.budgetCostResp
        else mDetail.budgetFactoringCostResp

        // Cost fields use "--" when a formatted string is null.
        findViewById<TextView>(R.id.tvCommissionType).setText(budgetCostResp.commissionAmountType ?: "--")
        findViewById<TextView>(R.id.tvCommissionAmount).setText(budgetCostResp.commissionPercentAndPrice ?: "--")
        findViewById<TextView>(R.id.tvAgentCommissionAmount).setText(budgetCostResp.agentCommissionAmountFormat ?: "--")
        findViewById<TextView>(R.id.tvProjectAwardAmount).setText(budgetCostResp.projectAwardAmountFormat ?: "--")
        findViewById<TextView>(R.id.tvOperationAmount).setText(budgetCostResp.operationAmountFormat ?: "--")
        findViewById<TextView>(R.id.tvRefundCommissionBonus).setText(budgetCostResp.refundCommissionBonusFormat ?: "--")
        findViewById<TextView>(R.id.tvRefundOtherBonus).setText(budgetCostResp.refundOtherBonusFormat ?: "--")
        findViewById<TextView>(R.id.tvTotalCost).setText(budgetCostResp.totalCostFormat ?: "--")
        findViewById<TextView>(R.id.tvProfit).setText(budgetCostResp.profitFormat ?: "--")
        findViewById<TextView>(R.id.tvProfitRatio).setText(budgetCostResp.profitRatio ?: "--")
        // 小房源宝 / 大房源宝 show the fund cost and premium rows
        val isFundCostAmountVisible = mDetail.budgetBaseResp.projectBusiness?.instockType.let {
            // The let also runs when projectBusiness or instockType is null, so it is null, both
            // checks fail and the rows are hidden; instockType 2 shows them.
            it == 1.toByte() || it == 2.toByte()
        }
        // One flag drives trFundCost, trPremium and trPremiumLabel, so these rows appear or hide
        // together.
        findViewById<TableRow>(R.id.trFundCost).isVisible(isFundCostAmountVisible)
        findViewById<TextView>(R.id.tvFundCostAmount).setText(
            budgetCostResp.fundCostAmountFormat ?: "--"
        )
        findViewById<TableRow>(R.id.trPremium).isVisible(isFundCostAmountVisible)

        findViewById<TableRow>(R.id.trPremiumLabel).isVisible(isFundCostAmountVisible)
        findViewById<TextView>(R.id.tvPremiumAmount).setText(
            budgetCostResp.projectAwardAmountFormat ?: "--"
        )
        // The elvis runs before toString, so a number is shown as its digits and null is shown as
        // "--".
        findViewById<TextView>(R.id.tvPremiumPeriod).setText(
            (budgetCostResp.premiumPeriod ?: "--").toString()
        )

        // These rows show only on tab 1. Their values always come from budgetFactoringCostResp
        // through safe calls, whichever tab is active, so a null response or field is shown as
        // "--".
        findViewById<TableRow>(R.id.trCommission).isVisible(type == 1)
        findViewById<TableRow>(R.id.trCommissionLabel).isVisible(type == 1)
        findViewById<TableRow>(R.id.trFactoringFundCost).isVisible(type == 1)
        findViewById<TextView>(R.id.tvCommissionPercent).setText(
            mDetail.budgetFactoringCostResp?.factoringCommissionPercent?.toString() ?: "--"
        )
        findViewById<TextView>(R.id.tvFactoringTopPercent).setText(
            mDetail.budgetFactoringCostResp?.factoringTopPercent?.toString() ?: "--"
        )
        findViewById<TextView>(R.id.tvFactoringFundCostAmount).setText(
            mDetail.budgetFactoringCostResp?.factoringFundCostAmountFormat?.toString() ?: "--"
        )

        // Sale counts use the same null-to-"--" pattern before toString.
        findViewById<TextView>(R.id.tvChannelPurchaseNum).setText(
            (budgetSaleResp.channelPurchaseNum ?: "--").toString()
        )
        findViewById<TextView>(R.id.tvContribConfirmPeriod).setText(
            (budgetSaleResp.contribConfirmPeriod ?: "--").toString()
        )
        findViewById<TextView>(R.id.tvMonthSaleHousehold).setText(
            (budgetSaleResp.monthSaleHousehold ?: "--").toString()
        )
        findViewById<TextView>(R.id.tvPaybackPeriod).setText(
            (budgetSaleResp.paybackPeriod ?: "--").toString()
        )
        findViewById<TextView>(R.id.tvTotalSaleHousehold).setText(
            budgetSaleResp.totalSaleHousehold?.toString() ?: "--"
        )
        findViewById<TextView>(R.id.tvPurchaseNum).setText(
            budgetSaleResp.purchaseNum?.toString() ?: "--"
        )
        // Each side of the slash falls back on its own; for example, carrierPurchaseNum 3 with a
        // null purchaseRatio gives "3/--".
        findViewById<TextView>(R.id.tvPurchaseRatio).setText(
            "${budgetSaleResp.carrierPurchaseNum ?: "--"}/${budgetSaleResp.purchaseRatio ?: "--"}"
        )
        findViewById<TextView>(R.id.tvOnsiteAgentNum).setText(
            "${budgetSaleResp.onsitePurchaseNum ?: "--"}/${budgetSaleResp.agentPurchaseNum ?: "--"}"
        )

        // Receivable types, amounts and tax come from whichever receivable response was chosen
        // above.
        findViewById<TextView>(R.id.tvCustRecvType).setText(
            budgetReceivableResp.receivableCustomerAmountType ?: "--"
        )
        findViewById<TextView>(R.id.tvCustRecvAmount).setText(
            budgetReceivableResp.receivableCustomerPercentAndPrice ?: "--"
        )
        findViewById<TextView>(R.id.tvDevRecvType).setText(
            budgetReceivableResp.receivableDeveloperAmountType ?: "--"
        )
        findViewById<TextView>(R.id.tvDevRecvAmount).setText(
            budgetReceivableResp.receivableDeveloperPercentAndPrice ?: "--"
        )
        findViewById<TextView>(R.id.tvOnsiteReceivableAmount).setText(
            budgetReceivableResp.onsiteReceivableAmountFormat ?: "--"
        )
        findViewById<TextView>(R.id.tvAgentReceivableAmount).setText(
            budgetReceivableResp.agentReceivableAmountFormat ?: "--"
        )
        findViewById<TextView>(R.id.tvOtherReceivableAmount).setText(
            budgetReceivableResp.otherReceivableAmountFormat ?: "--"
        )
        findViewById<TextView>(R.id.tvTotalReceivableAmount).setText(
            budgetReceivableResp.totalReceivableAmountFormat ?: "--"
        )
        findViewById<TextView>(R.id.tvReceivableAmountTax).setText(
            budgetReceivableResp.taxFeeFormat ?: "--"
        )
        // Merchant counts come from whichever merchant response was chosen above, and each null
        // count is shown as "--".
        findViewById<TextView>(R.id.tvClosedLoopMerchantNum).setText(
            (budgetMerchantResp.closedLoopMerchantNum ?: "--").toString()
        )
        findViewById<TextView>(R.id.tvGuideMerchantNum).setText(
            (budgetMerchantResp.guideMerchantNum ?: "--").toString()
        )
        findViewById<TextView>(R.id.tvGuideNum).setText(
            (budgetMerchantResp.guideNum ?: "--").toString()
        )
        findViewById<TextView>(R.id.tvReferralNum).setText(
            (budgetMerchantResp.referralNum ?: "--").toString()
        )
        findViewById<TextView>(R.id.tvReferralStoreNum).setText(
            (budgetMerchantResp.referralStoreNum ?: "--").toString()
        )
        findViewById<TextView>(R.id.tvClosedLoopNum).setText(
            (budgetMerchantResp.closedLoopNum ?: "--").toString()
        )
    }
}

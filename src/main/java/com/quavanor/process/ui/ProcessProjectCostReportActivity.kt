/*
 * Shows one project cost report request for approval, on BaseProcessActivity typed with
 * ExpenseReferralResp and ProjectCostReportModel. The class supplies the business type and the
 * detail layout, then sets the title and binds the attachment view in initViews. showProcessDetail
 * copies the response into the layout's rows and picks colours and visibility from Byte-coded
 * fields. It ends by calling showReviewLayout with whether canAudit is 1 and whether approveStatus
 * differs from 0.
 */
package com.quavanor.process.ui

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.pojo.CommonAttach
import com.quavanor.nh.trade.api.resp.ExpenseReferralResp
import com.quavanor.process.R
import com.quavanor.process.logic.ProjectCostReportModel
import com.quavanor.process.toDateString
import com.quavanor.process.widget.ProcessAttachLayout

/**
 * Description: 项目费用报备审核
 */
@Route(path = "/process/page/project_cost_report")
class ProcessProjectCostReportActivity : BaseProcessActivity<ExpenseReferralResp, ProjectCostReportModel>(){

    /**
     * The type code comes from the PROJECT_COST_REPORT entry of ComplaintTypeEnum.
     */
    override fun getBusinessType(): Int = ComplaintTypeEnum.PROJECT_COST_REPORT.type

    override fun getProcessDetailLayoutId(): Int  = R.layout.process_layout_project_cost_report

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("项目费用报备审核")
        val layoutCertificate = findViewById<ProcessAttachLayout>(R.id.layoutCertificate)
        // The attachment layout is bound to this activity once here; showProcessDetail later looks
        // up the same view by id and fills it.
        layoutCertificate.attachBaseView(this)
    }

    @SuppressLint("SetTextI18n")
    override fun showProcessDetail(detailOutput: ExpenseReferralResp) {
        findViewById<TextView>(R.id.tvApplyId).text = "申请单号: ${detailOutput?.expenseReferralId ?: "--"}"
        // Each part has its own fallback: a null estateName gives an empty prefix and a null
        // projectId gives "--", so estateName null with projectId 12 shows "(12)".
        findViewById<NameValueLayout>(R.id.nvProjectName)?.setValue("${detailOutput?.estateName ?: ""}(${detailOutput?.projectId ?: "--"})")
        findViewById<NameValueLayout>(R.id.nvCoopPlan)?.setValue(detailOutput?.projectBusinessTitle)
        // Joins the two dates with a hyphen, using the toDateString imported from
        // com.quavanor.process rather than the mobile utils one.
        findViewById<NameValueLayout>(R.id.nvCoopPeriod)?.setValue("${detailOutput.businessBeginDate.toDateString()}-${detailOutput.businessEndDate.toDateString()}")
        findViewById<NameValueLayout>(R.id.nvCostType)?.setValue(detailOutput?.expenseTypeDesc)
        findViewById<NameValueLayout>(R.id.nvBudgetAmount)?.setValue(detailOutput?.budgetAmountFormat)
        findViewById<NameValueLayout>(R.id.nvRemainedBudgetAmount)?.setValue(detailOutput?.budgetRemainAmountFormat)
        // Only a flag equal to 1 shows 是 (yes); 0, any other value or null shows 否 (no).
        findViewById<NameValueLayout>(R.id.nvAdvancedPayStatus)?.setValue(if (detailOutput?.advancePaymentFlag == 1.toByte()) "是" else "否")
        findViewById<NameValueLayout>(R.id.nvCostName)?.setValue(detailOutput?.expenseSubTypeDesc)
        // The award type row is visible only when expenseType is 1, but the next line sets its
        // value in every case.
        findViewById<NameValueLayout>(R.id.nvAwardType).isVisible(detailOutput?.expenseType == 1.toByte())
        findViewById<NameValueLayout>(R.id.nvAwardType)?.setValue(detailOutput?.projectAwardTypeDesc)
        findViewById<NameValueLayout>(R.id.nvCostBelong)?.setValue(detailOutput?.expenseAttributionDesc)
        findViewById<NameValueLayout>(R.id.nvCostDate)?.setValue(detailOutput.estimateGenerationTime.toDateString())
        findViewById<NameValueLayout>(R.id.nvCostPayDate)?.setValue(detailOutput.estimatePaymentTime.toDateString())
        findViewById<NameValueLayout>(R.id.nvReportAmount)?.setValue(detailOutput?.referralAmountFormat)
        //优惠券
        findViewById<LinearLayout>(R.id.llCoupon).isVisible(detailOutput?.couponDetail != null)
        // The coupon rows are filled only when couponDetail exists, matching the visibility set
        // just above.
        if (detailOutput?.couponDetail != null) {
            findViewById<NameValueLayout>(R.id.nvTotalBudget)?.setValue(detailOutput?.couponDetail?.couponTotalBudgetFormat)
            findViewById<NameValueLayout>(R.id.nvCouponWaitingExchange)?.setValue(detailOutput?.couponDetail?.couponWaitingExchangeAmountFormat)
            findViewById<NameValueLayout>(R.id.nvCouponExchanged)?.setValue(detailOutput?.couponDetail?.couponExchangedAmountFormat)
        }
        // A null note shows 暂无 instead of leaving the reason empty.
        findViewById<TextView>(R.id.tvReason).text = detailOutput?.note ?: "暂无"
        findViewById<NameValueLayout>(R.id.nvApplyTime).setValue(detailOutput.createTime.toFullDateString())
        findViewById<NameValueLayout>(R.id.nvApplyStatus)?.setValue(detailOutput?.approveStatusDesc)
        // Status colour mapping: 0 orange, 3 green, 4 red; any other code, including null, uses
        // cm_text_09.
        findViewById<NameValueLayout>(R.id.nvApplyStatus)?.setValueColor(
            getResColor(
                this,
                when (detailOutput?.approveStatus) {
                    0.toByte() ->  R.color.cm_text_orange
                    3.toByte() ->  R.color.cm_text_green
                    4.toByte() ->  R.color.cm_text_red
                    else ->  R.color.cm_text_09
                }
            )
        )
        val layoutCertificate = findViewById<ProcessAttachLayout>(R.id.layoutCertificate)
        // The view shows only when attaches is not empty; blank entries are then dropped and each
        // remaining string becomes CommonAttach(null, it), so ["a", "", "b"] yields two
        // attachments.
        layoutCertificate.isVisible(detailOutput.attaches.notEmpty())
        layoutCertificate.setValues("附件资料", detailOutput.attaches?.filter { it.notEmpty() }?.map { CommonAttach(null, it) })
        //审核日志
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).setTitleSize(18.0f)
        // Hands approveNodes to the review log after its title size is set to 18.
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).updateApproveData(detailOutput.approveNodes)
        //显示审核布局
        showReviewLayout(detailOutput?.canAudit == 1, detailOutput?.approveStatus != 0.toByte())
    }
}

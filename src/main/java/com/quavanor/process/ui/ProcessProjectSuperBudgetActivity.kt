/*
 * Shows one project over-budget request for approval, with the same flow as the cost report page.
 * Its overrides supply a fixed business type and layout, and initViews sets the title and binds
 * the attachment view. showProcessDetail fills rows from a BudgetExceedTicketResp and calls
 * showReviewLayout with canAudit == 1 and approveStatus != 0.
 */
package com.quavanor.process.ui

import android.annotation.SuppressLint
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.pojo.CommonAttach
import com.quavanor.nh.trade.api.resp.BudgetExceedTicketResp
import com.quavanor.process.R
import com.quavanor.process.logic.ProjectSuperBudgetModel
import com.quavanor.process.widget.ProcessAttachLayout

/**
 * Description: 项目超预算审核
 */
@Route(path = "/process/page/project_super_budget")
class ProcessProjectSuperBudgetActivity : BaseProcessActivity<BudgetExceedTicketResp, ProjectSuperBudgetModel>(){

    /**
     * The type code comes from the PROJECT_SUPER_BUDGE entry of ComplaintTypeEnum.
     */
    override fun getBusinessType(): Int = ComplaintTypeEnum.PROJECT_SUPER_BUDGE.type

    override fun getProcessDetailLayoutId(): Int  = R.layout.process_layout_project_super_budget

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("超预算审核")
        val layoutCertificate = findViewById<ProcessAttachLayout>(R.id.layoutCertificate)
        // Binds the attachment view to the activity once; showProcessDetail later finds it by id
        // and fills it.
        layoutCertificate.attachBaseView(this)
    }

    @SuppressLint("SetTextI18n")
    override fun showProcessDetail(detailOutput: BudgetExceedTicketResp) {
        findViewById<TextView>(R.id.tvApplyId).text = "申请单号: ${detailOutput?.ticketId ?: "--"}"
        // A null estateName leaves the prefix empty and a null projectId shows "--", so both null
        // gives "(--)".
        findViewById<NameValueLayout>(R.id.nvProjectName)?.setValue("${detailOutput?.estateName ?: ""}(${detailOutput?.projectId ?: "--"})")
        findViewById<NameValueLayout>(R.id.nvCoopPlan)?.setValue(detailOutput?.projectBusinessTitle)
        // Here toDateString comes from com.quavanor.mobile.utils, and the two dates are joined
        // with a hyphen.
        findViewById<NameValueLayout>(R.id.nvCoopPeriod)?.setValue("${detailOutput.businessBeginDate.toDateString()}-${detailOutput.businessEndDate.toDateString()}")
        findViewById<NameValueLayout>(R.id.nvCostType)?.setValue(detailOutput?.expenseTypeDesc)
        findViewById<NameValueLayout>(R.id.nvBudgetAmount)?.setValue(detailOutput?.budgetAmountFormat)
        findViewById<NameValueLayout>(R.id.nvRemainedBudgetAmount)?.setValue(detailOutput?.budgetRemainAmountFormat)
        // The requested amount and the new budget amount are both taken as preformatted strings.
        findViewById<NameValueLayout>(R.id.nvApplyAmount)?.setValue(detailOutput?.applyAmountFormat)
        findViewById<NameValueLayout>(R.id.nvRemainAmount)?.setValue(detailOutput?.newBudgetAmountFormat)
        // A null note shows 暂无 in the reason text.
        findViewById<TextView>(R.id.tvReason)?.text = detailOutput?.note ?: "暂无"
        findViewById<NameValueLayout>(R.id.nvApplyTime)?.setValue(detailOutput?.createTime.toFullDateString())
        findViewById<NameValueLayout>(R.id.nvApplyStatus)?.setValue(detailOutput?.approveStatusDesc)
        // Colour mapping: 0 orange, 3 green, 4 red; anything else, or null, uses cm_text_09.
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
        // Hidden when attaches is empty; otherwise blank entries are filtered out and each string
        // is wrapped as CommonAttach(null, it), so ["x", ""] gives one item.
        layoutCertificate.isVisible(detailOutput.attaches.notEmpty())
        layoutCertificate.setValues("附件资料", detailOutput.attaches?.filter { it.notEmpty() }?.map { CommonAttach(null, it) })
        //审核日志
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).setTitleSize(18.0f)
        // Feeds approveNodes to the review log, whose title size is set to 18 just above.
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).updateApproveData(detailOutput?.approveNodes)
        //显示审核布局
        showReviewLayout(detailOutput?.canAudit == 1, detailOutput?.approveStatus != 0.toByte())
    }
}

/*
 * Shows a manager's approval form for a coupon budget application. It is launched with a business
 * id, loads the detail through the presenter on refresh and fills the content, applicant, apply
 * time and review status in success. A positive extra id sets complaint_type to -1, which makes
 * getComplaintType return the project cost report type and turns on the review log layout. When
 * the workflow has approval nodes, rendering goes to updateCommonData; otherwise every review view
 * is hidden.
 */
package com.evrivo.project.sales_center.ui

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.entity.output.CouponAuditInfoResp
import com.evrivo.project.plan.logic.CouponDealProcessDetailModel
import com.evrivo.project.plan.logic.CouponProcessDetailPresenter
import com.evrivo.project.plan.ui.BaseProcessDetailDetailActivity
import com.quavanor.mobile.base.contract.IChangeBaseContract
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.BottomLineLayout
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.review.ReviewLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout

/**
 * 描述：申请 管理模式下审批表单
 */
@Route(path = "/project/plan/coupon_manager_deal_detail")
class CouponApplyManagerProcessDetailActivity : BaseProcessDetailDetailActivity<CouponProcessDetailPresenter<CouponAuditInfoResp>, CouponDealProcessDetailModel>(), IChangeBaseContract.View<CouponAuditInfoResp> {
    /**
     * Read in initExtras with a default of -1; only a positive value turns on the review log path.
     */
    private var extraId: Long = 0L


    companion object {
        fun toHere(activity: Context, changeId: Long) {
            var intent = Intent(activity, CouponApplyManagerProcessDetailActivity::class.java)
            // Only "businessId" is put here, not "extra_id".
            intent.putExtra("businessId", changeId)
            activity.startActivity(intent)
        }
    }

    override fun getChangeViewById(): Int {
        return R.layout.activity_coupon_process_detail_layout
    }

    override fun initExtras() {
        super.initExtras()
        // Assigned after the super call, so the complaint_type override below wins over anything
        // the base class set.
        extraId = getExtras("extra_id", -1L)
        if (extraId > 0){
            complaint_type = -1//走老的审批组件
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("审批单")
        mTitleBar.setStyleType(1)
        if (extraId > 0){
            val layoutReviewLog = findViewById<ReviewLogLayout>(R.id.layoutReviewLog)
            // In this branch complaint_type is -1, so the log layout gets the project cost report
            // type.
            layoutReviewLog.initView(this,this.getComplaintType(),extraId)
        }

    }

    override fun onRefresh() {
        mPresenter.getDetail(mBusinessId, 999)
    }

    override fun success(result: CouponAuditInfoResp) {
        findViewById<TextView>(R.id.tv_couponInfo).text = result.content
        findViewById<NameValueLayout>(R.id.nvProposer).value = result.workflowInfo?.applicant
        findViewById<NameValueLayout>(R.id.nvAppleTime).value = result.workflowInfo?.applyTime.toFullDateString()
        // A null workflowInfo or an unlisted code shows "--"; for example, 4 shows "审核拒绝".
        findViewById<NameValueLayout>(R.id.nvReviewStatus).value = when (result.workflowInfo?.wfIsEnd) {
            0//审核中
            -> "审核中"
            1//结束
            -> "结束"
            2//撤销
            -> "撤销"
            3//审核通过
            -> "审核通过"
            4//审核不通过
            -> "审核拒绝"
            else -> "--"
        }
        findViewById<NameValueLayout>(R.id.nvReviewStatus).setValueColor(
                getResColor(when (result.workflowInfo?.wfIsEnd) {
                    0 -> R.color.cm_text_orange//审核中
                    3 -> R.color.cm_text_green//审核通过
                    4, 2 -> R.color.cm_text_red//审核不通过、撤销
                    else -> R.color.cm_text_09
                }))
        //审核节点信息
        if (result.workflowInfo?.approveNodes.notEmpty()) {
            // canAudit true passes mode 1 and false passes mode 2, together with the raw wfIsEnd.
            updateCommonData(result.workflowInfo!!.approveNodes!!,
                    if (result.workflowInfo?.canAudit!!) 1 else 2,
                    result.workflowInfo!!.wfIsEnd)
        } else {
            // With no approval nodes, the review panel, the log and the bottom bar are all hidden.
            findViewById<ReviewLayout>(R.id.reviewLayout).isVisible(false)
            findViewById<ReviewLogLayout>(R.id.layoutReviewLog).isVisible(false)
            findViewById<BottomLineLayout>(R.id.bottomView).isVisible(false)

        }


    }

    override fun getComplaintType(): Int {
        // -1 comes only from initExtras; 1 and 2 pick the guide and purchase types, and any other
        // value falls back to the share type.
        return when (complaint_type) {
            -1 -> ComplaintTypeEnum.PROJECT_COST_REPORT.type
            1  -> ComplaintTypeEnum.BP_PROJECT_GUIDE_COUPON_BUDGET_APPLY.type
            2 -> ComplaintTypeEnum.BP_PROJECT_PURCHASE_COUPON_BUDGET_APPLY.type
            else -> ComplaintTypeEnum.BP_PROJECT_SHARE_COUPON_BUDGET_APPLY.type
        }
    }

}

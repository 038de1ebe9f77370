/*
 * Shows the detail of a coupon exchange request and its approval progress. toHere opens the screen
 * with an id under the extra businessId, and a refresh asks the presenter for the detail of
 * mBusinessId. success fills the coupon text, applicant, apply time and status, then hands the
 * approval nodes to updateCommonData or hides the review sections. getComplaintType supplies the
 * complaint category used for this business type.
 */
package com.evrivo.project.plan.ui

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.entity.output.CouponAuditInfoResp
import com.evrivo.project.plan.logic.CouponDealProcessDetailModel
import com.evrivo.project.plan.logic.CouponProcessDetailPresenter
import com.quavanor.mobile.base.contract.IChangeBaseContract
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.BottomLineLayout
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.review.ReviewLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout

/**
 * 描述 :优惠券兑换
 */
@Route(path = "/project/page/plan_coupon_deal_detail")
class CouponDealProcessDetailActivity : BaseProcessDetailDetailActivity<CouponProcessDetailPresenter<CouponAuditInfoResp>,
        CouponDealProcessDetailModel>(),IChangeBaseContract.View<CouponAuditInfoResp> {

    companion object {
        fun toHere(activity: Context, changeId: Long) {
            activity.startActivity(Intent(activity, CouponDealProcessDetailActivity::class.java).apply {
                // The id is passed under the extra key businessId.
                putExtra("businessId", changeId)
            })
        }
    }

    override fun getChangeViewById(): Int {
        return R.layout.activity_coupon_process_detail_layout
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("奖券兑换")
    }

    override fun onRefresh() {
        mPresenter.getDetail(mBusinessId, 0)
    }

    override fun success(result: CouponAuditInfoResp) {
        findViewById<TextView>(R.id.tv_couponInfo).text=result.content
        findViewById<NameValueLayout>(R.id.nvProposer).setValue(result.workflowInfo?.applicant)
        findViewById<NameValueLayout>(R.id.nvAppleTime).setValue(result.workflowInfo?.applyTime.toFullDateString())
        // Status text from wfIsEnd: 0 under review, 1 ended, 2 withdrawn, 3 approved, 4 rejected;
        // any other value, including null, shows --.
        findViewById<NameValueLayout>(R.id.nvReviewStatus).setValue(when (result.workflowInfo?.wfIsEnd) {
            0-> "审核中"
            1->"结束"
            2->"撤销"
            3->"审核通过"
            4->"审核拒绝"
            else->"--"
        })

        // Colour follows the same wfIsEnd cases, so both when blocks must change together: 3 gives
        // green, 2 and 4 red, and unknown values fall back to the colour used for 1.
        findViewById<NameValueLayout>(R.id.nvReviewStatus).setValueColor(this.getResColor(when (result.workflowInfo?.wfIsEnd) {
            0 -> R.color.cm_text_orange
            1 -> R.color.cm_text_09
            2 -> R.color.cm_text_red
            3 -> R.color.cm_text_green
            4 -> R.color.cm_text_red
            else -> R.color.cm_text_09
        }))
        // With no workflow info, no approve nodes, or a missing audit flag or status, the review,
        // log and bottom sections are hidden.
        val approveNodes = result.workflowInfo?.approveNodes
        val canAudit = result.workflowInfo?.canAudit
        val wfIsEnd = result.workflowInfo?.wfIsEnd
        // The imported isNullOrEmpty is the library's own extension, which gives no smart cast,
        // hence the !! on approveNodes below.
        if (!approveNodes.isNullOrEmpty() && canAudit != null && wfIsEnd != null) {
            // Mode 1 when the current user may audit, otherwise 2.
            updateCommonData(approveNodes!!, if (canAudit) 1 else 2, wfIsEnd)
        } else {
            findViewById<ReviewLayout>(R.id.reviewLayout).isVisible(false)
            findViewById<ReviewLogLayout>(R.id.layoutReviewLog).isVisible(false)
            findViewById<BottomLineLayout>(R.id.bottomView).isVisible(false)
        }
    }


    override fun getComplaintType(): Int =ComplaintTypeEnum.BUSINESS_PLAN_COUPON_DEAL_DETAIL.getType()
}

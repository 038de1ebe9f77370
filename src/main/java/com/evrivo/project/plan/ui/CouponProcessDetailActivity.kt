/*
 * Shows the audit detail for one coupon configuration change. toHere starts the screen with the
 * change id, onRefresh asks the presenter for the detail, and the presenter calls success with the
 * response. success fills in the coupon text, applicant and apply time, and a status label whose
 * text and color both come from the wfIsEnd code. It then either passes the approval nodes to the
 * base class's updateCommonData or hides the review area and bottom bar when there are no nodes.
 */
package com.evrivo.project.plan.ui

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.entity.output.CouponAuditInfoResp
import com.evrivo.project.plan.logic.CouponProcessDetailModel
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

@Route(path = "/project/page/plan_coupon_detail")
class CouponProcessDetailActivity : BaseProcessDetailDetailActivity<CouponProcessDetailPresenter<CouponAuditInfoResp>, CouponProcessDetailModel>(), IChangeBaseContract.View<CouponAuditInfoResp> {

    companion object {
        /**
         * Stores the change id under the "businessId" extra key before starting the activity from
         * the given context.
         */
        fun toHere(activity: Context, changeId: Long) {
            val intent = Intent(activity, CouponProcessDetailActivity::class.java)
            intent.putExtra("businessId", changeId)
            activity.startActivity(intent)
        }
    }

    override fun getChangeViewById(): Int {
        return R.layout.activity_coupon_process_detail_layout

    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("奖券配置")
    }

    override fun onRefresh() {
        // Reloads the detail for mBusinessId, and the second argument is 0 on every refresh.
        mPresenter.getDetail(mBusinessId,0)
    }

    override fun success(result: CouponAuditInfoResp) {
        findViewById<TextView>(R.id.tv_couponInfo).text = result.couponInfo
        findViewById<NameValueLayout>(R.id.nvProposer).setValue(result.workflowInfo?.applicant)
        findViewById<NameValueLayout>(R.id.nvAppleTime).setValue(result.workflowInfo?.applyTime.toFullDateString())
        // Maps the wfIsEnd code to a status label; a null workflowInfo or any code outside 0 to 4
        // shows "--", and code 3, for example, shows the approved label.
        findViewById<NameValueLayout>(R.id.nvReviewStatus).setValue(
                when (result.workflowInfo?.wfIsEnd) {
                    0 -> "审核中"
                    1 -> "结束"
                    2 -> "撤销"
                    3 -> "审核通过"
                    4 -> "审核拒绝"
                    else -> "--"
                }
        )
        // Colors come from the same code: 0 is orange, 3 is green, 2 and 4 are red, and 1, null or
        // any other value falls back to cm_text_09.
        findViewById<NameValueLayout>(R.id.nvReviewStatus).setValueColor(
                getResColor(when (result.workflowInfo?.wfIsEnd) {
                    0 -> R.color.cm_text_orange
                    3 -> R.color.cm_text_green
                    4, 2 -> R.color.cm_text_red
                    else -> R.color.cm_text_09
                })
        )
        // When there are no approval nodes, the review layout, the review log and the bottom bar
        // are hidden instead of filled.
        if (!isNullOrEmpty(result.workflowInfo.approveNodes)) {
            // 1 when the current user may audit, otherwise 2
            updateCommonData(result.workflowInfo?.approveNodes!!,
                    if(result.workflowInfo.canAudit) 1 else 2,result.workflowInfo?.wfIsEnd!!)
        } else {
            findViewById<ReviewLayout>(R.id.reviewLayout).isVisible(false)
            findViewById<ReviewLogLayout>(R.id.layoutReviewLog).isVisible(false)
            findViewById<BottomLineLayout>(R.id.bottomView).isVisible(false)
        }
    }

    override fun getComplaintType(): Int {
        // Any negative complaint_type falls back to the coupon plan complaint type; zero or a
        // positive value is returned unchanged.
        return if (complaint_type < 0) {
            ComplaintTypeEnum.BUSINESS_PLAN_COUPON.type
        } else {
            complaint_type
        }
    }

}

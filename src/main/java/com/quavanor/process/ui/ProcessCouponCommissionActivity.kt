/*
 * Shows the detail of a coupon commission approval request and lets the user withdraw it.
 * showProcessDetail takes a CouponDealAuditInfoResp, keeps it in mDetail, and fills the name-value
 * rows, budget figures, review log and bottom buttons from it. Withdrawal goes from a confirm
 * dialog to mReviewPresenter.auditWorkFlow. The reviewSuccess callback then sets isActiveRefresh
 * and re-requests the detail through mPresenter. On the next showProcessDetail, that flag
 * suppresses the "withdrawn" toast and is then cleared, so the calls must run in that order.
 */
package com.quavanor.process.ui

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountDynamicString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.review.IReviewContract
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.mobile.widget.review.ReviewPresenter
import com.quavanor.nh.ddxf.option.input.working.AuditInput
import com.quavanor.nh.ddxf.option.output.flow.CouponDealAuditInfoResp
import com.quavanor.nh.ddxf.pojo.packages.PackageListInfo
import com.quavanor.process.R
import com.quavanor.process.logic.CouponDealAuditModel
import com.quavanor.process.toDateString

@Route(path = "/process/page/coupon_commission")
class ProcessCouponCommissionActivity : BaseProcessActivity<CouponDealAuditInfoResp, CouponDealAuditModel>(),
    IReviewContract.View {

    /**
     * Presenter bound to this view. It receives the withdraw input, and reviewSuccess, from
     * IReviewContract.View, is where this screen reacts once an action succeeds.
     */
    var mReviewPresenter: IReviewContract.Presenter = ReviewPresenter(this) // 审批
    /**
     * Set only in showProcessDetail; the withdraw confirm listener runs later and relies on it
     * being loaded by then.
     */
    lateinit var mDetail: CouponDealAuditInfoResp // 请求数据
    /**
     * True only between a successful review action and the next showProcessDetail. While it is
     * set, the withdrawn toast is skipped.
     */
    var isActiveRefresh = false // 主动刷新

    /**
     * 获取业务类型
     */
    override fun getBusinessType(): Int {
        return ComplaintTypeEnum.BP_COUPON_COMMISSION.getType()
    }


    /**
     * 获取布局 ID
     */
    override fun getProcessDetailLayoutId(): Int {
        return R.layout.process_layout_coupon_commission
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("审批单")
        // The listener is attached once during view setup; whether the button is shown is decided
        // later from detail.isCanCancel.
        findViewById<TextView>(R.id.tvCancelReview).setOnClickListener {
            cancelReview()
        }
    }

    /**
     * Nothing is sent unless the confirm button of the dialog is tapped; only that listener builds
     * the AuditInput and passes it to the presenter.
     */
    private fun cancelReview() {
        val confirmDialog = ConfirmDialog.Builder(this)
            .setContent("确认要撤回现金券活动审批流程吗？")
            .setSubmitText("确认")
            .setOnConfirmListener(View.OnClickListener {
                if (mDetail != null) {
                    val auditInput = AuditInput()
                    // Action 3 must match the value reviewSuccess checks to treat the result as a
                    // withdrawal and schedule the detail refresh.
                    auditInput.approveAction = 3
                    // The remark is empty because this dialog collects no text from the user.
                    auditInput.remark = ""
                    auditInput.businessId = mBusinessId
                    auditInput.businessType = businessType
                    mReviewPresenter.auditWorkFlow(auditInput)
                }
            })
            .setCancelText("取消")
            .create()
        confirmDialog.show(supportFragmentManager, "cancelReviewDialog")
    }

    /**
     * 展示审批单详情
     */
    override fun showProcessDetail(detail: CouponDealAuditInfoResp) {
        // Stored before any view is filled so the withdraw listener always sees the latest loaded
        // detail.
        mDetail = detail
        findViewById<TextView>(R.id.tvReviewTitle).text = detail.billName
        findViewById<NameValueLayout>(R.id.nvProject).setValue(detail.projectName)
        findViewById<NameValueLayout>(R.id.nvBranch).setValue(detail.branchName)
        findViewById<NameValueLayout>(R.id.nvApplyPerson).setValue(detail.applicant)
        findViewById<NameValueLayout>(R.id.nvApplyTime).setValue(detail.applyTime.toFullDateString())
        findViewById<NameValueLayout>(R.id.nvApplyStatus).setValue(detail.auditStatusDesc)
        findViewById<NameValueLayout>(R.id.nvApplyStatus).setValueColor(
            getResColor(
                this@ProcessCouponCommissionActivity,
                when (detail.auditStatus) {
                    0 -> R.color.cm_chart_orange
                    1 -> R.color.cm_chart_orange
                    2 -> R.color.cm_chart_orange
                    3 -> R.color.cm_chart_orange
                    else -> R.color.cm_chart_orange
                }
            )
        )

        // 现金券配置
        detail.dealCouponConfigInfo?.let { ci ->
            findViewById<NameValueLayout>(R.id.nvCouponAmount).setValue(ci.couponBaseAmount.toAmountDynamicString())
            findViewById<NameValueLayout>(R.id.nvActivityTime).setValue(ci.startTime.toDateString() + "-" + ci.expireTime.toDateString())
            findViewById<NameValueLayout>(R.id.nvExchangeNode).setValue(ci.exchangeNode)
            findViewById<NameValueLayout>(R.id.nvTargeDealNum).setValue(ci.targetDealNum?.toString() + "套")
            findViewById<NameValueLayout>(R.id.nvExistCompetitor).setValue(if (ci.existCompetitor == 1.toByte()) "是" else "否") // 是否存在其它有现金券的竞品商户
            findViewById<NameValueLayout>(R.id.nvCompetitorAdvance).setValue(if (ci.competitorAdvance == 1.toByte()) "是" else "否") // 是否预收竞品现金券
            findViewById<NameValueLayout>(R.id.nvCompetitor).setValue(if (ci.competitor == 1.toByte()) "是" else "否") // 是否为竞品商户
            findViewById<NameValueLayout>(R.id.nvProjectGrossProfit).setValue(ci.projectGrossProfit?.toString()) // 项目毛利润
            // The period code maps 1 to "3个月" through 4 to "超过12个月"; null or any other value, such
            // as 5, shows "--".
            findViewById<NameValueLayout>(R.id.nvProjectCommissionPeriod).setValue(when (ci.projectCommissionPeriod?.toInt()) {
                1 -> "3个月"
                2 -> "6个月"
                3 -> "9个月"
                4 -> "超过12个月"
                else -> "--"
            }) // 项目佣金回款周期
            // The budget stays "0" unless both inputs are present. For example, a base amount of
            // 500 and 20 target deals give 500 × 20 = 10000 before formatting.
            var budget = "0"
            if (ci.couponBaseAmount != null && ci.targetDealNum != null) {
                budget = (ci.couponBaseAmount * ci.targetDealNum).toAmountDynamicString()
            }
            findViewById<NameValueLayout>(R.id.nvTotalBudget).setValue(budget) // 现金券总额
            findViewById<NameValueLayout>(R.id.nvAvgCommission).setValue(ci.commissionAverage.toString()) // 商户套均佣金(￥)

            // 计算占比和显示
            if (ci.commissionAverage > 0) {
                // The quotient of amount over average is truncated by toInt. For example, 500 /
                // 100 gives 5, while 50 / 1000 = 0.05 gives 0.
                val cal = (ci.couponBaseAmount / ci.commissionAverage).toInt()
                // A result of zero or less cannot be shown as a whole number, so the unit text
                // reads "<1%" instead.
                if (cal <= 0) {
                    findViewById<NameValueLayout>(R.id.nvCouponAmount).tvUnit.setText("元 （占商户套均佣金<1%）")
                } else {
                    findViewById<NameValueLayout>(R.id.nvCouponAmount).tvUnit.setText("元 （占商户套均佣金${cal}%）")
                }

                // A value of 10 or more paints both value and unit in read_dot_bg, and lower
                // values use cm_text_01. Both branches set the color, so a second
                // showProcessDetail call on the same views never keeps the earlier color.
                if (cal >= 10) {
                    findViewById<NameValueLayout>(R.id.nvCouponAmount).tvValue.setTextColor(
                        getResColor(this@ProcessCouponCommissionActivity, R.color.read_dot_bg)
                    )
                    findViewById<NameValueLayout>(R.id.nvCouponAmount).tvUnit.setTextColor(
                        getResColor(this@ProcessCouponCommissionActivity, R.color.read_dot_bg)
                    )
                } else {
                    findViewById<NameValueLayout>(R.id.nvCouponAmount).tvValue.setTextColor(
                        getResColor(this@ProcessCouponCommissionActivity, R.color.cm_text_01)
                    )
                    findViewById<NameValueLayout>(R.id.nvCouponAmount).tvUnit.setTextColor(
                        getResColor(this@ProcessCouponCommissionActivity, R.color.cm_text_01)
                    )
                }
            }
        }

        // 预算额度数据(共用字段)
        findViewById<TextView>(R.id.tvTotalInfoTitle).text = detail.appliedTitle
        // These shared budget fields are shown with plain toString, without the amount formatting
        // used for the coupon rows.
        findViewById<NameValueLayout>(R.id.nvCityApplyBudget).setValue(detail.cityAppliedBudget.toString())
        findViewById<NameValueLayout>(R.id.nvCityExchangedAmount).setValue(detail.cityAppliedExchange.toString())
        findViewById<NameValueLayout>(R.id.nvCountryApplyBudget).setValue(detail.countryAppliedBudget.toString())
        findViewById<NameValueLayout>(R.id.nvCountryExchangeBudget).setValue(detail.countryAppliedExchange.toString())

        findViewById<NameValueLayout>(R.id.nvCityApplyBudget).setValueColor(
            getResColor(
                this@ProcessCouponCommissionActivity, R.color.cm_chart_orange
            )
        )
        findViewById<NameValueLayout>(R.id.nvCityExchangedAmount).setValueColor(
            getResColor(
                this@ProcessCouponCommissionActivity, R.color.cm_chart_orange
            )
        )
        findViewById<NameValueLayout>(R.id.nvCountryApplyBudget).setValueColor(
            getResColor(
                this@ProcessCouponCommissionActivity, R.color.cm_chart_orange
            )
        )
        findViewById<NameValueLayout>(R.id.nvCountryExchangeBudget).setValueColor(
            getResColor(
                this@ProcessCouponCommissionActivity, R.color.cm_chart_orange
            )
        )

        // 审批日志
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).setTitleSize(18.0f)
        // The log is refilled from approveNodes on every call, including the refresh after a
        // withdrawal.
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).updateApproveData(detail.approveNodes)

        // 底部审批按钮
        showReviewLayout(
            detail.isCanAudit,
            detail.auditStatus != 0 && detail.auditStatus != 1
        )
        // The review buttons above get isCanAudit plus a flag that is true for any auditStatus
        // other than 0 or 1. The withdraw button follows isCanCancel alone.
        findViewById<TextView>(R.id.tvCancelReview).isVisible(detail.isCanCancel)

        // Status 4 shows the withdrawn toast only when the detail was opened normally; after the
        // user's own withdrawal the flag suppresses it.
        if (detail.auditStatus == 4 && !isActiveRefresh) {
            showToast("该审批单已撤回")
        }

        // Clearing the flag here means any later load of a withdrawn detail shows the toast again.
        if (isActiveRefresh) {
            isActiveRefresh = !isActiveRefresh
        }
    }

    /**
     * The row is inflated with no parent and appended to llPackages. Each call adds one more row,
     * and nothing here removes earlier ones.
     */
    private fun addPackageView(info: PackageListInfo) {
        val view =
            layoutInflater.inflate(R.layout.layout_item_coupon_commission_package, null)
        findViewById<LinearLayout>(R.id.llPackages).addView(view)
        view.findViewById<TextView>(R.id.tvPackageName).text = info.packageName
    }

    /**
     * The refresh flag is set for every successful action, but only action 3 schedules a reload;
     * for other actions it stays set until the next showProcessDetail.
     */
    override fun reviewSuccess(approveAction: Int) {
        isActiveRefresh = true
        if (approveAction == 3) {
            // 撤回成功：延时刷新详情数据
            Handler().postDelayed({
                mPresenter.getProcessDetail(businessType, mBusinessId)
            }, 500)
            findViewById<TextView>(R.id.tvCancelReview).isVisible(false)
        }
    }

}

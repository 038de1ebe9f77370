/*
 * Shows one project's commission statistics. It reads a House from the launching intent and asks
 * the presenter for commission data by that house's project id. The returned
 * CommissionStatisticsResp fills a four-part weighted bar and thirteen two-line items in
 * showStatistics. A loading view is shown when a request starts and hidden in onComplete. Tapping
 * any item opens the factoring list page for the same project. mHouse is lateinit, so initExtras
 * must set it before initViews registers the click handlers and makes the first request.
 */
package com.evrivo.project.commission

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.commission.logic.CommissionModel
import com.evrivo.project.commission.logic.CommissionPresenter
import com.evrivo.project.commission.logic.ICommissionContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.times
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.layout.TwoLineItemLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.pojo.commission.CommissionStatisticsResp
import com.quavanor.nh.ddxf.pojo.house.House
import java.io.Serializable

/**
 * Implements the commission contract view, so the presenter can deliver results through
 * showStatistics and onComplete.
 */
class AgentCommissionActivity : BaseFrameActivity<CommissionPresenter, CommissionModel>(), ICommissionContract.View {

    /**
     * Set once in initExtras. Read for its projectId by every data request and every item click.
     */
    private lateinit var mHouse: House

    companion object {
        /**
         * house may be null. The cast to Serializable? makes the call use the Serializable
         * overload of putExtra, under the "house" key that initExtras reads back.
         */
        fun toHere(activity: Activity, house: House?) {
            val intent = Intent()
            intent.setClass(activity, AgentCommissionActivity::class.java)
            intent.putExtra("house", house as Serializable?)
            activity.startActivity(intent)
        }
    }

    override fun initExtras() {
        super.initExtras()
        // A fresh House() is passed as the fallback value, for when the extra is absent.
        mHouse = getExtras("house", House())
    }

    override fun `getViewById`(): Int {
        return R.layout.activity_agent_commission
    }

    override fun initViews() {
        super.initViews()
        // The runnable given to the helper calls onRefresh, so whenever the helper runs it the
        // data is requested again.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView, Runnable {
            onRefresh()
        })
        mTitleBar.setTitleText("商户结佣")
        findViewById<FontIconView>(R.id.tvTips).setOnClickListener {
            CommonDialogUtils.showTipDialog(activity, R.layout.layout_tip_agent_commission, "我知道了")
        }

        // The array order matters: an item's position plus one is sent as the list's type, so
        // itemLayout1 sends 1 and itemLayout32 sends 13. Inserting or reordering entries changes
        // the type every later item sends.
        arrayOf(findViewById<TwoLineItemLayout>(R.id.itemLayout1),
                findViewById<TwoLineItemLayout>(R.id.itemLayout2),
                findViewById<TwoLineItemLayout>(R.id.itemLayout3),
                findViewById<TwoLineItemLayout>(R.id.itemLayout4),
                findViewById<TwoLineItemLayout>(R.id.itemLayout5),
                findViewById<TwoLineItemLayout>(R.id.itemLayout21),
                findViewById<TwoLineItemLayout>(R.id.itemLayout22),
                findViewById<TwoLineItemLayout>(R.id.itemLayout23),
                findViewById<TwoLineItemLayout>(R.id.itemLayout24),
                findViewById<TwoLineItemLayout>(R.id.itemLayout25),
                findViewById<TwoLineItemLayout>(R.id.itemLayout26),
                findViewById<TwoLineItemLayout>(R.id.itemLayout31),
                findViewById<TwoLineItemLayout>(R.id.itemLayout32)).forEachIndexed { index, layout ->
            // The order type passed to the list page is the 1-based position of the item
            layout.setOnClickListener {
                // Sends the project id as a Long and the item's position-based type to the
                // factoring list route, starting from this activity.
                ARouter.getInstance().build("/process/page/factoring_list")
                        .withLong("projectId", mHouse.projectId.toLong())
                        .withInt("type", index + 1)
                        .navigation(this)
            }
        }
        // The first load runs last, after mLoadingHelper exists, because onRefresh shows the
        // loading view through it.
        onRefresh()
    }

    private fun onRefresh() {
        mLoadingHelper?.showLoading()
        // The loading view shown here stays visible until onComplete hides it.
        mPresenter.getCommissionData(mHouse.projectId.toLong())
    }

    override fun onComplete() {
        super.onComplete()
        mLoadingHelper?.hide()
    }

    override fun showStatistics(result: CommissionStatisticsResp) {
        // The total is passed to div with "1000000" before it is formatted with grouping and two
        // decimals. When the scaled ratio comes back null, the second line reads "佣金率 --%".
        findViewById<TextView>(R.id.tvTotalCommission).text = result.commissionTotalAmount?.toString().div("1000000").toAmountString("###,##0.00").toString()
        findViewById<TextView>(R.id.tvCommissionRatio).text = "佣金率 " + (result.commissionRatio?.toString().times("100") ?: "--") + '%'

        // Null amounts count as 0. The order (settled, applying, waiting to apply, unqualified)
        // must match viewPart1–4 and tvValue1–4, which are filled by index.
        val values = arrayOf(result.settledTotalAmount ?: 0L, result.applyingTotalAmount ?: 0L, result.waitApplyTotalAmount
                ?: 0L, result.unqualifiedTotalAmount ?: 0L)
        var totalWeight = 0.0
        // Negative amounts are clamped to zero before summing. For example, amounts 300, 0, -50
        // and 100 give a totalWeight of 400.
        values.forEach { totalWeight += Math.max(it, 0L) }
        val viewPartArray = arrayOf(findViewById<View>(R.id.viewPart1), findViewById<View>(R.id.viewPart2), findViewById<View>(R.id.viewPart3), findViewById<View>(R.id.viewPart4))
        val tvValueArray = arrayOf(findViewById<TextView>(R.id.tvValue1), findViewById<TextView>(R.id.tvValue2), findViewById<TextView>(R.id.tvValue3), findViewById<TextView>(R.id.tvValue4))
        // Each part of the bar is weighted by its (non-negative) amount
        for (i in 0..3) {
            (viewPartArray[i].layoutParams as LinearLayout.LayoutParams).weight = Math.max(values[i].toFloat(), 0f)
            // Assigning the params back to the view makes it pick up the changed weight and lay
            // itself out again. Changing the weight field alone would not request a new layout.
            viewPartArray[i].layoutParams = viewPartArray[i].layoutParams
            // The label shows the raw amount, even a negative one, while the bar weight uses the
            // clamped value.
            tvValueArray[i].text = values[i].toAmountString("###,##0.00") + "元"
        }
        // When every amount is zero or negative, all four weights are 0 and no part of the bar has
        // any width. The container then turns gray so the empty bar is still visible; otherwise it
        // is white.
        if (totalWeight > 0) {
            findViewById<LinearLayout>(R.id.llViewParts).setBackgroundColor(getResColor(R.color.cm_white))
        } else {
            findViewById<LinearLayout>(R.id.llViewParts).setBackgroundColor(getResColor(R.color.gray_cc))
        }

        // Each item gets a title, an icon, a description and a formatted amount with "元" appended.
        // The four items above the factoring group use the plain settleable amounts.
        val waitConfirm = result.settleableAmountWaitConfirm.toAmountString("###,##0.00") + "元"
        findViewById<TwoLineItemLayout>(R.id.itemLayout1).updateView("达到结佣条件", R.drawable.ic_to_confirm, "回款等预设条件已满足, 核查确认后商户即可请佣", waitConfirm)

        val waitApplyBalance = result.settleableAmountWaitApply.toAmountString("###,##0.00") + "元"
        findViewById<TwoLineItemLayout>(R.id.itemLayout2).updateView("已确认可请佣", R.drawable.ic_finish_success_green, "已确认商户可请佣, 可提醒商服或商户请佣", waitApplyBalance)

        val commissionProcessBalance = result.settleableAmountApplying.toAmountString("###,##0.00") + "元"
        findViewById<TwoLineItemLayout>(R.id.itemLayout3).updateView("商户请佣中", R.drawable.ic_in_process, "商户已发起结佣申请, 放款审核中, 可查看进展", commissionProcessBalance)

        val finishBalance = result.settledAmount.toAmountString("###,##0.00") + "元"
        findViewById<TwoLineItemLayout>(R.id.itemLayout4).updateView("已结佣", R.drawable.ic_finish_process, "已结算全部/部分佣金给商户", finishBalance)

        val factoringDateWaitConfirm = result.factoringSettleableAmountWaitConfirm.toAmountString("###,##0.00") + "元"
        // itemLayout21–25 follow the factoring stages in order and send types 6 to 10 when tapped.
        findViewById<TwoLineItemLayout>(R.id.itemLayout21).updateView("达到闪佣宝条件", R.drawable.ic_to_confirm, "达到闪佣宝基本条件, 可申请闪佣宝准入", factoringDateWaitConfirm)

        val factoringDateWaitReview = result.factoringSettleableAmountApproving.toAmountString("###,##0.00") + "元"
        findViewById<TwoLineItemLayout>(R.id.itemLayout22).updateView("准入审核中", R.drawable.ic_to_review, "闪佣宝准入审核中, 可查看进展", factoringDateWaitReview)

        val factoringWaitApplyBalance = result.factoringSettleableAmountWaitApply.toAmountString("###,##0.00") + "元"
        // The right-hand value is the settleable amount, while the description embeds the separate
        // payable amount. Items 24 and 25 pair their amounts the same way.
        findViewById<TwoLineItemLayout>(R.id.itemLayout23).updateView("已准入可请佣", R.drawable.ic_finish_success_green, "实际准入金额 ${result.factoringPayableAmountWaitApply.toAmountString("###,##0.00")}元, 可提醒商服或商户请佣", factoringWaitApplyBalance)

        val factoringCommissionProcessBalance = result.factoringSettleableAmountApplying.toAmountString("###,##0.00") + "元"
        findViewById<TwoLineItemLayout>(R.id.itemLayout24).updateView("商户请佣中", R.drawable.ic_in_process, "已发起结佣申请, 正在放款中, 实际金额 ${result.factoringPayableAmountApplying.toAmountString("###,##0.00")}元", factoringCommissionProcessBalance)

        val factoringFinishBalance = result.factoringSettledAmount.toAmountString("###,##0.00") + "元"
        findViewById<TwoLineItemLayout>(R.id.itemLayout25).updateView("已结佣", R.drawable.ic_finish_process, "已结算全部/部分佣金给商户, 实际支付 ${result.factoringPayedAmount.toAmountString("###,##0.00")}元", factoringFinishBalance)

        val factoringUnRepayAmount = result.factoringUnRepayAmount.toAmountString("###,##0.00") + "元"
        // The two repayment items come last in the click array, so itemLayout31 sends type 12.
        findViewById<TwoLineItemLayout>(R.id.itemLayout31).updateView("待还款", R.drawable.ic_to_pay, "当前剩余待还闪佣宝借款金额", factoringUnRepayAmount)

        val factoringRepayAmount = result.factoringRepayAmount.toAmountString("###,##0.00") + "元"
        findViewById<TwoLineItemLayout>(R.id.itemLayout32).updateView("已还款", R.drawable.ic_finish_pay, "开发商回款后偿还闪佣宝借款", factoringRepayAmount)
    }
}

/*
 * Displays a summary of project operation plans filtered by branch, month and plan status. The
 * launch extras are read once into a query parameter map. Each refresh shows a loading view and
 * passes that same map to the presenter's summary request. The View callbacks then fill the
 * screen: showSummaryInfo writes counts, percentages and amounts into labelled rows, and
 * onComplete hides the loading view. Because onRefresh reuses the map unchanged, the map must be
 * fully built before the first refresh, and later retries repeat exactly the same query.
 */
package com.evrivo.project.businessplan.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IProjectPlanSummaryContract
import com.evrivo.project.businessplan.logic.ProjectPlanSummaryPresenter
import com.evrivo.project.entity.output.ProjectOperationPlanSummaryOutput
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toListString
import com.quavanor.mobile.utils.toPositiveString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.user.OrgModel

class ProjectPlanOverviewActivity : BaseFrameActivity<ProjectPlanSummaryPresenter, BusinessPlanModel>(), IProjectPlanSummaryContract.View {

    /**
     * Assigned in initExtras and read by initViews for the header, so it must not be read before
     * initExtras runs.
     */
    private lateinit var mBranch: OrgModel
    private var planMonth: Long = 0
    /**
     * Filled only in initExtras and sent unchanged on every request, including retries started
     * from the loading view.
     */
    private val paramMap: MutableMap<String, Any> = HashMap()

    override fun getViewById(): Int {
        return R.layout.activity_project_plan_overview
    }

    override fun initExtras() {
        super.initExtras()

        // The literal key must match the one written in toHere. When the extra is absent, the
        // fallback OrgModel has orgId 0, which leaves out the branch filter below.
        mBranch = getExtras("branch", OrgModel(0, "全部分公司"))
        planMonth = getExtras(EXTRA_MONTH, 0L)
        val planStatus = getExtras(EXTRA_STATUS, -1)

        // Any orgId of zero or less adds no branchId entry, so the request is not limited to one
        // branch.
        if (mBranch.orgId > 0) {
            paramMap["branchId"] = mBranch.orgId
        }

        // No specific status given: query every status except staging
        if (planStatus <= 0) {
            // The default of -1 from a missing extra also lands here. The values are every
            // PlanStatusEnum entry except STAGING, turned into their type codes and joined by
            // toListString.
            val notStagingStatusList = PlanStatusEnum.values()
                    .filter { it != PlanStatusEnum.STAGING }
            paramMap["statuses"] = notStagingStatusList.map { it.type }.toListString()
        } else {
            // Depending on the branch taken, "statuses" holds either the string built above or a
            // single Int, so whatever reads the map must accept both types.
            paramMap["statuses"] = planStatus
        }

        // A month of 0, which is the default, adds no planMonth entry, so the request has no month
        // filter.
        if (planMonth > 0) {
            paramMap["planMonth"] = planMonth
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("项目经营计划汇总")

        // Shows the month as yyyy.MM together with the branch name; a null orgName prints as
        // empty.
        findViewById<TextView>(R.id.tvBaseInfo).text = "${planMonth.toDateString("yyyy.MM")} ${mBranch.orgName ?: ""}"

        // The Runnable makes the loading view's retry go through onRefresh, which shows loading
        // again and resends paramMap.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.flLoadingView, Runnable {
            onRefresh()
        })

        // This array is paired with tipLayoutArray by index. For example, index 3 links
        // tvTitleIncomeGoal to the receivable_goal tip layout. Reordering or resizing one array
        // without the other attaches the wrong tip or throws an index error.
        val titleViewArray: Array<TextView> = arrayOf(
                findViewById(R.id.tvTitleSalePlan),
                findViewById(R.id.tvTitleAgentGoal),
                findViewById(R.id.tvTitleDealGoal),
                findViewById(R.id.tvTitleIncomeGoal),
                findViewById(R.id.tvTitleInvestCost),
                findViewById(R.id.tvTitlePaybackCost),
                findViewById(R.id.tvTitleProfit),
                findViewById(R.id.tvTitlePaybackGoal)
        )

        val tipLayoutArray = arrayOf(
                R.layout.layout_tip_project_plan_sale_plan,
                R.layout.layout_tip_project_plan_agent_goal,
                R.layout.layout_tip_project_plan_deal_goal,
                R.layout.layout_tip_project_plan_receivable_goal,
                R.layout.layout_tip_project_plan_invest,
                R.layout.layout_tip_project_plan_payback,
                R.layout.layout_tip_project_plan_profit,
                R.layout.layout_tip_project_plan_payback_goal
        )

        for (index in titleViewArray.indices) {
            // Each listener captures its own index from the loop, so each title opens its own tip
            // dialog with the "我知道了" button.
            titleViewArray[index].setOnClickListener {
                CommonDialogUtils.showTipDialog(activity, tipLayoutArray[index], "我知道了")
            }
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()

        // Makes the first request as soon as the views have their values, using the paramMap built
        // in initExtras.
        onRefresh()
    }

    /**
     * Renders one summary response and keeps three formatting rules. Count fields go through
     * toPositiveString. Nullable percentage strings are shown as they are, with null replaced by
     * "--". Money fields use toAmountString with the same pattern, "###,##0.00", repeated on every
     * line, so changing the format means editing each of those lines.
     */
    override fun showSummaryInfo(output: ProjectOperationPlanSummaryOutput) {
        with(findViewById<TextView>(R.id.tvPlanNum)) {
            // The total plan count is embedded in a fixed Chinese label instead of being shown
            // through a NameValueLayout row.
            text = "共${output.totalNum}份"
        }

        findViewById<NameValueLayout>(R.id.nvUnConfirmNum).setValue(output.unauditedNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvConfirmNum).setValue(output.passedNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvRejectNum).setValue(output.rejectedNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvInCooperationNum).setValue(output.inCooperationNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvEndCooperationNum).setValue(output.endCooperationNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvUnCooperationNum).setValue(output.unCooperationNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvGeneralNum).setValue(output.generalNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvUnderwritedNum).setValue(output.underwritedNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvDepositNum).setValue(output.depositNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvGrouponNum).setValue(output.grouponNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvDistributionNum).setValue(output.distributionNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvExclusiveNum).setValue(output.exclusiveNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvPaymentChannelNum).setValue(output.paymentChannelNum.toPositiveString())

        findViewById<NameValueLayout>(R.id.nvHouseResource).setValue(output.developerHousingResources.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvHousehold).setValue(output.developerHousehold.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvFddHousehold).setValue(output.developerFddHousehold.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvPurchase).setValue(output.developerPurchase.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvPurchaseChannel).setValue(output.developerPurchaseChannel.toPositiveString())
        // This is the only percentage in the developer group. It already arrives as a string and
        // is not formatted here.
        findViewById<NameValueLayout>(R.id.nvPurchaseChannelRatio).setValue(output.developerPurchaseChannelPct ?: "--")

        findViewById<NameValueLayout>(R.id.nvAgentRecord).setValue(output.carrierAgentReferral.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvAgentGuide).setValue(output.carrierAgentGuide.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvRecordShop).setValue(output.carrierReferralAgent.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvGuideShop).setValue(output.carrierGuideAgent.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvClosedLoopShop).setValue(output.carrierClosedLoopAgent.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvAgentPurchase).setValue(output.carrierAgentPurchase.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvOnsitePurchase).setValue(output.carrierOnsitePurchase.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvTotalPurchase).setValue(output.carrierTotalPurchase.toPositiveString())

        // These three ratios use plain TextViews, not NameValueLayout rows, but follow the same
        // null-to-"--" rule.
        with(findViewById<TextView>(R.id.tvChannelRatio)) {
            text = output.carrierAgentPct ?: "--"
        }

        with(findViewById<TextView>(R.id.tvPurchaseRatio)) {
            text = output.carrierDeveloperPurchasePct ?: "--"
        }

        with(findViewById<TextView>(R.id.tvSaleRatio)) {
            text = output.carrierSellPct ?: "--"
        }

        // The income, cost, profit and receipt rows below all use the same two-decimal grouped
        // amount pattern.
        findViewById<NameValueLayout>(R.id.nvIncomeHouseholdAvg).setValue(output.carrierIncomeHouseholdAmountAvg.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvTotalIncome).setValue(output.carrierIncomeAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvIncomeNoTax).setValue(output.carrierIncomeNoTaxAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvAgentIncomeNoTax).setValue(output.carrierIncomeAgentNoTaxAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvOnsiteIncomeNoTax).setValue(output.carrierIncomeOnsiteNoTaxAmount.toAmountString("###,##0.00"))

        findViewById<NameValueLayout>(R.id.nvCostInvestAgent).setValue(output.carrierCostInvestAgentAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvCostInvestFund).setValue(output.carrierCostInvestFundAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvCostInvestOther).setValue(output.carrierCostInvestOtherAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvTotalInvest).setValue(output.carrierCostInvestTotalAmount.toAmountString("###,##0.00"))

        findViewById<NameValueLayout>(R.id.nvCostRebateAgent).setValue(output.carrierCostRebateAgentAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvCostRebateFund).setValue(output.carrierCostRebateFundAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvCostRebateOther).setValue(output.carrierCostRebateOtherAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvTotalRebate).setValue(output.carrierCostRebateTotalAmount.toAmountString("###,##0.00"))

        findViewById<NameValueLayout>(R.id.nvGrossProfit).setValue(output.carrierGrossProfitAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvGrossProfitNoAgent).setValue(output.carrierGrossProfitNoAgentAmount.toAmountString("###,##0.00"))

        findViewById<NameValueLayout>(R.id.nvReceiptMember).setValue(output.carrierReceiptMemberAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvReceiptDeveloper).setValue(output.carrierReceiptDeveloperAmount.toAmountString("###,##0.00"))
        findViewById<NameValueLayout>(R.id.nvTotalReceipt).setValue(output.carrierReceiptAmount.toAmountString("###,##0.00"))
    }

    /**
     * Pairs with the showLoading call in onRefresh. The safe call skips hiding if mLoadingHelper
     * has not been created.
     */
    override fun onComplete() {
        super.onComplete()
        mLoadingHelper?.hide()
    }

    /**
     * Shows the loading view before the request so that onComplete has something to hide. It sends
     * the shared paramMap without copying or changing it.
     */
    private fun onRefresh() {
        mLoadingHelper?.showLoading()

        mPresenter.getProjectPlanSummaryInfo(paramMap)
    }

    companion object {
        /**
         * These keys are private, so within this code only toHere writes them. The branch key is a
         * separate literal that initExtras must also use.
         */
        private const val EXTRA_MONTH = "plan_month"
        private const val EXTRA_STATUS = "plan_status"

        /**
         * @param planMonth 计划月份
         * @param branch 分公司
         * @param auditStatus 计划状态
         * */
        fun toHere(activity: Activity, planMonth: Long, branch: OrgModel, auditStatus: Int) {
            // The branch is put as a whole OrgModel, so it has to be a type that Intent.putExtra
            // accepts.
            val intent = Intent()
            intent.setClass(activity, ProjectPlanOverviewActivity::class.java)
            intent.putExtra("branch", branch)
            intent.putExtra(EXTRA_MONTH, planMonth)
            intent.putExtra(EXTRA_STATUS, auditStatus)
            activity.startActivity(intent)
        }
    }
}

/*
 * Shows a read-only monthly business-plan summary for one branch or for all branches, filtered by
 * month and audit status. toHere packs the month, branch and status into an Intent, and initExtras
 * turns them into paramMap, the filter map for the request. initViews and initDetailViews switch
 * the shared plan layout into display form: placeholders, hidden dividers, view-mode rows and tip
 * icons. onRefresh sends paramMap to mPresenter.getCityPlanSummaryInfo. The results land in
 * showSummaryInfo, which fills every row, while onComplete and onFail end the loading state kept
 * in mLoadingHelper.
 */
package com.evrivo.project.businessplan.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.ICityPlanSummaryContract
import com.evrivo.project.entity.output.CityOperationPlanSummaryOutput
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFormatString
import com.quavanor.mobile.utils.toPositiveString
import com.quavanor.mobile.utils.toString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import java.util.HashMap

/**
 * 城市经营计划汇总
 */
class CityPlanOverviewActivity : BaseFrameActivity<ICityPlanSummaryContract.Presenter, BusinessPlanModel>(), ICityPlanSummaryContract.View {

    /**
     * Keys and number patterns shared by toHere, which writes the extras, and initExtras, which
     * reads them back; renaming a key on one side only would silently fall back to the read-side
     * defaults.
     */
    companion object {
        private const val EXTRA_MONTH = "plan_month"
        private const val EXTRA_STATUS = "plan_status"
        /**
         * Pattern for counts: thousands are grouped and the fraction is dropped, so in
         * DecimalFormat pattern terms 1234567 becomes "1,234,567".
         */
        private const val FORMAT_NUM = "###,###"
        /**
         * Pattern for money: always two decimals and at least one integer digit, so 1234.5 becomes
         * "1,234.50" and 0.5 becomes "0.50".
         */
        private const val FORMAT_AMOUNT = "###,##0.00"

        /**
         * Starts this screen with an explicit Intent. Every extra is always written, so the
         * defaults in initExtras only apply when the activity is launched some other way. The
         * branch key is the literal "branch" rather than a constant, and it must match the key
         * read in initExtras.
         */
        fun toHere(activity: Activity, planMonth: Long, branch: OrgModel, auditStatus: Int) {
            val intent = Intent()
            intent.setClass(activity, CityPlanOverviewActivity::class.java)
            // Passing an OrgModel through putExtra needs it to be Parcelable or Serializable for
            // this overload to apply, and the copy read back in initExtras is a separate object.
            intent.putExtra("branch", branch)
            intent.putExtra(EXTRA_MONTH, planMonth)
            intent.putExtra(EXTRA_STATUS, auditStatus)
            activity.startActivity(intent)
        }
    }

    /**
     * Set in initExtras. initViews reads orgName from it, so initExtras has to run before
     * initViews, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mBranch: OrgModel
    /**
     * Zero means no month was given. In that case no planMonth filter is sent, and the header date
     * is built from zero.
     */
    private var planMonth = 0L
    /**
     * Request filters, built once in initExtras and sent unchanged by every onRefresh, including
     * the one the loading helper's Runnable triggers. Values are of mixed types: Int, Long and
     * String.
     */
    private val paramMap: MutableMap<String, Any> = HashMap()

    override fun getViewById(): Int {
        return R.layout.activity_city_plan_overview
    }

    /**
     * Reads the launch extras and turns them into filters. A key is only added when its value
     * counts as set, so an absent key means no filter on that field.
     */
    override fun initExtras() {
        super.initExtras()

        // When no branch extra is present, the fallback OrgModel has orgId 0, which leaves areaIds
        // out of the request below.
        mBranch = getExtras("branch", OrgModel(0, "全部分公司"))
        this.planMonth = getExtras(EXTRA_MONTH, 0L)
        val planStatus = getExtras(EXTRA_STATUS, -1)

        // Only a positive org id narrows the request to one area. For example, orgId 12 sends
        // areaIds=12, while orgId 0 sends no areaIds key.
        if (mBranch.orgId > 0) {
            paramMap["areaIds"] = mBranch.orgId
        }

        // A positive status is sent as a single Int; anything else, including 0 from toHere or the
        // -1 default, sends the fixed comma-separated list. For example, status 2 sends
        // auditStatuses=2, while status 0 sends "1,22,21".
        if (planStatus > 0) {
            paramMap["auditStatuses"] = planStatus
        } else {
            paramMap["auditStatuses"] = "1,22,21"
        }

        // The month is sent only when it is positive; 0 leaves the request unfiltered by month.
        if (this.planMonth > 0) {
            paramMap["planMonth"] = this.planMonth
        }
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("城市经营计划汇总")

        // The header joins the month in year.month form with the branch name. A null orgName shows
        // as an empty string, not as "null".
        findViewById<TextView>(R.id.tvBaseInfo).text = "${planMonth.toDateString("yyyy.MM")} ${mBranch.orgName ?: ""}"

        // These seven section titles pair by index with the seven tip layouts in hintResArray, so
        // both arrays must keep the same order and length.
        val hintTvArray = arrayOf(
                findViewById<TextView>(R.id.tvTitleProjectFunnel),
                findViewById(R.id.tvTitleDealFunnel),
                findViewById(R.id.tvTitleOperatingProfit),
                findViewById(R.id.tvTitleNoOperatingProfit),
                findViewById(R.id.tvTitleRegionProfit),
                findViewById(R.id.tvTitleAgentProfit),
                findViewById(R.id.tvTitleUnPayback)
        )
        // The tip layout at each index is the one shown for the title at the same index in
        // hintTvArray.
        val hintResArray = arrayOf(
                R.layout.layout_tip_city_plan_project_funnel,
                R.layout.layout_tip_city_plan_deal_funnel,
                R.layout.layout_tip_city_plan_operational_profit,
                R.layout.layout_tip_city_plan_nonoperational_profit,
                R.layout.layout_tip_city_plan_region_profit,
                R.layout.layout_tip_city_plan_agent_profit,
                R.layout.layout_tip_city_plan_no_receipt
        )
        // Each title gets the tip icon in the right-hand compound drawable slot (the zeros mean no
        // drawable on the other sides) and a 5dp gap. A click opens the tip dialog for the layout
        // at the same index, read from hintResArray when the click happens.
        hintTvArray.forEachIndexed { index, it ->
            it.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tips_gray, 0)
            it.compoundDrawablePadding = dip2px(5f)
            it.setOnClickListener {
                CommonDialogUtils.showTipDialog(activity, hintResArray[index], "我知道了")
            }
        }

        // The helper sits in the flLoadingView container and is given a Runnable that calls
        // onRefresh. Anything the helper runs it for re-sends the same paramMap request.
        // onRefresh, onComplete and onFail use the helper with ?., so before this line runs their
        // loading calls do nothing.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.flLoadingView, Runnable { onRefresh() })
    }

    /**
     * Order matters here. initDetailViews first puts the layout into display form and sets "--"
     * placeholders. disableFocus then locks any EditText inside llContent. Only after that does
     * onRefresh request data, so real values overwrite the placeholders later.
     */
    override fun initViewsValue() {
        super.initViewsValue()

        initDetailViews()

        // Walks the whole content tree so that no input field in the shared layout can be focused
        // or edited on this summary screen.
        disableFocus(findViewById(R.id.llContent))

        onRefresh()
    }

    /**
     * Fills every row from one summary output. Counts use FORMAT_NUM, money uses FORMAT_AMOUNT,
     * averages use "###.##", the three audit counts use toPositiveString, and the Pct, ROI and
     * rate fields are passed to setValue as received, with no local formatting. Each call looks
     * its view up again by id, so the method only depends on the ids in the layout, not on any
     * fields.
     */
    override fun showSummaryInfo(output: CityOperationPlanSummaryOutput) {
        // The total number of plans is placed inside the text "共…份". A value of 15, for example,
        // shows as "共15份".
        findViewById<TextView>(R.id.tvPlanNum).text = "共${output.cityOperatePlanNum}份"

        findViewById<NameValueLayout>(R.id.nvUnConfirmNum).setValue(output.unauditedNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvConfirmNum).setValue(output.passedNum.toPositiveString())
        findViewById<NameValueLayout>(R.id.nvRejectNum).setValue(output.rejectedNum.toPositiveString())

        // Market and deal funnel counts. With FORMAT_NUM, 12034 shows as "12,034".
        findViewById<NameValueLayout>(R.id.nvEditMarketProjectNum).setValue(output.marketProjectNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditOpenProjectNum).setValue(output.openProjectNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditFddProjectNum).setValue(output.fddProjectNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditActiveProjectNum).setValue(output.fddActiveProjectNum.toFormatString(FORMAT_NUM))
        // These percentage fields go to the rows exactly as the output carries them; any percent
        // sign or rounding has to come from the output itself.
        findViewById<NameValueLayout>(R.id.nvMarketCoverageRate).setValue(output.fddActiveProjectCoveragePct)
        findViewById<NameValueLayout>(R.id.nvProjectLiveness).setValue(output.fddActiveProjectPct)
        findViewById<NameValueLayout>(R.id.nvProjectDealRatio).setValue(output.totalDeveloperPurchasePct)
        findViewById<NameValueLayout>(R.id.nvChannelDealRatio).setValue(output.totalDeveloperPurchaseChannelPct)
        findViewById<NameValueLayout>(R.id.nvEditMarketDealNum).setValue(output.dealMarketNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditOpenProjectDeal).setValue(output.dealOpenProjectNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal).setValue(output.dealOpenProjectChannelNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvProjectDeal).setValue(output.totalDeveloperPurchaseNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvChannelDeal).setValue(output.totalDeveloperPurchaseChannelNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvFddDeal).setValue(output.fddTotalPurchaseNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvTargetMarketShare).setValue(output.fddTotalPurchasePct)
        findViewById<NameValueLayout>(R.id.nvTotalMarketShare).setValue(output.totalMarketSharePct)

        // Deal counts per business type. The next two groups give income and gross profit for the
        // same seven types in the same order.
        findViewById<NameValueLayout>(R.id.nvGeneralNum).setValue(output.generalNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvUnderwritedNum).setValue(output.underwritedNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvDepositNum).setValue(output.depositNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvGrouponNum).setValue(output.grouponNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvDistributionNum).setValue(output.distributionNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvExclusiveNum).setValue(output.exclusiveNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvPaymentChannelNum).setValue(output.paymentChannelNum.toFormatString(FORMAT_NUM))

        findViewById<NameValueLayout>(R.id.nvGeneralIncome).setValue((output.generalIncome.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvUnderwritedIncome).setValue((output.underwritedIncome.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvDepositIncome).setValue((output.depositIncome.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvGrouponIncome).setValue((output.grouponIncome.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvDistributionIncome).setValue((output.distributionIncome.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvExclusiveIncome).setValue((output.exclusiveIncome.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvPaymentChannelIncome).setValue((output.paymentChannelIncome.toAmountString(FORMAT_AMOUNT)))

        findViewById<NameValueLayout>(R.id.nvGeneralGrossProfit).setValue((output.generalGrossProfit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvUnderwritedGrossProfit).setValue((output.underwritedGrossProfit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvDepositGrossProfit).setValue((output.depositGrossProfit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvGrouponGrossProfit).setValue((output.grouponGrossProfit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvDistributionGrossProfit).setValue((output.distributionGrossProfit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvExclusiveGrossProfit).setValue((output.exclusiveGrossProfit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvPaymentChannelGrossProfit).setValue((output.paymentChannelGrossProfit.toAmountString(FORMAT_AMOUNT)))

        findViewById<NameValueLayout>(R.id.nvReferralStoreNum).setValue(output.customerReferralStoreNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvReferralAgentNum).setValue(output.customerReferralAgentNum.toFormatString(FORMAT_NUM))
        // Averages use "###.##": no grouping and at most two decimals with trailing zeros dropped,
        // so 3.50 shows as "3.5" and 12.345 shows as "12.35" under DecimalFormat's default
        // half-even rounding.
        findViewById<NameValueLayout>(R.id.nvEditReferralAgentAvg).setValue(output.customerReferralAgentAvg.toString("###.##"))
        findViewById<NameValueLayout>(R.id.nvEditReferralGuideAgentPct).setValue(output.customerReferralGuideAgentPct.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvGuideAgentNum).setValue(output.customerGuideAgentNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditGuideAvg).setValue(output.customerGuideAvg.toString("###.##"))
        findViewById<NameValueLayout>(R.id.nvGuideAgentGroupNum).setValue(output.customerGuideGroupNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditGuidePurchasePct).setValue(output.customerGuidePurchasePct.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditClosedLoop).setValue(output.customerClosedLoop.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditClosedLoopAgent).setValue(output.customerClosedLoopAgent.toFormatString(FORMAT_NUM))

        // Headcount per department, followed by the branch total and the front-to-back staff
        // ratio, which is passed as received.
        findViewById<NameValueLayout>(R.id.nvEditRegionFieldStaff).setValue(output.cityRegionEmployeeNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditProjectDevStaff).setValue(output.cityProjectBdEmployeeNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditAgentServiceStaff).setValue(output.cityAgentServiceEmployeeNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditManagementStaff).setValue(output.cityGeneralEmployeeNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditOperationalStaff).setValue(output.cityAgentOperationEmployeeNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditBranchManagerStaff).setValue(output.cityManagerNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvBranchStaff).setValue(output.cityEmployeeNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvStaffRate).setValue(output.frontBackEmployeePct)

        findViewById<NameValueLayout>(R.id.nvEditRegionFieldCost).setValue((output.costRegionEmploy.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditProjectDevCost).setValue((output.costProjectExtensionDeptemploy.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditAgentServiceCost).setValue((output.costAgentServiceDeptEmploy.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditManagementCost).setValue((output.costGeneralManagementDeptEmploy.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditOperationalCost).setValue((output.costAgentOperationsDeptEmploy.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditBranchManagerCost).setValue((output.costCityManagerEmploy.toAmountString(FORMAT_AMOUNT)))
        // The same total staff cost also fills nvViewStaffCost in the profit block below. Both
        // rows have to be updated if this field changes.
        findViewById<NameValueLayout>(R.id.nvBranchCost).setValue((output.cityTotalemployCost.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvAvgCost).setValue((output.employCostAvg.toAmountString(FORMAT_AMOUNT)))

        // nvViewIncomeNoTax, nvViewGrossProfitRate and nvViewStaffCost are the view-mode rows made
        // visible in initDetailViews; their edit-mode twins are hidden there and are not filled
        // here.
        findViewById<NameValueLayout>(R.id.nvIncome).setValue((output.incomeAmount.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvViewIncomeNoTax).setValue((output.incomeNoTaxAmount.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvGrossProfit).setValue((output.grossProfitAmount.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvViewGrossProfitRate).setValue(output.grossProfitPct)
        findViewById<NameValueLayout>(R.id.nvViewStaffCost).setValue((output.cityTotalemployCost.toAmountString(FORMAT_AMOUNT)))

        findViewById<NameValueLayout>(R.id.nvEditBonusAmount).setValue((output.costBonus.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditFixedCost).setValue((output.costOtherFixed.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditVAT).setValue((output.costValueAddedTax.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditFundCost).setValue((output.costCapital.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditDailyCost).setValue((output.costDaily.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditTrafficCost).setValue((output.costTac.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvOperatingProfit).setValue((output.operationalProfit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvOperatingProfitRate).setValue(output.operationalProfitPct)

        findViewById<NameValueLayout>(R.id.nvEditNewBadDebt).setValue((output.provisionIncreasedBadDebt.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditBadDebtBack).setValue((output.provisionRestitutionBadDebt.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditNotReturn).setValue((output.nonoperatingNotRestitution.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditNotPay).setValue((output.nonoperatingNotPay.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvNoOperatingProfit).setValue((output.nonoperatingProfit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvNetProfit).setValue((output.retainedProfits.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvNetProfitRate).setValue(output.retainedProfitsPct)
        findViewById<NameValueLayout>(R.id.nvCityROI).setValue(output.cityROI)

        // The region rows set here sit in the block that initDetailViews shows through
        // llViewRegionProfit, while the llEditRegionProfit block stays hidden.
        findViewById<NameValueLayout>(R.id.nvRegionIncomeNoTax).setValue((output.regionNoTaxAmount.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvRegionGrossProfit).setValue((output.regionGrossProfit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvRegionTrafficCost).setValue((output.regionSpreadCost.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvRegionStaffCost).setValue((output.regionEmployCostAvg.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvRegionBonus).setValue((output.regionBonus.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvRegionDailyCost).setValue((output.regionDailyCost.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvRegionProfit).setValue((output.regionProfit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvRegionProfitRate).setValue(output.regionProfitPct)
        findViewById<NameValueLayout>(R.id.nvRegionROI).setValue(output.regionROI)

        findViewById<NameValueLayout>(R.id.nvEditAgentBonus).setValue((output.agentServiceReward.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditAgentDailyCost).setValue((output.agentServiceDailyCost.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvAgentIncomeNoTax).setValue((output.agentNoTaxAmount.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvAgentCommissionBonus).setValue((output.agentBonus.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvAgentStaffCost).setValue((output.agentEmployCostAvg.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvAgentProfit).setValue((output.agentProfit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvAgentProfitRate).setValue(output.agentProfitPct)
        findViewById<NameValueLayout>(R.id.nvAgentROI).setValue(output.agentROI)

        // The before- and after-commission payback rows come first. receiptAmount then fills both
        // the view-mode total and nvTotalPayback, which initDetailViews hides.
        findViewById<NameValueLayout>(R.id.nvEditBeforeCommissionPayback).setValue((output.receiptMemberAmount.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditAfterCommissionPayback).setValue((output.receiptDeveloperAmount.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvViewTotalPayback).setValue((output.receiptAmount.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvTotalPayback).setValue((output.receiptAmount.toAmountString(FORMAT_AMOUNT)))

        findViewById<NameValueLayout>(R.id.nvEditUnderwriteIncomePayback).setValue((output.underwriterIncome.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditUnderwriteDepositPayback).setValue((output.underwriterDeposit.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditNewReceivable).setValue((output.increasedUnrecieve.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvNetReceivable).setValue((output.retainedIncreasedUncollected.toAmountString(FORMAT_AMOUNT)))

        // Privilege-card figures: the card count and sales-staff count use FORMAT_NUM, and the
        // income and staff cost use FORMAT_AMOUNT.
        findViewById<NameValueLayout>(R.id.nvEditCardNum).setValue(output.privilegeCompanyCardNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditCardIncome).setValue((output.privilegeCompanyCardIncome.toAmountString(FORMAT_AMOUNT)))
        findViewById<NameValueLayout>(R.id.nvEditCardSaleStaff).setValue(output.cityPrivilegeCompanyEmployeeNum.toFormatString(FORMAT_NUM))
        findViewById<NameValueLayout>(R.id.nvEditCardSaleStaffCost).setValue((output.cityPrivilegeCompanyCost.toAmountString(FORMAT_AMOUNT)))
    }

    /**
     * Runs after super.onComplete and hides the loading overlay. It is safe to call before the
     * helper exists because of the ?. call.
     */
    override fun onComplete() {
        super.onComplete()
        mLoadingHelper?.hide()
    }

    /**
     * Runs after super.onFail and switches the helper to its error state with the server message,
     * which may be null. The helper's Runnable is the way back to onRefresh.
     */
    override fun onFail(rspCode: Int, rspMsg: String?) {
        super.onFail(rspCode, rspMsg)
        mLoadingHelper?.showLaderr(rspMsg)
    }

    /**
     * Shows the loading state, then asks the presenter for the summary with the filters from
     * initExtras. The reply is expected through showSummaryInfo, onComplete or onFail.
     */
    private fun onRefresh() {
        mLoadingHelper?.showLoading()
        mPresenter.getCityPlanSummaryInfo(paramMap)
    }

    /**
     * Adapts the shared plan layout for display: it resizes and pads the value rows, hides row
     * dividers, adds spacing under each block, swaps edit-mode rows for view-mode rows and hides
     * the remark area. Each list is applied on its own, and hiding or showing a view twice has the
     * same effect as doing it once.
     */
    private fun initDetailViews() {
        arrayOf(
                findViewById<NameValueLayout>(R.id.nvEditMarketProjectNum),
                findViewById(R.id.nvEditOpenProjectNum),
                findViewById(R.id.nvEditFddProjectNum),
                findViewById(R.id.nvEditActiveProjectNum),

                findViewById(R.id.nvEditMarketDealNum),
                findViewById(R.id.nvEditOpenProjectDeal),
                findViewById(R.id.nvEditOpenChannelDeal),

                findViewById(R.id.nvEditRegionFieldStaff),
                findViewById(R.id.nvEditProjectDevStaff),
                findViewById(R.id.nvEditAgentServiceStaff),
                findViewById(R.id.nvEditManagementStaff),
                findViewById(R.id.nvEditOperationalStaff),
                findViewById(R.id.nvEditBranchManagerStaff),

                findViewById(R.id.nvEditRegionFieldCost),
                findViewById(R.id.nvEditProjectDevCost),
                findViewById(R.id.nvEditAgentServiceCost),
                findViewById(R.id.nvEditManagementCost),
                findViewById(R.id.nvEditOperationalCost),
                findViewById(R.id.nvEditBranchManagerCost),

                findViewById(R.id.nvEditBonusAmount),
                findViewById(R.id.nvEditFixedCost),
                findViewById(R.id.nvEditVAT),
                findViewById(R.id.nvEditFundCost),
                findViewById(R.id.nvEditDailyCost),
                findViewById(R.id.nvEditTrafficCost),

                findViewById(R.id.nvEditNewBadDebt),
                findViewById(R.id.nvEditBadDebtBack),
                findViewById(R.id.nvEditNotReturn),
                findViewById(R.id.nvEditNotPay),

                findViewById(R.id.nvEditRegionBonus),
                findViewById(R.id.nvEditRegionDailyCost),
                findViewById(R.id.nvEditAgentBonus),
                findViewById(R.id.nvEditAgentDailyCost),

                findViewById(R.id.nvEditUnderwriteIncomePayback),
                findViewById(R.id.nvEditUnderwriteDepositPayback),
                findViewById(R.id.nvEditNewReceivable),
                findViewById(R.id.nvEditAfterCommissionPayback),
                findViewById(R.id.nvEditBeforeCommissionPayback),

                findViewById(R.id.nvEditCardSaleStaff),
                findViewById(R.id.nvEditCardSaleStaffCost),
                findViewById(R.id.nvEditCardNum),
                findViewById(R.id.nvEditCardIncome),

                findViewById(R.id.nvProjectDeal),
                findViewById(R.id.nvChannelDeal),
                findViewById(R.id.nvFddDeal),
                findViewById(R.id.nvIncome),
                findViewById(R.id.nvGrossProfit),
                findViewById(R.id.nvAgentIncomeNoTax),
                findViewById(R.id.nvAgentCommissionBonus),

                findViewById<NameValueLayout>(R.id.nvEditReferralAgentAvg),
                findViewById<NameValueLayout>(R.id.nvEditReferralGuideAgentPct),
                findViewById<NameValueLayout>(R.id.nvEditGuidePurchasePct),
                findViewById<NameValueLayout>(R.id.nvEditGuideAvg),
                findViewById<NameValueLayout>(R.id.nvEditClosedLoop),
                findViewById<NameValueLayout>(R.id.nvEditClosedLoopAgent)
        ).forEach {
            // The height is changed on the existing params object and then assigned back.
            // Reassigning layoutParams makes the view request a new layout, which an in-place
            // change alone does not trigger.
            it.layoutParams.apply {
                height = LinearLayout.LayoutParams.WRAP_CONTENT
                it.layoutParams = this
            }
            // 15dp on the left and right, 6dp on top and no bottom padding, converted to pixels
            // for the current screen density.
            it.setPadding(activity.dip2px(15f), activity.dip2px(6f), activity.dip2px(15f), 0)
            it.setMode(1)
            // "--" is both the default value and the current value, so every listed row shows a
            // dash until showSummaryInfo sets real data, and again wherever the row's default
            // value is used.
            it.setDefaultValue("--")
            it.setValue("--")
        }

        // Thin dividers between rows are hidden. divGuideAgentNum is listed twice, which has no
        // extra effect.
        arrayOf(
                findViewById<View>(R.id.divMarketProjectNum),
                findViewById(R.id.divOpenProjectNum),
                findViewById(R.id.divFddProjectNum),
                findViewById(R.id.divActiveProjectNum),

                findViewById(R.id.divPlatformDeal),
                findViewById(R.id.divOpenProjectDeal),
                findViewById(R.id.divOpenChannelDeal),

                findViewById(R.id.divRegionFieldStaff),
                findViewById(R.id.divProjectDevStaff),
                findViewById(R.id.divAgentServiceStaff),
                findViewById(R.id.divManagementStaff),
                findViewById(R.id.divOperationalStaff),
                findViewById(R.id.divBranchManagerStaff),

                findViewById(R.id.divRegionFieldCost),
                findViewById(R.id.divProjectDevCost),
                findViewById(R.id.divAgentServiceCost),
                findViewById(R.id.divManagementCost),
                findViewById(R.id.divOperationalCost),
                findViewById(R.id.divIncome),
                findViewById(R.id.divBranchManagerCost),

                findViewById(R.id.divBonusAmount),
                findViewById(R.id.divFixedCost),
                findViewById(R.id.divVAT),
                findViewById(R.id.divFundCost),
                findViewById(R.id.divDailyCost),
                findViewById(R.id.divTrafficCost),

                findViewById(R.id.divNewBadDebt),
                findViewById(R.id.divBadDebtBack),
                findViewById(R.id.divNotReturn),
                findViewById(R.id.divGrossProfit),
                findViewById(R.id.divAgentIncomeNoTax),
                findViewById(R.id.divNotPay),

                findViewById(R.id.divRegionBonus),
                findViewById(R.id.divRegionDailyCost),
                findViewById(R.id.divAgentBonus),
                findViewById(R.id.divAgentDailyCost),
                findViewById(R.id.divUnderwriteIncomePayback),
                findViewById(R.id.divUnderwriteDepositPayback),
                findViewById(R.id.divAgentCommissionBonus),
                findViewById(R.id.divNewReceivable),

                findViewById(R.id.divCardNum),
                findViewById(R.id.divCardSaleStaff),
                findViewById(R.id.divCardSaleStaffCost),
                findViewById(R.id.divGuideAgentNum),
                findViewById(R.id.divAfterCommissionPayback),
                findViewById(R.id.divBeforeCommissionPayback),

                findViewById(R.id.divReferralStoreNum),
                findViewById(R.id.divReferralAgentNum),
                findViewById(R.id.divReferralAgentAvg),
                findViewById(R.id.divReferralGuideAgentPct),
                findViewById(R.id.divGuideAgentNum),
                findViewById(R.id.divGuideAvg),
                findViewById(R.id.divGuideAgentGroupNum),
                findViewById(R.id.divGuidePurchasePct),
                findViewById(R.id.divClosedLoop)
        ).forEach {
            it.isVisible(false)
        }

        // Gives each section block a 7dp bottom margin. The cast needs each block's params to be
        // LinearLayout.LayoutParams, which means the block's parent must be a LinearLayout; any
        // other parent type throws ClassCastException here.
        arrayOf(
                findViewById<View>(R.id.divBlockProjectFunnel),
                findViewById(R.id.divBlockDealFunnel),
                findViewById(R.id.divBlockOrganizationalStructure),
                findViewById(R.id.divBlockStaffCost),
                findViewById(R.id.divBlockOperatingProfit),
                findViewById(R.id.divBlockNoOperatingProfit),
                findViewById(R.id.divBlockRegionProfit),
                findViewById(R.id.divBlockAgentProfit),
                findViewById(R.id.divBlockUnPayback),
                findViewById(R.id.divBlockPrivilegeCard)
        ).forEach {
            (it.layoutParams as LinearLayout.LayoutParams).apply {
                bottomMargin = activity.dip2px(7f)
                it.layoutParams = this
            }
        }

        // Hides the edit-mode variants of the income, rate, staff cost, region profit, total
        // payback and remark views.
        arrayOf(
                findViewById<NameValueLayout>(R.id.nvIncomeNoTax),
                findViewById<NameValueLayout>(R.id.nvGrossProfitRate),
                findViewById<NameValueLayout>(R.id.nvStaffCost),
                findViewById<LinearLayout>(R.id.llEditRegionProfit),
                findViewById<NameValueLayout>(R.id.nvTotalPayback),
                findViewById<NumEditView>(R.id.etRemark)
        ).forEach {
            it.isVisible(false)
        }

        // Shows their view-mode counterparts, the rows that showSummaryInfo fills for those
        // figures.
        arrayOf(
                findViewById<NameValueLayout>(R.id.nvViewIncomeNoTax),
                findViewById<NameValueLayout>(R.id.nvViewGrossProfitRate),
                findViewById<NameValueLayout>(R.id.nvViewStaffCost),
                findViewById<LinearLayout>(R.id.llViewRegionProfit),
                findViewById<NameValueLayout>(R.id.nvViewTotalPayback),
                findViewById<TextView>(R.id.tvRemark)
        ).forEach {
            it.isVisible(true)
        }

        // The whole remark container is hidden as well, whatever visibility its children were just
        // given.
        findViewById<LinearLayout>(R.id.llRemark).isVisible(false)
    }

    // 遍历 ViewGroup, 禁用其下所有 EditText 控件的焦点
    private fun disableFocus(viewGroup: ViewGroup) {
        // Only the children are checked, never the group passed in, so this needs a ViewGroup root
        // such as llContent.
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val view = viewGroup.getChildAt(i)
            // Any nested ViewGroup, custom container widgets included, is searched recursively to
            // any depth. An EditText is not a ViewGroup, so it always reaches the branch below.
            if (view is ViewGroup) {
                disableFocus(view)
            } else if (view is EditText) {
                // All three flags are cleared so the field can take neither keyboard focus nor
                // touch focus and is drawn in its disabled state.
                view.isFocusable = false
                view.isFocusableInTouchMode = false
                view.isEnabled = false
            }
        }
    }
}

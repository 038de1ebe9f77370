/*
 * Shows one city operation plan read-only and lets the viewer review it, comment on it, re-edit it
 * or delete it. initExtras reads the plan id and edit flag that toHere puts in the Intent.
 * initViews restyles the plan layout for viewing, locks its EditTexts, wires the tip dialogs and
 * calls onRefresh, which shows the loading view and asks the presenter for the plan. The presenter
 * answers through the ICityPlanContract.View callbacks: showCityPlan fills the fields and picks
 * the bottom buttons, showPlanProgress fills the progress block, and the audit, delete and comment
 * callbacks reload, close or append. mDetail holds the last loaded plan and supplies the server
 * plan id that audit and comment requests use.
 */
package com.evrivo.project.businessplan.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.CityPlanPresenter
import com.evrivo.project.businessplan.logic.ICityPlanContract
import com.evrivo.project.dialog.DeletePlanPopWindow
import com.evrivo.project.dialog.InputMsgDialog
import com.evrivo.project.entity.CityOperationPlan
import com.evrivo.project.entity.CityOperationPlanProgressResp
import com.evrivo.project.entity.output.CityOperationPlanOutput
import com.evrivo.project.event.CityPlanRefresh
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.InputTextDialog
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toBigAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFormatString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.utils.toListString
import com.quavanor.mobile.utils.toString
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessEventResp

import kotlinx.android.synthetic.main.activity_city_business_plan_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under this route path, so it can be opened by path as well as through toHere; opened
 * that way without extras it starts with plan id 0 and no edit rights.
 */
@Route(path = "/project/page/city_plan_business_detail")
class CityBusinessPlanDetailActivity : BaseFrameActivity<CityPlanPresenter, BusinessPlanModel>(), ICityPlanContract.View {

    companion object {

        /**
         * Format patterns in DecimalFormat notation: FORMAT_DECIMAL keeps up to two fraction
         * digits without grouping (3.456 becomes "3.46"), FORMAT_NUM groups whole numbers (1234567
         * becomes "1,234,567"), FORMAT_AMOUNT always shows two decimals (1234.5 becomes
         * "1,234.50").
         */
        private const val FORMAT_DECIMAL = "###.##"
        private const val FORMAT_NUM = "###,###"
        private const val FORMAT_AMOUNT = "###,##0.00"
        private const val REQUEST_CODE = 280

        /**
         * The extra keys "businessId" and "canEdit" must match the ones initExtras reads. planId
         * goes out as a Long and is read back with a Long default, so its type has to stay Long on
         * both sides. canEdit defaults to false, so a caller that omits it gets a view-only page.
         */
        fun toHere(activity: Activity, planId: Long, canEdit: Boolean = false) {
            val intent = Intent()
            intent.setClass(activity, CityBusinessPlanDetailActivity::class.java)
            intent.putExtra("businessId", planId)
            intent.putExtra("canEdit", canEdit)
            activity.startActivity(intent)
        }
    }

    /**
     * Local plan id from the Intent. It is used to load and delete the plan and to match incoming
     * refresh events; it is 0 when the extra is absent.
     */
    var mPlanId = 0L
    /**
     * Null until the first showCityPlan and replaced on every reload. Audit, comment and re-edit
     * actions read cityOperatePlanId from it, not mPlanId.
     */
    var mDetail: CityOperationPlanOutput? = null
    /**
     * When true, showCityPlan may show the delete menu, and showReviewView offers re-editing for
     * rejected plans instead of the reviewer's buttons.
     */
    private var mCanEdit: Boolean = false

    override fun getViewById(): Int = R.layout.activity_city_business_plan_detail

    /**
     * Falls back to 0 and false when the extras are missing.
     */
    override fun initExtras() {
        super.initExtras()
        mPlanId = getExtras("businessId", 0L)
        mCanEdit = getExtras("canEdit", false)
    }

    /**
     * Sets up the screen in a fixed order: loading helper first, then view restyling, then input
     * locking, then the first load.
     */
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("城市经营计划详情")
        // mReloadAction is the retry the loading view runs, so a failed load can be retried
        // through onRefresh.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView, mReloadAction)

        btnComment.setOnClickListener { showCommentDialog() }
        // initDetailViews has to run before any data arrives so that every value starts as "--".
        // disableFocus then locks each EditText inside llContent so the shared layout cannot be
        // typed into.
        initDetailViews()
        disableFocus(llContent)

        // 创建指标提示弹框
        val titleTvArray = arrayOf(tvTitleProjectFunnel, tvTitleDealFunnel, tvTitleAgentDealFunnel,
            tvTitleOperatingProfit, tvTitleNoOperatingProfit, tvTitleNetProfit, tvTitleRegionProfit,
            tvTitleAgentProfit, tvTitleUnPayback)
        // Matched by index to titleTvArray, so both arrays must stay the same length and order;
        // the layout is looked up only when a title is clicked, so a shorter idResArray fails at
        // click time.
        val idResArray = intArrayOf(R.layout.layout_tip_city_plan_project_funnel,
            R.layout.layout_tip_city_plan_deal_funnel, R.layout.layout_tip_city_plan_agent_deal_funnel,
            R.layout.layout_tip_city_plan_operational_profit, R.layout.layout_tip_city_plan_nonoperational_profit, R.layout.layout_tip_city_plan_net_profit,
            R.layout.layout_tip_city_plan_region_profit, R.layout.layout_tip_city_plan_agent_profit,
            R.layout.layout_tip_city_plan_no_receipt)
        for (index in titleTvArray.indices){
            // Puts the gray tip icon in the right-hand drawable slot, 5dp from the title text.
            titleTvArray[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tips_gray, 0)
            titleTvArray[index].compoundDrawablePadding = dip2px(5f)
            // Each loop pass has its own index value, so each title opens its own tip layout.
            titleTvArray[index].setOnClickListener { CommonDialogUtils.showTipDialog(activity, idResArray[index], "我知道了") }
        }

        // First load; later loads come from the retry action, auditSuccess and refreshPage.
        onRefresh()
    }

    /**
     * The popup is anchored under the title bar's right view and lifted 15dp. Its click only opens
     * a confirmation, and only confirming sends deleteCityPlan with mPlanId; success comes back
     * through deleteSuccess.
     */
    override fun onClickRightTv() {
        super.onClickRightTv()
        DeletePlanPopWindow(this)
            .setOnClickListener(View.OnClickListener {
                ConfirmDialog.Builder(activity)
                    .setContent("确定删除这份计划？")
                    .setCancelText("取消")
                    .setOnConfirmListener {
                        mPresenter.deleteCityPlan(mPlanId)
                    }
                    .create()
                    .show(supportFragmentManager, null)
            })
            .show(mTitleBar.rightTv, 0, -dip2px(15f))
    }

    /**
     * Renders a loaded plan. It caches the plan in mDetail, hides the loading view, sets the
     * header and review state, writes each section's values, rebuilds the comment list and scrolls
     * back to the top.
     */
    override fun showCityPlan(output: CityOperationPlanOutput) {
        mDetail = output
        mLoadingHelper?.hide()

        // Both the server flag and the caller's canEdit are needed. This method only adds the menu
        // icon; refreshPage hides the right view before a reload.
        if (output.canDelete == 1 && mCanEdit)
            mTitleBar?.setRightIcon(R.string.icon_menu)

        // Branch names are kept per branch, while managers are flattened across all branches and
        // later deduplicated. Example: branch A with X and Y and branch B with Y gives "X、Y". When
        // the joined text is empty, the line reads "--".
        val branchNameList_BranchOfficeNames = output.branchList.map { it.branchName }
        val branchNameList_AllBranchManager = output.branchList.flatMap { it.branchManagerList }.map { it.userName }
        val branchManager = StringBuilder()
            .append("分公司负责人: ")
            .append(branchNameList_AllBranchManager.distinct().toListString("、").takeIf { it.notEmpty() } ?: "--")
            .toString()
        val branchText = "${branchNameList_BranchOfficeNames.toListString("、")}"
        // Header text: the plan month as yyyy.MM, a space, then the branch names joined with 、.
        tvPlanMonth.text = "${output.planMonth.toDateString("yyyy.MM")} $branchText"
        tvApplyTime.text = output.lastTime.toFullDateString()
        tvBranchManager.text = branchManager
        tvTips.setOnClickListener { CommonDialogUtils.showTipDialog(activity, R.layout.layout_tip_city_plan_month_target, "我知道了") }
        tvReviewStatus.text = output.statusDesc
        // Reviewing needs the server's canAudit flag and a positive server plan id; a null id
        // counts as 0 and blocks review.
        val canReview = output.canAudit == 1 && (output.cityOperatePlanId ?: 0L) > 0
        // A status code PlanStatusEnum.get does not recognise is treated as STAGING, which hides
        // the bottom action bar.
        showReviewView(canReview, mCanEdit, PlanStatusEnum.get(output.status) ?: PlanStatusEnum.STAGING)

        // 1.1.运营执行计划-1.2.计划执行情况-1.2.1.市场
        nvEditMarketProjectNum.setValue(output.marketProjectNum.toFormatString(FORMAT_NUM))

        // 1.1.运营执行计划-1.2.计划执行情况-1.2.2.签约
        nvEditOpenProjectNum.setValue(output.openProjectNum.toFormatString(FORMAT_NUM))
        nvEditFddProjectNum.setValue(output.fddProjectNum.toFormatString(FORMAT_NUM))
        nvEditActiveProjectNum.setValue(output.fddActiveProjectNum.toFormatString(FORMAT_NUM))
        // Percentage fields are passed to setValue as they arrive, with no local format pattern,
        // unlike the counts around them.
        nvMarketCoverageRate.setValue(output.fddActiveProjectCoveragePct)
        nvProjectLiveness.setValue(output.fddActiveProjectPct)

        // 1.1.运营执行计划-1.2.计划执行情况-1.2.3.成交
        nvEditMarketDealNum.setValue(output.dealMarketNum.toFormatString(FORMAT_NUM))
        nvEditOpenProjectDeal.setValue(output.dealOpenProjectNum.toFormatString(FORMAT_NUM))
        nvEditOpenChannelDeal.setValue(output.dealOpenProjectChannelNum.toFormatString(FORMAT_NUM))
        nvProjectDeal.setValue(output.totalDeveloperPurchaseNum.toFormatString(FORMAT_NUM))
        nvChannelDeal.setValue(output.totalDeveloperPurchaseChannelNum.toFormatString(FORMAT_NUM))
        nvFddDeal.setValue(output.fddTotalPurchaseNum.toFormatString(FORMAT_NUM))
        nvTargetMarketShare.setValue(output.fddTotalPurchasePct)
        nvTotalMarketShare.setValue(output.totalMarketSharePct)
        nvProjectDealRatio.setValue(output.totalDeveloperPurchasePct)
        nvChannelDealRatio.setValue(output.totalDeveloperPurchaseChannelPct)

        // 1.1.运营执行计划-1.3.经营利润
        nvGeneralNum.setValue(output.generalNum.toFormatString(FORMAT_NUM))
        nvUnderwritedNum.setValue(output.underwritedNum.toFormatString(FORMAT_NUM))
        nvDepositNum.setValue(output.depositNum.toFormatString(FORMAT_NUM))
        nvGrouponNum.setValue(output.grouponNum.toFormatString(FORMAT_NUM))
        nvDistributionNum.setValue(output.distributionNum.toFormatString(FORMAT_NUM))
        nvExclusiveNum.setValue(output.exclusiveNum.toFormatString(FORMAT_NUM))
        nvPaymentChannelNum.setValue(output.paymentChannelNum.toFormatString(FORMAT_NUM))
        // 1.3.1.FDD项目-1.3.1.5.收入
        nvGeneralIncome.setValue(output.generalIncome.toAmountString(FORMAT_AMOUNT))
        nvUnderwritedIncome.setValue(output.underwritedIncome.toAmountString(FORMAT_AMOUNT))
        nvDepositIncome.setValue(output.depositIncome.toAmountString(FORMAT_AMOUNT))
        nvGrouponIncome.setValue(output.grouponIncome.toAmountString(FORMAT_AMOUNT))
        nvDistributionIncome.setValue(output.distributionIncome.toAmountString(FORMAT_AMOUNT))
        nvExclusiveIncome.setValue(output.exclusiveIncome.toAmountString(FORMAT_AMOUNT))
        nvPaymentChannelIncome.setValue(output.paymentChannelIncome.toAmountString(FORMAT_AMOUNT))
        // 1.3.1.FDD项目-1.3.1.6.毛利
        nvGeneralGrossProfit.setValue(output.generalGrossProfit.toAmountString(FORMAT_AMOUNT))
        nvUnderwritedGrossProfit.setValue(output.underwritedGrossProfit.toAmountString(FORMAT_AMOUNT))
        nvDepositGrossProfit.setValue(output.depositGrossProfit.toAmountString(FORMAT_AMOUNT))
        nvGrouponGrossProfit.setValue(output.grouponGrossProfit.toAmountString(FORMAT_AMOUNT))
        nvDistributionGrossProfit.setValue(output.distributionGrossProfit.toAmountString(FORMAT_AMOUNT))
        nvExclusiveGrossProfit.setValue(output.exclusiveGrossProfit.toAmountString(FORMAT_AMOUNT))
        nvPaymentChannelGrossProfit.setValue(output.paymentChannelGrossProfit.toAmountString(FORMAT_AMOUNT))
        // 1.3.2.渠道项目-1.3.2.2.推荐门店业务
        nvReferralStoreNum.setValue(output.customerReferralStoreNum.toFormatString(FORMAT_NUM))
        nvReferralAgentNum.setValue(output.customerReferralAgentNum.toFormatString(FORMAT_NUM))
        // Averages and percentages use toString with FORMAT_DECIMAL, so they keep up to two
        // decimals instead of being grouped as whole counts.
        nvEditReferralAgentAvg.setValue(output.customerReferralAgentAvg.toString(FORMAT_DECIMAL))
        nvEditReferralGuideAgentPct.setValue(output.customerReferralGuideAgentPct.toString(FORMAT_DECIMAL))
        // 1.3.2.渠道项目-1.3.2.3.引导门店业务
        nvGuideAgentNum.setValue(output.customerGuideAgentNum.toFormatString(FORMAT_NUM))
        nvEditGuideAvg.setValue(output.customerGuideAvg.toString(FORMAT_DECIMAL))
        nvGuideAgentGroupNum.setValue(output.customerGuideGroupNum.toFormatString(FORMAT_NUM))
        nvEditGuidePurchasePct.setValue(output.customerGuidePurchasePct.toString(FORMAT_DECIMAL))
        // 1.3.2.渠道项目-1.3.2.4.闭环业务
        nvEditClosedLoop.setValue(output.customerClosedLoop.toFormatString(FORMAT_NUM))
        nvEditClosedLoopAgent.setValue(output.customerClosedLoopAgent.toFormatString(FORMAT_NUM))
        nvEditOperationalStaff.setValue(output.cityAgentOperationEmployeeNum.toFormatString(FORMAT_NUM))
        // 1.3.3.其他项目-1.3.3.2.组织结构
        nvEditBranchManagerStaff.setValue(output.cityManagerNum.toFormatString(FORMAT_NUM))
        nvEditRegionFieldStaff.setValue(output.cityRegionEmployeeNum.toFormatString(FORMAT_NUM))
        nvEditProjectDevStaff.setValue(output.cityProjectBdEmployeeNum.toFormatString(FORMAT_NUM))
        nvEditAgentServiceStaff.setValue(output.cityAgentServiceEmployeeNum.toFormatString(FORMAT_NUM))
        nvEditManagementStaff.setValue(output.cityGeneralEmployeeNum.toFormatString(FORMAT_NUM))
        nvEditOffStaff.setValue(output.cityOffStaffNum.toFormatString(FORMAT_NUM))
        nvBranchStaff.setValue(output.cityEmployeeNum.toFormatString(FORMAT_NUM))
        // 1.3.3.其他项目-1.3.3.2.组织结构
        nvStaffRate.setValue(output.frontBackEmployeePct)
        // 1.3.3.其他项目-1.3.3.4.组织成本
        nvEditBranchManagerCost.setValue(output.costCityManagerEmploy.toAmountString(FORMAT_AMOUNT))
        nvEditRegionFieldCost.setValue(output.costRegionEmploy.toAmountString(FORMAT_AMOUNT))
        nvEditProjectDevCost.setValue(output.costProjectExtensionDeptemploy.toAmountString(FORMAT_AMOUNT))
        nvEditAgentServiceCost.setValue(output.costAgentServiceDeptEmploy.toAmountString(FORMAT_AMOUNT))
        nvEditManagementCost.setValue(output.costGeneralManagementDeptEmploy.toAmountString(FORMAT_AMOUNT))
        nvEditOffStaffCost.setValue(output.costOffStaffDeptEmploy.toAmountString(FORMAT_AMOUNT))
        nvEditOperationalCost.setValue(output.costAgentOperationsDeptEmploy.toAmountString(FORMAT_AMOUNT))
        // The same cityTotalemployCost value also fills nvViewStaffCost in the profit section
        // below, so the two rows always match.
        nvBranchCost.setValue(output.cityTotalemployCost.toAmountString(FORMAT_AMOUNT))
        nvAvgCost.setValue(output.employCostAvg.toAmountString(FORMAT_AMOUNT))
        // 1.3.3.其他项目-1.3.3.5.经营利润
        nvIncome.setValue(output.incomeAmount.toAmountString(FORMAT_AMOUNT))
        nvViewIncomeNoTax.setValue(output.incomeNoTaxAmount.toAmountString(FORMAT_AMOUNT))
        nvGrossProfit.setValue(output.grossProfitAmount.toAmountString(FORMAT_AMOUNT))
        nvViewGrossProfitRate.setValue(output.grossProfitPct)
        // This view-mode staff cost row is the one initDetailViews makes visible; its edit-mode
        // twin stays hidden.
        nvViewStaffCost.setValue(output.cityTotalemployCost.toAmountString(FORMAT_AMOUNT))
        nvEditBonusAmount.setValue(output.costBonus.toAmountString(FORMAT_AMOUNT))
        nvEditFixedCost.setValue(output.costOtherFixed.toAmountString(FORMAT_AMOUNT))
        nvEditVAT.setValue(output.costValueAddedTax.toAmountString(FORMAT_AMOUNT))
        nvEditFundCost.setValue(output.costCapital.toAmountString(FORMAT_AMOUNT))
        nvEditDailyCost.setValue(output.costDaily.toAmountString(FORMAT_AMOUNT))
        nvEditTrafficCost.setValue(output.costTac.toAmountString(FORMAT_AMOUNT))
        nvOperatingProfit.setValue(output.operationalProfit.toAmountString(FORMAT_AMOUNT))
        nvOperatingProfitRate.setValue(output.operationalProfitPct)
        // 1.4.非经营利润-1.4.3.计提减值
        nvEditNewBadDebt.setValue(output.provisionIncreasedBadDebt.toAmountString(FORMAT_AMOUNT))
        nvEditBadDebtBack.setValue(output.provisionRestitutionBadDebt.toAmountString(FORMAT_AMOUNT))
        // 1.4.非经营利润-1.4.4.收款
        nvEditNotReturn.setValue(output.nonoperatingNotRestitution.toAmountString(FORMAT_AMOUNT))
        nvEditNotPay.setValue(output.nonoperatingNotPay.toAmountString(FORMAT_AMOUNT))
        // 2.净利润
        nvNoOperatingProfit.setValue(output.nonoperatingProfit.toAmountString(FORMAT_AMOUNT))
        nvNetProfit.setValue(output.retainedProfits.toAmountString(FORMAT_AMOUNT))
        nvNetProfitRate.setValue(output.retainedProfitsPct)
        nvCityROI.setValue(output.cityROI)
        // 3.区域管理
        // 3.1.收入
        nvRegionIncomeNoTax.setValue(output.regionNoTaxAmount.toAmountString(FORMAT_AMOUNT))
        // 3.2.毛利
        nvRegionGrossProfit.setValue(output.regionGrossProfit.toAmountString(FORMAT_AMOUNT))
        // 3.3.提成激励
        nvRegionBonus.setValue(output.regionBonus.toAmountString(FORMAT_AMOUNT))
        // 3.4.传播成本
        nvRegionTrafficCost.setValue(output.regionSpreadCost.toAmountString(FORMAT_AMOUNT))
        // 3.5.渠道岗位人平成本
        nvRegionStaffCost.setValue(output.regionEmployCostAvg.toAmountString(FORMAT_AMOUNT))
        // 3.6.日常费用
        nvRegionDailyCost.setValue(output.regionDailyCost.toAmountString(FORMAT_AMOUNT))
        nvRegionProfit.setValue(output.regionProfit.toAmountString(FORMAT_AMOUNT))
        // 3.7.区域经营利润率
        nvRegionProfitRate.setValue(output.regionProfitPct)
        // 3.8.区域经营 ROI
        nvRegionROI.setValue(output.regionROI)
        // 4.服务商
        // 4.1.服务激励
        nvEditAgentBonus.setValue(output.agentServiceReward.toAmountString(FORMAT_AMOUNT))
        // 4.2.服务成本
        nvEditAgentDailyCost.setValue(output.agentServiceDailyCost.toAmountString(FORMAT_AMOUNT))
        // 4.7.服务商收入
        nvAgentIncomeNoTax.setValue(output.agentNoTaxAmount.toAmountString(FORMAT_AMOUNT))
        // 4.8.佣金激励
        nvAgentCommissionBonus.setValue(output.agentBonus.toAmountString(FORMAT_AMOUNT))
        // 4.9.渠道岗位人平成本
        nvAgentStaffCost.setValue(output.agentEmployCostAvg.toAmountString(FORMAT_AMOUNT))
        nvAgentProfit.setValue(output.agentProfit.toAmountString(FORMAT_AMOUNT))
        // 4.10.服务商经营利润率
        nvAgentProfitRate.setValue(output.agentProfitPct)
        // 4.10.服务商经营 ROI
        nvAgentROI.setValue(output.agentROI)

        // 5.回款
        nvEditBeforeCommissionPayback.setValue(output.receiptMemberAmount.toAmountString(FORMAT_AMOUNT))
        nvEditAfterCommissionPayback.setValue(output.receiptDeveloperAmount.toAmountString(FORMAT_AMOUNT))
        // receiptAmount fills both nvViewTotalPayback and nvTotalPayback. initDetailViews hides
        // nvTotalPayback, so only this view-mode row is visible.
        nvViewTotalPayback.setValue(output.receiptAmount.toAmountString(FORMAT_AMOUNT))

        nvTotalPayback.setValue(output.receiptAmount.toAmountString(FORMAT_AMOUNT))
        nvEditUnderwriteIncomePayback.setValue(output.underwriterIncome.toAmountString(FORMAT_AMOUNT))
        nvEditUnderwriteDepositPayback.setValue(output.underwriterDeposit.toAmountString(FORMAT_AMOUNT))
        // 6.应收款
        nvEditNewReceivable.setValue(output.increasedUnrecieve.toAmountString(FORMAT_AMOUNT))
        nvNetReceivable.setValue(output.retainedIncreasedUncollected.toAmountString(FORMAT_AMOUNT))
        // 7.备注
        llRemark.isVisible(output.remark.notEmpty())
        tvRemark.text = output.remark ?: "暂无"

        // The server's event list becomes the comment section and replaces whatever a previous
        // load or addCommentSuccess put there.
        updateCommentView(output.cityOperatePlanEventList)
        // Posted so the scroll happens after the new content is laid out; every load, reloads
        // included, returns the page to the top.
        scrollView.post {
            scrollView.scrollTo(0, 0)
            scrollView.smoothScrollTo(0, 0)
        }

    }

    /**
     * Fills the target and progress block; a null planProgress shows "--" in every text and 0 in
     * every bar. Each "actual" line ends in "(x%)", and replace("--%", "--") drops the percent
     * sign when the formatted percentage is missing, so "(--%)" becomes "(--)". Amounts go through
     * toBigAmountString with "###.#" and are followed by the 万元 unit. Counts fall back to "--"
     * through the elvis operator.
     */
    override fun showPlanProgress(planProgress: CityOperationPlanProgressResp?) {
        // 分佣比例
        tvCommissionRatio.text = StringBuilder()
            .append("分佣比例：")
            .append(planProgress?.settleableReceivablePercentFormat ?: "--")
            .append('%')
            .toString()
            .replace("--%", "--")
        // 成交
        tvDealfinished.text = StringBuilder()
            .append("实际: ")
            .append(planProgress?.purchaseOrderNum ?: "--")
            .append("套 (")
            .append(planProgress?.purchaseOrderProgressFormat ?: "--")
            .append("%)")
            .toString()
            .replace("--%", "--")
        // 收入
        tvIncomeFinished.text = StringBuilder()
            .append("实际: ")
            .append(planProgress?.receivableAmount.toBigAmountString("###.#"))
            .append("万元 (")
            .append(planProgress?.receivableProgressFormat ?: "--")
            .append("%)")
            .toString()
            .replace("--%", "--")
        // 毛利
        tvGrossProfitFinished.text = StringBuilder()
            .append("实际: ")
            .append(planProgress?.grossProfitAmount.toBigAmountString("###.#"))
            .append("万元 (")
            .append(planProgress?.grossProfitProgressFormat ?: "--")
            .append("%)")
            .toString()
            .replace("--%", "--")
        // 回款
        tvReceiptFinished.text = StringBuilder()
            .append("实际: ")
            .append(planProgress?.receiptAmount.toBigAmountString("###.#"))
            .append("万元 (")
            .append(planProgress?.receiptProgressFormat ?: "--")
            .append("%)")
            .toString()
            .replace("--%", "--")
        // 项目
        tvProjectfinished.text = StringBuilder()
            .append("实际: ")
            .append(planProgress?.fddProjectNum ?: "--")
            .append("个 (")
            .append(planProgress?.fddProjectProgressFormat ?: "--")
            .append("%)")
            .toString()
            .replace("--%", "--")
        // 门店
        tvAgentFinished.text = StringBuilder()
            .append("实际: ")
            .append(planProgress?.purchaseAgentNum ?: "--")
            .append("个 (")
            .append(planProgress?.purchaseAgentProgressFormat ?: "--")
            .append("%)")
            .toString()
            .replace("--%", "--")
        // 成交目标
        tvDealTarget.text = StringBuilder()
            .append("目标: ")
            .append(planProgress?.targetPurchaseOrderNum ?: "--")
            .append('套')
            .toString()
        // 收入目标
        tvIncomeTarget.text = StringBuilder()
            .append("目标: ")
            .append(planProgress?.targetReceivableAmount.toBigAmountString("###.#"))
            .append("万元")
            .toString()
        // 毛利目标
        tvGrossProfitTarget.text = StringBuilder()
            .append("目标: ")
            .append(planProgress?.targetGrossProfitAmount.toBigAmountString("###.#"))
            .append("万元")
            .toString()
        // 回款目标
        tvReceiptTarget.text = StringBuilder()
            .append("目标: ")
            .append(planProgress?.targetReceiptAmount.toBigAmountString("###.#"))
            .append("万元")
            .toString()
        // 项目目标
        tvProjectTarget.text = StringBuilder()
            .append("目标: ")
            .append(planProgress?.targetFddProjectNum ?: "--")
            .append('个')
            .toString()
        // 门店目标
        tvAgentTarget.text = StringBuilder()
            .append("目标: ")
            .append(planProgress?.targetPurchaseAgentNum ?: "--")
            .append('个')
            .toString()

        // 进度
        pbDeal.progress = planProgress?.purchaseOrderProgress?.times(100)?.toInt() ?: 0
        // Like pbDeal above, each bar takes the progress fraction times 100 and cuts it to an Int,
        // so 0.456 gives 45; a null progress or null response gives 0.
        pbIncome.progress = planProgress?.receivableProgress?.times(100)?.toInt() ?: 0
        pbGrossProfit.progress = planProgress?.grossProfitProgress?.times(100)?.toInt() ?: 0
        pbReceipt.progress = planProgress?.receiptProgress?.times(100)?.toInt() ?: 0
        pbProject.progress = planProgress?.fddProjectProgress?.times(100)?.toInt() ?: 0
        pbAgent.progress = planProgress?.purchaseAgentProgress?.times(100)?.toInt() ?: 0
    }

    /**
     * Broadcasts a type 5 refresh keyed by the server plan id so that other pages can update, then
     * reloads this page directly. refreshPage here ignores type 5, so the broadcast does not cause
     * a second reload on this page.
     */
    override fun auditSuccess(auditStatus: Int) {
        EventBus.getDefault().post(CityPlanRefresh(mDetail?.cityOperatePlanId ?: 0L, 5))
        onRefresh()
    }

    /**
     * Deleting ends the page after the toast; no refresh event is posted from here.
     */
    override fun deleteSuccess() {
        showToast("废除计划成功")
        finish()
    }

    /**
     * Stamps the current user's id and name onto the returned comment, then appends it without a
     * reload. A divider is added first only when the list already had entries, so dividers stay
     * between comments, as in updateCommentView. The comment is also appended to mDetail's list,
     * so a later append sees the right count. When mDetail is null, a throwaway list is used and
     * the view is still added.
     */
    override fun addCommentSuccess(comment: OperationPlanProcessEventResp) {
        comment.operatorId = spManager.userId
        comment.operatorName = spManager.userName
        tvNoComment.isVisible(false)
        llCommentContent.isVisible(true)
        val commentList = mDetail?.cityOperatePlanEventList ?: arrayListOf()
        if (commentList.notEmpty()) {
            llCommentContent.addView(layoutInflater.inflate(R.layout.cm_layout_divider_left_15, llCommentContent, false))
        }
        commentList.add(comment)
        llCommentContent.addView(createCommentView(comment))
    }

    /**
     * Retry action for the loading view; it is not used elsewhere.
     */
    private val mReloadAction = Runnable {
        onRefresh()
    }

    /**
     * Shows the loading view and requests the plan by mPlanId; showCityPlan hides the loading view
     * once the data arrives.
     */
    private fun onRefresh() {
        mLoadingHelper?.showLoading()
        mPresenter.getBusinessPlan(mPlanId)
    }

    /**
     * Picks the bottom action bar, and the order of the checks decides the result. STAGING always
     * hides the bar. An editor (canWrite) sees only "重新编辑", and only for REJECTED. A reviewer with
     * canReview sees the buttons unless the plan is rejected. Otherwise the bar is hidden.
     * Example: canWrite false, canReview true, status TBC shows both the reject and the approve
     * button. The bottom padding grows from 20dp to 35dp only when the bar is shown.
     */
    private fun showReviewView(canReview: Boolean, canWrite: Boolean, reviewStatus: PlanStatusEnum) {
        if (reviewStatus == PlanStatusEnum.STAGING) {
            bottomLine.setPadding(0, dip2px(20f), 0, dip2px(20f))
            llEditOpt.isVisible(false)
            divBottomEdit.isVisible(false)
        } else if (canWrite) {
            if (reviewStatus == PlanStatusEnum.REJECTED) {
                bottomLine.setPadding(0, dip2px(20f), 0, dip2px(35f))
                llEditOpt.isVisible(true)
                divBottomEdit.isVisible(true)
                btnRight.text = "重新编辑"
                btnRight.isVisible(true)
                btnLeft.isVisible(false)
                // Opens the edit screen with the loaded detail cast to CityOperationPlan and
                // isEdit set to true.
                btnRight.setOnClickListener { AddCityBusinessPlanActivity.toHere(activity, mDetail as CityOperationPlan?, isEdit = true) }
            } else {
                bottomLine.setPadding(0, dip2px(20f), 0, dip2px(20f))
                llEditOpt.isVisible(false)
                divBottomEdit.isVisible(false)
            }
        } else if (canReview && reviewStatus != PlanStatusEnum.REJECTED) {
            bottomLine.setPadding(0, dip2px(20f), 0, dip2px(35f))
            llEditOpt.isVisible(true)
            divBottomEdit.isVisible(true)
            // The approve button appears only for TBC; the reject button is wired in every
            // reviewer case.
            btnRight.isVisible(reviewStatus == PlanStatusEnum.TBC)
            btnLeft.setOnClickListener { showReviewRejectDialog() }
            btnRight.setOnClickListener { showReviewSubmitDialog() }
        } else {
            bottomLine.setPadding(0, dip2px(20f), 0, dip2px(20f))
            llEditOpt.isVisible(false)
            divBottomEdit.isVisible(false)
        }

        // Colours the status text: orange for staging, red for rejected, green for confirmed, and
        // the default text colour for anything else.
        val statusColor = when (reviewStatus) {
            PlanStatusEnum.STAGING -> R.color.cm_status_orange // 暂存
            PlanStatusEnum.REJECTED -> R.color.cm_status_red   // 打回修改
            PlanStatusEnum.CONFIRMED -> R.color.cm_status_green // 已确认
            else -> R.color.cm_text_09
        }
        tvReviewStatus.setTextColor(getResColor(this, statusColor))
    }

    /**
     * Approving sends the CONFIRMED type with no reason; the id falls back to 0 if no plan has
     * loaded. The dialog is shown under the tag "back".
     */
    private fun showReviewSubmitDialog() {
        ConfirmDialog.Builder(activity)
            .setTitle("提示")
            .setContent("通过后，本计划将不可再修改，您确认要通过该计划吗？")
            .setCancelText("取消")
            .setSubmitText("确认通过")
            .setOnConfirmListener {
                mPresenter.auditCityBusinessPlan(mDetail?.cityOperatePlanId ?: 0L, PlanStatusEnum.CONFIRMED.type, null)
            }
            .create()
            .show(supportFragmentManager.beginTransaction(), "back")
    }

    /**
     * Does nothing unless a positive server plan id is loaded. It reuses a reason dialog already
     * registered under "add_reject_reason" before building a new one. The reason is limited to 100
     * characters.
     */
    private fun showReviewRejectDialog() {
        mDetail?.cityOperatePlanId?.takeIf { it > 0 }?.also {

            val dialog: InputTextDialog =
                (supportFragmentManager.findFragmentByTag("add_reject_reason") as? InputTextDialog) ?:
                InputTextDialog.Builder()
                    .setTitle("打回修改")
                    .setMaxLength(100)
                    .setHint("输入打回修改的原因")
                    .setOnConfirmListener(object : InputTextDialog.OnSubmitClickListener {
                        override fun onSubmit(reason: String) {
                            when {
                                // An empty reason only shows a toast and keeps the dialog open. A
                                // non-empty one dismisses the dialog found under the same tag and
                                // then sends REJECTED with the reason.
                                reason.notEmpty() -> {
                                    (supportFragmentManager.findFragmentByTag("add_reject_reason") as? InputTextDialog)?.dismissAllowingStateLoss()
                                    mPresenter.auditCityBusinessPlan(mDetail?.cityOperatePlanId ?: 0L, PlanStatusEnum.REJECTED.type, reason)
                                }
                                else -> showToast("请输入打回修改的原因")
                            }
                        }
                    })
                    .create()
            // Shown under the same tag that the reuse lookup and the dismiss step search for, so
            // the three must stay in sync.
            dialog.show(supportFragmentManager, "add_reject_reason")
        }
    }

    /**
     * 初始化详情视图
     */
    private fun initDetailViews() {

        // 指标项的高度
        val title_textPaddingTop = dip2px(6f)
        // Turns the editable metric rows into display rows. Each row wraps its content, gets 15dp
        // side padding and a 6dp top padding, switches to mode 1, and gets "--" as both its
        // default and its current value until data arrives.
        for (nv in arrayOf(nvEditMarketProjectNum, nvEditOpenProjectNum, nvEditFddProjectNum, nvEditActiveProjectNum,
            nvEditMarketDealNum, nvEditOpenProjectDeal, nvEditOpenChannelDeal,
            // 组织结构
            nvEditRegionFieldStaff, nvEditProjectDevStaff, nvEditAgentServiceStaff, nvEditManagementStaff, nvEditOperationalStaff, nvEditOffStaff, nvEditBranchManagerStaff,
            // 组织成本
            nvEditRegionFieldCost, nvEditProjectDevCost, nvEditAgentServiceCost, nvEditManagementCost, nvEditOperationalCost, nvEditOffStaffCost, nvEditBranchManagerCost,
            nvEditBonusAmount, nvEditFixedCost, nvEditVAT, nvEditFundCost, nvEditDailyCost, nvEditTrafficCost,
            nvEditNewBadDebt, nvEditBadDebtBack,
            nvEditNotReturn, nvEditNotPay,
            nvEditRegionBonus, nvEditRegionDailyCost,
            nvEditAgentBonus, nvEditAgentDailyCost,
            nvEditUnderwriteIncomePayback, nvEditUnderwriteDepositPayback,
            nvEditNewReceivable, nvEditAfterCommissionPayback, nvEditBeforeCommissionPayback,
            nvProjectDeal, nvChannelDeal, nvIncome, nvGrossProfit,
            nvAgentIncomeNoTax, nvAgentCommissionBonus,
            nvFddDeal,
            nvEditReferralAgentAvg, nvEditReferralGuideAgentPct,
            nvEditGuidePurchasePct, nvEditGuideAvg,
            nvEditClosedLoop, nvEditClosedLoopAgent

        )) {
            // The params are reassigned rather than just mutated, because setting layoutParams
            // makes the view lay itself out again with the new height.
            val layoutParams = nv.layoutParams
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            nv.layoutParams = layoutParams
            nv.setPadding(dip2px(15f), title_textPaddingTop, dip2px(15f), 0)
            nv.setMode(1)
            nv.setDefaultValue("--")
            nv.setValue("--")
        }
        for (divider in arrayOf(divMarketProjectNum, divOpenProjectNum, divFddProjectNum,
            divActiveProjectNum, divPlatformDeal, divOpenProjectDeal, divOpenChannelDeal,
            divRegionFieldStaff, divProjectDevStaff, divAgentServiceStaff, divManagementStaff, divOperationalStaff, divOffStaff, divBranchManagerStaff,
            divRegionFieldCost, divProjectDevCost, divAgentServiceCost, divManagementCost, divOperationalCost, divOffStaffCost, divBranchManagerCost,
            divBonusAmount, divFixedCost, divVAT, divFundCost, divDailyCost, divTrafficCost,
            divNewBadDebt, divBadDebtBack,
            divNotReturn, divNotPay,
            divRegionBonus, divRegionDailyCost,
            divAgentBonus, divAgentDailyCost,
            divUnderwriteIncomePayback, divUnderwriteDepositPayback,
            divNewReceivable,
            divGuideAgentNum,
            divAfterCommissionPayback, divBeforeCommissionPayback,
            divProjectDeal, divChannelDeal, divIncome, divGrossProfit, divFddDeal,
            divAgentIncomeNoTax, divAgentCommissionBonus,
            divReferralStoreNum, divReferralAgentNum,
            divReferralAgentAvg, divReferralGuideAgentPct,
            divGuideAgentNum, divGuideAvg,
            divGuideAgentGroupNum, divGuidePurchasePct,
            divClosedLoop
        )) {
            // Hides the per-row dividers of the edit layout; rows in view mode are separated only
            // by padding and block spacing.
            divider.isVisible(false)
        }

        // 创建指标项的block间距
        val tvTitlePb = dip2px(7f)
        // Gives each section block a 7dp bottom margin. The cast needs each block's params to be
        // LinearLayout.LayoutParams, so each block must sit inside a LinearLayout.
        for (block in arrayOf(divBlockProjectFunnel, divBlockDealFunnel, divBlockOrganizationalStructure, divBlockStaffCost,
            divBlockOperatingProfit, divBlockNoOperatingProfit, divBlockRegionProfit, divBlockAgentProfit,
            divBlockUnPayback)) {
            val layoutParams = block.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = tvTitlePb
            block.layoutParams = layoutParams
        }

        // Each edit-mode view here has a view-mode twin in the next loop, and only the twins are
        // shown. showCityPlan writes its values into the twins.
        for (diff in arrayOf(nvIncomeNoTax, nvGrossProfitRate, nvStaffCost, llEditRegionProfit,
            nvTotalPayback, etRemark)) {
            diff.isVisible(false)
        }
        for (normal in arrayOf(nvViewIncomeNoTax, nvViewGrossProfitRate, nvViewStaffCost, llViewRegionProfit,
            nvViewTotalPayback, tvRemark)) {
            normal.isVisible(true)
        }

    }

    /**
     * A null or empty list shows the "no comment" placeholder and skips removeAllViews, so old
     * rows stay inside the hidden container. Otherwise the container is rebuilt with a divider
     * between rows and none after the last: three comments give five children.
     */
    private fun updateCommentView(commentList: List<OperationPlanProcessEventResp>?) {
        tvNoComment.isVisible(!commentList.notEmpty())
        llCommentContent.isVisible(commentList.notEmpty())
        if (commentList.notEmpty()) {
            llCommentContent.removeAllViews()
            commentList!!.forEachIndexed { index, comment ->
                llCommentContent.addView(createCommentView(comment))
                if (index != commentList.size - 1)
                    llCommentContent.addView(layoutInflater.inflate(R.layout.cm_layout_divider_left_15, llCommentContent, false))
            }
        }
    }

    /**
     * Inflates with the container as parent, so the layout params apply, but without attaching;
     * the caller adds the row. The extra line shows the time as "yyyy.MM.dd HH:mm", then the
     * operator name or "--", with a trailing space. The comment itself is kept as the row's tag.
     */
    @SuppressLint("SetTextI18n")
    private fun createCommentView(comment: OperationPlanProcessEventResp): View {
        val itemView = layoutInflater.inflate(R.layout.pro_lv_item_plan_comment, llCommentContent, false)
        itemView.findViewById<TextView>(R.id.tvComment).text = comment.eventNote
        itemView.findViewById<TextView>(R.id.tvExtraInfo).text = StringBuilder()
            .append(comment.createTime.toDateString("yyyy.MM.dd HH:mm"))
            .append(' ')
            .append(comment.operatorName ?: "--")
            .append(' ')
            .toString()
        itemView.tag = comment
        return itemView
    }

    /**
     * An empty message shows a toast built from the hint plus "不能为空" and keeps the dialog open. A
     * non-empty one is sent, and the dialog closed, only when a server plan id is loaded;
     * otherwise nothing happens. The presenter reports back through addCommentSuccess.
     */
    private fun showCommentDialog(replyComment: OperationPlanProcessEventResp? = null) {
        val dialog = InputMsgDialog()
        dialog.setHint("评论:")
        // 评论发送监听
        dialog.onSubmitClickListener = (object : InputMsgDialog.OnSubmitClickListener {
            override fun onSubmit(msg: String) {
                when {
                    !msg.notEmpty() -> showToast(dialog.getHint().toString() + "不能为空")
                    else -> {
                        mDetail?.cityOperatePlanId?.also {
                            mPresenter.addPlanComment(it, msg)
                            dialog.dismiss()
                        }
                    }
                }
            }
        })
        // 评论关闭对话框后监听
        dialog.onDismissListener = (object : InputMsgDialog.OnDismissListener {
            override fun onDismiss() { }
        })
        dialog.show(supportFragmentManager.beginTransaction(), "comment_reply")
    }

    /**
     * Walks the tree depth first and locks every EditText it finds. TYPE_NULL stops a soft
     * keyboard from opening, and disabling stops edits. Other views keep their focus settings.
     */
    private fun disableFocus(viewGroup: ViewGroup) {
        for (index in 0 until viewGroup.childCount) {
            val childView = viewGroup.getChildAt(index)
            when (childView) {
                is ViewGroup -> disableFocus(childView)
                is EditText -> {
                    childView.isFocusable = false
                    childView.isFocusableInTouchMode = false
                    childView.inputType = InputType.TYPE_NULL
                    childView.isEnabled = false
                }
            }
        }
    }

    /**
     * Only events for this page's mPlanId count. Type 4 closes the page, types below 4 hide the
     * right view of the title bar and reload, and any other type, such as the 5 that auditSuccess
     * posts, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(event: CityPlanRefresh) {
        // 如果是该page
        if (event.businessId == mPlanId) {
            if (event.type == 4)
                finish()
            // 刷新
            else if (event.type < 4) {
                onRefresh()
                mTitleBar.hideRightTv()
            }
        }
    }

    /**
     * Turns EventBus on for this page, which refreshPage needs in order to receive CityPlanRefresh
     * events.
     */
    override fun isEventBusEnable(): Boolean = true

}

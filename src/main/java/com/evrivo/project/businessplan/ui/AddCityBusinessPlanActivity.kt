/*
 * Runs a four-step form for adding or editing a city operating plan, followed by a read-only
 * preview from which the plan is confirmed. The plan from the intent fills every row first. Input
 * listeners then send each edited row through doCalculateAction to the update functions, which
 * read and write NameValueLayout values, so the views hold every intermediate figure. mType fixes
 * whether the page adds or edits, mCurrentType records the layout on screen, and mStepIndex picks
 * the visible block. The bottom buttons validate with checkData, submit through uploadData and
 * move between steps and preview; reference figures from the presenter land in row tags that the
 * reference icons copy.
 */
package com.evrivo.project.businessplan.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.evrivo.project.dialog.DeletePlanPopWindow
import com.evrivo.project.entity.CityOperationPlan
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.widget.NameValueLayout
import kotlinx.android.synthetic.main.activity_add_city_business_plan.*
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toListString
import com.evrivo.project.entity.output.CityOperatePlanReferenceResp
import com.evrivo.project.event.CityPlanRefresh
import com.quavanor.mobile.utils.toAmountStringWithNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.evrivo.project.event.ChoosePlanBranchEvent
import android.text.InputFilter
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.quavanor.mobile.utils.InputTools
import java.math.BigDecimal
import com.quavanor.mobile.utils.add
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.minus
import com.quavanor.mobile.utils.times
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.Log
import java.text.DecimalFormat
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.NumEditView
import android.view.Gravity
import androidx.core.widget.NestedScrollView
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.getResColor
import com.evrivo.project.entity.input.CityOperationPlanInput
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toString

/**
 * Serves as the view of the add-plan contract. The presenter sends reference figures, deletion
 * success and completion back through the overrides below. Form values are read from the layout
 * rows whenever they are needed and are never cached in fields.
 */
class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(), IAddCityPlanContract.View {

    /**
     * Page statuses. The when branches in refreshPageByStatus and the check in showCancelDialog
     * compare against the plain literals 1, 2 and 3, so these values must stay equal to those
     * literals.
     */
    private val TYPE_VIEW = 1
    private val TYPE_ADD = 2
    private val TYPE_EDIT = 3

    companion object {
        private val EXTRA_DETAIL = "detail"
        private val EXTRA_EDIT = "isEdit"

        /**
         * Starts this screen for a result. A null detail makes initExtras fall back to an empty
         * CityOperationPlan. isEdit true opens the page in the edit status instead of the add
         * status.
         */
        fun toHere(activity: Activity, detail: CityOperationPlan?, requestCode: Int = 888, isEdit: Boolean = false) {
            val intent = Intent()
            intent.setClass(activity, AddCityBusinessPlanActivity::class.java)
            intent.putExtra(EXTRA_DETAIL, detail)
            intent.putExtra(EXTRA_EDIT, isEdit)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Section separators. refreshPageByStatus gives them a 7dp bottom margin in preview and 0
     * while editing.
     */
    private lateinit var divBlockArrayList: Array<View>
    // 总序数组
    private lateinit var divItemArrayList: Array<View>
    /**
     * Divider containers between the display-only sections; only preview shows them.
     */
    private lateinit var llDividerList: Array<View>
    /**
     * One entry per step, each holding the containers of that step. showViewByStep shows only the
     * entry at mStepIndex, while preview shows every entry at once.
     */
    private lateinit var llEditBlockList: Array<Array<LinearLayout>>
    // 分栏显示
    private lateinit var llShowBlockList: Array<View>
    /**
     * The plan being added or edited. initExtras always assigns it, using an empty plan when none
     * was passed. uploadData reuses its id and month, and the refresh events carry its id.
     */
    internal lateinit var mDetail: CityOperationPlan
    /**
     * Current form step, 0 to 3. It indexes both nvEditArrayList and llEditBlockList, so both
     * outer arrays must keep four entries in the same step order.
     */
    private var mStepIndex: Int = 0
    // 外层数组对应4个板块，内层对应每个板块的控件
    private lateinit var nvEditArrayList: Array<Array<NameValueLayout>>
    /**
     * Dividers under the reference rows, shown while editing and hidden in preview.
     */
    private lateinit var nvRefDivViewArray: Array<View>
    /**
     * Rows that get the reference icon while editing. Tapping the icon copies the row's tag,
     * written by showCityOperatePlanReference, into its value.
     */
    private lateinit var nvRefViewArray: Array<NameValueLayout>
    /**
     * Set once in initExtras: TYPE_EDIT when the intent asks for editing, otherwise TYPE_ADD.
     * refreshPageByStatus(mType) is how the page returns from preview to editing.
     */
    private var mType: Int = TYPE_ADD
    /**
     * 页面状态
     * 1、预览页
     * 2、新增编辑页
     * 3、修改编辑页
     */
    private var mCurrentType: Int = -1

    /**
     * Reads the passed plan, falling back to a new empty CityOperationPlan. mType switches to
     * TYPE_EDIT only when the edit flag is exactly true.
     */
    override fun initExtras() {
        super.initExtras()
        mDetail = getExtras<CityOperationPlan>(EXTRA_DETAIL, CityOperationPlan())!!
        if (getExtras(EXTRA_EDIT, false) == true) {
            mType = TYPE_EDIT
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_add_city_business_plan
    }

    /**
     * Wires the bottom buttons and the tip titles. The row arrays that these handlers use are
     * built later in initViewsValue, so the handlers depend on that method having run.
     */
    override fun initViews() {
        super.initViews()

        btnLeft.setText("取消")

        // Starting labels only; showViewByStep rewrites both buttons whenever the step changes.
        btnRight.setText("下一步")

        // Opens the branch picker. The choice comes back as a ChoosePlanBranchEvent and is handled
        // by onChoosePlanBranch.
        nvPlanBranches.setOnClickListener {
            ChoosePlanBranchActivity.toHere(getActivity())
        }

        //左边按钮
        btnLeft.setOnClickListener {
            if (nvPlanBranches.getTag() == null) {
                showToast("请选择城市公司")
            }
            // From preview the left button returns to the editing layout at the last step shown.
            // While editing it steps back, and on step 0 it asks before leaving.
            if (mCurrentType == TYPE_VIEW) {
                refreshPageByStatus(mType)
            } else {
                // showViewByStep also relabels the buttons, recolours the step bar and scrolls
                // back to the top.
                if (mStepIndex > 0) {
                    mStepIndex--
                    showViewByStep(mStepIndex)
                } else {
                    showCancelDialog()
                }
            }
        }

        //右边按钮
        btnRight.setOnClickListener {
            // From preview the right button checks every step, then submits with status 2.
            if (mCurrentType == TYPE_VIEW) {
                if (checkData(1)) {
                    uploadData(2)
                }
            } else {
                // While editing it checks only the current step, submits it with status 1 and
                // moves on. After step 3 it switches to preview, where refreshPageByStatus copies
                // values into the display twins.
                if (checkData(0)) {
                    uploadData(1)
                    if (mStepIndex < 3) {
                        mStepIndex++
                        showViewByStep(mStepIndex)
                    } else {
                        refreshPageByStatus(TYPE_VIEW)
                    }
                }
            }
        }

        // Titles of the sections that have a tip. tips[i] opens the layout at hintResArray[i], so
        // the two arrays must keep the same order and length.
        val tips = arrayOf(
            tvTitleProjectFunnel,
            tvTitleDealFunnel,
            tvTitleAgentDealFunnel,
            tvTitleOperatingProfit,
            tvTitleNoOperatingProfit,
            tvTitleNetProfit,
            tvTitleRegionProfit,
            tvTitleAgentProfit,
            tvTitleUnPayback)
        val hintResArray = intArrayOf(
            R.layout.layout_tip_city_plan_project_funnel,
            R.layout.layout_tip_city_plan_deal_funnel,
            R.layout.layout_tip_city_plan_agent_deal_funnel,
            R.layout.layout_tip_city_plan_operational_profit,
            R.layout.layout_tip_city_plan_nonoperational_profit,
            R.layout.layout_tip_city_plan_net_profit,
            R.layout.layout_tip_city_plan_region_profit,
            R.layout.layout_tip_city_plan_agent_profit,
            R.layout.layout_tip_city_plan_no_receipt)

        // Each title gets a gray tip icon on its right with 5dp padding, and tapping anywhere on
        // the title opens its tip dialog.
        for (i in tips.indices) {
            tips[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tips_gray, 0)
            tips[i].setCompoundDrawablePadding(dip2px(5f))
            tips[i].setOnClickListener { CommonDialogUtils.showTipDialog(activity, hintResArray[i], "我知道了") }
        }

    }

    override fun onClickLeftTv() {
        showCancelDialog()
    }

    /**
     * The back key and the title-bar back both go through the exit confirmation; neither leaves
     * the screen directly.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    /**
     * Opens the title-bar menu popup under the right text, shifted 45dp left and 15dp up.
     * AddCityRightTvClickListener receives its clicks.
     */
    override fun onClickRightTv() {
        super.onClickRightTv()
        DeletePlanPopWindow(this)
                .setOnClickListener(AddCityRightTvClickListener(this))
                .show(mTitleBar.rightTv,
                        -dip2px(45f),
                        -dip2px(15f))
    }

    /**
     * The order here matters. Every view array is built before refreshPageByStatus uses it, the
     * plan is loaded next, and the input listeners are attached last, so loading the plan does not
     * fire the per-row watchers.
     */
    override fun initViewsValue() {
        super.initViewsValue()
        // Reference figures are requested at once only when the plan already names branches;
        // otherwise they come after a branch is picked.
        if (notEmpty(mDetail.branchIds)) {
            mPresenter.getCityPlanReference(mDetail.branchIds.map { it.toString() }.toListString(","), mDetail.planMonth)
        }
        if (mDetail.cityOperatePlanId ?: 0 > 0) {
            mTitleBar.setRightIcon(R.string.icon_menu)
        }
        // The branch row shows the names joined with '、', and its tag keeps the ids that
        // uploadData sends.
        val branchNames = mDetail.branchList?.map { it.branchName }.toListString("、")
        findViewById<NameValueLayout>(R.id.nvPlanBranches).tag = mDetail.branchList?.map { it.branchId }
        findViewById<NameValueLayout>(R.id.nvPlanBranches).value = branchNames
        // The month is shown as year.month and cannot be changed here; uploadData sends
        // mDetail.planMonth back as it is.
        findViewById<NameValueLayout>(R.id.nvPlanMonth).value = mDetail.planMonth.toDateString("yyyy.MM")

        // Four inner arrays, one per step. Within each array, the order is the order in which
        // checkData asks for missing values.
        nvEditArrayList = listOf(
                listOf(
                        findViewById<NameValueLayout>(R.id.nvEditMarketProjectNum),
                        findViewById<NameValueLayout>(R.id.nvEditOpenProjectNum),
                        findViewById<NameValueLayout>(R.id.nvEditFddProjectNum),
                        findViewById<NameValueLayout>(R.id.nvEditActiveProjectNum),
                        findViewById<NameValueLayout>(R.id.nvEditMarketDealNum),
                        findViewById<NameValueLayout>(R.id.nvEditOpenProjectDeal),
                        findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal),
                        findViewById<NameValueLayout>(R.id.nvProjectDeal),
                        findViewById<NameValueLayout>(R.id.nvChannelDeal),
                        findViewById<NameValueLayout>(R.id.nvFddDeal)
                ).toTypedArray(),
                listOf(
                        findViewById<NameValueLayout>(R.id.nvEditClosedLoopAgent),
                        findViewById<NameValueLayout>(R.id.nvEditClosedLoop),
                        findViewById<NameValueLayout>(R.id.nvEditGuidePurchasePct),
                        findViewById<NameValueLayout>(R.id.nvEditGuideAvg),
                        findViewById<NameValueLayout>(R.id.nvEditReferralGuideAgentPct),
                        findViewById<NameValueLayout>(R.id.nvEditReferralAgentAvg)
                ).toTypedArray(),
                listOf(
                        findViewById<NameValueLayout>(R.id.nvEditRegionFieldStaff),
                        findViewById<NameValueLayout>(R.id.nvEditProjectDevStaff),
                        findViewById<NameValueLayout>(R.id.nvEditOperationalStaff),
                        findViewById<NameValueLayout>(R.id.nvEditAgentServiceStaff),
                        findViewById<NameValueLayout>(R.id.nvEditManagementStaff),
                        findViewById<NameValueLayout>(R.id.nvEditOffStaff),
                        findViewById<NameValueLayout>(R.id.nvEditBranchManagerStaff),
                        findViewById<NameValueLayout>(R.id.nvEditRegionFieldCost),
                        findViewById<NameValueLayout>(R.id.nvEditProjectDevCost),
                        findViewById<NameValueLayout>(R.id.nvEditOperationalCost),
                        findViewById<NameValueLayout>(R.id.nvEditAgentServiceCost),
                        findViewById<NameValueLayout>(R.id.nvEditManagementCost),
                        findViewById<NameValueLayout>(R.id.nvEditOffStaffCost),
                        findViewById<NameValueLayout>(R.id.nvEditBranchManagerCost)
                ).toTypedArray(),
                listOf(
                        findViewById<NameValueLayout>(R.id.nvIncome),
                        findViewById<NameValueLayout>(R.id.nvGrossProfit),
                        findViewById<NameValueLayout>(R.id.nvEditBonusAmount),
                        findViewById<NameValueLayout>(R.id.nvEditFixedCost),
                        findViewById<NameValueLayout>(R.id.nvEditVAT),
                        findViewById<NameValueLayout>(R.id.nvEditFundCost),
                        findViewById<NameValueLayout>(R.id.nvEditDailyCost),
                        findViewById<NameValueLayout>(R.id.nvEditTrafficCost),
                        findViewById<NameValueLayout>(R.id.nvEditNewBadDebt),
                        findViewById<NameValueLayout>(R.id.nvEditBadDebtBack),
                        findViewById<NameValueLayout>(R.id.nvEditNotReturn),
                        findViewById<NameValueLayout>(R.id.nvEditNotPay),
                        findViewById<NameValueLayout>(R.id.nvEditRegionBonus),
                        findViewById<NameValueLayout>(R.id.nvEditRegionDailyCost),
                        findViewById<NameValueLayout>(R.id.nvEditAgentBonus),
                        findViewById<NameValueLayout>(R.id.nvEditAgentDailyCost),
                        findViewById<NameValueLayout>(R.id.nvAgentIncomeNoTax),
                        findViewById<NameValueLayout>(R.id.nvAgentCommissionBonus),
                        findViewById<NameValueLayout>(R.id.nvEditBeforeCommissionPayback),
                        findViewById<NameValueLayout>(R.id.nvEditAfterCommissionPayback),
                        findViewById<NameValueLayout>(R.id.nvEditUnderwriteIncomePayback),
                        findViewById<NameValueLayout>(R.id.nvEditUnderwriteDepositPayback),
                        findViewById<NameValueLayout>(R.id.nvEditNewReceivable)
                ).toTypedArray()
        ).toTypedArray()

        // Rows that can take a reference value. They also appear in nvEditArrayList, so they are
        // required and recalculated like any other input.
        nvRefViewArray = listOf(
                findViewById<NameValueLayout>(R.id.nvProjectDeal),
                findViewById<NameValueLayout>(R.id.nvChannelDeal),
                findViewById<NameValueLayout>(R.id.nvFddDeal),
                findViewById<NameValueLayout>(R.id.nvIncome),
                findViewById<NameValueLayout>(R.id.nvGrossProfit),
                findViewById<NameValueLayout>(R.id.nvEditClosedLoop),
                findViewById<NameValueLayout>(R.id.nvAgentIncomeNoTax),
                findViewById<NameValueLayout>(R.id.nvAgentCommissionBonus),
                findViewById<NameValueLayout>(R.id.nvEditBeforeCommissionPayback),
                findViewById<NameValueLayout>(R.id.nvEditAfterCommissionPayback)
        ).toTypedArray()
        // Dividers shown and hidden together with the reference rows.
        nvRefDivViewArray = listOf(
                findViewById<View>(R.id.divProjectDeal),
                findViewById<View>(R.id.divChannelDeal),
                findViewById<View>(R.id.divFddDeal),
                findViewById<View>(R.id.divIncome),
                findViewById<View>(R.id.divGrossProfit),
                findViewById<View>(R.id.divAgentIncomeNoTax),
                findViewById<View>(R.id.divAgentCommissionBonus),
                findViewById<View>(R.id.divBeforeCommissionPayback),
                findViewById<View>(R.id.divAfterCommissionPayback)
        ).toTypedArray()
        // Row dividers that are visible while editing and hidden in preview.
        divItemArrayList = listOf(
                findViewById<View>(R.id.divMarketProjectNum),
                findViewById<View>(R.id.divOpenProjectNum),
                findViewById<View>(R.id.divFddProjectNum),
                findViewById<View>(R.id.divActiveProjectNum),
                findViewById<View>(R.id.divPlatformDeal),
                findViewById<View>(R.id.divOpenProjectDeal),
                findViewById<View>(R.id.divOpenChannelDeal),
                findViewById<View>(R.id.divGuideAgentNum),
                // 员工占比
                findViewById<View>(R.id.divRegionFieldStaff),
                findViewById<View>(R.id.divProjectDevStaff),
                findViewById<View>(R.id.divAgentServiceStaff),
                findViewById<View>(R.id.divManagementStaff),
                findViewById<View>(R.id.divOperationalStaff),
                findViewById<View>(R.id.divOffStaff),
                findViewById<View>(R.id.divBranchManagerStaff),
                // 员工开支
                findViewById<View>(R.id.divRegionFieldCost),
                findViewById<View>(R.id.divProjectDevCost),
                findViewById<View>(R.id.divAgentServiceCost),
                findViewById<View>(R.id.divManagementCost),
                findViewById<View>(R.id.divOperationalCost),
                findViewById<View>(R.id.divOffStaffCost),
                findViewById<View>(R.id.divBranchManagerCost),
                // 利润测算
                findViewById<View>(R.id.divBonusAmount),
                findViewById<View>(R.id.divFixedCost),
                findViewById<View>(R.id.divVAT),
                findViewById<View>(R.id.divFundCost),
                findViewById<View>(R.id.divDailyCost),
                findViewById<View>(R.id.divTrafficCost),
                findViewById<View>(R.id.divNewBadDebt),
                findViewById<View>(R.id.divBadDebtBack),
                findViewById<View>(R.id.divNotReturn),
                findViewById<View>(R.id.divNotPay),
                findViewById<View>(R.id.divRegionBonus),
                findViewById<View>(R.id.divRegionDailyCost),
                findViewById<View>(R.id.divAgentBonus),
                findViewById<View>(R.id.divAgentDailyCost),
                findViewById<View>(R.id.divUnderwriteIncomePayback),
                findViewById<View>(R.id.divUnderwriteDepositPayback),
                findViewById<View>(R.id.divNewReceivable),
                findViewById<View>(R.id.divAfterCommissionPayback),
                findViewById<View>(R.id.divBeforeCommissionPayback),
                findViewById<View>(R.id.divAgentIncomeNoTax),
                findViewById<View>(R.id.divAgentCommissionBonus),
                findViewById<View>(R.id.divReferralStoreNum),
                findViewById<View>(R.id.divReferralAgentNum),
                findViewById<View>(R.id.divReferralAgentAvg),
                findViewById<View>(R.id.divReferralGuideAgentPct),
                findViewById<View>(R.id.divGuideAgentNum),
                findViewById<View>(R.id.divGuideAvg),
                findViewById<View>(R.id.divGuideAgentGroupNum),
                findViewById<View>(R.id.divGuidePurchasePct),
                findViewById<View>(R.id.divClosedLoop)
        ).toTypedArray()
        // Section separators whose bottom margin changes between the edit statuses and preview.
        divBlockArrayList = listOf(
                findViewById<View>(R.id.divBlockProjectFunnel),
                findViewById<View>(R.id.divBlockDealFunnel),
                findViewById<View>(R.id.divBlockOrganizationalStructure),
                findViewById<View>(R.id.divBlockStaffCost),
                findViewById<View>(R.id.divBlockOperatingProfit),
                findViewById<View>(R.id.divBlockNoOperatingProfit),
                findViewById<View>(R.id.divBlockRegionProfit),
                findViewById<View>(R.id.divBlockAgentProfit),
                findViewById<View>(R.id.divBlockUnPayback)
        ).toTypedArray()
        // Divider containers that only preview shows.
        llDividerList = listOf<View>(
                findViewById<LinearLayout>(R.id.llDivider1),
                findViewById<LinearLayout>(R.id.llDivider2),
                findViewById<LinearLayout>(R.id.llDivider3),
                findViewById<LinearLayout>(R.id.llDivider4)).toTypedArray()

        // The index in this outer array is the step number. The remark container sits in the last
        // entry, so while editing the remark field is on screen only at step 3.
        llEditBlockList = listOf(
                // 项目、成交漏斗
                listOf(findViewById<LinearLayout>(R.id.llProjectFunnel), findViewById<LinearLayout>(R.id.llDealFunnel)).toTypedArray(),
                listOf(findViewById<LinearLayout>(R.id.llAgentDealFunnel)).toTypedArray(),
                // 组织架构、员工成本
                listOf(findViewById<LinearLayout>(R.id.llOrganizationalStructure), findViewById<LinearLayout>(R.id.llStaffCost)).toTypedArray(),
                // 经营、非经营、大区、经纪人利润
                listOf(findViewById<LinearLayout>(R.id.llOperatingProfit),
                        findViewById<LinearLayout>(R.id.llNoOperatingProfit),
                        findViewById<LinearLayout>(R.id.llNetRegionProfit),
                        findViewById<LinearLayout>(R.id.llAgentProfit),
                        findViewById<LinearLayout>(R.id.llUnPayback),
                        findViewById<LinearLayout>(R.id.llRemark)).toTypedArray()
        ).toTypedArray()
        // Summary sections that only preview shows.
        llShowBlockList = listOf<View>(
                findViewById<LinearLayout>(R.id.llSuiteConstruction),
                findViewById<LinearLayout>(R.id.llIncomeConstruction),
                findViewById<LinearLayout>(R.id.llGrossProfitConstruction),
                findViewById<LinearLayout>(R.id.llNetProfit)).toTypedArray()

        // Lays out the edit status first and fills in the values after that. initInputViews runs
        // last so its watchers see only the user's own edits.
        refreshPageByStatus(mType)
        refreshPageWithData()
        initInputViews()
    }

    /**
     * Posts a refresh event carrying this plan's id, or 0 when the plan has none, then closes the
     * screen.
     */
    override fun onComplete() {
        super.onComplete()
        EventBus.getDefault().post(CityPlanRefresh(mDetail.cityOperatePlanId
                ?: 0, 3))
        finish()
    }

    /**
     * Opts this screen into EventBus delivery through the base class; onChoosePlanBranch relies on
     * it.
     */
    override fun isEventBusEnable(): Boolean = true

    // The city companies picked in ChoosePlanBranchActivity; the tag keeps their ids for uploadData.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChoosePlanBranch(event: ChoosePlanBranchEvent) {
        // The ids are turned into strings so that the tag holds the List<String> that uploadData
        // reads back.
        val branchIds = event.branchList.map { it.orgId.toString() }
        nvPlanBranches.tag = branchIds
        nvPlanBranches.value = event.branchList.map { it.orgName }.toListString("、")
        // Reloads the reference figures for the new selection. This rewrites the tags that the
        // reference icons copy from.
        mPresenter.getCityPlanReference(branchIds.toListString(","), mDetail.planMonth)
    }

    /**
     * Posts a refresh event for the deleted plan's id and closes the screen.
     */
    override fun deleteSuccess() {
        EventBus.getDefault().post(CityPlanRefresh(mDetail.cityOperatePlanId ?: 0, 4))
        finish()
    }

    /**
     * Reference counts, incomes and gross profits are written straight into display rows. A null
     * response sets every one of them to null.
     */
    override fun showCityOperatePlanReference(referenceResp: CityOperatePlanReferenceResp?) {
        val referenceValues = referenceResp?.referenceValues
        findViewById<NameValueLayout>(R.id.nvGeneralNum).value = referenceResp?.generalNum?.toString()
        findViewById<NameValueLayout>(R.id.nvUnderwritedNum).value = referenceResp?.underwritedNum?.toString()
        findViewById<NameValueLayout>(R.id.nvDepositNum).value = referenceResp?.depositNum?.toString()
        findViewById<NameValueLayout>(R.id.nvGrouponNum).value = referenceResp?.grouponNum?.toString()
        findViewById<NameValueLayout>(R.id.nvDistributionNum).value = referenceResp?.distributionNum?.toString()
        findViewById<NameValueLayout>(R.id.nvExclusiveNum).value = referenceResp?.exclusiveNum?.toString()
        findViewById<NameValueLayout>(R.id.nvPaymentChannelNum).value = referenceResp?.paymentChannelNum?.toString()

        findViewById<NameValueLayout>(R.id.nvGeneralIncome).value = referenceResp?.generalIncome.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvUnderwritedIncome).value = referenceResp?.underwritedIncome.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvDepositIncome).value = referenceResp?.depositIncome.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvGrouponIncome).value = referenceResp?.grouponIncome.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvDistributionIncome).value = referenceResp?.distributionIncome.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvExclusiveIncome).value = referenceResp?.exclusiveIncome.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvPaymentChannelIncome).value =
                referenceResp?.paymentChannelIncome.toAmountStringWithNull()

        findViewById<NameValueLayout>(R.id.nvGeneralGrossProfit).value = referenceResp?.generalGrossProfit.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvUnderwritedGrossProfit).value =
                referenceResp?.underwritedGrossProfit.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvDepositGrossProfit).value = referenceResp?.depositGrossProfit.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvGrouponGrossProfit).value = referenceResp?.grouponGrossProfit.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvDistributionGrossProfit).value =
                referenceResp?.distributionGrossProfit.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvExclusiveGrossProfit).value = referenceResp?.exclusiveGrossProfit.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvPaymentChannelGrossProfit).value =
                referenceResp?.paymentChannelGrossProfit.toAmountStringWithNull()


        // Suggested values for editable rows go into the row tags rather than the values. The
        // user's input therefore stays until they tap the reference icon.
        findViewById<NameValueLayout>(R.id.nvProjectDeal).tag = referenceValues?.totalDeveloperPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvChannelDeal).tag = referenceValues?.totalDeveloperPurchaseChannelNum?.toString()
        findViewById<NameValueLayout>(R.id.nvFddDeal).tag = referenceValues?.fddTotalPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvEditClosedLoop).tag = referenceValues?.customerClosedLoop?.toString()

        // Amounts are already formatted by toAmountStringWithNull here, so a tag holds display
        // text when it is copied into a row.
        findViewById<NameValueLayout>(R.id.nvIncome).tag = referenceValues?.incomeAmount.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvIncomeNoTax).tag = referenceValues?.incomeNoTaxAmount.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvGrossProfit).tag = referenceValues?.grossProfitAmount.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvAgentIncomeNoTax).tag = referenceValues?.agentNoTaxAmount.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvAgentCommissionBonus).tag = referenceValues?.agentBonus.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvEditBeforeCommissionPayback).tag =
                referenceValues?.receiptMemberAmount.toAmountStringWithNull()
        findViewById<NameValueLayout>(R.id.nvEditAfterCommissionPayback).tag =
                referenceValues?.receiptDeveloperAmount.toAmountStringWithNull()
    }

    /**
     * Attaches listeners to every input row of all four steps, including rows that are hidden at
     * the moment.
     */
    private fun initInputViews() {
        nvEditArrayList.forEach {
            it.forEach {

                // Each change trims the decimals and refreshes the sums that depend on the field.
                it.etValue.addTextChangedListener(AddCityInputTextWatcher(it, this@AddCityBusinessPlanActivity))

                // Every field shows a Next key; the handler below decides where focus goes.
                it.etValue.imeOptions = EditorInfo.IME_ACTION_NEXT
                it.etValue.isSingleLine = true
                it.etValue.setOnEditorActionListener(object : TextView.OnEditorActionListener{
                    override fun onEditorAction(tv: TextView, i: Int, keyEvent: KeyEvent?): Boolean {

                        // Next jumps to the first empty field of the current step and consumes the
                        // action. When nothing is empty it hides the keyboard, focuses the right
                        // button and returns false, so the action is not consumed.
                        if (i == EditorInfo.IME_ACTION_NEXT){
                            nvEditArrayList[mStepIndex].forEach {
                                if (it.value.isEmpty()){
                                    it.etValue.requestFocus()
                                    InputTools.ShowKeyboard(it.etValue)
                                    return true
                                }
                            }
                            // With the step complete, focus moves to the right button so that the
                            // next tap can advance.
                            hideKeyboard()
                            findViewById<TextView>(R.id.btnRight).requestFocus()
                        }

                        return false
                    }
                })
                // Amount fields allow longer input than the count and percentage fields
                val maxLength = if (it == findViewById<NameValueLayout>(R.id.nvEditRegionFieldCost) || it == findViewById<NameValueLayout>(R.id.nvEditProjectDevCost) || it == findViewById<NameValueLayout>(R.id.nvEditAgentServiceCost) || it == findViewById<NameValueLayout>(R.id.nvEditManagementCost) || it == findViewById<NameValueLayout>(R.id.nvEditOperationalCost) || it == findViewById<NameValueLayout>(R.id.nvEditOffStaffCost) || it == findViewById<NameValueLayout>(R.id.nvEditBranchManagerCost) || it == findViewById<NameValueLayout>(R.id.nvEditBonusAmount) || it == findViewById<NameValueLayout>(R.id.nvEditFixedCost) || it == findViewById<NameValueLayout>(R.id.nvEditVAT) || it == findViewById<NameValueLayout>(R.id.nvEditFundCost) || it == findViewById<NameValueLayout>(R.id.nvEditDailyCost) || it == findViewById<NameValueLayout>(R.id.nvEditTrafficCost) || it == findViewById<NameValueLayout>(R.id.nvEditNewBadDebt) || it == findViewById<NameValueLayout>(R.id.nvEditBadDebtBack) || it == findViewById<NameValueLayout>(R.id.nvEditNotReturn) || it == findViewById<NameValueLayout>(R.id.nvEditNotPay) || it == findViewById<NameValueLayout>(R.id.nvEditRegionBonus) || it == findViewById<NameValueLayout>(R.id.nvEditRegionDailyCost) || it == findViewById<NameValueLayout>(R.id.nvEditAgentBonus) || it == findViewById<NameValueLayout>(R.id.nvEditAgentDailyCost) || it == findViewById<NameValueLayout>(R.id.nvEditUnderwriteIncomePayback) || it == findViewById<NameValueLayout>(R.id.nvEditUnderwriteDepositPayback) || it == findViewById<NameValueLayout>(R.id.nvEditNewReceivable)) 15 else 10

                // Assigning the array replaces any filters the row had before. The listed amount
                // fields get 15 characters and every other row gets 10.
                it.etValue.filters = arrayOf(
                        InputFilter.LengthFilter(maxLength))

                // Losing focus runs the funnel check of the field.
                it.etValue.onFocusChangeListener = AddCityInputFocusListener(it, this)
            }
        }
    }

    /**
     * Called with the row that lost focus. It finds the funnel that row belongs to and returns
     * that check's result; rows outside the three funnels always pass.
     */
    internal fun doCheckAction(nv: NameValueLayout): Boolean {
        when {
            //校验项目漏斗
            nv == findViewById<NameValueLayout>(R.id.nvEditMarketProjectNum) || nv == findViewById<NameValueLayout>(R.id.nvEditOpenProjectNum) || nv == findViewById<NameValueLayout>(R.id.nvEditFddProjectNum) || nv == findViewById<NameValueLayout>(R.id.nvEditActiveProjectNum) -> {
                // These are the market, open, platform and active project count rows.
                return checkProjectFunnel()
            }
            //校验成交漏斗
            nv == findViewById<NameValueLayout>(R.id.nvEditMarketDealNum) || nv == findViewById<NameValueLayout>(R.id.nvEditOpenProjectDeal) || nv == findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal) || nv == findViewById<NameValueLayout>(R.id.nvFddDeal) -> return checkDealFunnel()
            //校验经纪人漏斗
            nv == findViewById<NameValueLayout>(R.id.nvEditReferralGuideAgentPct) || nv == findViewById<NameValueLayout>(R.id.nvEditGuidePurchasePct) -> return checkAgentDealFunnel()
        }
        // Rows outside the funnels have no cross-field rule.
        return true
    }

    /**
     * Checks the deal funnel rules in a fixed order and reports only the first one that fails.
     * Empty or non-numeric fields count as 0, and each rule fires only when its named field is
     * filled. A failure returns the form to step 0, where these fields live; when called from
     * preview, this also ends preview.
     */
    private fun checkDealFunnel(): Boolean {
        val nvEditMarketDealNumValue: Int = findViewById<NameValueLayout>(R.id.nvEditMarketDealNum).value.toIntOrNull() ?: 0
        val nvEditOpenProjectDealValue: Int = findViewById<NameValueLayout>(R.id.nvEditOpenProjectDeal).value.toIntOrNull() ?: 0
        val nvEditOpenChannelDealValue: Int = findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal).value.toIntOrNull() ?: 0
        val nvFddDealNumValue: Int = findViewById<NameValueLayout>(R.id.nvFddDeal).value.toIntOrNull() ?: 0

        when {
            // Example: market 100 and platform 120 gives 120 > 100, so this toast appears and the
            // later rules are not checked.
            notEmpty(findViewById<NameValueLayout>(R.id.nvEditMarketDealNum).value) && nvFddDealNumValue > nvEditMarketDealNumValue -> {
                showToast("示例平台总成交不能大于市场总成交")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            notEmpty(findViewById<NameValueLayout>(R.id.nvEditOpenProjectDeal).value) && nvEditMarketDealNumValue < nvEditOpenProjectDealValue -> {
                showToast("开放项目总成交不能大于市场总成交")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            notEmpty(findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal).value) && nvEditOpenProjectDealValue < nvEditOpenChannelDealValue -> {
                showToast("开放项目渠道成交不能大于开放项目总成交")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            // This rule compares the channel deals with the platform total. Channel 50 with
            // platform 60 fails; channel 60 with platform 50 passes.
            notEmpty(findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal).value) && nvEditOpenChannelDealValue < nvFddDealNumValue -> {
                showToast("示例平台总成交不能大于开放项目渠道成交")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            else -> return true
        }
        // Reached only through a failing branch, because the else branch has already returned
        // true.
        return false
    }

    /**
     * Requires market ≥ open ≥ platform ≥ active project counts. Unlike the deal funnel, no rule
     * checks whether a field is empty, so an empty field simply counts as 0.
     */
    private fun checkProjectFunnel(): Boolean {
        val nvEditMarketProjectNumValue: Int = findViewById<NameValueLayout>(R.id.nvEditMarketProjectNum).value.toIntOrNull() ?: 0
        val nvEditOpenProjectNumValue: Int = findViewById<NameValueLayout>(R.id.nvEditOpenProjectNum).value.toIntOrNull() ?: 0
        val nvEditFddProjectNumValue: Int = findViewById<NameValueLayout>(R.id.nvEditFddProjectNum).value.toIntOrNull() ?: 0
        val nvEditActiveProjectNumValue: Int = findViewById<NameValueLayout>(R.id.nvEditActiveProjectNum).value.toIntOrNull() ?: 0

        when {
            // Example: market empty, read as 0, and open 5 gives 0 < 5. The first toast appears
            // and the form returns to step 0.
            nvEditMarketProjectNumValue < nvEditOpenProjectNumValue ->{
                showToast("开放项目量不能大于市场项目量")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            nvEditOpenProjectNumValue < nvEditFddProjectNumValue ->{
                showToast("示例平台合作项目量不能大于开放项目量")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            nvEditFddProjectNumValue < nvEditActiveProjectNumValue ->{
                showToast("活跃项目量不能大于示例平台合作项目量")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            else ->return true
        }
        return false
    }

    /**
     * Rejects either conversion rate above 100, and a failure returns the form to step 1. The
     * referral rate is parsed as BigDecimal, so 100.01 already fails. An empty field counts as 0
     * and passes.
     */
    private fun checkAgentDealFunnel(): Boolean {

        if ((findViewById<NameValueLayout>(R.id.nvEditReferralGuideAgentPct).value.toBigDecimalOrNull() ?: BigDecimal(0)) > 100.toBigDecimal()){
            showToast("报备-带看经纪人转化率不能大于100%")
            if (mStepIndex != 1)
                showViewByStep(1)
        } else if ((findViewById<NameValueLayout>(R.id.nvEditGuidePurchasePct).value.toIntOrNull() ?: 0) > 100){
            showToast("带看-成交量转化率不能大于100%")
            if (mStepIndex != 1)
                showViewByStep(1)
        } else return true
        return false
    }

    /**
     * 根据被修改的输入项，重新计算受影响的各项数值
     */
    fun doCalculateAction(nv: NameValueLayout) {
        // Only the listed rows trigger a recalculation. A row that matches no branch, such as the
        // market project count, feeds no derived value here.
        if (nv == nvEditOpenProjectNum
            || nv == nvEditFddProjectNum
            || nv == nvEditActiveProjectNum) {
            updateProjectFunnel()
        } else if (nv == nvEditMarketDealNum
            || nv == nvEditOpenChannelDeal
            || nv == nvProjectDeal
            || nv == nvChannelDeal
            || nv == nvFddDeal) {
            // All the deal ratios use the platform deal count as numerator, and each of these rows
            // is one of their terms.
            updateDealFunnel()

        } else if (nv == nvEditReferralAgentAvg
            || nv == nvEditReferralGuideAgentPct
            || nv == nvEditGuidePurchasePct
            || nv == nvEditGuideAvg
            || nv == nvEditClosedLoop
            || nv == nvEditClosedLoopAgent) {
            // Each agent-funnel row is a term in the chain that updateAgentDealFunnel recomputes
            // from its start.
            updateAgentDealFunnel()

        } else if (nv == nvEditRegionFieldStaff
            || nv == nvEditProjectDevStaff
            || nv == nvEditAgentServiceStaff
            || nv == nvEditManagementStaff
            || nv == nvEditOperationalStaff
            || nv == nvEditOffStaff
            || nv == nvEditBranchManagerStaff
        ) {
            //支撑人员成本
            updateOrganizationalStructure()
            // updateStaffCost divides the total cost by nvBranchStaff, which
            // updateOrganizationalStructure writes, so the organisation must be refreshed first.
            updateStaffCost()
        } else if (nv == nvEditAgentServiceCost || nv == nvEditOperationalCost) {
            //真人经济人服务费 运营人员费用 影响代理商利润
            updateAgentProfit()
            // Staff cost comes before operating profit because operating profit subtracts
            // nvBranchCost, which updateStaffCost refreshes.
            updateStaffCost()
            updateOperatingProfit()
        } else if (nv == nvEditProjectDevCost || nv == nvEditManagementCost || nv == nvEditOffStaffCost || nv == nvEditBranchManagerCost) {
            //项目拓展人员成本 影响支撑人员成本
            updateStaffCost()
            // Same order rule: nvBranchCost must be current before operating profit reads it.
            updateOperatingProfit()
        } else if (nv == nvEditRegionFieldCost) {
            //职场管家成本 影响支撑人员成本、大区利润
            updateStaffCost()
            updateOperatingProfit()
            // Region profit subtracts the region field cost directly, so it is refreshed as well.
            updateRegionProfit()
        } else if (nv == nvEditBonusAmount || nv == nvEditFixedCost || nv == nvEditVAT || nv == nvEditDailyCost) {
            //奖金提成合计、项目费用合计、增值税附加税费、日常运营成本/各类保证金 影响支撑人员成本、运营利润
            updateStaffCost()
            updateOperatingProfit()
        } else if (nv == nvEditTrafficCost) {
            //引流成本明细 影响支撑人员成本、运营利润、大区利润
            updateStaffCost()
            updateOperatingProfit()
            // Traffic cost is subtracted in both operating profit and region profit.
            updateRegionProfit()
        } else if (nv == nvEditNewBadDebt || nv == nvEditBadDebtBack || nv == nvEditNotReturn || nv == nvEditNotPay) {
            //新生成坏账  影响非经营利润
            updateNoOperatingProfit()
        } else if (nv == nvGrossProfit) {
            //毛利润 影响大区利润
            updateGrossProfit()
            // Gross profit feeds both operating profit and the region gross profit row.
            updateOperatingProfit()
            updateRegionProfit()
        } else if (nv == nvIncome) {
            //营业收入含税 影响运营利润
            updateIncome()
            // Income before tax is the divisor of the gross and operating profit rates, so both
            // are recomputed.
            updateOperatingProfit()
        } else if (nv == nvEditRegionBonus || nv == nvEditRegionDailyCost) {
            //奖金提成、日常运营成本/各类保证金 影响大区利润
            updateRegionProfit()
        } else if (nv == nvEditAgentBonus || nv == nvEditAgentDailyCost || nv == nvAgentIncomeNoTax
            || nv == nvAgentCommissionBonus) {
            updateAgentProfit()
        } else if (nv == nvEditNewReceivable || nv == nvEditBeforeCommissionPayback || nv == nvEditAfterCommissionPayback) {
            // Payback rows affect only the payback totals.
            updatePayback()
        }
    }

    /**
     * 毛利润
     * 影响 大区利润
     */
    private fun updateGrossProfit() {
        // The region gross profit simply mirrors the overall gross profit.
        nvRegionGrossProfit.value = nvGrossProfit.value
        updateRegionProfit()
    }

    /**
     * 营业收入不含税=营业收入含税/（1+6%）
     * 影响 运营利润
     */
    private fun updateIncome() {
        // Example: income 106.00 gives 106.00 / 1.06 = 100 before tax. The region copy below is
        // the divisor of the region profit rate.
        nvIncomeNoTax.value = nvIncome.value.div("1.06")
        nvRegionIncomeNoTax.value = nvIncomeNoTax.value
        updateRegionProfit()
    }

    /**
     * 累计回款金额
     * 合计总金额
     */
    private fun updatePayback() {
        //累计回款=累计回款（返点前）+账单回款（返点后）
        nvTotalPayback.value = nvEditAfterCommissionPayback.value.add(nvEditBeforeCommissionPayback.value)
        // The preview twin of the total is kept in step here. Example: before-commission 40 and
        // after-commission 60 give 100, and a new receivable of 150 then leaves 50 outstanding.
        nvViewTotalPayback.value = nvTotalPayback.value
        //待回款=新增应收-累计回款
        nvNetReceivable.value = nvEditNewReceivable.value.minus(nvTotalPayback.value)
    }

    /**
     * 大区利润=大区毛利润-引流成本-支撑人员成本-奖金提成-日常运营成本/各类保证金
     * 影响 大区利润率 大区投资回报率
     */
    private fun updateRegionProfit() {
        //引流成本
        nvRegionTrafficCost.value = nvEditTrafficCost.value
        //支撑人员成本
        nvRegionStaffCost.value = nvEditRegionFieldCost.value
        // Example: region gross 500, bonus 50, daily cost 30, field staff cost 100 and traffic 20
        // give 500 − 50 − 30 − 100 − 20 = 300. With region income before tax 1000, the rate is 300
        // × 100 / 1000 = 30%, and the ROI is 300 / (100 + 50) = 2. A null division shows '--%',
        // and a null divisor sum becomes '0'.
        nvRegionProfit.value = nvRegionGrossProfit.value.minus(nvEditRegionBonus.value).minus(nvEditRegionDailyCost.value)
            .minus(nvRegionStaffCost.value).minus(nvEditTrafficCost.value)
        //大区利润率=大区利润/大区不含税营业收入
        nvRegionProfitRate.value = (nvRegionProfit.value.times("100.0").div(nvRegionIncomeNoTax.value) ?: "--") + "%"
        //经营利润投资回报率=大区利润/（支撑+奖金）
        nvRegionROI.value = nvRegionProfit.value.div(nvRegionStaffCost.value.add(nvEditRegionBonus.value) ?: "0")
    }

    /**
     * 代管家利润=代管家不含税收入-代管家支撑成本-代管家日常运营成本/各类保证金-代管家提成激励
     * 影响 代管家利润率 代管家投资回报
     */
    private fun updateAgentProfit() {
        //支撑人员成本 = 真人经纪人服务费+运营人员费用
        nvAgentStaffCost.value = nvEditAgentServiceCost.value.add(nvEditOperationalCost.value)
        //代管家利润
        nvAgentProfit.value = nvAgentIncomeNoTax.value.minus(nvAgentCommissionBonus.value).minus(nvAgentStaffCost.value)
            .minus(nvEditAgentDailyCost.value).minus(nvEditAgentBonus.value)
        //代管家利润率=代管家利润/不含税营业收入
        nvAgentProfitRate.value = (nvAgentProfit.value.times("100.0").div(nvAgentIncomeNoTax.value) ?: "--") + "%"
        //投资回报率=代管家利润/（支撑+奖金）
        nvAgentROI.value = nvAgentProfit.value.div(nvAgentStaffCost.value.add(nvEditAgentBonus.value) ?: "0")
    }

    /**
     * Non-operating profit = bad debt recovered − new bad debt + not returned + not paid. Net
     * profit adds this value, so it is refreshed at the end.
     */
    private fun updateNoOperatingProfit() {

        var tv = findViewById<NameValueLayout>(R.id.nvNoOperatingProfit)
        var s1 = findViewById<NameValueLayout>(R.id.nvEditBadDebtBack).value
        var s2 = findViewById<NameValueLayout>(R.id.nvEditNewBadDebt).value
        // Example: 10 recovered and 30 new gives −20; adding 5 and 2 gives −13.
        s1 = minus(s1, s2)
        s1 = add(s1, findViewById<NameValueLayout>(R.id.nvEditNotReturn).value)
        s1 = add(s1, findViewById<NameValueLayout>(R.id.nvEditNotPay).value)
        tv.value = s1
        updateNetProfit()
    }

    /**
     * Operating profit = gross profit minus bonus, fixed cost, VAT, daily cost, traffic cost and
     * the total staff cost in nvBranchCost. Callers therefore refresh nvBranchCost first.
     */
    private fun updateOperatingProfit() {

        var tv = findViewById<NameValueLayout>(R.id.nvOperatingProfit)
        var s1 = findViewById<NameValueLayout>(R.id.nvGrossProfit).value
        var s2 = findViewById<NameValueLayout>(R.id.nvEditBonusAmount).value
        s1 = minus(s1, s2)
        s1 = minus(s1, findViewById<NameValueLayout>(R.id.nvEditFixedCost).value)
        s1 = minus(s1, findViewById<NameValueLayout>(R.id.nvEditVAT).value)
        s1 = minus(s1, findViewById<NameValueLayout>(R.id.nvEditDailyCost).value)
        s1 = minus(s1, findViewById<NameValueLayout>(R.id.nvEditTrafficCost).value)
        // Example: 1000 − 100 − 50 − 30 − 20 − 40 − 300 = 460.
        s1 = minus(s1, findViewById<NameValueLayout>(R.id.nvBranchCost).value)
        tv.value = s1

        // Both rates divide by income before tax. With income 2000, gross 1000 gives 50% and
        // operating 460 gives 23%; a null division shows '--%'.
        findViewById<NameValueLayout>(R.id.nvGrossProfitRate).value = "${div(times(findViewById<NameValueLayout>(R.id.nvGrossProfit).value, "100.0"), findViewById<NameValueLayout>(R.id.nvIncomeNoTax).value) ?: "--"}%"
        findViewById<NameValueLayout>(R.id.nvOperatingProfitRate).value = "${div(times(findViewById<NameValueLayout>(R.id.nvOperatingProfit).value, "100.0"), findViewById<NameValueLayout>(R.id.nvIncomeNoTax).value) ?: "--"}%"

        // Net profit adds this operating profit, so it is refreshed afterwards.
        updateNetProfit()
    }

    //更新综合人力成本
    private fun updateStaffCost() {

        // Sums the seven staff cost inputs as doubles; empty or non-numeric rows count as 0.
        var map = arrayOf(findViewById<NameValueLayout>(R.id.nvEditRegionFieldCost),
                findViewById<NameValueLayout>(R.id.nvEditProjectDevCost),
                findViewById<NameValueLayout>(R.id.nvEditAgentServiceCost),
                findViewById<NameValueLayout>(R.id.nvEditManagementCost),
                findViewById<NameValueLayout>(R.id.nvEditOperationalCost),
                findViewById<NameValueLayout>(R.id.nvEditOffStaffCost),
                findViewById<NameValueLayout>(R.id.nvEditBranchManagerCost))
        var value = 0.0
        for (v in map) {
            value += v.value.toDoubleOrNull() ?: 0.0
        }
        // Example: 1000 and 2500.5 with the other rows empty gives 3500.5, shown as 3500.50.
        // nvStaffCost below mirrors this total.
        findViewById<NameValueLayout>(R.id.nvBranchCost).value = DecimalFormat("#0.00").format(value)
        findViewById<NameValueLayout>(R.id.nvStaffCost).value = findViewById<NameValueLayout>(R.id.nvBranchCost).value
        // The average cost per person divides by the head count that updateOrganizationalStructure
        // wrote into nvBranchStaff.
        findViewById<NameValueLayout>(R.id.nvAvgCost).value = div(findViewById<NameValueLayout>(R.id.nvBranchCost).value, findViewById<NameValueLayout>(R.id.nvBranchStaff).value)
        // The net profit ROI has nvBranchCost in its divisor, so it follows every staff cost
        // change.
        updateNetProfit()
    }

    //更新组织结构
    private fun updateOrganizationalStructure() {

        // Total head count of the seven staff groups, with empty rows counted as 0.
        var map = arrayOf(findViewById<NameValueLayout>(R.id.nvEditRegionFieldStaff),
                findViewById<NameValueLayout>(R.id.nvEditProjectDevStaff),
                findViewById<NameValueLayout>(R.id.nvEditAgentServiceStaff),
                findViewById<NameValueLayout>(R.id.nvEditManagementStaff),
                findViewById<NameValueLayout>(R.id.nvEditOperationalStaff),
                findViewById<NameValueLayout>(R.id.nvEditOffStaff),
                findViewById<NameValueLayout>(R.id.nvEditBranchManagerStaff))
        var value = 0
        for (v in map) {
            value += v.value.toIntOrNull() ?: 0
        }
        findViewById<NameValueLayout>(R.id.nvBranchStaff).value = value.toString()

        // The ratio's numerator counts only the region field, project development, agent service
        // and operational groups; the management count is the divisor.
        map = arrayOf(findViewById<NameValueLayout>(R.id.nvEditRegionFieldStaff),
                findViewById<NameValueLayout>(R.id.nvEditProjectDevStaff),
                findViewById<NameValueLayout>(R.id.nvEditAgentServiceStaff),
                findViewById<NameValueLayout>(R.id.nvEditOperationalStaff)
        )

        value = 0
        for (v in map) {
            value += v.value.toIntOrNull() ?: 0
        }
        val tv = value.toString()

        // Example: 3 + 2 + 4 + 5 = 14 against 2 management staff gives 14 / 2 = 7.
        findViewById<NameValueLayout>(R.id.nvStaffRate).value = div(tv, findViewById<NameValueLayout>(R.id.nvEditManagementStaff).value)
    }

    //更新成交漏斗
    private fun updateDealFunnel() {

        // The platform deal count is the numerator of all four percentages.
        var cnt = findViewById<NameValueLayout>(R.id.nvFddDeal).value

        // Example: platform 20 and channel 80 gives 20 × 100 / 80 = 25%. Each denominator is a
        // different level of the funnel.
        findViewById<NameValueLayout>(R.id.nvChannelDealRatio).value = "${div(times(cnt, "100.0"), findViewById<NameValueLayout>(R.id.nvChannelDeal).value) ?: "--"}%"
        findViewById<NameValueLayout>(R.id.nvProjectDealRatio).value = "${div(times(cnt, "100.0"), findViewById<NameValueLayout>(R.id.nvProjectDeal).value) ?: "--"}%"
        findViewById<NameValueLayout>(R.id.nvTargetMarketShare).value = "${div(times(cnt, "100.0"), findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal).value) ?: "--"}%"
        findViewById<NameValueLayout>(R.id.nvTotalMarketShare).value = "${div(times(cnt, "100.0"), findViewById<NameValueLayout>(R.id.nvEditMarketDealNum).value) ?: "--"}%"
    }

    //更新代理商成交漏斗
    private fun updateAgentDealFunnel() {

        // Works backwards through the agent funnel, and each row reads the one computed just
        // before it, so these steps must keep their order. Example: a closed loop of 30 at 20%
        // guide-to-purchase gives 30 × 100 / 20 = 150 guide groups.
        findViewById<NameValueLayout>(R.id.nvGuideAgentGroupNum).value = div(times(findViewById<NameValueLayout>(R.id.nvEditClosedLoop).value, "100"), findViewById<NameValueLayout>(R.id.nvEditGuidePurchasePct).value, 0)
        // At 3 groups per agent, 150 groups give 50 guide agents.
        findViewById<NameValueLayout>(R.id.nvGuideAgentNum).value = div(findViewById<NameValueLayout>(R.id.nvGuideAgentGroupNum).value, findViewById<NameValueLayout>(R.id.nvEditGuideAvg).value, 0)
        // At 25% referral-to-guide, 50 guide agents give 50 × 100 / 25 = 200 referring agents.
        findViewById<NameValueLayout>(R.id.nvReferralAgentNum).value = div(times(findViewById<NameValueLayout>(R.id.nvGuideAgentNum).value, "100"), findViewById<NameValueLayout>(R.id.nvEditReferralGuideAgentPct).value, 0)
        // At 4 agents per store, 200 agents give 50 stores.
        findViewById<NameValueLayout>(R.id.nvReferralStoreNum).value = div(findViewById<NameValueLayout>(R.id.nvReferralAgentNum).value, findViewById<NameValueLayout>(R.id.nvEditReferralAgentAvg).value, 0)
    }

    //更新项目漏斗
    private fun updateProjectFunnel() {

        // Coverage = platform projects × 100 / open projects, as a percentage; for example, 30 of
        // 60 gives 50%.
        findViewById<NameValueLayout>(R.id.nvMarketCoverageRate).value = "${div(times(findViewById<NameValueLayout>(R.id.nvEditFddProjectNum).value, "100.0"), findViewById<NameValueLayout>(R.id.nvEditOpenProjectNum).value) ?: "--"}%"
        // Liveness divides active projects by platform projects with no ×100 and no percent sign,
        // so 15 active of 30 gives 15 / 30.
        findViewById<NameValueLayout>(R.id.nvProjectLiveness).value = div(findViewById<NameValueLayout>(R.id.nvEditActiveProjectNum).value, findViewById<NameValueLayout>(R.id.nvEditFddProjectNum).value)
    }

    /**
     * 引用icon的点击事件
     */
    private class RefreshPageClickListener(
        private val parentView: NameValueLayout,
        private val activity: AddCityBusinessPlanActivity
    ) : View.OnClickListener {
        /**
         * Copies the loaded reference value into the row. The row is styled as an input, given its
         * tag as a string (null when no reference was loaded), restyled as a display row, and net
         * profit is then recomputed.
         */
        override fun onClick(v: View?) {
            activity.showEditNV(parentView)
            // The reference value was put into the field's tag when the references loaded.
            parentView.value = parentView.tag as? String
            activity.showViewNV(parentView)
            activity.updateNetProfit()
        }
    }

    // 净利润 = 营业利润 + 营业外利润，并刷新净利润率和城市ROI
    private fun updateNetProfit() {
        // Example: operating 460 and non-operating −13 give 447. With income 2000 before tax the
        // rate is 447 × 100 / 2000 = 22.35%, and the city ROI divides 447 by staff cost plus
        // bonus, for instance 447 / (300 + 100).
        val nvNetProfit = findViewById<NameValueLayout>(R.id.nvNetProfit)
        nvNetProfit.setValue(add(findViewById<NameValueLayout>(R.id.nvOperatingProfit).getValue(),
            findViewById<NameValueLayout>(R.id.nvNoOperatingProfit).getValue()))
        findViewById<NameValueLayout>(R.id.nvNetProfitRate)
            .setValue("${times(findViewById<NameValueLayout>(R.id.nvNetProfit).getValue(), "100.0").div(findViewById<NameValueLayout>(R.id.nvIncomeNoTax).getValue()) ?: "--"}%")
        // A null divisor sum is replaced by the string '0'.
        findViewById<NameValueLayout>(R.id.nvCityROI).setValue(findViewById<NameValueLayout>(R.id.nvNetProfit).getValue()
            .div(add(findViewById<NameValueLayout>(R.id.nvBranchCost).getValue(), findViewById<NameValueLayout>(R.id.nvEditBonusAmount).getValue()) ?: "0"))
    }

    private fun refreshPageByStatus(type: Int) {
        // Re-entry guard. showViewByStep calls back into this method, and because mCurrentType is
        // set before any layout work, the nested call returns at once.
        if (type == mCurrentType) {
            return
        }
        mCurrentType = type
        when (type) {
            // Preview: every input row becomes a display row and the reference icons lose their
            // click. All step containers are shown together, and edit-only rows swap with their
            // view twins.
            1 -> {
                mTitleBar.setTitleText("城市经营计划预览")
                nvEditArrayList.forEach { it.forEach { showViewNV(it) } }
                nvRefViewArray.forEach {
                    it.tvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    it.tvUnit.setOnClickListener(null)
                }
                divBlockArrayList.forEach {
                    val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                    // Preview leaves a 7dp gap under each section; the edit statuses set it back
                    // to 0.
                    layoutParams.bottomMargin = dip2px(activity, 7f)
                    it.layoutParams = layoutParams
                }
                llEditBlockList.forEach { it.forEach { isVisible(it, true) } }
                findViewById<LinearLayout>(R.id.llAgentDealFunnel).setPadding(0, 0, 0, dip2px(activity, 15f))
                // The step bar is hidden because every step is visible at once.
                isVisible(findViewById<LinearLayout>(R.id.llSteps), false)
                divItemArrayList.forEach { isVisible(it, false) }
                nvRefDivViewArray.forEach { isVisible(it, false) }
                llDividerList.forEach { isVisible(it, true) }
                llShowBlockList.forEach { isVisible(it, true) }
                // Edit rows that have a formatted view twin are hidden, and the twins are shown
                // below.
                arrayOf<LinearLayout>(
                    findViewById(R.id.nvIncomeNoTax),
                    findViewById(R.id.nvGrossProfitRate),
                    findViewById(R.id.nvStaffCost),
                    findViewById(R.id.llEditRegionProfit),
                    findViewById(R.id.nvTotalPayback),
                    findViewById(R.id.etRemark)
                ).forEach { isVisible(it, false) }
                arrayOf<View>(
                    findViewById(R.id.nvViewIncomeNoTax),
                    findViewById(R.id.nvViewGrossProfitRate),
                    findViewById(R.id.nvViewStaffCost),
                    findViewById(R.id.llViewRegionProfit),
                    findViewById(R.id.nvViewTotalPayback),
                    findViewById(R.id.tvRemark)
                ).forEach { isVisible(it, true) }
                // The view twins are filled from the edit rows when the page switches. Values
                // changed in the edit status reach the twins only on the next switch to preview.
                findViewById<NameValueLayout>(R.id.nvViewIncomeNoTax).setValue(findViewById<NameValueLayout>(R.id.nvIncomeNoTax).getValue().toAmountString())
                findViewById<NameValueLayout>(R.id.nvViewGrossProfitRate).setValue(findViewById<NameValueLayout>(R.id.nvGrossProfitRate).getValue())
                findViewById<NameValueLayout>(R.id.nvViewStaffCost).setValue(findViewById<NameValueLayout>(R.id.nvStaffCost).getValue().toAmountString())
                findViewById<NameValueLayout>(R.id.nvRegionBonus).setValue(findViewById<NameValueLayout>(R.id.nvEditRegionBonus).getValue().toAmountString())
                findViewById<NameValueLayout>(R.id.nvRegionDailyCost).setValue(findViewById<NameValueLayout>(R.id.nvEditRegionDailyCost).getValue().toAmountString())
                // The remark text is copied into the read-only text view.
                findViewById<TextView>(R.id.tvRemark).setText(findViewById<NumEditView>(R.id.etRemark).getText())
                // In preview, the left button returns to editing and the right button submits.
                findViewById<TextView>(R.id.btnLeft).setText("返回修改")
                findViewById<TextView>(R.id.btnRight).setText("确认提交")
            }
            // Add status: edit styling, reference icons that copy on tap, and only the current
            // step visible through showViewByStep.
            2 -> {
                nvEditArrayList.forEach { it.forEach { showEditNV(it) } }
                nvRefViewArray.forEach {
                    // The reference icon sits on the unit label with 5dp padding, and the unit
                    // label takes the tap.
                    it.tvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pro_ic_ref, 0)
                    it.tvUnit.compoundDrawablePadding = dip2px(this, 5f)
                    showEditNV(it)
                    it.tvUnit.setOnClickListener(RefreshPageClickListener(it, this@AddCityBusinessPlanActivity))
                }
                divBlockArrayList.forEach {
                    val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                    layoutParams.bottomMargin = dip2px(activity, 0f)
                    it.layoutParams = layoutParams
                }
                findViewById<LinearLayout>(R.id.llAgentDealFunnel).setPadding(0, 0, 0, 0)
                isVisible(findViewById<LinearLayout>(R.id.llSteps), true)
                divItemArrayList.forEach { isVisible(it, true) }
                nvRefDivViewArray.forEach { isVisible(it, true) }
                llDividerList.forEach { isVisible(it, false) }
                llShowBlockList.forEach { isVisible(it, false) }
                arrayOf<LinearLayout> (
                    findViewById(R.id.nvIncomeNoTax),
                    findViewById(R.id.nvGrossProfitRate),
                    findViewById(R.id.nvStaffCost),
                    findViewById(R.id.llEditRegionProfit),
                    findViewById(R.id.nvTotalPayback),
                    findViewById(R.id.etRemark)
                ).forEach { isVisible(it, true) }
                arrayOf<View>(
                    findViewById(R.id.nvViewIncomeNoTax),
                    findViewById(R.id.nvViewGrossProfitRate),
                    findViewById(R.id.nvViewStaffCost),
                    findViewById(R.id.llViewRegionProfit),
                    findViewById(R.id.nvViewTotalPayback),
                    findViewById(R.id.tvRemark)
                ).forEach { isVisible(it, false) }
                // Runs with mCurrentType already at 2, so the refreshPageByStatus call nested
                // inside it returns immediately.
                showViewByStep(mStepIndex)
                mTitleBar.setTitleText("新增城市经营计划")
            }
            // Edit status: the same layout as the add status, differing only in the title.
            3 -> {
                mTitleBar.setTitleText("编辑城市经营计划")
                nvEditArrayList.forEach { it.forEach { showEditNV(it) } }
                nvRefViewArray.forEach {
                    it.tvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pro_ic_ref, 0)
                    it.tvUnit.compoundDrawablePadding = dip2px(this, 5f)
                    showEditNV(it)
                    it.tvUnit.setOnClickListener(RefreshPageClickListener(it, this@AddCityBusinessPlanActivity))
                }
                divBlockArrayList.forEach {
                    val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                    layoutParams.bottomMargin = dip2px(activity, 0f)
                    it.layoutParams = layoutParams
                }
                findViewById<LinearLayout>(R.id.llAgentDealFunnel).setPadding(0, 0, 0, 0)
                isVisible(findViewById<LinearLayout>(R.id.llSteps), true)
                divItemArrayList.forEach { isVisible(it, true) }
                nvRefDivViewArray.forEach { isVisible(it, true) }
                llDividerList.forEach { isVisible(it, false) }
                llShowBlockList.forEach { isVisible(it, false) }
                arrayOf<LinearLayout> (
                    findViewById(R.id.nvIncomeNoTax),
                    findViewById(R.id.nvGrossProfitRate),
                    findViewById(R.id.nvStaffCost),
                    findViewById(R.id.llEditRegionProfit),
                    findViewById(R.id.nvTotalPayback),
                    findViewById(R.id.etRemark)
                ).forEach { isVisible(it, true) }
                arrayOf<View>(
                    findViewById(R.id.nvViewIncomeNoTax),
                    findViewById(R.id.nvViewGrossProfitRate),
                    findViewById(R.id.nvViewStaffCost),
                    findViewById(R.id.llViewRegionProfit),
                    findViewById(R.id.nvViewTotalPayback),
                    findViewById(R.id.tvRemark)
                ).forEach { isVisible(it, false) }
                showViewByStep(mStepIndex)
            }
            else -> mTitleBar.setTitleText("城市经营计划")
        }

    }

    /**
     * Input styling: a fixed 44dp height, 15dp side padding, mode 0 and an empty default value.
     */
    private fun showEditNV(layout: NameValueLayout) {
        layout.layoutParams.also {
            it.height = activity.dip2px(44F)
        }.also {
            layout.layoutParams = it
        }
        layout.setPadding(activity.dip2px(15F), 0, activity.dip2px(15F), 0)
        layout.mode = 0
        layout.defaultValue = ""
    }

    /**
     * Display styling: wrap-content height, 6dp top padding, mode 1 and a default of '--'. The
     * value is read before the mode change and written back afterwards.
     */
    private fun showViewNV(layout: NameValueLayout) {
        val value = layout.value
        layout.layoutParams.also {
            it.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }.also {
            layout.layoutParams = it
        }
        layout.setPadding(activity.dip2px(15F), activity.dip2px(6F), activity.dip2px(15F), 0)
        layout.mode = 1
        layout.value = value
        layout.defaultValue = "--"
    }

    /**
     * Moves the form to the given step and makes sure the edit layout is on screen, which also
     * ends preview when called from there.
     */
    private fun showViewByStep(step: Int) {
        mStepIndex = step
        refreshPageByStatus(mType)
        // The labels follow the step: Cancel on step 0 and Preview on step 3.
        findViewById<TextView>(R.id.btnLeft).text = if(step > 0) "上一步" else "取消"
        findViewById<TextView>(R.id.btnRight).text = if(step < 3) "下一步" else "预览"
        // Only the containers of the current step are visible.
        llEditBlockList.forEachIndexed { index, layouts ->
            layouts.forEach {
                it.isVisible(index == step)
            }
        }
        arrayOf(findViewById<TextView>(R.id.tvStep1), findViewById<TextView>(R.id.tvStep2),
                findViewById<TextView>(R.id.tvStep3), findViewById<TextView>(R.id.tvStep4)).forEachIndexed { index, tv ->
            tv.setTextColor(getResColor(when {
                // Earlier steps use the normal text colour, the current step is blue and bold, and
                // later steps are gray.
                index < step -> R.color.cm_text_01
                index == step -> R.color.cm_text_blue
                else -> R.color.cm_text_09
            }))
            tv.paint?.apply {
                isFakeBoldText = index == step
            }
        }
        // The scroll is posted so that it runs after the visibility changes are laid out. It jumps
        // to the top, then smooth-scrolls there.
        findViewById<NestedScrollView>(R.id.scrollView).post {
            findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)
            findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
        }
    }

    /**
     * Asks before leaving. The wording, and which button exits, depend on whether the page adds or
     * edits.
     */
    private fun showCancelDialog() {
        // 2 is TYPE_ADD. The message mentions a saved draft, the cancel button exits and the
        // submit button returns to the form.
        if(mType == 2) {
            // A dialog already registered under the same tag is reused rather than built again.
            val dialog: ConfirmDialog = activity.supportFragmentManager.findFragmentByTag("back").let {
                (it as? ConfirmDialog) ?: ConfirmDialog.Builder(activity)
                    .setTitle("提示")
                    .setContent("你的城市经营计划还未录完，退出将保存草稿，下次可继续录入，确定要退出吗？")
                    .setCancelText("确认退出")
                    .setGravity(Gravity.LEFT)
                    .setSubmitText("继续录入")
                    .setOnCancelListener(View.OnClickListener {
                        // Posts a refresh event with default arguments before closing.
                        EventBus.getDefault().post(CityPlanRefresh())
                        finish()
                    })
                    .create()
            }
            dialog.show(activity.supportFragmentManager.beginTransaction(), "back")
        } else {
            // Edit status: the confirm button exits, and this dialog submits nothing.
            val dialog: ConfirmDialog = activity.supportFragmentManager.findFragmentByTag("cancel_edit").let {
                (it as? ConfirmDialog) ?: ConfirmDialog.Builder(activity)
                    .setContent("你编辑的信息还未提交，确定要退出编辑吗？")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setOnConfirmListener(View.OnClickListener {
                        EventBus.getDefault().post(CityPlanRefresh())
                        finish()
                    })
                    .create()
            }
            dialog.show(activity.supportFragmentManager.beginTransaction(), "cancel_edit")
        }
    }

    /**
     * 收集表单数据并提交
     * @param status 计划状态
     */
    private fun uploadData(status: Int) {
        // The result is set on every submission, including the one sent after each step.
        setResult(512)
        // The plan id and month come from mDetail. The branch ids come from the tag set by
        // initViewsValue or onChoosePlanBranch.
        val input = CityOperationPlanInput()
        input.cityOperatePlanId = mDetail.cityOperatePlanId
        input.planMonth = mDetail.planMonth
        input.status = status
        // as? turns a missing tag into null instead of throwing.
        input.branchIds = nvPlanBranches.tag as? List<String>

        // Counts are parsed with toIntOrNull, so an empty or non-numeric field is sent as null.
        input.marketProjectNum = nvEditMarketProjectNum.value.toIntOrNull()
        input.openProjectNum = nvEditOpenProjectNum.value.toIntOrNull()
        input.fddProjectNum = nvEditFddProjectNum.value.toIntOrNull()
        input.fddActiveProjectNum = nvEditActiveProjectNum.value.toIntOrNull()
        input.dealMarketNum = nvEditMarketDealNum.value.toIntOrNull()
        input.dealOpenProjectNum = nvEditOpenProjectDeal.value.toIntOrNull()
        input.dealOpenProjectChannelNum = nvEditOpenChannelDeal.value.toIntOrNull()
        // Averages and conversion rates keep their decimals as BigDecimal.
        input.customerReferralAgentAvg = nvEditReferralAgentAvg.value.toBigDecimalOrNull()
        input.customerReferralGuideAgentPct = nvEditReferralGuideAgentPct.value.toBigDecimalOrNull()
        input.customerGuideAvg = nvEditGuideAvg.value.toBigDecimalOrNull()
        input.customerGuidePurchasePct = nvEditGuidePurchasePct.value.toBigDecimalOrNull()
        input.customerClosedLoop = nvEditClosedLoop.value.toIntOrNull()
        input.customerClosedLoopAgent = nvEditClosedLoopAgent.value.toIntOrNull()
        input.cityRegionEmployeeNum = nvEditRegionFieldStaff.value.toIntOrNull()
        input.cityProjectBdEmployeeNum = nvEditProjectDevStaff.value.toIntOrNull()
        input.cityAgentServiceEmployeeNum = nvEditAgentServiceStaff.value.toIntOrNull()
        input.cityGeneralEmployeeNum = nvEditManagementStaff.value.toIntOrNull()
        input.cityAgentOperationEmployeeNum = nvEditOperationalStaff.value.toIntOrNull()
        input.cityManagerNum = nvEditBranchManagerStaff.value.toIntOrNull()
        input.cityOffStaffNum = nvEditOffStaff.value.toIntOrNull()
        // Every amount field goes through toAmountLong.
        input.costRegionEmploy = nvEditRegionFieldCost.value.toAmountLong()
        input.costProjectExtensionDeptemploy = nvEditProjectDevCost.value.toAmountLong()
        input.costAgentServiceDeptEmploy = nvEditAgentServiceCost.value.toAmountLong()
        input.costGeneralManagementDeptEmploy = nvEditManagementCost.value.toAmountLong()
        input.costAgentOperationsDeptEmploy = nvEditOperationalCost.value.toAmountLong()
        input.costOffStaffDeptEmploy = nvEditOffStaffCost.value.toAmountLong()
        input.costCityManagerEmploy = nvEditBranchManagerCost.value.toAmountLong()
        input.costBonus = nvEditBonusAmount.value.toAmountLong()
        input.costOtherFixed = nvEditFixedCost.value.toAmountLong()
        input.costValueAddedTax = nvEditVAT.value.toAmountLong()
        input.costCapital = nvEditFundCost.value.toAmountLong()
        input.costDaily = nvEditDailyCost.value.toAmountLong()
        input.costTac = nvEditTrafficCost.value.toAmountLong()
        input.provisionIncreasedBadDebt = nvEditNewBadDebt.value.toAmountLong()
        input.provisionRestitutionBadDebt = nvEditBadDebtBack.value.toAmountLong()
        input.nonoperatingNotRestitution = nvEditNotReturn.value.toAmountLong()
        input.nonoperatingNotPay = nvEditNotPay.value.toAmountLong()
        input.regionBonus = nvEditRegionBonus.value.toAmountLong()
        input.regionDailyCost = nvEditRegionDailyCost.value.toAmountLong()
        input.agentServiceReward = nvEditAgentBonus.value.toAmountLong()
        input.agentServiceDailyCost = nvEditAgentDailyCost.value.toAmountLong()
        input.receiptMemberAmount = nvEditBeforeCommissionPayback.value.toAmountLong()
        input.receiptDeveloperAmount = nvEditAfterCommissionPayback.value.toAmountLong()
        input.underwriterIncome = nvEditUnderwriteIncomePayback.value.toAmountLong()
        input.underwriterDeposit = nvEditUnderwriteDepositPayback.value.toAmountLong()
        input.increasedUnrecieve = nvEditNewReceivable.value.toAmountLong()
        // Reference-capable rows are sent with their current values, whether typed in or copied
        // from a reference.
        input.totalDeveloperPurchaseNum = nvProjectDeal.value.toIntOrNull()
        input.totalDeveloperPurchaseChannelNum = nvChannelDeal.value.toIntOrNull()
        input.fddTotalPurchaseNum = nvFddDeal.value.toIntOrNull()
        input.incomeAmount = nvIncome.value.toAmountLong()
        input.grossProfitAmount = nvGrossProfit.value.toAmountLong()
        input.agentNoTaxAmount = nvAgentIncomeNoTax.value.toAmountLong()
        input.agentBonus = nvAgentCommissionBonus.value.toAmountLong()
        input.receiptMemberAmount = nvEditBeforeCommissionPayback.value.toAmountLong()
        input.receiptDeveloperAmount = nvEditAfterCommissionPayback.value.toAmountLong()
        // The remark view is cast to NumEditView to read its text.
        input.remark = (etRemark as NumEditView).getText()
        // The presenter sends the request, and its result returns through the view callbacks.
        mPresenter.addCityBusinessPlan(input)
    }

    /**
     * 校验所填字段是否完整
     * @param status  为 1 时校验全部步骤，否则只校验当前步骤
     */
    private fun checkData(status: Int): Boolean {
        // Full check used from preview. It walks the steps in order and stops at the first empty
        // field: it opens that field's step, names the field in a toast and focuses it with the
        // keyboard shown.
        if (status == 1) {
            for ((index, nvs) in nvEditArrayList.withIndex()) {
                nvs.forEach {
                    if (it.value.isEmpty()) {
                        showViewByStep(index)
                        showToast("请填写${it.name}")
                        it.etValue.requestFocus()
                        InputTools.ShowKeyboard(it.etValue)
                        return false
                    }
                }
            }
            // Once every field is filled, only the project and deal funnel rules are checked
            // again.
            return (checkProjectFunnel() && checkDealFunnel())
        } else {
            // Step check: the first empty field of the current step blocks progress.
            nvEditArrayList[mStepIndex].forEach {
                if (it.value.isEmpty()) {
                    showToast("请填写${it.name}")
                    it.etValue.requestFocus()
                    InputTools.ShowKeyboard(it.etValue)
                    return false
                }
            }
            // Step 0 runs the project and deal funnel rules, and step 1 runs the agent funnel
            // rule. Steps 2 and 3 only need every field filled.
            when (mStepIndex) {
                0 -> return checkProjectFunnel() && checkDealFunnel()
                1 -> return checkAgentDealFunnel()
            }
            return true
        }
    }

    // Copies the plan details into the name-value rows and the remark field, then refreshes the derived sections.
    private fun refreshPageWithData() {
        // Inputs and stored derived values are loaded the same way. Counts go through ?.toString,
        // so a null field stays empty.
        findViewById<NameValueLayout>(R.id.nvEditMarketProjectNum).setValue(mDetail.marketProjectNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditOpenProjectNum).setValue(mDetail.openProjectNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditFddProjectNum).setValue(mDetail.fddProjectNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditActiveProjectNum).setValue(mDetail.fddActiveProjectNum?.toString())
        // Percentages come from the plan as text and are set unchanged.
        findViewById<NameValueLayout>(R.id.nvMarketCoverageRate).setValue(mDetail.fddActiveProjectCoveragePct)
        findViewById<NameValueLayout>(R.id.nvProjectLiveness).setValue(mDetail.fddActiveProjectPct)
        findViewById<NameValueLayout>(R.id.nvEditMarketDealNum).setValue(mDetail.dealMarketNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditOpenProjectDeal).setValue(mDetail.dealOpenProjectNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal).setValue(mDetail.dealOpenProjectChannelNum?.toString())
        findViewById<NameValueLayout>(R.id.nvProjectDeal).setValue(mDetail.totalDeveloperPurchaseNum?.toString())
        findViewById<NameValueLayout>(R.id.nvChannelDeal).setValue(mDetail.totalDeveloperPurchaseChannelNum?.toString())
        findViewById<NameValueLayout>(R.id.nvFddDeal).setValue(mDetail.fddTotalPurchaseNum?.toString())
        findViewById<NameValueLayout>(R.id.nvTargetMarketShare).setValue(mDetail.fddTotalPurchasePct)
        findViewById<NameValueLayout>(R.id.nvTotalMarketShare).setValue(mDetail.totalMarketSharePct)
        findViewById<NameValueLayout>(R.id.nvProjectDealRatio).setValue(mDetail.totalDeveloperPurchasePct)
        findViewById<NameValueLayout>(R.id.nvChannelDealRatio).setValue(mDetail.totalDeveloperPurchaseChannelPct)
        findViewById<NameValueLayout>(R.id.nvReferralStoreNum).setValue(mDetail.customerReferralStoreNum?.toString())
        findViewById<NameValueLayout>(R.id.nvReferralAgentNum).setValue(mDetail.customerReferralAgentNum?.toString())
        // Averages are formatted with at most two decimals.
        findViewById<NameValueLayout>(R.id.nvEditReferralAgentAvg).setValue(mDetail.customerReferralAgentAvg?.toString("###.##"))
        findViewById<NameValueLayout>(R.id.nvEditReferralGuideAgentPct).setValue(mDetail.customerReferralGuideAgentPct?.toString())
        findViewById<NameValueLayout>(R.id.nvGuideAgentNum).setValue(mDetail.customerGuideAgentNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditGuideAvg).setValue(mDetail.customerGuideAvg?.toString("###.##"))
        findViewById<NameValueLayout>(R.id.nvGuideAgentGroupNum).setValue(mDetail.customerGuideGroupNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditGuidePurchasePct).setValue(mDetail.customerGuidePurchasePct?.toString())
        findViewById<NameValueLayout>(R.id.nvEditClosedLoop).setValue(mDetail.customerClosedLoop?.toString())
        findViewById<NameValueLayout>(R.id.nvEditClosedLoopAgent).setValue(mDetail.customerClosedLoopAgent?.toString())

        findViewById<NameValueLayout>(R.id.nvEditRegionFieldStaff).setValue(mDetail.cityRegionEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditProjectDevStaff).setValue(mDetail.cityProjectBdEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditAgentServiceStaff).setValue(mDetail.cityAgentServiceEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditManagementStaff).setValue(mDetail.cityGeneralEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditOperationalStaff).setValue(mDetail.cityAgentOperationEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditBranchManagerStaff).setValue(mDetail.cityManagerNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditOffStaff).setValue(mDetail.cityOffStaffNum?.toString())
        findViewById<NameValueLayout>(R.id.nvBranchStaff).setValue(mDetail.cityEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvStaffRate).setValue(mDetail.frontBackEmployeePct)

        // Stored amounts are formatted by toAmountStringWithNull.
        findViewById<NameValueLayout>(R.id.nvEditRegionFieldCost).setValue(mDetail.costRegionEmploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditProjectDevCost).setValue(mDetail.costProjectExtensionDeptemploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditAgentServiceCost).setValue(mDetail.costAgentServiceDeptEmploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditManagementCost).setValue(mDetail.costGeneralManagementDeptEmploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditOperationalCost).setValue(mDetail.costAgentOperationsDeptEmploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditOffStaffCost).setValue(mDetail.costOffStaffDeptEmploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditBranchManagerCost).setValue(mDetail.costCityManagerEmploy.toAmountStringWithNull())
        // The stored totals appear first but are replaced by the recalculation at the end.
        findViewById<NameValueLayout>(R.id.nvBranchCost).setValue(mDetail.cityTotalemployCost.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvAvgCost).setValue(mDetail.employCostAvg.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvIncome).setValue(mDetail.incomeAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvIncomeNoTax).setValue(mDetail.incomeNoTaxAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvGrossProfit).setValue(mDetail.grossProfitAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvGrossProfitRate).setValue(mDetail.grossProfitPct)
        findViewById<NameValueLayout>(R.id.nvStaffCost).setValue(mDetail.cityTotalemployCost.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvEditBonusAmount).setValue(mDetail.costBonus.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditFixedCost).setValue(mDetail.costOtherFixed.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditVAT).setValue(mDetail.costValueAddedTax.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditFundCost).setValue(mDetail.costCapital.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditDailyCost).setValue(mDetail.costDaily.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditTrafficCost).setValue(mDetail.costTac.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvOperatingProfit).setValue(mDetail.operationalProfit.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvOperatingProfitRate).setValue(mDetail.operationalProfitPct)

        findViewById<NameValueLayout>(R.id.nvEditNewBadDebt).setValue(mDetail.provisionIncreasedBadDebt.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditBadDebtBack).setValue(mDetail.provisionRestitutionBadDebt.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditNotReturn).setValue(mDetail.nonoperatingNotRestitution.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditNotPay).setValue(mDetail.nonoperatingNotPay.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvNoOperatingProfit).setValue(mDetail.nonoperatingProfit.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvNetProfit).setValue(mDetail.retainedProfits.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvNetProfitRate).setValue(mDetail.retainedProfitsPct)
        findViewById<NameValueLayout>(R.id.nvCityROI).setValue(mDetail.cityROI)

        findViewById<NameValueLayout>(R.id.nvRegionIncomeNoTax).setValue(mDetail.regionNoTaxAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvRegionGrossProfit).setValue(mDetail.regionGrossProfit.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvRegionTrafficCost).setValue(mDetail.regionSpreadCost.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvRegionStaffCost).setValue(mDetail.regionEmployCostAvg.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditRegionBonus).setValue(mDetail.regionBonus.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditRegionDailyCost).setValue(mDetail.regionDailyCost.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvRegionProfit).setValue(mDetail.regionProfit.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvRegionProfitRate).setValue(mDetail.regionProfitPct)
        findViewById<NameValueLayout>(R.id.nvRegionROI).setValue(mDetail.regionROI)

        findViewById<NameValueLayout>(R.id.nvEditAgentBonus).setValue(mDetail.agentServiceReward.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditAgentDailyCost).setValue(mDetail.agentServiceDailyCost.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvAgentIncomeNoTax).setValue(mDetail.agentNoTaxAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvAgentCommissionBonus).setValue(mDetail.agentBonus.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvAgentStaffCost).setValue(mDetail.agentEmployCostAvg.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvAgentProfit).setValue(mDetail.agentProfit.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvAgentProfitRate).setValue(mDetail.agentProfitPct)
        findViewById<NameValueLayout>(R.id.nvAgentROI).setValue(mDetail.agentROI)

        findViewById<NameValueLayout>(R.id.nvEditBeforeCommissionPayback).setValue(mDetail.receiptMemberAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditAfterCommissionPayback).setValue(mDetail.receiptDeveloperAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvTotalPayback).setValue(mDetail.receiptAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditUnderwriteIncomePayback).setValue(mDetail.underwriterIncome.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditUnderwriteDepositPayback).setValue(mDetail.underwriterDeposit.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditNewReceivable).setValue(mDetail.increasedUnrecieve.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvNetReceivable).setValue(mDetail.retainedIncreasedUncollected.toAmountStringWithNull())

        // The remark goes into the edit field, and preview copies it into tvRemark when the page
        // switches.
        findViewById<NumEditView>(R.id.etRemark).setText(mDetail.remark)

        // Recomputes every derived section from the loaded inputs, so the derived rows end up
        // holding local results rather than the stored ones.
        updateIncome()
        // Gross profit runs after income, so the region profit it refreshes reads the current
        // region income.
        updateGrossProfit()
        updateProjectFunnel()
        updateDealFunnel()
        updateAgentDealFunnel()
        // Organisation comes before staff cost, and staff cost before operating profit, because
        // each reads totals that the one before it writes.
        updateOrganizationalStructure()
        updateStaffCost()
        updateOperatingProfit()
        updateNoOperatingProfit()
        // Region profit runs again once the staff and traffic figures are final.
        updateRegionProfit()
        updateAgentProfit()
        // Payback comes last; it reads no other section.
        updatePayback()
    }
}

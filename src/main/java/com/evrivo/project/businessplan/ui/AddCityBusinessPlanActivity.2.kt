package com.evrivo.project.businessplan.ui

import android.view.View
import android.widget.LinearLayout
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.evrivo.project.entity.CityOperationPlan
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toListString
import com.quavanor.mobile.widget.NameValueLayout

/**
 * Screen for creating or editing one city business plan; implements the view side of
 * IAddCityPlanContract and delegates loading to AddCityPlanPresenter.
 */
class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(), IAddCityPlanContract.View {

    // 外层数组对应4个板块，内层对应每个板块的控件
    private var nvEditArrayList: Array<Array<NameValueLayout>>? = null
    /**
     * Null until initViewsValue assigns it.
     */
    private var nvRefViewArray: Array<NameValueLayout>? = null
    /**
     * Null until initViewsValue assigns it; holds nine dividers while nvRefViewArray holds ten
     * views.
     */
    private var nvRefDivViewArray: Array<View>? = null
    // 总序数组
    private var divItemArrayList: Array<View>? = null
    /**
     * Block-level dividers, null until initViewsValue runs.
     */
    private var divBlockArrayList: Array<View>? = null

    /**
     * Holds four LinearLayout dividers typed as View.
     */
    private var llDividerList: Array<View>? = null

    // 分栏显示
    private var llShowBlockList: Array<View>? = null
    /**
     * Editable containers grouped by block; outer size is four.
     */
    private var llEditBlockList: Array<Array<LinearLayout>>? = null

    /**
     * Passed to refreshPageByStatus at the end of initViewsValue, so its value at that moment
     * decides the first layout state.
     */
    private var mType = 2
    /**
     * Must be assigned before initViewsValue runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mDetail: CityOperationPlan

    /**
     * Fills header values from mDetail, requests reference data, collects every field and divider
     * into the grouped arrays, then applies the current status, data and input setup.
     */
    override fun initViewsValue() {
        super.initViewsValue()
        if (notEmpty(mDetail.branchIds)) {
            // Branch ids are joined into one comma-separated string, e.g. [3, 7] becomes "3,7";
            // the request is skipped entirely when there are no branch ids, so no reference lookup
            // is made with an empty list.
            mPresenter.getCityPlanReference(mDetail.branchIds.map { it.toString() }.toListString(","), mDetail.planMonth)
        }
        // Elvis binds tighter than the comparison, so this reads as (cityOperatePlanId ?: 0) > 0;
        // a null id counts as 0 and the menu icon only appears for a plan that already has a
        // positive id.
        if (mDetail.cityOperatePlanId ?: 0 > 0) {
            mTitleBar.setRightIcon(R.string.icon_menu)
        }
        // Branch names are joined with the Chinese enumeration comma "、" for display.
        val branchNames = mDetail.branchList?.map { it.branchName }.toListString("、")
        // The tag keeps the raw branchId list next to the displayed names so the ids can be read
        // back from the view; it is null when branchList is null.
        findViewById<NameValueLayout>(R.id.nvPlanBranches).tag = mDetail.branchList?.map { it.branchId }
        findViewById<NameValueLayout>(R.id.nvPlanBranches).value = branchNames
        // The plan month is shown as four-digit year, a dot, then two-digit month.
        findViewById<NameValueLayout>(R.id.nvPlanMonth).value = mDetail.planMonth.toDateString("yyyy.MM")

        // Outer order is fixed at four blocks and each inner array lists that block's editable
        // fields; nvProjectDeal, nvChannelDeal, nvFddDeal, nvIncome, nvGrossProfit and several
        // payback fields also appear in nvRefViewArray, so the same view instance is reachable
        // from both arrays.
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

        // Reference fields that sit alongside the edit fields; these are the same NameValueLayout
        // objects as in nvEditArrayList, not copies, so changing visibility here affects the edit
        // blocks too.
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
        // Divider views paired with the reference fields above; the two arrays are built
        // separately, so adding a reference field needs a matching entry here if it has a divider.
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
        // Item dividers across all blocks in one flat array, grouped by the Chinese section
        // comments rather than by nesting, so the grouping is not visible to code iterating the
        // array.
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
        // One divider per block header, in the order the blocks appear in the layout.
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
        // Exactly four section dividers, one per outer entry of the four-block grouping.
        llDividerList = listOf<View>(
                findViewById<LinearLayout>(R.id.llDivider1),
                findViewById<LinearLayout>(R.id.llDivider2),
                findViewById<LinearLayout>(R.id.llDivider3),
                findViewById<LinearLayout>(R.id.llDivider4)).toTypedArray()

        // Outer index follows the four blocks; the second entry holds only llAgentDealFunnel, and
        // the last groups the profit, payback and remark containers together.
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
        // Read-only display blocks, four entries, used when the page is shown rather than edited.
        llShowBlockList = listOf<View>(
                findViewById<LinearLayout>(R.id.llSuiteConstruction),
                findViewById<LinearLayout>(R.id.llIncomeConstruction),
                findViewById<LinearLayout>(R.id.llGrossProfitConstruction),
                findViewById<LinearLayout>(R.id.llNetProfit)).toTypedArray()

        // All view arrays are assigned above before these calls; before this method runs every
        // array field is still null.
        refreshPageByStatus(mType)
        refreshPageWithData()
        initInputViews()
    }
}

package com.evrivo.project.businessplan.ui

import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.evrivo.project.entity.CityOperationPlan
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.toAmountStringWithNull
import com.quavanor.mobile.utils.toString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView

class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(),
    IAddCityPlanContract.View {

    /**
     * lateinit, so calling refreshPageWithData before a plan has been assigned throws
     * UninitializedPropertyAccessException rather than showing empty rows.
     */
    private lateinit var mDetail: CityOperationPlan

    // Copies the plan details into the name-value rows and the remark field, then refreshes the derived sections.
    private fun refreshPageWithData() {
        // Counts go through ?.toString(), so a null count passes null to setValue instead of the
        // literal text "null".
        findViewById<NameValueLayout>(R.id.nvEditMarketProjectNum).setValue(mDetail.marketProjectNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditOpenProjectNum).setValue(mDetail.openProjectNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditFddProjectNum).setValue(mDetail.fddProjectNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditActiveProjectNum).setValue(mDetail.fddActiveProjectNum?.toString())
        // Percentage fields are handed to the row as they are, with none of the formatting applied
        // to counts or amounts.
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
        // Averages use the "###.##" pattern, which keeps at most two fractional digits. Read as a
        // DecimalFormat pattern, 3.5 shows as "3.5", 2.0 as "2" and 1.256 as "1.26".
        findViewById<NameValueLayout>(R.id.nvEditReferralAgentAvg).setValue(mDetail.customerReferralAgentAvg?.toString("###.##"))
        // This percentage goes through plain toString with no pattern, unlike the averages around
        // it, so its digits are shown unrounded.
        findViewById<NameValueLayout>(R.id.nvEditReferralGuideAgentPct).setValue(mDetail.customerReferralGuideAgentPct?.toString())
        findViewById<NameValueLayout>(R.id.nvGuideAgentNum).setValue(mDetail.customerGuideAgentNum?.toString())
        // Same two-decimal pattern as the referral average, so both averages display alike.
        findViewById<NameValueLayout>(R.id.nvEditGuideAvg).setValue(mDetail.customerGuideAvg?.toString("###.##"))
        findViewById<NameValueLayout>(R.id.nvGuideAgentGroupNum).setValue(mDetail.customerGuideGroupNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditGuidePurchasePct).setValue(mDetail.customerGuidePurchasePct?.toString())
        findViewById<NameValueLayout>(R.id.nvEditClosedLoop).setValue(mDetail.customerClosedLoop?.toString())
        findViewById<NameValueLayout>(R.id.nvEditClosedLoopAgent).setValue(mDetail.customerClosedLoopAgent?.toString())

        // Staff counts per department. The branch total and the front/back ratio follow them on
        // lines 56 and 57 and are taken from the plan, not summed here.
        findViewById<NameValueLayout>(R.id.nvEditRegionFieldStaff).setValue(mDetail.cityRegionEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditProjectDevStaff).setValue(mDetail.cityProjectBdEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditAgentServiceStaff).setValue(mDetail.cityAgentServiceEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditManagementStaff).setValue(mDetail.cityGeneralEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditOperationalStaff).setValue(mDetail.cityAgentOperationEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditBranchManagerStaff).setValue(mDetail.cityManagerNum?.toString())
        findViewById<NameValueLayout>(R.id.nvEditOffStaff).setValue(mDetail.cityOffStaffNum?.toString())
        findViewById<NameValueLayout>(R.id.nvBranchStaff).setValue(mDetail.cityEmployeeNum?.toString())
        findViewById<NameValueLayout>(R.id.nvStaffRate).setValue(mDetail.frontBackEmployeePct)

        // toAmountStringWithNull is called without ?., so it is an extension on a nullable
        // receiver and handles a missing amount itself.
        findViewById<NameValueLayout>(R.id.nvEditRegionFieldCost).setValue(mDetail.costRegionEmploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditProjectDevCost).setValue(mDetail.costProjectExtensionDeptemploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditAgentServiceCost).setValue(mDetail.costAgentServiceDeptEmploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditManagementCost).setValue(mDetail.costGeneralManagementDeptEmploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditOperationalCost).setValue(mDetail.costAgentOperationsDeptEmploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditOffStaffCost).setValue(mDetail.costOffStaffDeptEmploy.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditBranchManagerCost).setValue(mDetail.costCityManagerEmploy.toAmountStringWithNull())
        // cityTotalemployCost is shown both here as the branch cost and again below as the staff
        // cost on line 73; both rows always show the same value.
        findViewById<NameValueLayout>(R.id.nvBranchCost).setValue(mDetail.cityTotalemployCost.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvAvgCost).setValue(mDetail.employCostAvg.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvIncome).setValue(mDetail.incomeAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvIncomeNoTax).setValue(mDetail.incomeNoTaxAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvGrossProfit).setValue(mDetail.grossProfitAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvGrossProfitRate).setValue(mDetail.grossProfitPct)
        // Same field as the branch cost row above, repeated in the profit section.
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
        // ROI values, like the percentages, are set without amount formatting.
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

        // The two commission paybacks and their total are all read from the plan. The total is not
        // recomputed from the two rows above it.
        findViewById<NameValueLayout>(R.id.nvEditBeforeCommissionPayback).setValue(mDetail.receiptMemberAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditAfterCommissionPayback).setValue(mDetail.receiptDeveloperAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvTotalPayback).setValue(mDetail.receiptAmount.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditUnderwriteIncomePayback).setValue(mDetail.underwriterIncome.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditUnderwriteDepositPayback).setValue(mDetail.underwriterDeposit.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvEditNewReceivable).setValue(mDetail.increasedUnrecieve.toAmountStringWithNull())
        findViewById<NameValueLayout>(R.id.nvNetReceivable).setValue(mDetail.retainedIncreasedUncollected.toAmountStringWithNull())

        // The remark goes into a NumEditView with setText rather than into a name-value row.
        findViewById<NumEditView>(R.id.etRemark).setText(mDetail.remark)

        // The section updates run only after every row and the remark have been filled. Moving
        // them above the assignments would refresh each section before this plan's values are on
        // the page.
        updateIncome()
        updateGrossProfit()
        updateProjectFunnel()
        updateDealFunnel()
        updateAgentDealFunnel()
        updateOrganizationalStructure()
        updateStaffCost()
        updateOperatingProfit()
        updateNoOperatingProfit()
        updateRegionProfit()
        updateAgentProfit()
        updatePayback()
    }
}

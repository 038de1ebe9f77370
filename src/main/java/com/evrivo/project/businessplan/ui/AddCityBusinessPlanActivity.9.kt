package com.evrivo.project.businessplan.ui

import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.evrivo.project.entity.CityOperationPlan
import com.evrivo.project.entity.input.CityOperationPlanInput
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.InputTools
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView
import kotlinx.android.synthetic.main.activity_add_city_business_plan.*

class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(),
    IAddCityPlanContract.View {

    lateinit var mDetail: CityOperationPlan
    // Index into nvEditArrayList, so it must stay within the number of steps.
    private var mStepIndex = 0
    // 每个步骤中需要填写的输入项
    private lateinit var nvEditArrayList: Array<Array<NameValueLayout>>

    /**
     * 收集表单数据并提交
     * @param status 计划状态
     */
    private fun uploadData(status: Int) {
        // The result code is set before the request is sent, so it is already in place whatever
        // the request returns.
        setResult(512)
        val input = CityOperationPlanInput()
        // Id and month come from mDetail, which must be assigned before this runs or the lateinit
        // access throws.
        input.cityOperatePlanId = mDetail.cityOperatePlanId
        input.planMonth = mDetail.planMonth
        input.status = status
        // The safe cast gives null when the tag has not been set to a list.
        input.branchIds = nvPlanBranches.tag as? List<String>

        // toIntOrNull sends null for a blank or non-numeric field instead of throwing, for example
        // "12" gives 12 and "" gives null.
        input.marketProjectNum = nvEditMarketProjectNum.value.toIntOrNull()
        input.openProjectNum = nvEditOpenProjectNum.value.toIntOrNull()
        input.fddProjectNum = nvEditFddProjectNum.value.toIntOrNull()
        input.fddActiveProjectNum = nvEditActiveProjectNum.value.toIntOrNull()
        input.dealMarketNum = nvEditMarketDealNum.value.toIntOrNull()
        input.dealOpenProjectNum = nvEditOpenProjectDeal.value.toIntOrNull()
        input.dealOpenProjectChannelNum = nvEditOpenChannelDeal.value.toIntOrNull()
        // Ratios and averages are kept as BigDecimal so decimal input such as "0.35" is not
        // rounded.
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
        // Money fields go through toAmountLong rather than toIntOrNull.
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
        input.totalDeveloperPurchaseNum = nvProjectDeal.value.toIntOrNull()
        input.totalDeveloperPurchaseChannelNum = nvChannelDeal.value.toIntOrNull()
        input.fddTotalPurchaseNum = nvFddDeal.value.toIntOrNull()
        input.incomeAmount = nvIncome.value.toAmountLong()
        input.grossProfitAmount = nvGrossProfit.value.toAmountLong()
        input.agentNoTaxAmount = nvAgentIncomeNoTax.value.toAmountLong()
        input.agentBonus = nvAgentCommissionBonus.value.toAmountLong()
        input.receiptMemberAmount = nvEditBeforeCommissionPayback.value.toAmountLong()
        input.receiptDeveloperAmount = nvEditAfterCommissionPayback.value.toAmountLong()
        // The remark is read from the view cast to NumEditView, so etRemark must be that type or
        // the cast throws.
        input.remark = (etRemark as NumEditView).text
        mPresenter.addCityBusinessPlan(input)
    }

    /**
     * 校验所填字段是否完整
     * @param status  为 1 时校验全部步骤，否则只校验当前步骤
     */
    private fun checkData(status: Int): Boolean {
        if (status == 1) {
            // Steps are scanned in order and the first empty field stops the check, so the user is
            // sent to the earliest incomplete step.
            for ((index, nvs) in nvEditArrayList.withIndex()) {
                nvs.forEach {
                    if (it.value.isEmpty()) {
                        // Switch to the step holding the empty field first, so the focus and
                        // keyboard land on a visible input.
                        showViewByStep(index)
                        showToast("请填写${it.name}")
                        it.etValue.requestFocus()
                        InputTools.ShowKeyboard(it.etValue)
                        return false
                    }
                }
            }
            // Only the project and deal funnels are checked here, and only once every field on
            // every step has passed the empty check.
            return (checkProjectFunnel() && checkDealFunnel())
        } else {
            // Only the fields of the current step are checked, so moving forward does not demand
            // input on later steps.
            nvEditArrayList[mStepIndex].forEach {
                if (it.value.isEmpty()) {
                    showToast("请填写${it.name}")
                    it.etValue.requestFocus()
                    InputTools.ShowKeyboard(it.etValue)
                    return false
                }
            }
            // Step 0 checks the project and deal funnels and step 1 checks the agent deal funnel;
            // any other step passes once its fields are filled.
            when (mStepIndex) {
                0 -> return checkProjectFunnel() && checkDealFunnel()
                1 -> return checkAgentDealFunnel()
            }
            return true
        }
    }

}

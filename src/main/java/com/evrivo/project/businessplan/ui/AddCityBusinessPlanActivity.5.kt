package com.evrivo.project.businessplan.ui

import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.add
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.minus
import com.quavanor.mobile.utils.times
import com.quavanor.mobile.widget.NameValueLayout

class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(),
    IAddCityPlanContract.View {

    /**
     * 根据被修改的输入项，重新计算受影响的各项数值
     */
    fun doCalculateAction(nv: NameValueLayout) {
        // Each branch recalculates only the derived values that depend on the edited field; an
        // edit to a field not listed here triggers no recalculation.
        if (nv == nvEditOpenProjectNum
            || nv == nvEditFddProjectNum
            || nv == nvEditActiveProjectNum) {
            updateProjectFunnel()
        } else if (nv == nvEditMarketDealNum
            || nv == nvEditOpenChannelDeal
            || nv == nvProjectDeal
            || nv == nvChannelDeal
            || nv == nvFddDeal) {
            updateDealFunnel()

        } else if (nv == nvEditReferralAgentAvg
            || nv == nvEditReferralGuideAgentPct
            || nv == nvEditGuidePurchasePct
            || nv == nvEditGuideAvg
            || nv == nvEditClosedLoop
            || nv == nvEditClosedLoopAgent) {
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
            // Staffing headcount changes alter the organizational structure first, then the staff
            // cost is recomputed from it.
            updateStaffCost()
        } else if (nv == nvEditAgentServiceCost || nv == nvEditOperationalCost) {
            //真人经济人服务费 运营人员费用 影响代理商利润
            updateAgentProfit()
            // Agent service and operational costs feed the agent staff cost, so agent profit is
            // refreshed along with the staff cost.
            updateStaffCost()
        } else if (nv == nvEditProjectDevCost || nv == nvEditManagementCost || nv == nvEditOffStaffCost || nv == nvEditBranchManagerCost) {
            //项目拓展人员成本 影响支撑人员成本
            updateStaffCost()
        } else if (nv == nvEditRegionFieldCost) {
            //职场管家成本 影响支撑人员成本、大区利润
            updateStaffCost()
            // Region field cost is also the region's staff cost, so region profit must be
            // recomputed too.
            updateRegionProfit()
        } else if (nv == nvEditBonusAmount || nv == nvEditFixedCost || nv == nvEditVAT || nv == nvEditDailyCost) {
            //奖金提成合计、项目费用合计、增值税附加税费、日常运营成本/各类保证金 影响支撑人员成本、运营利润
            updateStaffCost()
            updateOperatingProfit()
        } else if (nv == nvEditTrafficCost) {
            //引流成本明细 影响支撑人员成本、运营利润、大区利润
            updateStaffCost()
            // Traffic cost is subtracted in both operating profit and region profit, so both are
            // refreshed.
            updateOperatingProfit()
            updateRegionProfit()
        } else if (nv == nvEditNewBadDebt || nv == nvEditBadDebtBack || nv == nvEditNotReturn || nv == nvEditNotPay) {
            //新生成坏账  影响非经营利润
            updateNoOperatingProfit()
        } else if (nv == nvGrossProfit) {
            //毛利润 影响大区利润
            updateGrossProfit()
            // updateGrossProfit already refreshes region profit; the call below repeats it after
            // operating profit changes.
            updateOperatingProfit()
            updateRegionProfit()
        } else if (nv == nvIncome) {
            //营业收入含税 影响运营利润
            updateIncome()
            // updateIncome already refreshes region profit; operating profit is refreshed here as
            // well.
            updateOperatingProfit()
        } else if (nv == nvEditRegionBonus || nv == nvEditRegionDailyCost) {
            //奖金提成、日常运营成本/各类保证金 影响大区利润
            updateRegionProfit()
        } else if (nv == nvEditAgentBonus || nv == nvEditAgentDailyCost || nv == nvAgentIncomeNoTax
            || nv == nvAgentCommissionBonus) {
            // Agent bonus, daily cost, tax-free income and commission bonus all feed agent profit
            // directly.
            updateAgentProfit()
        } else if (nv == nvEditNewReceivable || nv == nvEditBeforeCommissionPayback || nv == nvEditAfterCommissionPayback) {
            // Receivable and both payback fields feed the total payback and the amount still due.
            updatePayback()
        }
    }

    /**
     * 毛利润
     * 影响 大区利润
     */
    private fun updateGrossProfit() {
        // The region gross profit mirrors the overall gross profit, so the region figures
        // recompute from this copy.
        nvRegionGrossProfit.value = nvGrossProfit.value
        updateRegionProfit()
    }

    /**
     * 营业收入不含税=营业收入含税/（1+6%）
     * 影响 运营利润
     */
    private fun updateIncome() {
        // Divides the tax-inclusive income by 1.06 to strip a 6% tax, e.g. 106 becomes 100; the
        // region copy must be set before updateRegionProfit runs, since region rate uses it.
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
        nvTotalPayback.value = nvEditAfterCommissionPayback.value add nvEditBeforeCommissionPayback.value
        // The view field only mirrors the computed total; it is set after the total so it never
        // shows a stale sum.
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
        // Subtracts bonus, daily cost, the region staff cost and traffic cost from region gross
        // profit; nvRegionStaffCost is refreshed just above from nvEditRegionFieldCost so it is
        // current here.
        nvRegionProfit.value = nvRegionGrossProfit.value.minus(nvEditRegionBonus.value).minus(nvEditRegionDailyCost.value)
            .minus(nvRegionStaffCost.value).minus(nvEditTrafficCost.value)
        //大区利润率=大区利润/大区不含税营业收入
        nvRegionProfitRate.value = ((nvRegionProfit.value times "100.0").div(nvRegionIncomeNoTax.value) ?: "--") + "%"
        //经营利润投资回报率=大区利润/（支撑+奖金）
        nvRegionROI.value = nvRegionProfit.value.div((nvRegionStaffCost.value add nvEditRegionBonus.value) ?: "0")
    }

    /**
     * 代管家利润=代管家不含税收入-代管家支撑成本-代管家日常运营成本/各类保证金-代管家提成激励
     * 影响 代管家利润率 代管家投资回报
     */
    private fun updateAgentProfit() {
        //支撑人员成本 = 真人经纪人服务费+运营人员费用
        nvAgentStaffCost.value = nvEditAgentServiceCost.value add nvEditOperationalCost.value
        //代管家利润
        nvAgentProfit.value = nvAgentIncomeNoTax.value.minus(nvAgentCommissionBonus.value).minus(nvAgentStaffCost.value)
            .minus(nvEditAgentDailyCost.value).minus(nvEditAgentBonus.value)
        //代管家利润率=代管家利润/不含税营业收入
        nvAgentProfitRate.value = ((nvAgentProfit.value times "100.0").div(nvAgentIncomeNoTax.value) ?: "--") + "%"
        //投资回报率=代管家利润/（支撑+奖金）
        nvAgentROI.value = nvAgentProfit.value.div((nvAgentStaffCost.value add nvEditAgentBonus.value) ?: "0")
    }
}

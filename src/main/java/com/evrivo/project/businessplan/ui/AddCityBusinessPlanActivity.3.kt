package com.evrivo.project.businessplan.ui

import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.evrivo.project.entity.CityOperationPlan
import com.evrivo.project.entity.output.CityOperatePlanReferenceResp
import com.evrivo.project.event.CityPlanRefresh
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.toAmountStringWithNull
import com.quavanor.mobile.widget.NameValueLayout
import org.greenrobot.eventbus.EventBus

/**
 * Activity for adding a city business plan. Handles the completion and deletion results
 * and fills the reference figures on screen.
 */
class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(),
        IAddCityPlanContract.View {

    /**
     * Must be assigned before onComplete or deleteSuccess runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDetail: CityOperationPlan

    override fun onComplete() {
        super.onComplete()
        // A null plan id is posted as 0, so receivers of CityPlanRefresh must treat 0 as "no id"
        // rather than a real plan. The second argument is 3 here and 4 on delete, which lets
        // listeners tell completion from deletion.
        EventBus.getDefault().post(CityPlanRefresh(mDetail.cityOperatePlanId
                ?: 0, 3))
        // The event is posted before finish so listeners refresh while this screen is closing; the
        // order does not depend on the activity still being visible.
        finish()
    }

    override fun deleteSuccess() {
        EventBus.getDefault().post(CityPlanRefresh(mDetail.cityOperatePlanId ?: 0, 4))
        finish()
    }

    /**
     * A null response, or any null field in it, yields a null value for that row instead of an
     * exception, because every access is a safe call. Counts are shown as plain integer text,
     * while incomes and gross profits go through toAmountStringWithNull, which is called on a
     * nullable receiver.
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

        // Income and gross profit rows use the amount formatter, unlike the count rows above, so
        // the two groups may render differently for the same number.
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


        // The deal and amount reference values go into each view's tag, not its displayed value,
        // so they stay hidden until other code reads the tag; setting value here would show them
        // directly.
        findViewById<NameValueLayout>(R.id.nvProjectDeal).tag = referenceValues?.totalDeveloperPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvChannelDeal).tag = referenceValues?.totalDeveloperPurchaseChannelNum?.toString()
        findViewById<NameValueLayout>(R.id.nvFddDeal).tag = referenceValues?.fddTotalPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvEditClosedLoop).tag = referenceValues?.customerClosedLoop?.toString()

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
}

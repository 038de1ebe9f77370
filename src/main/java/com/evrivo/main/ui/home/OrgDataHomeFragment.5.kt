package com.evrivo.main.ui.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IOrgHomeContract
import com.evrivo.main.logic.home.OrgHomePresenter
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.data.resp.OperateMetricCardResp
import kotlinx.android.synthetic.main.fragment_org_data_home.*

class OrgDataHomeFragment :
        BaseFrameFragment<OrgHomePresenter, HomeModel>(),
        IOrgHomeContract.View,SwipeRefreshLayout.OnRefreshListener{

    // Stays -1 until a type is assigned. Any value other than 5, including -1, takes the second
    // view set below.
    private var mOrgType:Int = -1

    // Fills the operating-metrics card for the month in timeDimension. Each null block or field
    // shows "--" rather than failing, so a partial response still renders.
    override fun showOperateMetricCard(
            timeDimension: Long,
            operateMetricCard: OperateMetricCardResp
    ) {
        // 类型5使用单独的一组视图
        if (mOrgType == 5){
            tvOperateTime.text = timeDimension.toDateString("yyyy.MM")

            viewOperateConversion1.updateView("净增成交",operateMetricCard.operateLeadCustomerConversionBlock?.netPurchaseNum?.toString() ?: "--")
            viewOperateConversion2.updateView("净增预约",operateMetricCard.operateLeadCustomerConversionBlock?.netBookingNum?.toString() ?: "--")
            tvOperateReferral.text = operateMetricCard.operateLeadCustomerConversionBlock?.referralNum?.toString() ?: "--"
            tvOperateGuide.text = operateMetricCard.operateLeadCustomerConversionBlock?.guideNum?.toString() ?: "--"
            tvOperateDeal.text = operateMetricCard.operateLeadCustomerConversionBlock?.newPurchaseNum?.toString() ?: "--"

            // The "%" is added to the template unconditionally, then removed when the rate is
            // missing. A rate of "12.5" gives "报备-带看转化率12.5%", and a null rate gives "报备-带看转化率--"
            // rather than "--%".
            tvOperateReferralGuide.text = "报备-带看转化率${operateMetricCard.operateLeadCustomerConversionBlock?.referralGuideConversionRate ?: "--"}%".replace("--%","--")
            tvOperateGuidePurchase.text = "带看-成交转化率${operateMetricCard.operateLeadCustomerConversionBlock?.guidePurchaseConversionRate ?: "--"}%".replace("--%","--")

            // The rate arrives as a string. A string that does not parse leaves the ring at 0, and
            // a fraction is truncated, so "87.6" becomes 87.
            cpbProjectActive.progress = operateMetricCard.operateProjectActiveBlock?.projectActiveRate?.toFloatOrNull()?.toInt() ?: 0
            tvProjectActive.text = operateMetricCard.operateProjectActiveBlock?.projectActiveRate ?: "--"
            tvOperateCooperationProject.text = operateMetricCard.operateProjectActiveBlock?.cooperationProjectNum?.toString() ?: "--"
            tvOperateReferralProject.text = operateMetricCard.operateProjectActiveBlock?.hasReferralProjectNum?.toString() ?: "--"
            tvOperateGuideProject.text = operateMetricCard.operateProjectActiveBlock?.hasGuideProjectNum?.toString() ?: "--"
            tvOperatePurchaseProject.text = operateMetricCard.operateProjectActiveBlock?.hasPurchaseProjectNum?.toString() ?: "--"

            // The count being above zero guards the divisions below against dividing by zero. The
            // else branch resets every bar to 0 so values from an earlier load do not stay on
            // screen when the count is missing or zero.
            if((operateMetricCard.operateProjectActiveBlock?.cooperationProjectNum ?: 0) > 0L){
                pbOperateCooperationProject.progress = 100
                // This is long integer division, so the result is truncated before toInt. For
                // example, 3 of 7 cooperating projects gives 300 / 7 = 42.
                pbOperateReferralProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasReferralProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
                pbOperateGuideProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasGuideProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
                pbOperatePurchaseProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasPurchaseProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
            }else{
                pbOperateCooperationProject.progress = 0
                pbOperateReferralProject.progress = 0
                pbOperateGuideProject.progress = 0
                pbOperatePurchaseProject.progress = 0
            }

            // The unit label shows only when the rate parses as a number. This keeps it from
            // appearing next to "--" or text that is not numeric.
            tvProjectUnit.isVisible(operateMetricCard.operateProjectActiveBlock?.projectActiveRate?.toFloatOrNull() != null)

            // The "%" suffix is passed only when the value parses as a number, so "--" and
            // non-numeric text appear without a unit.
            viewOperateCommission1.updateView("分佣比例",operateMetricCard.operateCommissionBlock?.commissionReceivableRate ?: "--",if (operateMetricCard.operateCommissionBlock?.commissionReceivableRate?.toFloatOrNull() == null) "" else "%")
            // The "万" suffix is passed unconditionally here and on the next line, so it also
            // accompanies "--".
            viewOperateCommission2.updateView("新增经纪收入",operateMetricCard.operateCommissionBlock?.newAgentReceivableAmount ?: "--","万")
            viewOperateCommission3.updateView("新增应结佣金",operateMetricCard.operateCommissionBlock?.newSettlementAmount ?: "--","万")

            viewOperateChannel1.updateView("FDD成交套数",operateMetricCard.operateChannelMetricBlockResp?.fddDealNum?.toString() ?: "--")
            viewOperateChannel2.updateView("FDD收入",operateMetricCard.operateChannelMetricBlockResp?.fddReceivableAmount ?: "--","万")
            viewOperateChannel3.updateView("FDD项目成交占比",operateMetricCard.operateChannelMetricBlockResp?.fddProjectDealProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddProjectDealProportion?.toFloatOrNull() == null) "" else "%")
            viewOperateChannel4.updateView("FDD渠道成交占比",operateMetricCard.operateChannelMetricBlockResp?.fddChannelDealProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddChannelDealProportion?.toFloatOrNull() == null) "" else "%")

            viewOperateChannel5.updateView("FDD成交/开发商目标",operateMetricCard.operateChannelMetricBlockResp?.fddDealDeveloperTargetProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddDealDeveloperTargetProportion?.toFloatOrNull() == null) "" else "%")
            viewOperateChannel6.updateView("项目总体成交套数",operateMetricCard.operateChannelMetricBlockResp?.totalDealNum?.toString() ?: "--")
            viewOperateChannel7.updateView("渠道总体成交套数",operateMetricCard.operateChannelMetricBlockResp?.channelTotalDealNum?.toString() ?: "--")
            viewOperateChannel8.updateView("开发商销售目标",operateMetricCard.operateChannelMetricBlockResp?.developerSaleTarget?.toString() ?: "--")
            viewOperateChannel9.updateView("开发商可售房源量",operateMetricCard.operateChannelMetricBlockResp?.saleInstockNum?.toString() ?: "--")
            viewOperateChannel10.updateView("开发商销售目标达成率",operateMetricCard.operateChannelMetricBlockResp?.developerSaleAchievementRate ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.developerSaleAchievementRate?.toFloatOrNull() == null) "" else "%")
            viewOperateChannel11.updateView("货量目标去化率",operateMetricCard.operateChannelMetricBlockResp?.instockTargetAchievementRate ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.instockTargetAchievementRate?.toFloatOrNull() == null) "" else "%")

            // These values go to updateView as nullable fields with fixed units and no "--"
            // fallback applied at this call site.
            viewSOP1.updateView("平均报备确认时长",operateMetricCard.operateMajorSopMetricBlockResp?.referralConfirmAverageDuration,"分钟")
            viewSOP2.updateView("报备确认率",operateMetricCard.operateMajorSopMetricBlockResp?.referralConfirmRate,"%")
            viewSOP3.updateView("IM平均回复率",operateMetricCard.operateMajorSopMetricBlockResp?.imAnswerAverageRate,"%")
            viewSOP4.updateView("平均带看确认时长",operateMetricCard.operateMajorSopMetricBlockResp?.guideConfirmAverageDuration,"小时")
            viewSOP5.updateView("带看确认率",operateMetricCard.operateMajorSopMetricBlockResp?.guideConfirmRate,"%")

        }else{
            // This is the same month formatting as the other branch, but it writes to that
            // branch's own time view.
            tvOrgOperateTime.text = timeDimension.toDateString("yyyy.MM")

            viewOrgOperateConversion1.updateView("净增成交",operateMetricCard.operateLeadCustomerConversionBlock?.netPurchaseNum?.toString() ?: "--")
            viewOrgOperateConversion2.updateView("净增预约",operateMetricCard.operateLeadCustomerConversionBlock?.netBookingNum?.toString() ?: "--")
            tvOrgOperateReferral.text = operateMetricCard.operateLeadCustomerConversionBlock?.referralNum?.toString() ?: "--"
            tvOrgOperateGuide.text = operateMetricCard.operateLeadCustomerConversionBlock?.guideNum?.toString() ?: "--"
            tvOrgOperateDeal.text = operateMetricCard.operateLeadCustomerConversionBlock?.newPurchaseNum?.toString() ?: "--"

            tvOrgOperateReferralGuide.text = "报备-带看转化率${operateMetricCard.operateLeadCustomerConversionBlock?.referralGuideConversionRate ?: "--"}%".replace("--%","--")
            tvOrgOperateGuidePurchase.text = "带看-成交转化率${operateMetricCard.operateLeadCustomerConversionBlock?.guidePurchaseConversionRate ?: "--"}%".replace("--%","--")

            cpbOrgProjectActive.progress = operateMetricCard.operateProjectActiveBlock?.projectActiveRate?.toFloatOrNull()?.toInt() ?: 0
            tvOrgProjectActive.text = operateMetricCard.operateProjectActiveBlock?.projectActiveRate ?: "--"
            tvOrgOperateCooperationProject.text = operateMetricCard.operateProjectActiveBlock?.cooperationProjectNum?.toString() ?: "--"
            tvOrgOperateReferralProject.text = operateMetricCard.operateProjectActiveBlock?.hasReferralProjectNum?.toString() ?: "--"
            tvOrgOperateGuideProject.text = operateMetricCard.operateProjectActiveBlock?.hasGuideProjectNum?.toString() ?: "--"
            tvOrgOperatePurchaseProject.text = operateMetricCard.operateProjectActiveBlock?.hasPurchaseProjectNum?.toString() ?: "--"

            // This uses the same zero-count guard and reset as the other branch, so the bars never
            // divide by zero and never keep stale progress.
            if((operateMetricCard.operateProjectActiveBlock?.cooperationProjectNum ?: 0) > 0L){
                pbOrgOperateCooperationProject.progress = 100
                // Integer percentage, truncated; for example, 5 of 8 gives 500 / 8 = 62.
                pbOrgOperateReferralProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasReferralProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
                pbOrgOperateGuideProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasGuideProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
                pbOrgOperatePurchaseProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasPurchaseProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
            }else{
                pbOrgOperateCooperationProject.progress = 0
                pbOrgOperateReferralProject.progress = 0
                pbOrgOperateGuideProject.progress = 0
                pbOrgOperatePurchaseProject.progress = 0
            }

            // The unit label is shown only when the rate is numeric, as in the other branch.
            tvOrgProjectUnit.isVisible(operateMetricCard.operateProjectActiveBlock?.projectActiveRate?.toFloatOrNull() != null)

            // Only this branch shows these online-project counts. The type-5 branch does not read
            // these fields.
            viewOnlineProject1.updateView("当前在线项目",operateMetricCard.operateProjectActiveBlock?.currentOnlineProjectNum?.toString() ?: "--")
            viewOnlineProject2.updateView("当前在线A级项目",operateMetricCard.operateProjectActiveBlock?.currentOnlineLevelAProjectNum?.toString() ?: "--")
            viewOnlineProject3.updateView("有认购A级项目",operateMetricCard.operateProjectActiveBlock?.hasPurchaseLevelAProjectNum?.toString() ?: "--")

            // The percent suffix here follows the same numeric check as the other branch. The two
            // "万" amounts below always carry their unit.
            viewOrgOperateCommission1.updateView("分佣比例",operateMetricCard.operateCommissionBlock?.commissionReceivableRate ?: "--",if (operateMetricCard.operateCommissionBlock?.commissionReceivableRate?.toFloatOrNull() == null) "" else "%")
            viewOrgOperateCommission2.updateView("新增经纪收入",operateMetricCard.operateCommissionBlock?.newAgentReceivableAmount ?: "--","万")
            viewOrgOperateCommission3.updateView("新增应结佣金",operateMetricCard.operateCommissionBlock?.newSettlementAmount ?: "--","万")

            // This branch fills the channel views starting from viewOrgOperateChannel3, and the
            // proportion fields get "%" only when they parse as numbers.
            viewOrgOperateChannel3.updateView("FDD项目成交占比",operateMetricCard.operateChannelMetricBlockResp?.fddProjectDealProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddProjectDealProportion?.toFloatOrNull() == null) "" else "%")
            viewOrgOperateChannel4.updateView("FDD渠道成交占比",operateMetricCard.operateChannelMetricBlockResp?.fddChannelDealProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddChannelDealProportion?.toFloatOrNull() == null) "" else "%")

            viewOrgOperateChannel5.updateView("FDD成交/开发商目标",operateMetricCard.operateChannelMetricBlockResp?.fddDealDeveloperTargetProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddDealDeveloperTargetProportion?.toFloatOrNull() == null) "" else "%")
            viewOrgOperateChannel6.updateView("项目总体成交套数",operateMetricCard.operateChannelMetricBlockResp?.totalDealNum?.toString() ?: "--")
            viewOrgOperateChannel7.updateView("渠道总体成交套数",operateMetricCard.operateChannelMetricBlockResp?.channelTotalDealNum?.toString() ?: "--")
            viewOrgOperateChannel8.updateView("开发商销售目标",operateMetricCard.operateChannelMetricBlockResp?.developerSaleTarget?.toString() ?: "--")
            viewOrgOperateChannel9.updateView("开发商可售房源量",operateMetricCard.operateChannelMetricBlockResp?.saleInstockNum?.toString() ?: "--")
            viewOrgOperateChannel10.updateView("开发商销售目标达成率",operateMetricCard.operateChannelMetricBlockResp?.developerSaleAchievementRate ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.developerSaleAchievementRate?.toFloatOrNull() == null) "" else "%")
            viewOrgOperateChannel11.updateView("货量目标去化率",operateMetricCard.operateChannelMetricBlockResp?.instockTargetAchievementRate ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.instockTargetAchievementRate?.toFloatOrNull() == null) "" else "%")

        }
    }

}

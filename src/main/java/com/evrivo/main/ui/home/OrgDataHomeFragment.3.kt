package com.evrivo.main.ui.home

import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IOrgHomeContract
import com.evrivo.main.logic.home.OrgHomePresenter
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.nh.data.resp.ManageTargetMetricCardResp

class OrgDataHomeFragment : BaseFrameFragment<OrgHomePresenter, HomeModel>(),
    IOrgHomeContract.View, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Starts at -1, so showManageTargetMetricCard fills the "Org" views until this is set to 5.
     */
    private var mOrgType = -1

    // Fills the manage-target metric cards with target, actual, percentage and progress
    // values: org type 5 uses one set of views, every other org type uses the "Org" set.
    override fun showManageTargetMetricCard(
        timeDimension: Long,
        manageTargetMetricCard: ManageTargetMetricCardResp
    ) {
        if (mOrgType == 5) {
            // view!! throws if this runs while the fragment has no view, before onCreateView or
            // after onDestroyView. Every lookup in this method relies on that.
            view!!.findViewById<TextView>(R.id.tvPredictPayback).text =
                manageTargetMetricCard.receipt?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvActualPayback).text =
                manageTargetMetricCard.receipt?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvPaybackPercent).text =
                manageTargetMetricCard.receipt?.percentStr ?: "--"
            // The unit label shows only when percentStr parses as a number. For example, "85.3"
            // shows the unit, while "--", "" or null hide it, so a placeholder never gets a unit
            // after it.
            view!!.findViewById<TextView>(R.id.tvPaybackPercentUnit).isVisible(
                manageTargetMetricCard.receipt?.percentStr?.toFloatOrNull() != null
            )
            // The proportion is a fraction scaled to 0..100 and cut off, not rounded: 0.856 gives
            // 85, and null gives 0. A value above 1.0 goes past 100, and the ProgressBar caps it
            // at its max.
            view!!.findViewById<ProgressBar>(R.id.progressPayback).progress =
                ((manageTargetMetricCard.receipt?.proportion ?: 0.0) * 100).toInt()

            view!!.findViewById<TextView>(R.id.tvPredictIncome).text =
                manageTargetMetricCard.revenue?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvActualIncome).text =
                manageTargetMetricCard.revenue?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvIncomePercent).text =
                manageTargetMetricCard.revenue?.percentStr ?: "--"
            view!!.findViewById<TextView>(R.id.tvIncomePercentUnit).isVisible(
                manageTargetMetricCard.revenue?.percentStr?.toFloatOrNull() != null
            )
            view!!.findViewById<ProgressBar>(R.id.progressBarIncome).progress =
                ((manageTargetMetricCard.revenue?.proportion ?: 0.0) * 100).toInt()

            // The server-sent name replaces the built-in label, and the built-in label is used
            // only when the whole grossProfit item is null.
            view!!.findViewById<TextView>(R.id.tvGrossProfitLabel).text =
                manageTargetMetricCard.grossProfit?.name ?: "毛利(万)"
            view!!.findViewById<TextView>(R.id.tvGrossProfitTarget).text =
                manageTargetMetricCard.grossProfit?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvGrossProfitActual).text =
                manageTargetMetricCard.grossProfit?.actual ?: "--"
            // This card has no separate unit view, so "%" is added to the text. A null percentStr
            // builds "--%", which the replace turns back into "--", while "12.5" becomes "12.5%".
            // A server value of "--" ends up the same as null.
            view!!.findViewById<TextView>(R.id.tvGrossProfitPercent).text =
                "${manageTargetMetricCard.grossProfit?.percentStr ?: "--"}%".replace(
                    "--%",
                    "--"
                )


            view!!.findViewById<TextView>(R.id.tvPurchaseLabel).text =
                manageTargetMetricCard.purchase?.name ?: "成交套数"
            view!!.findViewById<TextView>(R.id.tvPurchaseTarget).text =
                manageTargetMetricCard.purchase?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvPurchaseActual).text =
                manageTargetMetricCard.purchase?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvPurchasePercent).text =
                "${manageTargetMetricCard.purchase?.percentStr ?: "--"}%".replace("--%", "--")


            view!!.findViewById<TextView>(R.id.tvDealAgentLabel).text =
                manageTargetMetricCard.dealAgent?.name ?: "成交经纪人"
            view!!.findViewById<TextView>(R.id.tvDealAgentTarget).text =
                manageTargetMetricCard.dealAgent?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvDealAgentActual).text =
                manageTargetMetricCard.dealAgent?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvDealAgentPercent).text =
                "${manageTargetMetricCard.dealAgent?.percentStr ?: "--"}%".replace("--%", "--")
        } else {
            // Any org type other than 5, including the starting -1, lands here. This layout uses
            // the "Org"-prefixed view IDs and also fills a cooperationProject card that the type-5
            // layout lacks.
            view!!.findViewById<TextView>(R.id.tvOrgPredictPayback).text =
                manageTargetMetricCard.receipt?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgActualPayback).text =
                manageTargetMetricCard.receipt?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgPaybackPercent).text =
                manageTargetMetricCard.receipt?.percentStr ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgPaybackPercentUnit).isVisible(
                manageTargetMetricCard.receipt?.percentStr?.toFloatOrNull() != null
            )
            // Same scaling as the type-5 card: the fraction times 100, cut off to an Int, with 0
            // when the item or its proportion is null.
            view!!.findViewById<ProgressBar>(R.id.progressOrgPayback).progress =
                ((manageTargetMetricCard.receipt?.proportion ?: 0.0) * 100).toInt()

            view!!.findViewById<TextView>(R.id.tvOrgPredictIncome).text =
                manageTargetMetricCard.revenue?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgActualIncome).text =
                manageTargetMetricCard.revenue?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgIncomePercent).text =
                manageTargetMetricCard.revenue?.percentStr ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgIncomePercentUnit).isVisible(
                manageTargetMetricCard.revenue?.percentStr?.toFloatOrNull() != null
            )
            view!!.findViewById<ProgressBar>(R.id.progressBarOrgIncome).progress =
                ((manageTargetMetricCard.revenue?.proportion ?: 0.0) * 100).toInt()

            // The non-null view is read once here, so the remaining lookups in this branch share a
            // single reference.
            val view1 = view!!
            view1.findViewById<TextView>(R.id.tvOrgGrossProfitLabel).text =
                manageTargetMetricCard.grossProfit?.name ?: "毛利(万)"
            view1.findViewById<TextView>(R.id.tvOrgGrossProfitTarget).text =
                manageTargetMetricCard.grossProfit?.target ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgGrossProfitActual).text =
                manageTargetMetricCard.grossProfit?.actual ?: "--"
            // Same "--%" to "--" cleanup as the type-5 cards, so a missing percentage never shows
            // a trailing "%".
            view1.findViewById<TextView>(R.id.tvOrgGrossProfitPercent).text =
                "${manageTargetMetricCard.grossProfit?.percentStr ?: "--"}%".replace(
                    "--%",
                    "--"
                )


            view1.findViewById<TextView>(R.id.tvOrgDealAgentLabel).text =
                manageTargetMetricCard.dealAgent?.name ?: "成交套数"
            view1.findViewById<TextView>(R.id.tvOrgDealAgentTarget).text =
                manageTargetMetricCard.dealAgent?.target ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgDealAgentActual).text =
                manageTargetMetricCard.dealAgent?.actual ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgDealAgentPercent).text =
                "${manageTargetMetricCard.dealAgent?.percentStr ?: "--"}%".replace("--%", "--")


            view1.findViewById<TextView>(R.id.tvOrgPurchaseLabel).text =
                manageTargetMetricCard.purchase?.name ?: "合作项目"
            view1.findViewById<TextView>(R.id.tvOrgPurchaseTarget).text =
                manageTargetMetricCard.purchase?.target ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgPurchaseActual).text =
                manageTargetMetricCard.purchase?.actual ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgPurchasePercent).text =
                "${manageTargetMetricCard.purchase?.percentStr ?: "--"}%".replace("--%", "--")

            // These views are named "OnlineProject" but take their data from cooperationProject.
            // Each label falls back to its built-in text only when the item itself is null.
            view1.findViewById<TextView>(R.id.tvOrgOnlineProjectLabel).text =
                manageTargetMetricCard.cooperationProject?.name ?: "成交经纪人"
            view1.findViewById<TextView>(R.id.tvOrgOnlineProjectTarget).text =
                manageTargetMetricCard.cooperationProject?.target ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgOnlineProjectActual).text =
                manageTargetMetricCard.cooperationProject?.actual ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgOnlineProjectPercent).text =
                "${manageTargetMetricCard.cooperationProject?.percentStr ?: "--"}%".replace(
                    "--%",
                    "--"
                )
        }
    }


}

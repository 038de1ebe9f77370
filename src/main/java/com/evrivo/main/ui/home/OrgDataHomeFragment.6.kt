package com.evrivo.main.ui.home

import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrivo.main.R
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IOrgHomeContract
import com.evrivo.main.logic.home.OrgHomePresenter
import com.evrivo.main.view.DataItemView
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.helper.PieChartHelper
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.data.resp.MerchantsMetricCardResp
import com.github.mikephil.charting.data.PieEntry

class OrgDataHomeFragment : BaseFrameFragment<OrgHomePresenter, HomeModel>(), IOrgHomeContract.View,
    SwipeRefreshLayout.OnRefreshListener {

    private var mOrgType: Int = -1

    private lateinit var pieChartHelper: PieChartHelper

    override fun showMerchantsMetricCard(
        timeDimension: Long,
        merchantsMetricCard: MerchantsMetricCardResp
    ) {
        //商家经纪人数据
        if(mOrgType == 5){
            // view!! throws if the fragment's view is gone when the result arrives.
            view!!.findViewById<TextView>(R.id.tvMerchantTime).text = timeDimension.toDateString("yyyy.MM")
            view!!.findViewById<DataItemView>(R.id.viewMerchant1).updateView("报备经纪人", merchantsMetricCard.merchantsActiveBlock?.referralAgentNum?.toString() ?: "--")
            view!!.findViewById<DataItemView>(R.id.viewMerchant2).updateView("带看经纪人", merchantsMetricCard.merchantsActiveBlock?.guideAgentNum?.toString() ?: "--")
            view!!.findViewById<DataItemView>(R.id.viewMerchant3).updateView("成交经纪人", merchantsMetricCard.merchantsActiveBlock?.dealAgentNum?.toString() ?: "--")
            // Entries whose storeRate is missing, unparsable or not above zero are dropped before
            // charting, so only slices with a positive share reach the pie. A null store list
            // yields an empty list rather than skipping addData.
            pieChartHelper.addData(merchantsMetricCard.merchantsDistributionBlock?.merchantsStoreList?.filter {
                (it.storeRate?.toFloatOrNull() ?: 0f) > 0
            }?.map {
                // storeGrade 1, 2 and 3 map to S, A and B; null or any other value falls into C,
                // so unknown grades are merged into the C label rather than rejected.
                val type = when (it.storeGrade?.toInt()) {
                    1 -> "S"
                    2 -> "A"
                    3 -> "B"
                    else -> "C"
                }
                // The slice value is the parsed rate, while the label text uses the raw storeRate
                // string, e.g. storeNum 12 with rate "35.5" shows "12/35.5%". A null storeNum
                // shows "--".
                PieEntry(
                    it.storeRate?.toFloatOrNull() ?: 0f,
                    "${type}级门店",
                    "${it.storeNum?.toString() ?: "--"}/${it.storeRate}%"
                )
            } ?: emptyList())
        }else{
            view!!.findViewById<TextView>(R.id.tvOrgMerchantTime).text = timeDimension.toDateString("yyyy.MM")
            view!!.findViewById<DataItemView>(R.id.viewOrgMerchant1).updateView("报备经纪人", merchantsMetricCard.merchantsActiveBlock?.referralAgentNum?.toString() ?: "--")
            view!!.findViewById<DataItemView>(R.id.viewOrgMerchant2).updateView("带看经纪人", merchantsMetricCard.merchantsActiveBlock?.guideAgentNum?.toString() ?: "--")
            view!!.findViewById<DataItemView>(R.id.viewOrgMerchant3).updateView("成交经纪人", merchantsMetricCard.merchantsActiveBlock?.dealAgentNum?.toString() ?: "--")
            pieChartHelper.addData(merchantsMetricCard.merchantsDistributionBlock?.merchantsStoreList?.filter {
                (it.storeRate?.toFloatOrNull() ?: 0f) > 0
            }?.map {
                val type = when (it.storeGrade?.toInt()) {
                    1 -> "S"
                    2 -> "A"
                    3 -> "B"
                    else -> "C"
                }
                PieEntry(
                    it.storeRate?.toFloatOrNull() ?: 0f,
                    "${type}级门店",
                    "${it.storeNum?.toString() ?: "--"}/${it.storeRate}%"
                )
            } ?: emptyList())
        }
    }

}

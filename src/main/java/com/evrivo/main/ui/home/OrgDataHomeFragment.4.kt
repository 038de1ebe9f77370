package com.evrivo.main.ui.home

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.evrivo.main.layout.OrgTrendChartHelper
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IOrgHomeContract
import com.evrivo.main.logic.home.OrgHomePresenter
import com.evrivo.main.ui.home.adapter.TrendTitleAdapter
import com.evrivo.main.view.DataItemView
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.data.resp.MarketDevelopMetricCardResp
import com.quavanor.nh.data.resp.SortTitleEntity
import com.quavanor.nh.data.resp.TrendMetric
import com.quavanor.nh.data.resp.TrendMetricCardResp
import com.quavanor.nh.ddxf.option.output.report.TrendOutput
import com.github.mikephil.charting.charts.LineChart

class OrgDataHomeFragment : BaseFrameFragment<OrgHomePresenter, HomeModel>(), IOrgHomeContract.View,
    SwipeRefreshLayout.OnRefreshListener {
    private var lastSelectTimeDimension: Long = 0

    private var optionPeopleId: Long? = null
    private var optionPeopleName: String? = null
    private var optionBuildingId: Long? = null
    private var optionBuildingName: String? = null

    /**
     * Rebuilds the trend section from one card: one selectable title per metric, with the first
     * metric shown by default. An empty list clears the titles, hides the unit label and draws an
     * empty chart.
     */
    override fun showTrendMetricCard(timeDimension: Long, trendMetricCard: TrendMetricCardResp) {
        if (trendMetricCard.trendList.notEmpty()) {
            val sortList = trendMetricCard.trendList.map {
                SortTitleEntity(it.name)
            }
            // The list is known to be non-empty here, so index 0 exists and starts as the selected
            // title.
            sortList[0].selected = 1
            view!!.findViewById<RecyclerView>(R.id.rvOrgTrendTitle).adapter = TrendTitleAdapter(sortList)
            // A new touch listener is added on every call and earlier ones are never removed, so
            // after several refreshes one tap runs the handler once per call, each with its own
            // sortList and card.
            view!!.findViewById<RecyclerView>(R.id.rvOrgTrendTitle).addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    val rootView = this@OrgDataHomeFragment.view!!
                    // Only one title may be selected at a time: clear every flag, then mark the
                    // tapped position before handing the list back to the adapter.
                    sortList.forEach {
                        it.selected = 0
                    }
                    sortList[position].selected = 1
                    (rootView.findViewById<RecyclerView>(R.id.rvOrgTrendTitle).adapter as TrendTitleAdapter).setNewData(sortList)
                    this@OrgDataHomeFragment.updateTrend(
                        trendMetricCard.trendList[position].trendList
                    )
                    rootView.findViewById<TextView>(R.id.tvOrgTrendUnit).text =
                        "单位：${trendMetricCard.trendList[position].unit ?: ""}"
                    rootView.findViewById<TextView>(R.id.tvOrgTrendUnit)
                        .isVisible(trendMetricCard.trendList[position].unit.notEmpty())
                }

            })
            view!!.findViewById<TextView>(R.id.tvOrgTrendUnit).text = "单位：${trendMetricCard.trendList[0].unit ?: ""}"
            view!!.findViewById<TextView>(R.id.tvOrgTrendUnit).isVisible(trendMetricCard.trendList[0].unit.notEmpty())
            this@OrgDataHomeFragment.updateTrend( trendMetricCard.trendList[0].trendList ?: emptyList())

        } else {
            view!!.findViewById<TextView>(R.id.tvOrgTrendUnit).isVisible(false)
            view!!.findViewById<RecyclerView>(R.id.rvOrgTrendTitle).adapter = TrendTitleAdapter(arrayListOf())
            this@OrgDataHomeFragment.updateTrend( arrayListOf())
        }
    }

    private fun updateTrend(dataList: List<TrendMetric>) {
        // A new chart is created on every update and replaces whatever the frame held, so no state
        // from the previous chart carries over.
        val chart = LineChart(activity!!)
        view!!.findViewById<FrameLayout>(R.id.flOrgTrend).removeAllViews()
        view!!.findViewById<FrameLayout>(R.id.flOrgTrend).addView(chart)
        val list: MutableList<TrendOutput> = dataList.map {
            TrendOutput(
                it.time,
                it.value.toFloatOrNull() ?: 0f
            )
        }.toMutableList()
        OrgTrendChartHelper(chart, list).updateChart()
    }

    override fun showMarketDevelopMetricCard(
        timeDimension: Long,
        marketDevelopMetricCard: MarketDevelopMetricCardResp
    ) {
        // The time dimension is shown at month level; a value in March 2024 displays as "2024.03".
        view!!.findViewById<TextView>(R.id.tvOrgTouPanTime).text = timeDimension.toDateString("yyyy.MM")
        view!!.findViewById<DataItemView>(R.id.viewOrgTPData1)
            .updateView("新签项目", marketDevelopMetricCard.newProjectNum?.toString() ?: "--")
        view!!.findViewById<DataItemView>(R.id.viewOrgTPData2)
            .updateView("新增货量", marketDevelopMetricCard.newInstockNum?.toString() ?: "--")
        view!!.findViewById<DataItemView>(R.id.viewOrgTPData3).updateView(
            "新增独家货量",
            marketDevelopMetricCard.newExclusiveInstockNum?.toString() ?: "--"
        )
        view!!.findViewById<DataItemView>(R.id.viewOrgTPData4)
            .updateView("可售房源量", marketDevelopMetricCard.saleInstockNum?.toString() ?: "--")
        view!!.findViewById<DataItemView>(R.id.viewOrgTPData5).updateView(
            "可售独家房源量",
            marketDevelopMetricCard.saleExclusiveInstockNum?.toString() ?: "--"
        )
    }
}

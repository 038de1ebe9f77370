/*
 * Switches the business trend chart when one of its tabs is tapped: it sends a statistics event
 * for the tapped tab, marks only that tab selected and redraws the chart with the data and colour
 * at that tab's index. The tabs, data lists and colours all come from the caller, so the listener
 * keeps no state of its own.
 */
package com.evrivo.project.main

import android.view.View
import android.widget.TextView
import com.evrivo.project.R
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.utils.getResColor
import com.evrivo.project.widget.TrendChartHelper

/**
 * 切换业务指标
 */
internal class TrendTabClickListener(
    private val textView: TextView,
    private val activity: ProjectDetailActivity,
    private val chartTabArray: Array<TextView>,
    private val trendDataArray: Array<ArrayList<TrendChartHelper.TrendNode>?>,
    private val colorIntArray: Array<Int?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both tvTrendRecord and tvTrendDeal report the same "Deal" event name, so their clicks
        // cannot be told apart in statistics.
        if (textView == activity.findViewById<View>(R.id.tvTrendRecord)) {
            StatisticUtil.onEvent(
                activity.activity,
                "1012_projectDetails_businessTrendsDeal_click"
            )
        } else if (textView == activity.findViewById<View>(R.id.tvTrendGuide)) {
            StatisticUtil.onEvent(
                activity.activity,
                "1012_projectDetails_businessTrendsTakeAway_click"
            )
        } else if (textView == activity.findViewById<View>(R.id.tvTrendDeal)) {
            StatisticUtil.onEvent(
                activity.activity,
                "1012_projectDetails_businessTrendsDeal_click"
            )
        }
        // chartTabArray, trendDataArray and colorIntArray are matched by index, so they must have
        // the same order and the data and color arrays at least as many entries as the tabs.
        chartTabArray.let { chartTabArray ->
            var i = 0
            val length = chartTabArray.size
            while (i < length) {
                val tab = chartTabArray[i]
                // Selection is by identity with the clicked view; if textView is not among the
                // tabs, none is selected and the chart is left unchanged.
                tab.isSelected = tab == textView
                if (tab.isSelected) {
                    // E.g. tapping the tab at index 1 redraws with trendDataArray[1] in the colour
                    // resolved from colorIntArray[1]; that colour entry must not be null, or !!
                    // throws, while a null data list is passed on as is.
                    activity.chartHelper.updateChart(
                        trendDataArray[i],
                        getResColor(activity.activity, colorIntArray[i]!!)
                    )
                }
                ++i
            }
        }
    }
}

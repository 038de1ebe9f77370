/*
 * Sets up an MPAndroidChart LineChart to plot two monthly conversion-rate series as percentages,
 * and redraws it from a ConversionRateTrendOutput. The init block applies the renderers, styling
 * and formatters once, and updateChart then replaces the data on each call. Each point's x value
 * is its month offset from baseTime. The x-axis formatter turns offsets back into month labels
 * using that same baseTime, so the labels follow the latest non-empty update. Both series share
 * the left axis; the right axis is disabled.
 */
package com.quavanor.mobile.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.quavanor.mobile.R
import com.quavanor.mobile.widget.chart.CombinedXAxisRenderer
import com.quavanor.mobile.widget.chart.CombinedYAxisRenderer
import com.quavanor.nh.ddxf.option.output.report.ConversionRateTrendOutput
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat
import java.util.Calendar
import kotlin.math.max

/**
 * 转化率趋势图Helper
 *
 * @property mLineChart LineChart
 */
class TrendChartHelper(private val mLineChart: LineChart) {

    //设置x轴最大值，x轴最左侧非0的坐标，最大值设置为横坐标value加0.5f，最小值为加-0.5f

    private var mChartData = ConversionRateTrendOutput()

    /**
     * Larger of the two series' peak rates from the latest non-empty update; it stays 0 before
     * that.
     */
    private var maxYAxis = 0f

    private var context: Context = mLineChart.context

    /**
     * Loaded from assets once per helper and shared by both axes and the value labels.
     */
    private var mTfRegular: Typeface = Typeface.createFromAsset(context.assets, "fonts/din_medium.ttf")

    /**
     * Reference timestamp for month offset 0. It is set from the first entry of the guide list, or
     * else the referral list, and keeps its previous value otherwise.
     */
    private var baseTime: Long = 0

    /**
     * Runs after the property initializers above, so context and mTfRegular are ready when
     * initLineChart reads them.
     */
    init {
        initLineChart()
    }

    private fun initLineChart() {
        val desc = Description()
        // An empty text hides the chart's description label.
        desc.text = ""
        mLineChart.description = desc

        // Both custom renderers use the left-axis transformer, which matches the only enabled Y
        // axis.
        mLineChart.setXAxisRenderer(CombinedXAxisRenderer(context, mLineChart.viewPortHandler, mLineChart.xAxis, mLineChart.getTransformer(YAxis.AxisDependency.LEFT)))
        mLineChart.rendererLeftYAxis = CombinedYAxisRenderer(mLineChart.viewPortHandler, mLineChart.axisLeft, mLineChart.getTransformer(YAxis.AxisDependency.LEFT))

        mLineChart.setNoDataText("暂无数据")
        mLineChart.setNoDataTextColor(ContextCompat.getColor(mLineChart.context, R.color.cm_text_02))

        // enable touch gestures
        mLineChart.setTouchEnabled(true)

        // enable scaling and dragging
        mLineChart.isDragEnabled = true
        mLineChart.isDragXEnabled = true
        // Dragging stays on while zooming is off, so a range wider than the visible window is
        // reached by scrolling.
        mLineChart.setScaleEnabled(false)//false 不能放大
        mLineChart.isDragDecelerationEnabled = true

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false)

        mLineChart.setMaxVisibleValueCount(12)

        val xAxis: XAxis = mLineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = context.getResColor(R.color.cm_text_22)
        xAxis.textSize = 10f
        xAxis.typeface = mTfRegular
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.axisLineColor = context.getResColor(R.color.cm_v_line)
        xAxis.axisLineWidth = 0.5f
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.yOffset = 6f
        // A granularity of 1 keeps labels on whole month offsets.
        xAxis.granularity = 1f
        xAxis.labelCount = 12
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // The axis value is a month offset, e.g. 3 means three months after baseTime. When
                // DateUtils.getMonthOfYear returns 0, the Calendar year is appended after a space.
                val calendar = DateUtils.getCalendarToMonth(baseTime, value.toInt())
                val monthStr = DateUtils.getDateFromTimestamp(calendar, "M月")
                val year = if (DateUtils.getMonthOfYear(calendar) == 0)
                    " ${Calendar.getInstance().apply { timeInMillis = calendar }[Calendar.YEAR]}" else ""
                return "$monthStr$year"
            }
        }
        val leftAxis: YAxis = mLineChart.axisLeft
        leftAxis.setDrawGridLines(true)
        leftAxis.textColor = context.getResColor(R.color.cm_text_22)
        leftAxis.textSize = 10f
        leftAxis.typeface = mTfRegular
        // This later call overrides setDrawGridLines(true) above, so the grid color and width
        // below take effect only if grid lines are turned back on.
        leftAxis.setDrawGridLines(false)
        leftAxis.gridColor = context.getResColor(R.color.cm_v_line)
        leftAxis.setDrawAxisLine(false)
        leftAxis.granularity = 1f
        leftAxis.gridLineWidth = 0.5f
        leftAxis.xOffset = 15f
        leftAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // For example, 12.5 is shown as "12.5%" and 3 as "3%".
                return "${DecimalFormat("##0.##").format(value)}%"
            }
        }
        leftAxis.removeAllLimitLines()
        // Together with axisMaximum = yMax in updateChart, this labels the highest rate at the top
        // of the axis.
        leftAxis.setDrawTopYLabelEntry(true)
        val yAxis: YAxis = mLineChart.axisRight
        yAxis.isEnabled = false
        mLineChart.animateX(1200)

        val l: Legend = mLineChart.legend
        // The data sets have empty labels, and NONE hides the legend markers.
        l.form = Legend.LegendForm.NONE
    }

    /**
     * A null input or two empty lists leave the chart cleared, showing the no-data text. Otherwise
     * the chart is rebuilt from both series.
     */
    fun updateChart(trendOutput: ConversionRateTrendOutput?) {
        trendOutput?.let {
            mChartData = it
            // Clearing first ensures the early return below never leaves the old data on screen.
            mLineChart.clear()
            if (it.guideTrendOutputs.isEmpty() && it.referralTrendOutputs.isEmpty()) {
                mLineChart.invalidate()
                return@let
            }
            // maxByOrNull yields null for an empty list, which falls back to 0f.
            val maxCvLeft = it.guideTrendOutputs.maxByOrNull { out -> out.guideConversionRate }?.guideConversionRate ?: 0f
            val maxCvRight = it.referralTrendOutputs.maxByOrNull { out -> out.referralConversionRate }?.referralConversionRate
                ?: 0f
            maxYAxis = max(maxCvLeft, maxCvRight)

            // keep the previous base time when both lists are empty
            if (it.guideTrendOutputs.notEmpty()) {
                baseTime = it.guideTrendOutputs[0].time
            } else if (it.referralTrendOutputs.notEmpty()) {
                baseTime = it.referralTrendOutputs[0].time
            }
            // The x value is the month span from baseTime, e.g. an entry two months after the
            // first one gets x = 2.
            val guideValue = it.guideTrendOutputs?.mapIndexed { _index, guideTrendOutput ->
                Entry(
                    DateUtils.getMonthSpan(baseTime, guideTrendOutput.time).toFloat(),
                    guideTrendOutput.guideConversionRate
                )
            } as ArrayList<Entry>?
            val referralValue = it.referralTrendOutputs?.mapIndexed { _index, referralTrendOutput ->
                Entry(
                    DateUtils.getMonthSpan(baseTime, referralTrendOutput.time).toFloat(),
                    referralTrendOutput.referralConversionRate
                )
            } as ArrayList<Entry>?
            val list: MutableList<LineDataSet> = mutableListOf()
            // The referral set is added first, so the guide set is drawn over it.
            list.add(getDateSet(referralValue!!, Color.rgb(0x6c, 0xa2, 0xca)))
            list.add(getDateSet(guideValue!!, Color.rgb(0xf8, 0x6e, 0x21)))
            val lineData = LineData(list)
            lineData.setValueTypeface(mTfRegular)
            // Half a unit of padding on each side keeps the end points off the edges, e.g. offsets
            // 0..5 give an axis of -0.5..5.5.
            mLineChart.xAxis.axisMinimum = (lineData.xMin - 0.5f)
            mLineChart.xAxis.axisMaximum = (lineData.xMax + 0.5f)
            mLineChart.axisLeft.axisMinimum =
                0f
            // The axis tops out at the highest rate in either series.
            mLineChart.axisLeft.axisMaximum = (lineData.yMax)
            mLineChart.extraTopOffset = 10f
            mLineChart.extraRightOffset = 10f
            mLineChart.extraLeftOffset = 5f
            mLineChart.extraBottomOffset = 15f
            mLineChart.data = lineData
            mLineChart.invalidate()
            // This is set after the data is assigned so it applies to the new x extent. At most 11
            // units, i.e. offsets 0..11 or twelve months, are visible at once; the rest is reached
            // by dragging.
            mLineChart.setVisibleXRangeMaximum(11f)
        } ?: run {
            mLineChart.clear()
            mLineChart.invalidate()
        }
    }


    /**
     * Builds one styled line whose line, circle and value-label colors all use lineColor.
     */
    private fun getDateSet(entryList: ArrayList<Entry>, lineColor: Int): LineDataSet {
        return LineDataSet(entryList, "").apply {
            color = lineColor
            setCircleColor(lineColor)
            lineWidth = 1f
            circleRadius = 3f
            valueTextSize = 10f
            setDrawCircleHole(false)
            setDrawFilled(false)
            formLineWidth = 0.5f
            valueTextColor = lineColor
            valueFormatter = object : IValueFormatter {
                override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                    // Formats value labels to at most two decimals, e.g. 45.678 becomes "45.68%".
                    return "${DecimalFormat("##.##").format(value)}%"
                }
            }
            setDrawValues(true)
            // The transparent highlight color hides the highlight lines shown on tap.
            highLightColor = context.getResColor(R.color.cm_transparent)
            // HORIZONTAL_BEZIER draws smoothed curves between the monthly points.
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        }
    }

}

/*
 * Sets up an MPAndroidChart LineChart as a month-by-month trend line and refills it from a list of
 * TrendNode values. The constructor styles the axes, renderers, gestures and legend once.
 * updateChart then turns each node into an Entry whose x is a month offset from the first node's
 * time, stored in baseTime. The x-axis formatter reads that same baseTime to turn offsets back
 * into month labels, so labels are only meaningful after updateChart has run.
 */
package com.evrivo.project.widget

import android.content.Context
import android.graphics.Typeface

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.evrivo.project.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.chart.CombinedXAxisRenderer
import com.quavanor.mobile.widget.chart.CombinedYAxisRenderer
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

class TrendChartHelper(private val mLineChart: LineChart) {

    private lateinit var context:Context
    private lateinit var mTfRegular: Typeface
    //基准点日期
    private var baseTime:Long = 0L
    //最大值
    private var maxYAxis:Float = 0.0f

    init {
        // The application context is kept, so the helper does not hold on to the Activity that
        // owns the chart.
        context = mLineChart.context.applicationContext
        // One font is loaded here and shared by both axes and the point value labels.
        mTfRegular = Typeface.createFromAsset(context.assets, "fonts/din_medium.ttf")
        initLineChart()
    }

    private fun initLineChart() {
        mLineChart.description = Description().apply { this.text = "" }

        // Both custom renderers replace the library defaults and map values through the left-axis
        // transformer, since the right axis is disabled.
        val xRenderer = CombinedXAxisRenderer(context, mLineChart.viewPortHandler, mLineChart.xAxis, mLineChart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT));
        mLineChart.setXAxisRenderer(xRenderer)

        val yRenderer = CombinedYAxisRenderer(mLineChart.viewPortHandler, mLineChart.axisLeft, mLineChart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT))
        mLineChart.rendererLeftYAxis = yRenderer

        mLineChart.setNoDataText("暂无数据")
        mLineChart.setNoDataTextColor(ContextCompat.getColor(context,R.color.cm_text_02))
        mLineChart.setTouchEnabled(true)
        mLineChart.setDragEnabled(true)
        mLineChart.isDragXEnabled = true
        // Scaling and pinch zoom are off, so the user can only drag sideways through the months.
        mLineChart.setScaleEnabled(false)
        mLineChart.isDragDecelerationEnabled = true
        mLineChart.setPinchZoom(false)

        val xAxis  = mLineChart.xAxis
        xAxis.position = com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = getResColor(context, R.color.cm_text_22)
        xAxis.textSize = 10f
        xAxis.typeface = mTfRegular
        xAxis.setDrawGridLines(false)//网格
        xAxis.setDrawAxisLine(false)//隐藏x轴
        xAxis. axisLineColor = getResColor(context, R.color.cm_v_line)
        xAxis.axisLineWidth = 0.5f
        xAxis.yOffset = 6f
        xAxis.granularity = 1f // minimum axis-step (interval) is 1
        // With granularity 1, at most one label is drawn per whole month step.
        xAxis.labelCount = 12
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // The x value is a month offset, so it is mapped back to a timestamp from
                // baseTime; before the first update, baseTime is 0.
                val tempTime = DateUtils.getCalendarToMonth(baseTime, value.toInt())
                var year = ""
                // The year is added to the label only when DateUtils.getMonthOfYear returns 0,
                // which marks where a new year starts.
                if(DateUtils.getMonthOfYear(tempTime) == 0){
                    var calendar = Calendar.getInstance()
                    calendar.timeInMillis = tempTime
                    year = " " +  calendar.get(Calendar.YEAR)
                }
                return DateUtils.getDateFromTimestamp(tempTime, "M月") + year
            }
        }

        val yLeftAxis = mLineChart.axisLeft
        yLeftAxis.textColor = getResColor(context, R.color.cm_text_22)
        yLeftAxis.textSize = 10f
        yLeftAxis.typeface = mTfRegular
        yLeftAxis.setDrawGridLines(false)//网格
        yLeftAxis.gridColor = getResColor(context, R.color.cm_v_line)
        yLeftAxis.setDrawAxisLine(false)//隐藏y轴线
        yLeftAxis.granularity = 1f // minimum axis-step (interval) is 1
        yLeftAxis.gridLineWidth = 0.5f
        yLeftAxis.setDrawTopYLabelEntry(true)
        yLeftAxis.xOffset = 15f
        yLeftAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Grouped format with no decimals, so 1234.6 is shown as "1,235".
                val formatter = DecimalFormat("###,##0")
                return formatter.format(value)
            }
        }
        yLeftAxis.removeAllLimitLines() // reset all limit lines to avoid overlapping lines

        val yRightAxis = mLineChart.axisRight
        yRightAxis.isEnabled = false//禁用右轴

        // The animation is set once here, not on each update.
        mLineChart.animateX(1200)//增加一个x轴向的动画

        val legend = mLineChart.legend
        legend.form = Legend.LegendForm.NONE

    }

    /**
     * 更新底部曲折图
     */
    fun updateChart(trendOutput: ArrayList<TrendNode>?, @ColorInt colorInt:Int) {
        if (trendOutput != null && trendOutput.notEmpty()) {
            // Clearing first drops the old dataset before the new one is built.
            mLineChart.clear()

            //获取最大值
            val iterator = trendOutput.iterator()
            // Scans once for the node with the largest value; the strict comparison keeps the
            // first of equal maxima, so for values 3, 7, 7 the first 7 wins.
            var max = if (iterator.hasNext()) {
                var node = iterator.next()
                var value = node.value
                if (iterator.hasNext()) {
                    do {
                        val next = iterator.next()
                        val temp = next.value
                        //找到最大值
                        if (value.compareTo(temp) < 0) {
                            node = next
                            value = temp
                        }
                    } while (iterator.hasNext())
                }
                node
            } else {
                null
            }
            maxYAxis = max?.value ?: 0.0f

            if(trendOutput.notEmpty()) {
                // The first node in list order, not the earliest by time, becomes the reference
                // month for every x value and for the axis labels.
                baseTime = trendOutput[0].time //取第一位为基准点
            }
            val dateList = ArrayList<Entry>()
            trendOutput.forEach {
                //相对基准点的月份间隔
                val time = DateUtils.getMonthSpan(baseTime, it.time)
                dateList.add(Entry(time.toFloat(),it.value))
            }

            val dataSets = mutableListOf<ILineDataSet>()
            dataSets.add(getDateSet(dateList, colorInt))

            val data = LineData(dataSets)
            data.setValueTypeface(mTfRegular)

            // Half a month of padding on each side keeps the end points off the edges; offsets
            // 0..5 give an axis from -0.5 to 5.5.
            mLineChart.xAxis.axisMinimum = data.xMin - 0.5f
            mLineChart.xAxis.axisMaximum = data.xMax + 0.5f
            mLineChart.axisLeft.axisMinimum = -0.1f
            // The y range runs from just below zero to just above the highest point, so the top
            // point and its label are not clipped.
            mLineChart.axisLeft.axisMaximum = data.yMax + 0.2f

            mLineChart.setExtraTopOffset(10f)
            mLineChart.setExtraRightOffset(10f)
            mLineChart.setExtraLeftOffset(5f)
            mLineChart.setExtraBottomOffset(15f)

            mLineChart.data = data
            mLineChart.invalidate()
            // This limit only takes effect once data is set, which is why it follows the data
            // assignment.
            mLineChart.setVisibleXRangeMaximum(11.5f) // 设置X轴可见范围
            // The left edge is placed five months before the current month's offset, which puts
            // the current month near the middle of the window.
            mLineChart.moveViewToX(DateUtils.getMonthSpan(baseTime, System.currentTimeMillis()).toFloat() - 5) // 设置可见X轴后，移动到指定位置
        }else{
            // With a null or empty list the chart is emptied and redrawn, so it shows the no-data
            // text.
            mLineChart.clear()
            mLineChart.invalidate()
        }
    }

    /**
     * Builds the single styled dataset, using the caller's color for the line, the points and the
     * value labels.
     */
    private fun getDateSet(entryList: ArrayList<Entry>, lineColor:Int): LineDataSet {
        val lineDataSet = LineDataSet(entryList, "")
        lineDataSet.color = lineColor
        lineDataSet.setCircleColor(lineColor)
        lineDataSet.lineWidth = 1f
        lineDataSet.setCircleRadius(3f)
        lineDataSet.valueTextSize = 10f
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawFilled(false)//线下面填充
        lineDataSet.formLineWidth = 0.5f
        lineDataSet.valueTextColor = lineColor
        lineDataSet.valueFormatter = object : IValueFormatter {
            override fun getFormattedValue(
                value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?
            ): String {
                val formatter = DecimalFormat("###,##0")
                return formatter.format(value)
            }
        }
        lineDataSet.setDrawValues(true)
        // A transparent highlight color means a tap on a point draws no visible crosshair.
        lineDataSet.highLightColor = getResColor(context, R.color.cm_transparent)
        // Horizontal Bezier smooths the curve between points while leaving each point at its exact
        // value.
        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        return lineDataSet
    }

    /**
     * time is a millisecond timestamp passed to DateUtils, and value becomes the point's y.
     */
    data class TrendNode(val time:Long, val value:Float)
}

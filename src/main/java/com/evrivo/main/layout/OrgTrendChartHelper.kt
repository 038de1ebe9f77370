/*
 * Configures an MPAndroidChart LineChart as a month-based trend line and feeds it TrendOutput
 * points. The constructor styles the chart and turns the given list into entries through addData,
 * but draws nothing. updateChart then builds one styled data set from the accumulated values list
 * and attaches it to the chart. x values are month spans measured from the newest trend time, and
 * the axis formatter maps them back to yyyy.MM labels. mainColor and fillBg are read only inside
 * updateChart, so they can still be changed between construction and that call.
 */
package com.evrivo.main.layout

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import com.evrivo.main.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toString
import com.quavanor.nh.ddxf.option.output.report.TrendOutput
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

open class OrgTrendChartHelper(private val mLineChart: LineChart, private val trendList: List<TrendOutput>) {

    private var context: Context = mLineChart.context.applicationContext
    /**
     * Collects entries across addData calls and is kept sorted by x with at most one entry per x.
     */
    private val values: MutableList<Entry> = ArrayList()

    /**
     * Holds a color resource id, not a color int; updateChart resolves it for the line, the circle
     * holes and the value text.
     */
    var mainColor = R.color.cm_text_blue

    /**
     * Holds a drawable resource id that fills the area under the line.
     */
    var fillBg = R.drawable.fade_blue

    init {
        initLineChart()
    }

    /**
     * 图表初始化
     */
    private fun initLineChart() {
        mLineChart.description = Description().apply { text = "" }
        mLineChart.setNoDataText("暂无数据")
        mLineChart.setNoDataTextColor(ContextCompat.getColor(context,R.color.cm_text_02))

        // enable touch gestures
        mLineChart.setTouchEnabled(true)
        // enable scaling and dragging
        mLineChart.setDragEnabled(true)
        mLineChart.setDragXEnabled(true)
        // With scaling off, dragging along x is the only gesture, so together with the visible
        // range set in updateChart the chart acts as a scrollable window.
        mLineChart.setScaleEnabled(false)
        mLineChart.setDragDecelerationEnabled(true)
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false)

        mLineChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setDrawAxisLine(false)
            textSize = 10f
            textColor = ContextCompat.getColor(context, R.color.cm_text_02)
            // addData sets this maximum again and adds a minimum once there are entries.
            axisMaximum = 0.2f
            // Whole-month steps also keep the formatter from receiving fractional values, which
            // toInt would truncate into repeated month labels.
            granularity = 1f  // 防止值大于1时文字重叠
            yOffset = 4f
        }

        mLineChart.axisLeft.apply {
            // 要先把原有的限制项清除
            removeAllLimitLines()
            setDrawGridLines(true)//是否绘制网格线
            granularity = 1f
            gridLineWidth = 0.5f
            gridColor = ContextCompat.getColor(context, R.color.cm_divider_bg)
            setDrawZeroLine(false)

            setDrawAxisLine(false)//是否绘制坐标轴线
            xOffset = 12f
            textSize = 10f
            textColor = ContextCompat.getColor(context, R.color.cm_text_02)
            // 绘制y轴顶部数据值文本
            setDrawTopYLabelEntry(true)
        }

        mLineChart.axisRight.apply {
            isEnabled = false
        }

        mLineChart.legend.apply {
            // 定义 dataset 名字的默认展示形式
            form = Legend.LegendForm.NONE
        }
        addData(trendList)
    }

    fun addData(trendList: List<TrendOutput>) {
        if (trendList.isNotEmpty()) {
            // The newest time is the reference month; the list is non-empty here, so the
            // current-time fallback is not reached.
            val time = trendList.maxBy { it.time }?.time ?: System.currentTimeMillis()
            // The formatter captures that newest time and passes the truncated axis value to
            // DateUtils.getCalendarToMonth to get the month it labels.
            mLineChart.xAxis.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    return DateUtils.getCalendarToMonth(time, value.toInt()).toDateString("yyyy.MM")
                }
            }
            val list = ArrayList<Entry>()
            for (i in 0 until trendList.size) {
                // x is DateUtils.getMonthSpan between the newest time and this item's time.
                val x = DateUtils.getMonthSpan(time, trendList[i].time).toFloat()
                list.add(Entry(x, trendList[i].value))
            }
            // New entries are appended to earlier ones, sorted, then deduplicated by x. sortedBy
            // is stable and distinctBy keeps the first match, so for a repeated x an entry already
            // in values beats a new one. For example, existing (-1, 5) plus new (-1, 7) and (0, 3)
            // gives [(-1, 5), (0, 3)].
            values.apply {
                addAll(list)
                // 必须按x的升值排序
                val sorted = sortedBy { it.x }
                clear()
                addAll(sorted)
                val distinct = distinctBy { it.x }
                clear()
                addAll(distinct)
            }

            // 计算出x轴的最大值，最小值
            if (values.notEmpty()) {
                // 设置x轴最大最小值区间
                mLineChart.xAxis.axisMaximum = 0.2f
                // After sorting, values[0] has the smallest x, so the axis starts 0.2 before the
                // earliest month and ends at the fixed 0.2.
                mLineChart.xAxis.axisMinimum = values[0].x - 0.2f
            }
        }
    }


    fun updateChart() {
        // Draws only when the constructor's list was non-empty, so entries added only through a
        // later addData are not drawn if that list was empty.
        if (trendList.isNotEmpty()) {
            val set = LineDataSet(values, "").apply {
                color = ContextCompat.getColor(context, mainColor)
                setCircleColor(ContextCompat.getColor(context, R.color.cm_white)) //圆圈颜色
                lineWidth = 1f // 设置线宽
                circleRadius = 3.5f // 设置焦点圆心的大小
                setDrawCircleHole(true) // 设置是否绘制中心的圆孔
                setCircleHoleColor(ContextCompat.getColor(context, mainColor))
                circleHoleRadius = 2.5f // 设置中心圆孔的大小
                valueTextSize = 10f // 设置数据点数值字体的大小
                fillAlpha = 128//设置填充区域透明度
                setDrawFilled(true)//是否填充底部颜色
                formLineWidth = 0.5f
                valueTextColor = ContextCompat.getColor(context, mainColor)
                valueFormatter = object : IValueFormatter {
                    // Each point's label is its y value put through the pattern-based toString;
                    // the entry and data set index are ignored.
                    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                        Log.e("000==", value.toString("###,###.##"))
                        return value.toString("###,###.##")
                    }
                }
                setDrawValues(true)//是否绘制数据
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                // 设置折线图填充
                fillDrawable = ContextCompat.getDrawable(context, fillBg)
                // A transparent highlight color hides the lines drawn when a point is tapped.
                highLightColor = getResColor(context, R.color.cm_transparent)
            }
            val dataSets = ArrayList<LineDataSet>().apply { add(set) }
            val lineData = LineData(dataSets)
            mLineChart.data = lineData
            mLineChart.invalidate()
            // This is set after the data is attached because the chart derives the scale from the
            // x range. At most 4.5 x units, about four and a half months, show at once, and the
            // rest is reached by dragging.
            mLineChart.setVisibleXRangeMaximum(4.5f)
        }
        // This runs even without data. Asking for x=0 close to the fixed 0.2 maximum brings the
        // view to the right end of the axis rather than to the earliest months.
        mLineChart.moveViewToX(0f)
    }
}

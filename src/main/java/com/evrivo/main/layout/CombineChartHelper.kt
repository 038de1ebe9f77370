/*
 * Sets up a combined bar-and-line chart over a list of dated items and keeps one chosen x position
 * highlighted. The constructor styles the chart once and installs custom renderers, a marker, axis
 * formatters and this object as both touch and value-selection listener. Each call to updateChart
 * replaces the backing list, rebuilds two bar data sets and one line data set from it, fits the
 * axes and visible window, then recolours value labels, re-highlights and scrolls to selectXValue.
 * The x-axis formatter reads the backing list by index, so labels always follow the latest data.
 * Callers should set selectXValue and dateType before calling updateChart, because both are read
 * during the rebuild.
 */
package com.evrivo.main.layout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.evrivo.main.R
import com.evrivo.main.view.CircleMarkerView
import com.evrivo.main.view.CombinedRoundChartRenderer
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.chart.CombinedXAxisRenderer
import com.quavanor.mobile.widget.chart.CombinedYAxisRenderer
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat
import java.util.Calendar
import kotlin.math.min

class CombineChartHelper(private val mChart: CombinedChart) : OnChartValueSelectedListener, View.OnTouchListener {

    private var context: Context = mChart.context

    /**
     * X value of the chosen entry; -1 means none, and then updateMarker does nothing.
     */
    var selectXValue = -1f
    /**
     * Shared by both bar data sets, so the plain bars and each stack slot take these colours in
     * order.
     */
    var barColor = arrayListOf(context.getResColor(R.color.main_chart_blue),
            context.getResColor(R.color.main_chart_green),
            context.getResColor(R.color.main_chart_yellow))
    /**
     * Selects the x label format and the year-boundary test: 3 gives month labels, every other
     * value gives month.day labels, and 1, 2, 3 each pick a different check for whether to append
     * the year.
     */
    var dateType = 1

    /**
     * Backing list for all data sets; the x-axis formatter indexes into it, so it must stay in
     * step with the chart's entries.
     */
    private var mChartData: MutableList<CombinedChartDataItem> = mutableListOf()
    private var mTfRegular: Typeface = Typeface.createFromAsset(context.assets, "fonts/din_medium.ttf")

    init {
        initLineChart()
    }

    private fun initLineChart() {
        mChart.setNoDataText("暂无数据")
        mChart.setNoDataTextColor(ContextCompat.getColor(mChart.context, R.color.cm_text_02))

        mChart.setTouchEnabled(true)
        mChart.isDragEnabled = true
        mChart.isDragXEnabled = true
        mChart.setScaleEnabled(false)
        mChart.setOnTouchListener(this)

        mChart.setPinchZoom(false)
        mChart.description.isEnabled = false
        mChart.setBackgroundColor(Color.WHITE)
        mChart.setDrawGridBackground(false)
        mChart.setDrawBarShadow(false)
        mChart.isHighlightFullBarEnabled = false
        mChart.setOnChartValueSelectedListener(this)

        // Custom renderers replace the library defaults for the chart body, the x axis and the
        // left axis; both axis renderers use the left-axis transformer because every data set
        // depends on the left axis.
        mChart.renderer = CombinedRoundChartRenderer(mChart, mChart.animator, mChart.viewPortHandler)
        mChart.setXAxisRenderer(CombinedXAxisRenderer(context, mChart.viewPortHandler, mChart.xAxis, mChart.getTransformer(AxisDependency.LEFT)))
        mChart.setRendererLeftYAxis(CombinedYAxisRenderer(mChart.viewPortHandler, mChart.axisLeft, mChart.getTransformer(AxisDependency.LEFT)))
        // Bars come first and lines later, so the line is painted over the bars.
        mChart.drawOrder = arrayOf(
                DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.CANDLE, DrawOrder.LINE, DrawOrder.SCATTER)

        val mv = CircleMarkerView(context, R.layout.circle_markerview)
        mv.chartView = mChart // For bounds control
        mChart.marker = mv

        val l = mChart.legend
        l.isEnabled = false

        val rightAxis = mChart.axisRight
        rightAxis.isEnabled = false

        val leftAxis = mChart.axisLeft
        leftAxis.textColor = context.getResColor(R.color.cm_text_22)
        leftAxis.textSize = 10f
        leftAxis.typeface = mTfRegular
        leftAxis.setDrawGridLines(false)
        leftAxis.gridLineWidth = 0.5f
        leftAxis.gridColor = context.getResColor(R.color.cm_v_line)
        leftAxis.setDrawAxisLine(false)
        leftAxis.granularity = 1f
        leftAxis.xOffset = 15f
        // Up to two decimals with trailing zeros dropped, e.g. 2.5 gives "2.5" and 3.0 gives "3".
        leftAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return DecimalFormat("##0.##").format(value)
            }
        }

        val xAxis = mChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = context.getResColor(R.color.cm_text_22)
        xAxis.textSize = 10f
        xAxis.typeface = mTfRegular
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.axisLineColor = context.getResColor(R.color.cm_v_line)
        xAxis.axisLineWidth = 0.5f
        xAxis.yOffset = 6f
        xAxis.granularity = 1f
        xAxis.labelCount = 12
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Truncates the axis value to a list index, e.g. 4.0 reads item 4; values outside
                // the list get an empty label.
                val index = value.toInt()
                var str = ""
                if (index in 0 until mChartData.size) {
                    val date = mChartData[index].date
                    var dateStr = when (dateType) {
                        3 -> DateUtils.getDateFromTimestamp(date, "M月")
                        else -> DateUtils.getDateFromTimestamp(date, "M.d")
                    }
                    //跨年拼接年份
                    val acrossYear = when (dateType) {
                        // The year is appended only on the first day, week or month of a year,
                        // e.g. a dateType 1 label for the first of January reads "1.1 2024"-style,
                        // marking where the year changes.
                        1 -> DateUtils.getDayOfYear(date) == 1
                        2 -> DateUtils.getWeekOfYear(date) == 1
                        3 -> DateUtils.getMonthOfYear(date) == 0
                        else -> false
                    }
                    val yearStr = if (acrossYear) " ${Calendar.getInstance().apply { timeInMillis = date }[Calendar.YEAR]}" else ""
                    dateStr += yearStr
                    //选择日期拼接_
                    if (value == selectXValue) dateStr += "_"

                    str = dateStr
                }
                return str
            }
        }
    }

    fun updateChart(chartData: List<CombinedChartDataItem>?) {
        mChartData.clear()
        mChart.clear()
        // On null or empty input the chart stays cleared and shows its no-data text.
        if (chartData.notEmpty()) {

            mChartData.addAll(chartData ?: emptyList())

            // Stores the absolute value of the line y with the largest magnitude, e.g. y values -3
            // and 2 give 3.
            maxYAxis = Math.abs(mChartData.maxBy { Math.abs(it.lineEntry?.y ?: 0f) }?.lineEntry?.y ?: 0f)

            val barData = BarData(generateBarDataSet(), generateStackDataSet())
            // Bars narrow when there are fewer than 12 items: 6 items give 0.09, and 12 or more
            // give 0.18.
            barData.barWidth = 0.18f * min(12, mChartData.size) / 12
            barData.setDrawValues(false)

            val data = CombinedData()
            data.setData(barData)

            data.setData(generateLineData())
            data.setValueTypeface(mTfRegular)

            // Small padding so the first and last bars are not clipped, with more room on the
            // right.
            mChart.xAxis.axisMinimum = data.xMin - 0.1f
            mChart.xAxis.axisMaximum = data.xMax + 0.3f
            // The left axis spans exactly the combined data range, so bars and line share one
            // scale.
            mChart.axisLeft.axisMinimum = data.yMin
            mChart.axisLeft.axisMaximum = data.yMax
            mChart.setExtraTopOffset(10f)
            mChart.setExtraBottomOffset(32f)
            mChart.setExtraRightOffset(15f)
            mChart.setExtraLeftOffset(5f)

            mChart.data = data
            mChart.invalidate()

            // Shows about 11.4 x units at once, so longer series are scrolled by dragging, since
            // scaling is disabled.
            mChart.setVisibleXRange(11.4f, 11.4f)

            updateSelectView()
        }
    }

    private fun generateLineData(): LineData {
        val values: MutableList<Entry> = arrayListOf()
        mChartData.forEach {
            // Every item must carry a lineEntry; a null one throws here.
            values.add(it.lineEntry!!)
        }

        val set1 = LineDataSet(values, "")
        set1.color = context.getResColor(R.color.cm_text_orange)
        set1.lineWidth = 1f
        set1.setCircleColor(context.getResColor(R.color.cm_text_orange))
        set1.circleRadius = 2.5f
        set1.fillColor = context.getResColor(R.color.cm_text_orange)
        set1.setDrawCircleHole(true)
        set1.circleHoleRadius = 1f
        set1.setCircleHoleColor(context.getResColor(R.color.cm_white))
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set1.setDrawValues(true)
        set1.valueTextSize = 10f
        set1.highLightColor = context.getResColor(R.color.cm_transparent)
        val colorList: MutableList<Int> = mutableListOf()
        // One text colour per position; updateLineValueColors later replaces this list to
        // highlight the selected value.
        for (i in 0..mChartData.size) {
            colorList.add(context.getResColor(R.color.cm_text_02))
        }
        set1.setValueTextColors(colorList)
        set1.valueFormatter = object : IValueFormatter {
            override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                // Line values are shown as whole numbers, e.g. 12.6 is drawn as "13".
                return DecimalFormat("##0").format(value)
            }
        }

        set1.axisDependency = AxisDependency.LEFT

        val data = LineData()
        data.addDataSet(set1)
        return data
    }

    private fun generateStackDataSet(): BarDataSet {
        val values2: MutableList<BarEntry> = arrayListOf()
        mChartData.forEach {
            // Every item must carry a stackEntry, unlike barEntry, which may be absent.
            values2.add(it.stackEntry!!)
        }

        val set2 = BarDataSet(values2, "")
        set2.colors = barColor
        set2.axisDependency = AxisDependency.LEFT

        return set2
    }

    private fun generateBarDataSet(): BarDataSet {
        val values: MutableList<BarEntry> = arrayListOf()
        // Items without a barEntry are skipped, so this set can hold fewer entries than the list.
        mChartData.filter { it.barEntry != null }.forEach {
            values.add(it.barEntry!!)
        }

        val set1 = BarDataSet(values, "")
        set1.colors = barColor
        set1.axisDependency = AxisDependency.LEFT
        return set1
    }

    /**
     * Raw screen position of the ACTION_DOWN; each move is measured from this point, not from the
     * previous move.
     */
    private var previousX: Float = 0f
    private var previousY: Float = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Takes the gesture from the parent as soon as a finger lands, before the
                // direction is known.
                mChart.parent.requestDisallowInterceptTouchEvent(true)
                previousX = event.rawX
                previousY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val diffY = event.rawY - previousY
                val diffX = event.rawX - previousX

                // Keep the gesture for the chart only while it is mostly horizontal
                mChart.parent.requestDisallowInterceptTouchEvent(Math.abs(diffX) >= Math.abs(diffY))
            }
            else -> {
            }
        }
        // Returning false leaves the chart's own touch handling (dragging, tapping) running.
        return false
    }

    private var maxYAxis: Float = 0f

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null) return
        // Any tap re-applies the highlight at selectXValue, so the marker stays on the selected x
        // rather than on the tapped point.
        updateMarker()
    }

    override fun onNothingSelected() {
        updateMarker()
    }

    private fun updateMarker() {
        if (selectXValue >= 0) {
            if (mChart.lineData.dataSets.notEmpty()) {
                // Takes the y of the first line entry at the selected x so the highlight sits on
                // the line point.
                val y = mChart.lineData.dataSets[0].getEntriesForXValue(selectXValue)[0].y
                // dataIndex 0 chooses which of the combined chart's data objects the highlight
                // refers to, alongside data set 0.
                mChart.highlightValue(Highlight(selectXValue, y, 0).apply { dataIndex = 0 })
            }
        }
    }

    private fun updateSelectView() {
        updateLineValueColors()
        mChart.invalidate()

        updateMarker()

        // Places the selected x about 5.1 units from the left edge of the 11.4-wide window, e.g.
        // selectXValue 20 puts the left edge at 14.9.
        mChart.moveViewToX(selectXValue - 5.1f)
    }

    private fun updateLineValueColors() {
        val colorList: MutableList<Int> = mutableListOf()
        for (i in 0..mChartData.size) {
            // Colour slot i turns orange when i equals selectXValue, which points at the selected
            // entry only while entry x values match their list positions.
            colorList.add(if (i.toFloat() == selectXValue) context.getResColor(R.color.cm_text_orange) else context.getResColor(R.color.cm_text_02))
        }
        mChart.lineData.dataSets[0].setValueTextColors(colorList)
    }

    class CombinedChartDataItem {
        /**
         * Timestamp in milliseconds, fed both to DateUtils and to Calendar.timeInMillis by the
         * x-axis formatter.
         */
        var date: Long = 0

        var lineEntry: Entry? = null
        var barEntry: BarEntry? = null
        var stackEntry: BarEntry? = null
    }
}

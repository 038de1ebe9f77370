/*
 * Configures an MPAndroidChart line chart to show one series of monthly values and pulls in older
 * months as the user pages left. Each x position is a month offset produced by
 * DateUtils.getMonthSpan. addData converts TrendOutput items to entries, keeps them sorted and
 * unique by x, records the lowest and highest x, and rebuilds the chart with an 11-unit visible
 * window. startTime and endTime track that window and are updated by moveChart and the drag
 * callbacks. When the left edge reaches the lowest loaded x and isFinishLoading is false, the
 * listener is asked for the month before it, and the caller passes the result back through
 * addData.
 */
package com.evrivo.main.layout

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.evrivo.main.R
import com.evrivo.main.view.CustomerXAxisRenderer
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toString
import com.quavanor.nh.ddxf.option.output.report.TrendOutput
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import java.util.Calendar

/**
 * Registers itself as the chart's gesture listener in initLineChart, so drag and translate events
 * update the window state held below.
 */
class TrendChartHelper(private val mLineChart: LineChart): OnChartGestureListener {

    private val context: Context = mLineChart.context.applicationContext
    init {
        initLineChart()
    }

    private fun initLineChart(){
        val desc = Description()
        desc.text = ""
        mLineChart.description = desc
        // Replaces the default x-axis renderer with CustomerXAxisRenderer, built from this chart's
        // view port handler, x axis and left-axis transformer.
        val p = CustomerXAxisRenderer(mLineChart.viewPortHandler, mLineChart.xAxis, mLineChart.getTransformer(YAxis.AxisDependency.LEFT))

        mLineChart.setXAxisRenderer(p)

        mLineChart.setNoDataText("暂无数据")
        mLineChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.cm_text_02))

        mLineChart.setTouchEnabled(true)
        mLineChart.setDragEnabled(true)
        mLineChart.setDragXEnabled(true)
        // With scaling off, only dragging or moveChart shifts the window, so its width stays at
        // the maximum set in updateChart.
        mLineChart.setScaleEnabled(false)
        mLineChart.setDragDecelerationEnabled(true)
        mLineChart.onChartGestureListener = this
        //表格缩放
        mLineChart.setPinchZoom(false)
        // Value labels are hidden once the number of visible entries reaches this limit, adjusted
        // by the zoom factor.
        mLineChart.setMaxVisibleValueCount(12)

        //x轴
        val xAxis = mLineChart.xAxis

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)


        xAxis.textSize = 10f
        xAxis.textColor = ContextCompat.getColor(context, R.color.cm_text_02)

        xAxis.granularity = 1f                  // 设置间隔，防止刻度重复

        xAxis.yOffset = 0f + 4f // 间隔距离

        xAxis.labelCount = 12


        // 标签显示月份，1月时附带年份
        xAxis.valueFormatter = IAxisValueFormatter { value, _->
            val timestamp = DateUtils.getCalendarToMonth(System.currentTimeMillis(), value.toInt())
            // The x value and the current time go to DateUtils.getCalendarToMonth to get a
            // timestamp, which pairs with the getMonthSpan call in addData that produced x; that
            // timestamp's month string becomes the label.
            var str = DateUtils.getMonthStrFromTimestamp(timestamp)
            // Only January labels get the year appended, read from the same timestamp through
            // Calendar, so the axis shows where a new year starts.
            if ("1月" == str) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timestamp
                val year = calendar.get(Calendar.YEAR)
                str += " $year"
            }
            str
        }
        val leftAxis = mLineChart.axisLeft
        leftAxis.removeAllLimitLines() // reset all limit lines to avoid overlapping lines

         leftAxis.setDrawGridLines(true)
         leftAxis.granularity = 1f
         leftAxis.gridLineWidth = 0.5f
         leftAxis.gridColor = ContextCompat.getColor(context, R.color.cm_divider_bg)
         leftAxis.setDrawZeroLine(false)
         leftAxis.setDrawAxisLine(false)
         leftAxis.xOffset = 12f
         leftAxis.textSize = 10F
         leftAxis.textColor = ContextCompat.getColor(context, R.color.cm_text_02)

        leftAxis.setDrawTopYLabelEntry(true)

        val rightAxis = mLineChart.axisRight
        rightAxis.isEnabled = false

        mLineChart.animateX(1200)
        val l = mLineChart.legend
        l.form = Legend.LegendForm.NONE
    }

    /**
     * Receives a millisecond time built from one below the lowest loaded x.
     */
    interface OnLoadMoreListener{
        fun loadMore(time:Long)
    }
    private var onLoadMoreListener:OnLoadMoreListener? = null
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener){
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Hold the left and right visible x positions as month offsets, not timestamps; the defaults
     * -11 and 0 describe an 11-unit window ending at offset 0.
     */
    private var startTime:Float = -11F
    private var endTime:Float = 0F
    /**
     * Set from outside through isFinishLoading(Boolean); while false, reaching the left edge of
     * the loaded data triggers loadMore.
     */
    private var isFinishLoading:Boolean = false
    /**
     * Lowest and highest x among loaded entries; -10000 marks nothing loaded, which keeps
     * moveChart from requesting more before data exists.
     */
    private var minIndex:Float = -10000F
    private var maxIndex:Float = 0F
    /**
     * Example: window -11..0 with minIndex -11. moveChart(-1) gives -12..-1, and -12 is below -11,
     * so the view stays put and loadMore gets the time for -12 unless loading is finished.
     * startTime and endTime keep the shifted values either way.
     */
    fun moveChart(span:Int){
        startTime = mLineChart.lowestVisibleX
        endTime = mLineChart.highestVisibleX

        endTime += span.toFloat()
        startTime += span.toFloat()

        if (startTime < minIndex ){
            //load more
            if (!isFinishLoading){
                val calendar = DateUtils.getCalendarToMonth(minIndex.toInt() - 1)
                val time = calendar.timeInMillis
                onLoadMoreListener?.loadMore(time)
            }
        }else{
            mLineChart.moveViewToX(startTime)
        }
    }
    /**
     * Clears all state and chart content first, so the list replaces the series instead of being
     * appended.
     */
    fun setNewData(trendList:List<TrendOutput>){
        resetView()
        addData(trendList)
    }


    private val values: MutableList<Entry> = ArrayList()

    /**
     * Appends to the entries already held, so paged older months join the current series. An empty
     * list returns without redrawing or changing minIndex.
     */
    fun addData(trendList:List<TrendOutput>){
        if (trendList.isEmpty())
            return

        trendList.forEachIndexed { _, trendOutput ->
            values.add(Entry(DateUtils.getMonthSpan(System.currentTimeMillis(), trendOutput.time).toFloat(), trendOutput.value))
        }

        // sortedBy is stable, so among entries with the same x the one added first stays ahead,
        // and distinctBy keeps it and drops the later ones.
        val l = values.sortedBy {
            it.x
        }
        values.clear()
        values.addAll(l)

        values.distinctBy {
            it.x
        }.also {
            values.clear()
            values.addAll(it)
        }

        // After sorting, the first and last entries give the loaded x range.
        if(notEmpty(values)){
            minIndex = values[0].x
            maxIndex = values[values.lastIndex].x
        }
        updateChart()
    }
    /**
     * Clears entries and the chart and restores the default window and loading flags; setNewData
     * relies on this before adding.
     */
    fun resetView(){
        startTime = -11F
        endTime = 0F
        isFinishLoading = false
        minIndex = -10000F
        values.clear()
        mLineChart.clear()
        mLineChart.invalidate()
    }

    fun isFinishLoading(isFinish:Boolean){
        isFinishLoading = isFinish
    }

    fun hasNoData():Boolean{
        return values.isEmpty()
    }

    /**
     * Right stays enabled while loaded data lies past endTime. Left stays enabled while data lies
     * before startTime or older data may still be fetched.
     */
    fun isRightEnable(): Boolean {
        return endTime < maxIndex
    }
    fun isLeftEnable():Boolean{
        return startTime > minIndex || !isFinishLoading
    }

    /**
     * Resource ids read whenever updateChart runs, so changing them affects the next addData.
     */
    var mainColor = R.color.cm_text_orange
    var fillBg = R.drawable.fade_red

    private fun updateChart() {

        // A new data set is built from the full entries list on every update, replacing the
        // chart's previous data.
        val dataSet = LineDataSet(values, "")
        dataSet.color = ContextCompat.getColor(context, mainColor)
        dataSet.setCircleColor(ContextCompat.getColor(context, R.color.cm_white)) //Color.WHITE
        dataSet.lineWidth = 1f
        dataSet.circleRadius = 3f
        dataSet.setDrawCircleHole(true)
        dataSet.setCircleHoleColor(ContextCompat.getColor(context, mainColor))
        dataSet.valueTextSize = 10f
        dataSet.fillAlpha = 128 // 阴影区域属性
        dataSet.setDrawFilled(true)
        dataSet.formLineWidth = 0.5f
        dataSet.setValueTextColor(ContextCompat.getColor(context, mainColor))

        // Point labels are formatted with the "###,###.##" pattern through the toString extension.
        dataSet.valueFormatter =  IValueFormatter { value, _, _, _ ->
            value.toString("###,###.##")
        }
        dataSet.setDrawValues(true)
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        val drawable = ContextCompat.getDrawable(context, fillBg)
        dataSet.fillDrawable = drawable
        dataSet.highLightColor = context.getResColor(R.color.cm_transparent) //Color.TRANSPARENT

        val dataSets:ArrayList<ILineDataSet> = ArrayList()
        dataSets.add(dataSet) // add the datasets
        // create a data object with the datasets
        val lineData = LineData(dataSets)
        // set data
        mLineChart.data = lineData
        mLineChart.invalidate()

        // The visible range is applied after the data is set, as the library requires. Moving back
        // to startTime keeps the previously shown window in place after older months are added on
        // the left.
        mLineChart.setVisibleXRangeMaximum(11f)
        mLineChart.moveViewToX(startTime)
    }

    /**
     * After a drag ends, the window is read again from the chart. More data is requested only if
     * the left edge is exactly equal to minIndex and loading is not finished.
     */
    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        startTime = mLineChart.lowestVisibleX
        endTime = mLineChart.highestVisibleX
        Log.e("...", "end${mLineChart.lowestVisibleX}--${mLineChart.highestVisibleX}")
        if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG){
            //加载更多
            if (!isFinishLoading && startTime== minIndex && !isFinishLoading){
                val calendar = DateUtils.getCalendarToMonth(minIndex.toInt() - 1)
                val time = calendar.timeInMillis
                onLoadMoreListener?.loadMore(time)
            }
        }
    }

    /**
     * This callback and the other empty ones below are no-ops. Only gesture end and translate
     * affect paging.
     */
    override fun onChartDoubleTapped(me: MotionEvent?) {
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {

    }

    override fun onChartLongPressed(me: MotionEvent?) {
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
    }

    /**
     * Runs the same load check as onChartGestureEnd, but on every translate step during a drag,
     * again using exact float equality with minIndex.
     */
    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        startTime = mLineChart.lowestVisibleX
        endTime = mLineChart.highestVisibleX
        //加载更多
        if (!isFinishLoading && startTime== minIndex && !isFinishLoading){
            val calendar = DateUtils.getCalendarToMonth(minIndex.toInt() - 1)
            val time = calendar.timeInMillis
            onLoadMoreListener?.loadMore(time)
        }
    }
}

/*
 * Sets up an MPAndroidChart PieChart once, at construction, as a static donut. It uses a custom
 * renderer, turns off rotation and tap highlighting, hides slice labels and puts a centred legend
 * above the chart. addData then swaps in new content. Each call builds a fresh PieDataSet and
 * PieData, so the chart holds only the latest entries, and an empty list clears it so the no-data
 * text appears instead.
 */
package com.quavanor.mobile.helper

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.quavanor.mobile.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class PieChartHelper(private val mPieChart: PieChart) {

    /**
     * The application context is used only for colour lookups, so the helper keeps no reference to
     * an Activity context.
     */
    private var context: Context = mPieChart.context.applicationContext
    private val values: MutableList<Entry>

    init {
        values = ArrayList()
        initLineChart()
    }

    private fun initLineChart() {
        // 自定义 renderer
        val custPieChartRenderer = CustPieChartRenderer(mPieChart, mPieChart.animator, mPieChart.viewPortHandler)
        // The custom renderer is built from this chart's own animator and viewPortHandler and
        // replaces the default renderer before any drawing happens.
        mPieChart.renderer = custPieChartRenderer
        //不使用百分比显示
        mPieChart.setUsePercentValues(false)
        // 通过Description类对象设置饼状图的描述
        val description = mPieChart.description
        description.isEnabled = false //是否启用描述

        mPieChart.setNoDataText("暂无数据")
        mPieChart.setNoDataTextColor(ContextCompat.getColor(context,R.color.cm_text_02))

        // 设置饼状图距离上下左右的偏移量
        mPieChart.setExtraOffsets(35f, 0f, 35f, 0f)

        // 是否画中间的圆
        mPieChart.isDrawHoleEnabled = true

        // 设置中间圆的颜色
        mPieChart.setHoleColor(Color.WHITE)

        // 设置中间透明圆的颜色
        mPieChart.setTransparentCircleColor(Color.TRANSPARENT)

        // 设置饼状图中间圆的半径为饼状图半径的百分比
        mPieChart.holeRadius = 40f

        // The transparent circle has the same radius as the hole and a transparent colour, so no
        // visible ring appears around the hole.
        mPieChart.setTransparentCircleRadius(40f)

        // 设置是否有中间的文字
        mPieChart.setDrawCenterText(false)
        // 控制饼状图的旋转角度
        mPieChart.rotationAngle = 0f
        // With rotation and per-tap highlighting off, touches do not change the chart's angle or
        // selection.
        mPieChart.setRotationEnabled(false)
        mPieChart.setHighlightPerTapEnabled(false)

        //不显示描述
        mPieChart.setEntryLabelColor(Color.TRANSPARENT)

        // 获取饼状图一遍数据，通过饼状图的Legend看到
        val mLegend = mPieChart.legend
        mLegend.verticalAlignment = Legend.LegendVerticalAlignment.TOP //设置显示在顶部
        mLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER //居中
        mLegend.orientation = Legend.LegendOrientation.HORIZONTAL //水平显示
        mLegend.setDrawInside(false) // 不绘制图例里面
        mLegend.xEntrySpace = 7f  //设置水平图例实体之间的距离
        mLegend.yEntrySpace = 0f  //设置垂直图例实体之间的距离
        mLegend.yOffset = 0f

    }


    /**
     * Replaces all chart data; passing an empty list goes through clear() rather than setting an
     * empty data set.
     */
    fun addData(entries: List<PieEntry>) {
        if (entries.isEmpty()){
            // clear() removes the data, which makes the chart draw its configured no-data text.
            mPieChart.clear()
            return
        }

        val dataSet = PieDataSet(entries, "")
        // MPAndroidChart picks colours by entry index modulo the list size, so a fifth entry
        // reuses the first colour.
        dataSet.colors = arrayListOf(
            Color.rgb(255, 193, 0),
            Color.rgb(24, 144, 255),
            Color.rgb(47, 186, 161),
            Color.rgb(11, 176, 61)
        )
        // 点和折线的距离百分比
        dataSet.valueLinePart1OffsetPercentage = 70f
        // 设置描述值1部分线的长度
        dataSet.valueLinePart1Length = 0.4f
        // 设置描述值2部分线的长度
        dataSet.valueLinePart2Length = 0.6f
        // 设置值和点之间的线的颜色
        dataSet.valueLineColor = ContextCompat.getColor(context, R.color.cm_text_09)
        // Variable-length value lines let labels for neighbouring slices sit at different
        // distances.
        dataSet.isValueLineVariableLength = true;
        //设置在图的外部
        dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        val data = PieData(dataSet);
        data.setValueFormatter(object :IValueFormatter {
            override fun getFormattedValue(
                value: Float,
                entry: Entry,
                dataSetIndex: Int,
                viewPortHandler: ViewPortHandler?
            ): String {
                // A label prefers the entry's attached data object. For example, an entry with y
                // 12 and data "12%" shows "12%", while the same entry without data shows "12.0".
                return if (entry.data!=null){
                    entry.data.toString()
                }else{
                    entry.y.toString()
                }
            }

        })
        data.setValueTextSize(11f)
        data.setValueTextColor(ContextCompat.getColor(context, R.color.cm_text_01))
        data.setDrawValues(true);
        //使用自定义字体
        data.setValueTypeface(Typeface.createFromAsset(mPieChart.context.assets, "fonts/din_medium.ttf"))
        mPieChart.data = data

        // Clears any leftover highlight before invalidate() triggers a redraw with the new data.
        mPieChart.highlightValues(null)
        mPieChart.invalidate();
    }




}

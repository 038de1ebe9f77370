// Stand-in for MPAndroidChart 3.0.x: a chart View that draws bar and line data together; a tap selects a line value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

import java.util.List;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private boolean mHighlightFullBarEnabled;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    public void setDrawOrder(DrawOrder[] order) {
        mDrawOrder = order;
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    /** The stand-in draws no bar shadows. */
    public void setDrawBarShadow(boolean enabled) {
    }

    @Override
    protected ChartData<?> selectableData() {
        // Only data index 0 is searched for taps; MPAndroidChart's combined highlighter looks
        // through every kind of data in the chart.
        return mData == null ? null : mData.getDataByIndex(0);
    }

    @Override
    protected int selectableDataIndex() {
        return 0;
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        ChartData<?> data = mData == null ? null : mData.getDataByIndex(h.getDataIndex());
        if (data == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSetCount()) return null;
        List<? extends Entry> entries = ((DataSet<?>) data.getDataSets().get(h.getDataSetIndex())).getValues();
        // Takes the first entry at the highlight's x and ignores its y; MPAndroidChart's
        // CombinedData also requires the y to match unless it is NaN.
        for (Entry e : entries) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }
}

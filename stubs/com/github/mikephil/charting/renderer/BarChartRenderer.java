// Stand-in for MPAndroidChart 3.0.x: draws bar data sets (single or stacked bars) of a combined chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChartRenderer extends DataRenderer {

    protected BarLineChartBase<?> mChart;

    public BarChartRenderer(BarLineChartBase<?> chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    protected BarData barData() {
        Object data = mChart.getData();
        // Data that is not CombinedData gives null, so a plain BarChart draws no bars or values in
        // this stub, unlike MPAndroidChart, which renders the chart's own BarData.
        return data instanceof CombinedData ? ((CombinedData) data).getBarData() : null;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = barData();
        if (data == null) return;
        Transformer t = mChart.getTransformer(null);
        int saved = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        float half = data.getBarWidth() / 2f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                float left = t.xToPixel(e.getX() - half), right = t.xToPixel(e.getX() + half);
                float[] vals = e.getYVals() == null ? new float[]{e.getY()} : e.getYVals();
                float pos = 0f, neg = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float from = vals[k] >= 0 ? pos : neg;
                    float to = from + vals[k];
                    if (vals[k] >= 0) pos = to; else neg = to;
                    mRenderPaint.setColor(set.getColor(k));
                    // Bars are drawn at full height at once: the animator's phase is ignored here,
                    // whereas the library scales bars by it.
                    c.drawRect(left, t.yToPixel(Math.max(from, to)), right, t.yToPixel(Math.min(from, to)), mRenderPaint);
                }
            }
        }
        c.restoreToCount(saved);
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = barData();
        if (data == null || !mChart.isDrawingValuesAllowed()) return;
        Transformer t = mChart.getTransformer(null);
        List<BarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            BarDataSet set = sets.get(i);
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                mValuePaint.setColor(set.getValueTextColor(j));
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler);
                c.drawText(text, t.xToPixel(e.getX()), t.yToPixel(e.getPositiveSum()) - 4f, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // bars are not highlighted by the stand-in
    }
}

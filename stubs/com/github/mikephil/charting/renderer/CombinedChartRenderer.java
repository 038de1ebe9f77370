// Stand-in for MPAndroidChart 3.0.x: draws a combined chart's bars and lines in the chart's draw order.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChartRenderer extends DataRenderer {

    protected CombinedChart mChart;
    protected LineChartRenderer mLineRenderer;
    protected BarChartRenderer mBarRenderer;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mLineRenderer = new LineChartRenderer(chart, animator, viewPortHandler);
        mBarRenderer = new BarChartRenderer(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
        for (CombinedChart.DrawOrder order : mChart.getDrawOrder()) {
            // Draw orders other than BAR and LINE draw nothing in this stub; the library also
            // renders bubble, candle and scatter data.
            if (order == CombinedChart.DrawOrder.BAR) mBarRenderer.drawData(c);
            if (order == CombinedChart.DrawOrder.LINE) mLineRenderer.drawData(c);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        mBarRenderer.drawValues(c);
        mLineRenderer.drawValues(c);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // Only line highlights are drawn here; the library also passes highlights to its bar
        // renderer.
        mLineRenderer.drawHighlighted(c, indices);
    }
}

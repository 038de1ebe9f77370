/*
 * Overrides nothing: the chart, animator and view port go straight to CombinedChartRenderer, so
 * bars, lines and their order are drawn exactly as that library class draws them.
 */
package com.evrivo.main.view;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renderer of the combined bar-and-line charts; draws bars and lines in the chart's draw order.
 */
public class CombinedRoundChartRenderer extends CombinedChartRenderer {

    public CombinedRoundChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}

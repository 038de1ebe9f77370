/*
 * Forwards the view port, axis and transformer to the library's YAxisRenderer, so all label and
 * grid drawing comes unchanged from that base class.
 */
package com.quavanor.mobile.widget.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The y axis of the trend charts (labels beside the content, grid lines across it).
 */
public class CombinedYAxisRenderer extends YAxisRenderer {

    public CombinedYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }
}

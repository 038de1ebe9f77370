/*
 * Changes only how a single x label is drawn and leaves axis layout to XAxisRenderer.
 */
package com.evrivo.main.view;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis renderer of the trend charts: a label holding "\n" is drawn on several lines.
 */
public class CustomerXAxisRenderer extends XAxisRenderer {

    public CustomerXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String label, float x, float y) {
        // Each line is drawn one font spacing lower than the last: "Mon\n03" draws "Mon" at y and
        // "03" at y plus getFontSpacing(). A label without "\n" is drawn once. The space kept for
        // labels is not enlarged here.
        String[] lines = label.split("\n");
        float lineHeight = mAxisLabelPaint.getFontSpacing();
        for (int i = 0; i < lines.length; i++) {
            super.drawLabel(c, lines[i], x, y + i * lineHeight);
        }
    }
}

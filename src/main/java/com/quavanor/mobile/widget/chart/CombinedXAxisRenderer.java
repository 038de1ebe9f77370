/*
 * Draws chart x labels over several lines by splitting each label at spaces, with each line one
 * font height below the last. It reserves one extra font spacing of axis height for the second
 * line. A trailing underscore marks the selected label: the mark is stripped, the label is drawn
 * bold in the primary colour, and the paint is then put back.
 */
package com.quavanor.mobile.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.quavanor.mobile.R;

/**
 * X labels of the trend charts: a label "M月 2024" is drawn on two lines (month, then the year
 * below it), and a label ending in "_" marks the selected point and is drawn in the highlight
 * colour without the mark.
 */
public class CombinedXAxisRenderer extends XAxisRenderer {

    private final int mSelectedColor;

    public CombinedXAxisRenderer(Context context, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mSelectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public float requiredHeight() {
        // Adds one line's spacing so a second label line has room below the first.
        return super.requiredHeight() + mAxisLabelPaint.getFontSpacing();
    }

    @Override
    protected void drawLabel(Canvas c, String label, float x, float y) {
        int color = mAxisLabelPaint.getColor();
        boolean selected = label.endsWith("_");
        if (selected) {
            // For example, "3月 2024_" is drawn as "3月" over "2024" in the highlight colour.
            label = label.substring(0, label.length() - 1);
            mAxisLabelPaint.setColor(mSelectedColor);
            mAxisLabelPaint.setFakeBoldText(true);
        }
        String[] lines = label.split(" ");
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        for (int i = 0; i < lines.length; i++) {
            c.drawText(lines[i], x, y + i * (fm.descent - fm.ascent), mAxisLabelPaint);
        }
        // The paint is shared by all labels, so its colour and boldness must be reset before the
        // next label is drawn.
        mAxisLabelPaint.setColor(color);
        mAxisLabelPaint.setFakeBoldText(false);
    }
}

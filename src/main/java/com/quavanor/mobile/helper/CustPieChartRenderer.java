/*
 * Draws pie chart value labels that may span several lines. The formatter's text is split on the
 * system line separator. Each piece is drawn at the same x, and y moves down a fixed step per
 * line.
 */
package com.quavanor.mobile.helper;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * description: 自定义PieChart Renderer类 -- 文本换行
 */

public class CustPieChartRenderer extends PieChartRenderer {

    public CustPieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry,
                             int dataSetIndex, float x, float y, int color) {
        mValuePaint.setColor(color);
        // split treats the separator as a regular expression. A label with no separator gives a
        // one-element array, so it is drawn once, just as the parent renderer would.
        String[] lArrTexts = formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler).split(System.getProperty("line.separator"));
        for (String lStrItem : lArrTexts) {
            c.drawText(lStrItem, x, y, mValuePaint);
            // The step is a fixed 30 canvas units and ignores the paint's text size. For the label
            // "A" + separator + "B" at y = 100, A is drawn at 100 and B at 130.
            y += 30;
        }
    }

}

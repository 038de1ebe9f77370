// Stand-in for MPAndroidChart 3.0.x: draws a pie chart's slices, hole, entry labels and values (each value through drawValue).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawData(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        PointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        RectF oval = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        float angle = mChart.getRotationAngle();
        float total = mChart.getTotal();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            float sweep = total == 0f ? 0f : set.getEntryForIndex(i).getValue() / total * 360f;
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(oval, angle, sweep, true, mRenderPaint);
            angle += sweep;
        }
        if (mChart.isDrawHoleEnabled()) {
            mRenderPaint.setColor(mChart.getTransparentCircleColor());
            c.drawCircle(center.x, center.y, radius * mChart.getTransparentCircleRadius() / 100f, mRenderPaint);
            mRenderPaint.setColor(mChart.getHoleColor());
            c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        PieDataSet set = data.getDataSet();
        if (set == null || !set.isDrawValuesEnabled()) return;
        applyValueTextStyle(set);
        PointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float total = mChart.getTotal();
        float angle = mChart.getRotationAngle();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total == 0f ? 0f : e.getValue() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            float x, y;
            if (outside) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + set.getValueLinePart1Length());
                float x2 = center.x + r2 * cos, y2 = center.y + r2 * sin;
                x = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                y = y2;
                mLinePaint.setColor(set.getValueLineColor());
                c.drawLine(center.x + r1 * cos, center.y + r1 * sin, x2, y2, mLinePaint);
                c.drawLine(x2, y2, x, y, mLinePaint);
                mValuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            } else {
                // Inside labels sit at a fixed 70% of the radius, whereas the library places them
                // by the hole's size.
                x = center.x + radius * 0.7f * cos;
                y = center.y + radius * 0.7f * sin;
                mValuePaint.setTextAlign(Paint.Align.CENTER);
            }
            // Entry labels are turned off only by a fully transparent label colour; the chart's
            // own setting for drawing entry labels, which the library checks, is not read.
            if (e.getLabel() != null && Color.alpha(mChart.getEntryLabelColor()) != 0) {
                mValuePaint.setColor(mChart.getEntryLabelColor());
                c.drawText(e.getLabel(), x, y - mValuePaint.getTextSize(), mValuePaint);
            }
            // The raw value always goes to the formatter, even where the library would pass a
            // percentage for a chart using percent values.
            drawValue(c, set.getValueFormatter(), e.getValue(), e, 0, x, y, set.getValueTextColor(i));
        }
    }

    /** Draws one value label at (x, y). */
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry,
                          int dataSetIndex, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler), x, y, mValuePaint);
    }

    /**
     * The library draws highlighted slices pushed out by the selection shift.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // highlighted slices are drawn like the others
    }
}

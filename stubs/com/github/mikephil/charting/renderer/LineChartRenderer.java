// Stand-in for MPAndroidChart 3.0.x: draws line data sets (line, fill, circles, values) of a line or combined chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends DataRenderer {

    protected BarLineChartBase<?> mChart;

    public LineChartRenderer(BarLineChartBase<?> chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    protected LineData lineData() {
        Object data = mChart.getData();
        return data instanceof CombinedData ? ((CombinedData) data).getLineData() : (LineData) data;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = lineData();
        if (data == null) return;
        Transformer t = mChart.getTransformer(null);
        RectF content = mViewPortHandler.getContentRect();
        int saved = c.save();
        c.clipRect(content);
        for (Object o : data.getDataSets()) {
            LineDataSet set = (LineDataSet) o;
            List<Entry> entries = set.getValues();
            if (entries.isEmpty()) continue;
            Path path = new Path();
            float prevX = 0, prevY = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = t.xToPixel(entries.get(i).getX()), y = t.yToPixel(entries.get(i).getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float midX = (prevX + x) / 2f;
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill always reaches down to the content's bottom edge, whereas the library
                // fills to the line its fill formatter gives.
                fill.lineTo(prevX, content.bottom);
                fill.lineTo(t.xToPixel(entries.get(0).getX()), content.bottom);
                fill.close();
                int fillSaved = c.save();
                c.clipPath(fill);
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(c);
                } else {
                    c.drawColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
                }
                c.restoreToCount(fillSaved);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
            // Circles are drawn for every entry whether or not circles are enabled on the set,
            // unlike the library.
            for (Entry e : entries) {
                float x = t.xToPixel(e.getX()), y = t.yToPixel(e.getY());
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(x, y, set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(x, y, set.getCircleHoleRadius(), mRenderPaint);
                }
            }
        }
        c.restoreToCount(saved);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = lineData();
        if (data == null || !mChart.isDrawingValuesAllowed()) return;
        Transformer t = mChart.getTransformer(null);
        List<?> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = (LineDataSet) sets.get(i);
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            List<Entry> entries = set.getValues();
            for (int j = 0; j < entries.size(); j++) {
                Entry e = entries.get(j);
                if (e.getX() < t.getXMin() || e.getX() > t.getXMax()) continue;
                mValuePaint.setColor(set.getValueTextColor(j));
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler);
                c.drawText(text, t.xToPixel(e.getX()), t.yToPixel(e.getY()) - set.getCircleRadius() * 1.75f, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = lineData();
        if (data == null) return;
        Transformer t = mChart.getTransformer(null);
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight h : indices) {
            if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSetCount()) continue;
            LineDataSet set = (LineDataSet) data.getDataSets().get(h.getDataSetIndex());
            mHighlightPaint.setColor(set.getHighLightColor());
            float x = t.xToPixel(h.getX()), y = t.yToPixel(h.getY());
            // Both indicator lines are always drawn; the library draws each only if the set
            // enables it.
            c.drawLine(x, content.top, x, content.bottom, mHighlightPaint);
            c.drawLine(content.left, y, content.right, y, mHighlightPaint);
        }
    }
}

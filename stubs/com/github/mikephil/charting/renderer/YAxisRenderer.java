// Stand-in for MPAndroidChart 3.0.x: draws a y axis' labels (through its formatter), axis line and grid lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected YAxis mYAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
    }

    private boolean left() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    protected void applyStyle() {
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextAlign(left() ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    private float[] values() {
        float[] values = mYAxis.labelValues(mTrans.getYMin(), mTrans.getYMax());
        if (!mYAxis.isDrawTopYLabelEntryEnabled() && values.length > 1) {
            return java.util.Arrays.copyOf(values, values.length - 1);
        }
        return values;
    }

    /** The width that the widest label and its offset take beside the content. */
    public float requiredWidth() {
        if (!mYAxis.isEnabled()) return 0f;
        applyStyle();
        float width = 0f;
        for (float v : values()) {
            width = Math.max(width, mAxisLabelPaint.measureText(mYAxis.getValueFormatter().getFormattedValue(v, mYAxis)));
        }
        return width + mYAxis.getXOffset();
    }

    public void renderAxisLabels(Canvas c) {
        // Labels turned off on the axis are still drawn here, unlike the library.
        if (!mYAxis.isEnabled()) return;
        applyStyle();
        RectF content = mViewPortHandler.getContentRect();
        // Labels always sit outside the content; the library can also place them inside by the
        // axis' label position.
        float x = left() ? content.left - mYAxis.getXOffset() : content.right + mYAxis.getXOffset();
        float half = (mAxisLabelPaint.descent() + mAxisLabelPaint.ascent()) / 2f;
        for (float v : values()) {
            c.drawText(mYAxis.getValueFormatter().getFormattedValue(v, mYAxis), x, mTrans.yToPixel(v) - half, mAxisLabelPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        RectF content = mViewPortHandler.getContentRect();
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        float x = left() ? content.left : content.right;
        c.drawLine(x, content.top, x, content.bottom, mAxisLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        RectF content = mViewPortHandler.getContentRect();
        mGridPaint.setColor(mYAxis.getGridColor());
        mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
        if (mYAxis.isDrawGridLinesEnabled()) {
            for (float v : values()) {
                float y = mTrans.yToPixel(v);
                c.drawLine(content.left, y, content.right, y, mGridPaint);
            }
        }
        if (mYAxis.isDrawZeroLineEnabled() && mTrans.getYMin() <= 0 && mTrans.getYMax() >= 0) {
            float y = mTrans.yToPixel(0f);
            // The zero line takes the grid colour and width, not the axis' own zero line colour
            // and width as in the library.
            c.drawLine(content.left, y, content.right, y, mGridPaint);
        }
    }
}

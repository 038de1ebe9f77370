// Stand-in for MPAndroidChart 3.0.x: a chart with x and y axes and a visible x window that a drag scrolls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /** Both axes share one mapping: the left axis' range. */
    protected Transformer mTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTransformer);
    protected YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mTransformer);
    protected YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mTransformer);
    private OnChartGestureListener mGestureListener;
    private boolean mDragEnabled = true, mDragXEnabled = true, mDragDecelerationEnabled = true;
    private boolean mDrawGridBackground;
    private int mMaxVisibleCount = 100;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mLowestVisibleX = -Float.MAX_VALUE;
    private float mAxisXMin, mAxisXMax, mVisibleRange;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mXAxis.setDrawAxisLine(true);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The argument is ignored and both axes get one transformer; MPAndroidChart returns a separate
     * transformer for the left or right axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public boolean isDragDecelerationEnabled() {
        return mDragDecelerationEnabled;
    }

    /** Kept for the callers; the stand-in's drag stops with the finger. */
    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    /** The stand-in never scales, so scaling settings change nothing. */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Empty here, so two-finger pinches never zoom; in MPAndroidChart this makes a pinch zoom both
     * axes together.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Values are drawn only while at most this many entries are visible. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        // The minimum range is ignored here; MPAndroidChart applies both the smallest and the
        // largest visible x range.
        setVisibleXRangeMaximum(maxXRange);
    }

    /** Scrolls so that the window starts at xValue (kept inside the axis range). */
    public void moveViewToX(float xValue) {
        mLowestVisibleX = xValue;
        invalidate();
    }

    public float getLowestVisibleX() {
        computeWindow();
        return mLowestVisibleX;
    }

    public float getHighestVisibleX() {
        computeWindow();
        return mLowestVisibleX + mVisibleRange;
    }

    /** Scrolls the window by a drag of dx pixels. */
    public void translateByPixels(float dx) {
        RectF content = mViewPortHandler.getContentRect();
        computeWindow();
        if (content.width() > 0) {
            mLowestVisibleX -= dx / content.width() * mVisibleRange;
            computeWindow();
            invalidate();
        }
    }

    public boolean isDrawingValuesAllowed() {
        int visible = 0;
        for (DataSet<?> set : mData.sets()) {
            for (Entry e : set.getValues()) {
                if (e.getX() >= mTransformer.getXMin() && e.getX() <= mTransformer.getXMax()) visible++;
            }
        }
        return visible <= mMaxVisibleCount;
    }

    private void computeWindow() {
        float dataMin = mData == null ? 0f : mData.getXMin(), dataMax = mData == null ? 0f : mData.getXMax();
        mAxisXMin = mXAxis.minOr(dataMin);
        mAxisXMax = Math.max(mAxisXMin, mXAxis.maxOr(dataMax));
        float full = mAxisXMax - mAxisXMin;
        mVisibleRange = Math.min(full, mVisibleXRangeMaximum);
        mLowestVisibleX = Math.max(mAxisXMin, Math.min(mAxisXMax - mVisibleRange, mLowestVisibleX));
    }

    @Override
    protected void calculateOffsets() {
        computeWindow();
        float yMin = mAxisLeft.minOr(mData.getYMin()), yMax = mAxisLeft.maxOr(mData.getYMax());
        mTransformer.prepare(mLowestVisibleX, mVisibleRange, yMin, yMax - yMin);
        float legend = legendHeight();
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float xLabels = mXAxisRenderer.requiredHeight();
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.restrainViewPort(
                mExtraLeftOffset + mAxisRendererLeft.requiredWidth(),
                mExtraTopOffset + (legendTop ? legend : 0f) + (xBottom ? 0f : xLabels),
                mExtraRightOffset + mAxisRendererRight.requiredWidth(),
                mExtraBottomOffset + (legendTop ? 0f : legend) + (xBottom ? xLabels : 0f));
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        if (mDrawGridBackground) {
            Paint paint = new Paint();
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.getContentRect(), paint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        // Labels go down here, before the data is drawn, so data can cover them; MPAndroidChart
        // draws the axis labels after the data.
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
    }

    /** The data whose entries a tap can select: the whole data, or for combined data its first part. */
    protected ChartData<?> selectableData() {
        return mData;
    }

    /** The highlight's data index for entries of selectableData(). */
    protected int selectableDataIndex() {
        return -1;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        ChartData<?> data = selectableData();
        if (data == null) return null;
        float xValue = mTransformer.pixelToX(x);
        List<DataSet<?>> sets = data.sets();
        Entry best = null;
        int bestSet = -1;
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getValues()) {
                // Chooses by x distance alone, with the earlier data set winning ties;
                // MPAndroidChart's highlighter also weighs the tap's distance in y when choosing
                // between data sets.
                if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) {
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null) return null;
        Highlight h = new Highlight(best.getX(), best.getY(), bestSet);
        h.setDataIndex(selectableDataIndex());
        return h;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[]{mTransformer.xToPixel(h.getX()), mTransformer.yToPixel(h.getY())};
    }
}

// Stand-in for MPAndroidChart 3.0.x: a pie chart View; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;

public class PieChart extends Chart<PieData> {

    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private float mRotationAngle = 270f;
    private int mEntryLabelColor = Color.WHITE;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** The stand-in draws the values as given (no percentages). */
    public void setUsePercentValues(boolean enabled) {
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public int getTransparentCircleColor() {
        return mTransparentCircleColor;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    /** In percent of the radius. */
    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    /** The stand-in draws no centre text. */
    public void setDrawCenterText(boolean enabled) {
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /** The stand-in never rotates on touch. */
    public void setRotationEnabled(boolean enabled) {
    }

    public int getEntryLabelColor() {
        return mEntryLabelColor;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public float getTotal() {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        float total = 0f;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getValue();
        return total;
    }

    public PointF getCenterCircleBox() {
        RectF r = mViewPortHandler.getContentRect();
        return new PointF(r.centerX(), r.centerY());
    }

    /** The pie's radius; values outside the slices get room from a smaller pie. */
    public float getRadius() {
        RectF r = mViewPortHandler.getContentRect();
        PieDataSet set = mData == null ? null : mData.getDataSet();
        boolean outside = set != null && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        return Math.min(r.width(), r.height()) / 2f * (outside ? 0.7f : 0.95f);
    }

    @Override
    protected void calculateOffsets() {
        float legend = legendHeight();
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        mViewPortHandler.restrainViewPort(mExtraLeftOffset, mExtraTopOffset + (top ? legend : 0f),
                mExtraRightOffset, mExtraBottomOffset + (top ? 0f : legend));
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PointF c = getCenterCircleBox();
        PieDataSet set = mData.getDataSet();
        if (set == null || Math.hypot(x - c.x, y - c.y) > getRadius() || getTotal() == 0f) return null;
        float angle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += set.getEntryForIndex(i).getValue() / getTotal() * 360f;
            if (angle < start) return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
        }
        return null;
    }

    @Override
    public com.github.mikephil.charting.data.Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int i = (int) h.getX();
        return set == null || i < 0 || i >= set.getEntryCount() ? null : set.getEntryForIndex(i);
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        // Always the pie's centre; MPAndroidChart places the marker out along the selected slice's
        // middle angle.
        PointF c = getCenterCircleBox();
        return new float[]{c.x, c.y};
    }
}

/*
 * Draws one straight path through the centre of the view: horizontal when the width is at least
 * the height, vertical otherwise. The path is stroked 1dp wide through a DashPathEffect. Dash
 * length and gap are stored in pixels; the setters take dp, convert it, rebuild the effect and
 * invalidate, and the getters convert back to dp.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line along the view's longer side.
 */
public class DashLineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Kept in pixels, not dp; the default is 4dp, which is 12px at density 3.
     */
    private float mDashWidth;
    private float mDashGap;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#D9D9D9"));
        mPaint.setStrokeWidth(density);
        mDashWidth = 4 * density;
        mDashGap = 2 * density;
        // A phase of 0 makes the first dash start exactly at the path's start point.
        mPaint.setPathEffect(new DashPathEffect(new float[]{mDashWidth, mDashGap}, 0));
        // The view renders through a software layer, not the hardware pipeline.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public int getDashColor() {
        return mPaint.getColor();
    }

    /** @return the length of a dash in dp */
    public float getDashWidth() {
        // Converts pixels back to dp; 12px at density 3 gives 4.
        return mDashWidth / getResources().getDisplayMetrics().density;
    }

    /** @return the space between dashes in dp */
    public float getDashGap() {
        return mDashGap / getResources().getDisplayMetrics().density;
    }

    public void setDashColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /** @param width the length of a dash in dp */
    public void setDashWidth(float width) {
        mDashWidth = width * getResources().getDisplayMetrics().density;
        // DashPathEffect takes its intervals only in the constructor, so a new effect is built
        // from both current values.
        mPaint.setPathEffect(new DashPathEffect(new float[]{mDashWidth, mDashGap}, 0));
        invalidate();
    }

    /** @param gap the space between dashes in dp */
    public void setDashGap(float gap) {
        mDashGap = gap * getResources().getDisplayMetrics().density;
        mPaint.setPathEffect(new DashPathEffect(new float[]{mDashWidth, mDashGap}, 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        // A square view counts as horizontal, and its line runs across the vertical centre.
        if (getWidth() >= getHeight()) {
            mPath.moveTo(0, getHeight() / 2f);
            mPath.lineTo(getWidth(), getHeight() / 2f);
        } else {
            mPath.moveTo(getWidth() / 2f, 0);
            mPath.lineTo(getWidth() / 2f, getHeight());
        }
        canvas.drawPath(mPath, mPaint);
    }
}

/*
 * Draws a gray full ring with a colored arc over it, whose sweep follows mProgress. startAnim uses
 * a ValueAnimator to move mProgress from 0 to mMax over mDuration and redraws on every frame, so
 * setData has to be called first.
 */
package com.quavanor.fddpay.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills up over a given time, shown while a trade runs.
 */
public class MyCircleView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mDuration;
    private int mMax;
    private float mProgress;

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
    }

    /** duration in ms for the ring to go from 0 to max. */
    public void setData(int duration, int max) {
        mDuration = duration;
        mMax = max;
    }

    public void startAnim() {
        // Each call starts a new animator from 0. If setData was never called, both max and
        // duration are 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, mMax);
        animator.setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the centered stroke inside the view's bounds.
        float inset = mPaint.getStrokeWidth();
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.rgb(0x2b, 0x8c, 0xee));
        // The arc starts at 12 o'clock (-90°) and sweeps clockwise; with max 100 and progress 25,
        // the sweep is 90°. A max of 0 draws no arc instead of dividing by zero.
        canvas.drawArc(mRect, -90, mMax == 0 ? 0 : 360 * mProgress / mMax, false, mPaint);
    }
}

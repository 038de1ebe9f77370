/*
 * Clips an image view to a rounded rectangle. Every onDraw rebuilds a rounded-rect path over the
 * view's full bounds, then lets the base class draw the image inside that clip. Horizontal and
 * vertical radii can be set apart; until a vertical one is set, both corners use the horizontal
 * value.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners (radius 4dp).
 */
public class RoundAngleImageView extends AppCompatImageView {

    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    protected float mRadius;
    /**
     * A negative value means unset, so onDraw reuses mRadius as the vertical radius.
     */
    private float mRadiusY = -1;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default is 4dp converted to pixels, e.g. 12px at density 3.
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    /** @param roundWidth the horizontal corner radius in px */
    public void setRoundWidth(int roundWidth) {
        mRadius = roundWidth;
        invalidate();
    }

    /** @param roundHeight the vertical corner radius in px */
    public void setRoundHeight(int roundHeight) {
        mRadiusY = roundHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.addRoundRect(mRect, mRadius, mRadiusY < 0 ? mRadius : mRadiusY, Path.Direction.CW);
        // save/restore keep the rounded clip from reaching anything drawn on this canvas after the
        // image.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

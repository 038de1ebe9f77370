/*
 * Dots are 3dp in radius and 12dp apart, centre to centre, and the row is centred horizontally.
 * setPointCount sets how many dots there are, while bindViewPager follows the selected page
 * through a page-change listener. The count is never read from the pager, so callers must set it.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots for the pages of a pager, the current page's dot highlighted.
 */
public class NumberIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mSelected;

    public NumberIndicatorView(Context context) {
        this(context, null);
    }

    public NumberIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPointCount(int count) {
        mCount = count;
        invalidate();
    }

    public void bindViewPager(ViewPager pager) {
        mSelected = pager.getCurrentItem();
        // The listener is added and never removed, so each call to bindViewPager adds one more.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float step = 12 * density;
        // For a 300px width at density 3 with 4 dots: the step is 36, start is (300 - 108) / 2 =
        // 96, and the centres fall at 96, 132, 168 and 204.
        float start = (getWidth() - step * (mCount - 1)) / 2f;
        for (int i = 0; i < mCount; i++) {
            // If mSelected is outside 0..count-1, no dot is highlighted.
            mPaint.setColor(i == mSelected ? Color.parseColor("#1890FF") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, mPaint);
        }
    }
}

/*
 * A ViewPager whose swipe paging stays off until setScroll(true). While it is off, the pager never
 * intercepts touches, so children still receive them, and it swallows any touch that reaches it
 * without paging.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts false, so paging by swipe is disabled until enabled.
     */
    private boolean isScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll)
            return super.onTouchEvent(ev);
        else
            return true;
    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

}

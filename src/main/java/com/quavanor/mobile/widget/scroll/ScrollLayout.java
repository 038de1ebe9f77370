/*
 * Moves its content by scrolling itself vertically between three states, each defined by how many
 * pixels of the sheet show above the layout's bottom. Every position is computed through shownAt
 * and scrollFor. A drag is taken from the children once it passes the touch slop and is clamped
 * between the lowest allowed state and opened. On release, settle animates to the nearest state
 * with the Scroller, and computeScroll steps that animation and reports its end.
 */
package com.quavanor.mobile.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A bottom sheet within its own bounds: opened, its top stands minOffset pixels below the layout's
 * top; closed, it shows maxOffset pixels above the bottom; gone, exitOffset. A drag moves it and it
 * settles at the nearest state.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /** 0 when opened, 1 when closed, above 1 towards the exit. */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private final Scroller mScroller;
    private final int mTouchSlop;
    private OnScrollChangedListener mListener;
    /**
     * smooth sets this when an animation starts, so it names the target state rather than where
     * the sheet currently is.
     */
    private Status mStatus = Status.CLOSED;
    /**
     * Stands in for the height until the layout has been measured.
     */
    private int mScreenHeight;
    private int mMinOffset;
    private int mMaxOffset;
    private int mExitOffset;
    private boolean mSupportExit;
    private boolean mAllowHorizontalScroll;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    public void setMinOffset(int minOffset) {
        mMinOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        mMaxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        mExitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        mSupportExit = supportExit;
    }

    public void setAllowHorizontalScroll(boolean allow) {
        mAllowHorizontalScroll = allow;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    public Status getCurrentStatus() {
        return mStatus;
    }

    /** Its own height once laid out, else the height it was given. */
    private int height() {
        return getHeight() > 0 ? getHeight() : mScreenHeight;
    }

    /** The pixels shown above the bottom in the given state. */
    private int shownAt(Status status) {
        // A 2000-pixel layout with minOffset 200 shows 1800 when opened; closed shows maxOffset,
        // and EXIT shows exitOffset.
        return status == Status.OPENED ? height() - mMinOffset : status == Status.CLOSED ? mMaxOffset : mExitOffset;
    }

    /** The scroll position that shows the given number of pixels above the bottom. */
    private int scrollFor(int shown) {
        // A negative scroll pushes content down: showing 300 of 2000 pixels means scrollY -1700.
        return shown - height();
    }

    public void setToOpen() {
        jump(Status.OPENED, shownAt(Status.OPENED));
    }

    public void setToClosed() {
        jump(Status.CLOSED, mMaxOffset);
    }

    public void setToExit() {
        jump(Status.EXIT, mExitOffset);
    }

    public void scrollToOpen() {
        smooth(Status.OPENED, shownAt(Status.OPENED));
    }

    public void scrollToClose() {
        smooth(Status.CLOSED, mMaxOffset);
    }

    public void scrollToExit() {
        smooth(Status.EXIT, mExitOffset);
    }

    /** Opened, the sheet shows all but its top minOffset pixels: its content is that tall, so its end can be shown. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        // Children get the height minus minOffset, which is exactly the part shown when opened,
        // while the layout keeps the full height.
        super.onMeasure(widthMeasureSpec, exact ? MeasureSpec.makeMeasureSpec(Math.max(0, height - mMinOffset), MeasureSpec.EXACTLY) : heightMeasureSpec);
        if (exact) {
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /** A state set before the layout had its size is shown again once it has it. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mScroller.isFinished()) {
            // Runs only when no animation is under way, so a resize does not cut a scroll short.
            scrollTo(0, scrollFor(shownAt(mStatus)));
        }
    }

    private void jump(Status status, int shown) {
        // Moves at once with no animation and reports the end straight away.
        scrollTo(0, scrollFor(shown));
        mStatus = status;
        if (mListener != null) {
            mListener.onScrollFinished(status);
        }
    }

    private void smooth(Status status, int shown) {
        int target = scrollFor(shown);
        mStatus = status;
        // Animates from the current position over 300 ms; computeScroll reports the end to the
        // listener.
        mScroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
            if (mScroller.isFinished() && mListener != null) {
                mListener.onScrollFinished(mStatus);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int opened = shownAt(Status.OPENED);
        // Skipped when opened and closed show the same height, since the divisor below would be
        // zero.
        if (mListener != null && opened != mMaxOffset) {
            float shown = t + height();
            // 0 when opened, 1 when closed: with a 2000-pixel layout, minOffset 200 and maxOffset
            // 300, opened shows 1800, and scrollY -1050 shows 950, giving (1800 - 950) / 1500 ≈
            // 0.57.
            mListener.onScrollProgressChanged((opened - shown) / (float) (opened - mMaxOffset));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // an open sheet leaves the drag to its list, and moves itself only when pulled down from the list's top
                if (mStatus == Status.OPENED && (ev.getY() < mDownY || listScrolled(this))) {
                    break;
                }
                // The drag is taken over only beyond the touch slop, so taps and small moves still
                // reach the children.
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Whether the sheet's list has rows above those it shows. */
    private static boolean listScrolled(View view) {
        // Searches the child tree depth first and returns true at the first ContentListView that
        // can still scroll up.
        if (view instanceof ContentListView) {
            return view.canScrollVertically(-1);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (listScrolled(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                // a touch above the sheet is not the sheet's: it goes on to the view beneath
                return event.getY() >= -getScrollY();
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up, which raises the sheet by that many
                // pixels.
                int dy = (int) (mLastY - event.getY());
                mLastY = event.getY();
                // The sheet can be dragged as low as the exit state only when exit is supported;
                // otherwise it stops at closed.
                int lowest = scrollFor(mSupportExit ? mExitOffset : mMaxOffset);
                // Clamps between that floor and the opened position, so a drag never lifts the
                // sheet past opened.
                int next = Math.max(lowest, Math.min(scrollFor(shownAt(Status.OPENED)), getScrollY() + dy));
                scrollTo(0, next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle() {
        int shown = getScrollY() + height();
        // Midpoints pick the nearest state; with exitOffset 0, maxOffset 300 and opened 1800,
        // showing under 150 exits, under 1050 closes, and anything higher opens.
        if (mSupportExit && shown < (mExitOffset + mMaxOffset) / 2) {
            scrollToExit();
        } else if (shown < (mMaxOffset + shownAt(Status.OPENED)) / 2) {
            scrollToClose();
        } else {
            scrollToOpen();
        }
    }
}

// Stand-in for MPAndroidChart 3.0.x: a chart's touch handling: a tap selects the value under it, a drag scrolls along x.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;

public class ChartTouchListener {

    public enum ChartGesture { NONE, DRAG, SINGLE_TAP }

    private final Chart<?> mChart;
    private final int mTouchSlop;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;

    public ChartTouchListener(Chart<?> chart) {
        mChart = chart;
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    public boolean onTouch(MotionEvent event) {
        BarLineChartBase<?> barLine = mChart instanceof BarLineChartBase ? (BarLineChartBase<?>) mChart : null;
        OnChartGestureListener listener = barLine == null ? null : barLine.getOnChartGestureListener();
        ViewParent parent = mChart.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (listener != null) listener.onChartGestureStart(event, mLastGesture);
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean canDrag = barLine != null && barLine.isDragEnabled() && barLine.isDragXEnabled();
                // Starts a drag only along x and only past the system touch slop; MPAndroidChart's
                // bar and line listener also drags in y, pinch-zooms, zooms on double tap and
                // flings.
                if (!mDragging && canDrag && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastGesture = ChartGesture.DRAG;
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    float dX = event.getX() - mLastX, dY = event.getY() - mLastY;
                    barLine.translateByPixels(dX);
                    if (listener != null) listener.onChartTranslate(event, dX, dY);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    mLastGesture = ChartGesture.SINGLE_TAP;
                    if (listener != null) listener.onChartSingleTapped(event);
                    if (mChart.isHighlightPerTapEnabled()) mChart.selectAt(event.getX(), event.getY());
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                mDragging = false;
                if (listener != null) listener.onChartGestureEnd(event, mLastGesture);
                return true;
            default:
                return true;
        }
    }
}

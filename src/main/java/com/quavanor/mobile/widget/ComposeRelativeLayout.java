/*
 * onMeasure and onLayout walk the visible children with the same wrap rule: a child starts a new
 * row when its width plus the horizontal margins would pass the content width and the row is not
 * empty. Both methods must keep that rule in step, because onLayout places children from their
 * measured sizes. In single-line mode the height covers the first row only, and later children get
 * an empty frame.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, wrapping to a new row when one is full (tags); each child gets
 * the margins of setChildMargins, and in single-line mode the children that don't fit are hidden.
 */
public class ComposeRelativeLayout extends ViewGroup {

    /**
     * Added around every child; the children's own layout-param margins are never read.
     */
    private int mLeft, mTop, mRight, mBottom;
    private boolean mSingleLine;

    public ComposeRelativeLayout(Context context) {
        this(context, null);
    }

    public ComposeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildMargins(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        requestLayout();
    }

    public void setSingleLine(boolean singleLine) {
        mSingleLine = singleLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is nothing to wrap against, so every child stays on the
        // first row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0, rows = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth() + mLeft + mRight;
            int h = child.getMeasuredHeight() + mTop + mBottom;
            // The x > 0 test keeps a child wider than the row on a row of its own. With maxWidth
            // 300 and children of 120 and 200, 120 + 200 > 300, so the second child starts row 2
            // at y = 120's row height.
            if (bounded && x + w > maxWidth && x > 0) {
                rows++;
                x = 0;
                y += rowHeight;
                // In single-line mode rowHeight keeps the first row's value, and the guard below
                // stops later rows from changing it.
                rowHeight = mSingleLine ? rowHeight : 0;
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            if (!mSingleLine || rows == 1) {
                rowHeight = Math.max(rowHeight, h);
            }
        }
        // Single-line mode measures the first row only. Otherwise the height is the stacked rows
        // plus the last row.
        int height = (mSingleLine ? rowHeight : y + rowHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the final width, which is always bounded here, so a child can wrap at
        // layout even when onMeasure kept it on the first row.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, rows = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth() + mLeft + mRight;
            int h = child.getMeasuredHeight() + mTop + mBottom;
            if (x + w > maxWidth && x > 0) {
                rows++;
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (mSingleLine && rows > 1) {
                // In single-line mode, children past the first row are laid out with zero size at
                // the origin, so nothing of them shows; their visibility is unchanged.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // The child sits inside its left and top margins, and x then advances by the child's
            // width plus both horizontal margins.
            int left = getPaddingLeft() + x + mLeft;
            int top = getPaddingTop() + y + mTop;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}

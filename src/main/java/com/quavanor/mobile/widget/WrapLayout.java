/*
 * Arranges children in rows from left to right, starting a new row when the space left in the
 * current row is smaller than the next child's width, with a 5 dp gap between neighbours and
 * between rows. onMeasure measures every child and, unless the height is fixed, sizes the layout
 * with getDesiredHeight; onLayout then places the children through layoutHorizontal. Both passes
 * use the same wrap rule, so they must be changed together or the laid-out rows will not match the
 * measured height.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.utils.AndroidUtils;

public class WrapLayout extends ViewGroup {

    public WrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutHorizontal();
    }

    /**
     * For example, with 300 px of content width and three visible 120 px children: the first
     * leaves 180 px, the second leaves 60 px, and the third does not fit in 60 px, so it starts a
     * new row 5 dp below the tallest child of the first row.
     */
    private void layoutHorizontal() {
        int childCount = getChildCount();
        int lineWith = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop(), left = getPaddingLeft(), rowHeight = 0;
        int availableSpace = lineWith; //每行可用空间，每添加一个子view就相应减小
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // GONE children take no space, while INVISIBLE ones still keep their slot.
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (availableSpace < w) {//开始新行
                top += rowHeight + AndroidUtils.dip2px(getContext(), 5);
                left = getPaddingLeft();
                availableSpace = lineWith;
                rowHeight = 0;
            }
            setChildFrame(child, left, top, w, h);
            left += w + AndroidUtils.dip2px(getContext(), 5);
            availableSpace -= w; //每行剩余可用空间
            // A row's height is that of its tallest child, so shorter children in the row stay
            // aligned to the row's top.
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * Position the child according to the frame.
     */
    private void setChildFrame(View child, int left, int top, int width, int height) {
        child.layout(left, top, left + width, top + height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children must be measured first because both getDesiredHeight and layoutHorizontal
            // read their measured sizes.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        // An EXACTLY height is used as given. For AT_MOST or UNSPECIFIED, the wrapped height is
        // computed from the width spec's size and passed on as EXACTLY.
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            int desiredHeight = getDesiredHeight(maxWidth);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Returns the height needed to wrap all children within the given width.
     */
    private int getDesiredHeight(int maxWidth) {
        int availableWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        int availableSpace = availableWidth, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView == null || childView.getVisibility() == GONE) {
                continue;
            }
            int w = childView.getMeasuredWidth();
            int h = childView.getMeasuredHeight();
            // The break test matches the one in layoutHorizontal, so the rows counted here are the
            // same rows laid out later.
            if (availableSpace < w) {//这里判断是否需要换行
                height += rowHeight + AndroidUtils.dip2px(getContext(), 5);
                availableSpace = availableWidth;
                rowHeight = 0;
            }
            availableSpace = availableSpace - w;
            rowHeight = Math.max(h, rowHeight);
        }
        // A row's height is only added when the next row starts, so the last row is added here;
        // with no visible children only the vertical padding remains.
        height += rowHeight;

        return height;
    }
}

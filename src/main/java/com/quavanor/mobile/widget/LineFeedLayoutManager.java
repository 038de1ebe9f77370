/*
 * On every layout pass all attached views are scrapped, and every adapter item is fetched,
 * measured and placed left to right, wrapping when the next item would pass the content width.
 * Scrolling is not enabled, so all items are placed in that single pass.
 */
package com.quavanor.mobile.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView layout that places items in rows and starts a new row when one is full.
 */
public class LineFeedLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // RecyclerView measures itself from the laid-out children, so a wrap_content list takes
        // the height of all its rows.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Measured with its margins and item decorations, so the decorated sizes below include
            // those insets.
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // The x > 0 test keeps an item wider than the row on a row of its own instead of
            // leaving an empty row.
            if (x + w > width && x > 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(view, getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}

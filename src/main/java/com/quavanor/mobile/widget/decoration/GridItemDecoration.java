/*
 * Reserves one line width on the right and bottom of each item, then paints those strips in one
 * colour beneath the items. Neighbouring cells are therefore split by a single line.
 */
package com.quavanor.mobile.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines of one width and colour on the right and bottom of every cell.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mWidth;
    private final Paint mPaint = new Paint();

    /** @param widthDp the line width in dp */
    public GridItemDecoration(Context context, float widthDp, int colorRes) {
        // The pixel width is truncated and kept at least 1, e.g. 0.5dp gives 1px at density 3
        // (1.5) and also at density 1 (0.5 raised to 1).
        this(context, Math.max(1, (int) (widthDp * context.getResources().getDisplayMetrics().density)), colorRes);
    }

    /** @param widthPx the line width in pixels */
    public GridItemDecoration(Context context, int widthPx, int colorRes) {
        mWidth = widthPx;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mWidth, mWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs on to bottom + width, filling the corner where it meets the
            // bottom strip.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mWidth, child.getBottom() + mWidth, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mWidth, mPaint);
        }
    }
}

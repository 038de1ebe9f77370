// Stand-in for the adapter library's LineItemDecoration: a gap of the given height in dp, filled with a colour, between the rows of a vertical list.
package com.chad.library.adapter.base.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LineItemDecoration extends RecyclerView.ItemDecoration {

    private static final float DEFAULT_HEIGHT_DP = 0.5f;
    private static final int DEFAULT_COLOR = Color.parseColor("#EEEEEE");

    private final int height;
    private final Paint paint = new Paint();

    public LineItemDecoration(Context context) {
        this(context, DEFAULT_HEIGHT_DP);
    }

    public LineItemDecoration(Context context, float heightDp) {
        this.height = Math.max(1, Math.round(heightDp * context.getResources().getDisplayMetrics().density));
        paint.setColor(DEFAULT_COLOR);
    }

    public LineItemDecoration(Context context, float heightDp, int colorRes) {
        this(context, heightDp);
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    private static boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}

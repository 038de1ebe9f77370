/*
 * Spaces the cells of a grid RecyclerView by column: each item gets a full divider gap on top,
 * left and right insets split by its span index so neighbouring gaps add up to one divider, and a
 * bottom gap only when it falls in the last row.
 */
package com.quavanor.media_impl.view;

import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerSpace;//分割线的宽度和高度
    private int offset;

    public GridItemDecoration( int dividerSpace, int spanCount){
        this.dividerSpace = dividerSpace;
        // Integer division, so with dividerSpace 12 and spanCount 3 the offset is 4.
        this.offset = dividerSpace / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        final int totalCount = state.getItemCount();
        final int position = params.getViewLayoutPosition();
        final int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = params.getSpanIndex();
        // With dividerSpace 12 and offset 4, column 0 gets left 12 and right 4, column 1 gets 8
        // and 8, and column 2 gets 4 and 12, so each inner gap is 4 + 8 = 12.
        outRect.set(dividerSpace - offset * column
                , dividerSpace
                , offset + offset * column
                , isLastRow(totalCount, spanCount, position) ? dividerSpace : 0);
    }

    private boolean isLastColumn(int spanCount, int column) {
        return spanCount - 1 == column;
    }

    private boolean isLastRow(int totalCount, int spanCount, int position) {
        // Counts the final spanCount positions as the last row, ignoring span sizes; with 10 items
        // and 3 spans, positions 7, 8 and 9 all qualify.
        return (totalCount - position) <= spanCount;
    }

}

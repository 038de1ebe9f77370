/*
 * Adds a fixed left gap to every item except the one at adapter position 0.
 */
package com.quavanor.mobile.widget.imagepicker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the items of a horizontal list (none before the first).
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public LinearItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed reports NO_POSITION (-1), so it keeps the gap.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : mSpace;
    }
}

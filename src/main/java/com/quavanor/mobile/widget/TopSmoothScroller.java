/*
 * Smooth scroller that aligns the target item with the start edge of the list, the top for
 * vertical scrolling and the start side for horizontal scrolling.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;//滚动到顶部
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;//滚动到顶部
    }
}

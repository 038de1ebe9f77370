// Stand-in for SmartRefreshLayout 1.1: the view shown below the content while it is pulled up or loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Footers here learn only of state changes, the finish and the no-more-data flag; the library's
 * interface also reports each pull offset and release to them.
 */
public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Returns how long, in ms, the finished footer stays shown before the layout closes it. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    boolean setNoMoreData(boolean noMoreData);
}

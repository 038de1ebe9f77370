// Stand-in for SmartRefreshLayout 1.1: the view shown above the content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Headers here learn only of state changes and the finish; the library's interface also reports
 * each pull offset and release to them.
 */
public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Returns how long, in ms, the finished header stays shown before the layout closes it. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}

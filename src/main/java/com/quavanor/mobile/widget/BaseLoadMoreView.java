/*
 * Supplies the footer layout resource to the list library's LoadMoreView, together with the ids of
 * three views inside it: the loading, failed and end-of-list views that the base class switches
 * between.
 */
package com.quavanor.mobile.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.quavanor.mobile.R;

/**
 * The app's list footer while more is loading, after a failed load and at the end of the list.
 */
public class BaseLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.cm_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

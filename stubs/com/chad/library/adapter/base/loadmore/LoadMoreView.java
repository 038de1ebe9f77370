// Stand-in for BaseRecyclerViewAdapterHelper 2.x: the load-more row, one layout holding a loading, a failed and an end view, of which the status shows one.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.R;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END && !mLoadMoreEndGone);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        holder.getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return mLoadMoreEndGone;
    }

    /** Layout of the row; subclasses give their own together with the three view ids. */
    public int getLayoutId() {
        // In the library this and the three id getters are abstract, so every subclass must supply
        // them; this stub falls back to its own layout and ids.
        return R.layout.stub_load_more;
    }

    protected int getLoadingViewId() {
        return R.id.stub_load_more_loading;
    }

    protected int getLoadFailViewId() {
        return R.id.stub_load_more_fail;
    }

    protected int getLoadEndViewId() {
        return R.id.stub_load_more_end;
    }
}

/*
 * Builds a pull-to-refresh list page on a RecyclerView whose adapter comes from the subclass. A
 * PageStateLayout covers the list with loading, empty and failure states. initViews finds the
 * views, hooks up refresh and load-more, builds the adapter and adds an optional header.
 * initViewsValue may then start the first refresh. Pull, reload tap and automatic start all reach
 * the no-argument onRefresh, which subclasses override to fetch data. They end the cycle with
 * onRefreshComplete, showEmptyView or showFailView.
 */
package com.quavanor.mobile.base;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavanor.mobile.R;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.smartrefresh.FddSmartRefreshLayout;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.widget.PageStateLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseSmartRefreshActivity<P extends BasePresenter, M extends BaseModel> extends BaseFrameActivity<P, M>
        implements OnRefreshListener, OnLoadMoreListener {

    protected PageStateLayout pageStateLayout;

    public BaseQuickAdapter mBaseQuickAdapter;

    public View headView;


    protected RecyclerView mRecyclerView;
    protected FddSmartRefreshLayout mSwipeRefreshLayout;


    /**
     * Paging values left for subclasses: the page size is 10, and PAGE_NO starts at 0.
     */
    protected int TOTAL_COUNTER = 8888;
    protected int PAGE_SIZE = 10;
    protected int PAGE_NO;

    @Override
    public int getViewById() {
        return R.layout.activity_common_list;
    }

    /**
     * Order matters here: addHeadView adds its view to mBaseQuickAdapter, so it must run after
     * initAdapter. Load-more is turned off last, only when the subclass opts out.
     */
    @Override
    public void initViews() {
        super.initViews();
        mRecyclerView = getViewById(R.id.rv_list);
        mSwipeRefreshLayout = getViewById(R.id.swipeLayout);
        pageStateLayout = getViewById(R.id.layoutPageState);

        pageStateLayout.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNoData();
            }
        });
        // The refresh layout is optional in subclass layouts, so every use of it in this class is
        // null-checked.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setOnLoadMoreListener(this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        addHeadView();
        if (!isOnLoadMoreListener() && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        if (isAutoLoading() && mSwipeRefreshLayout != null) {
            pageStateLayout.showLoading();
            onRefresh(mSwipeRefreshLayout);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(decor);
        }
    }

    /**
     * The reload tap shows loading and calls onRefresh after 300 ms. If the refresh throws, the
     * failure view is shown with code -1 and no message, and the exception is logged.
     */
    private void onClickNoData() {
        pageStateLayout.showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    onRefresh(mSwipeRefreshLayout);
                } catch (Exception e) {
                    pageStateLayout.showFailView(-1, null);
                    LogUtils.logException(e);
                }
            }
        }, 300);
    }

    /**
     * Same flow as the reload tap, but protected so that subclasses can start it from their own
     * buttons.
     */
    protected void onClickBtnReload() {
        pageStateLayout.showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    onRefresh(mSwipeRefreshLayout);
                } catch (Exception e) {
                    pageStateLayout.showFailView(-1, null);
                    LogUtils.logException(e);
                }
            }
        }, 300);
    }

    /**
     * Item clicks, child-view clicks and long clicks go to the overridable hooks below with the
     * adapter position. Child long clicks are ignored.
     */
    private void initAdapter() {
        mBaseQuickAdapter = getBaseQuickAdapter();
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickRecyclerItem(position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onClickItemChild(view, position);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                onLongClickRecyclerItem(position);
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * 点击事件
     */
    protected void onClickRecyclerItem(int position) {

    }

    protected void onLongClickRecyclerItem(int position) {

    }

    /**
     * item内部VIEW点击监听
     */
    protected void onClickItemChild(View view, int position) {

    }

    /**
     * A layout id greater than 0 makes addHeadView inflate that layout and add it as the list
     * header. The default 0 adds none.
     */
    protected int getHeadViewById() {
        return 0;
    }

    /**
     * Inflates against the RecyclerView's parent to get layout params, but without attaching,
     * because the adapter owns the header view.
     */
    private void addHeadView() {
        if (getHeadViewById() > 0) {
            headView = getActivity().getLayoutInflater().inflate
                    (getHeadViewById(), (ViewGroup) mRecyclerView.getParent(), false);
            mBaseQuickAdapter.addHeaderView(headView);
        }
    }

    /**
     * 无需操作的情况下默认是允许加载更多操作
     */
    protected boolean isOnLoadMoreListener() {
        return true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * The base version only clears the no-more-data flag, so load-more works again after a
     * refresh. Subclasses override it to fetch the first page.
     */
    public void onRefresh() {
        canLoadMore(true);
    }

    /**
     * The layout's callback goes through the no-argument onRefresh, so pulls and manual calls
     * share one path.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }

    public void loadMore() {

    }

    /**
     * Ends every kind of load: the state cover is hidden, both the refresh and load-more
     * animations stop, and the adapter is told that load-more finished.
     */
    public void onRefreshComplete() {
        pageStateLayout.hide();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        mBaseQuickAdapter.loadMoreComplete();
    }

    public void showEmptyView() {
        showEmptyView("暂无数据哦～");
    }

    /**
     * Clears the list and ends loading before the empty state is shown. A null or zero-length
     * message falls back to the default text.
     */
    public void showEmptyView(CharSequence msg) {
        mBaseQuickAdapter.getData().clear();
        mBaseQuickAdapter.notifyDataSetChanged();
        onRefreshComplete();
        if (msg == null || msg.length() == 0) {
            msg = "暂无数据哦～";
        }
        pageStateLayout.showEmpty(msg, getEmptyViewId());

    }

    @Override
    public void onComplete() {
        super.onComplete();
        onRefreshComplete();
    }

    /**
     * Clears the list and ends loading like showEmptyView. The empty resource is set before
     * showFailView, so the failure view can use the page's own empty image.
     */
    @Override
    protected void showFailView(int code, String errMsg) {
        mBaseQuickAdapter.getData().clear();
        mBaseQuickAdapter.notifyDataSetChanged();
        onRefreshComplete();
        pageStateLayout.setEmptyResId(getEmptyViewId());
        pageStateLayout.showFailView(code, errMsg);
    }

    public void showLoadingView() {
        pageStateLayout.showLoading();
        hideKeyboard();
    }

    /**
     * The flag is inverted: canLoadMore(false) marks the list as fully loaded, and the layout
     * stops asking for more.
     */
    protected void canLoadMore(boolean enable) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setNoMoreData(!enable);
        }
    }

    public void hideLoadingView() {
        pageStateLayout.hide();
        hideKeyboard();
    }

    protected abstract BaseQuickAdapter getBaseQuickAdapter();

    public boolean isRefreshEnable() {
        return true;
    }

    protected boolean isAutoLoading() {
        return true;
    }

    protected void showLoading() {
        if (pageStateLayout != null) {
            pageStateLayout.showLoading();
        }
        hideKeyboard();
    }
}

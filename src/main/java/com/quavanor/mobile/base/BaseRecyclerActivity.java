/*
 * Base screen for paged lists: a RecyclerView inside a pull-to-refresh layout, with loading, empty
 * and failed overlays on top, wired to an adapter the subclass supplies. initViews finds the
 * views, sets up refresh, then the adapter, then an optional header, in that order because the
 * header needs the adapter. initViewsValue shows the loading overlay and calls onRefresh when auto
 * loading is on. Subclasses fetch data in onRefresh and loadMore, and the inherited onComplete and
 * onFail callbacks route to onRefreshComplete and showFailView, which reset the overlays and the
 * refresh and load-more indicators.
 */
package com.quavanor.mobile.base;

import android.graphics.Color;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavanor.mobile.R;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.BaseLoadMoreView;
import com.rey.material.widget.ProgressView;

public abstract class BaseRecyclerActivity<P extends BasePresenter, M extends BaseModel> extends BaseFrameActivity<P, M>
        implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected FrameLayout dataLoading;
    protected ProgressView loading;
    protected FrameLayout noData;
    protected FrameLayout loadFailed;
    protected TextView noDataText;
    protected LinearLayout llReload;
    protected View headView;

    /**
     * Item count at which onLoadMoreRequested reports the end instead of calling loadMore;
     * subclasses lower it once the real total is known.
     */
    protected int TOTAL_COUNTER = 8888;
    protected int PAGE_SIZE = 10;
    protected int PAGE_NO = 0;

    /**
     * Assigned in initAdapter from getBaseQuickAdapter, so it is null until initViews has run.
     */
    protected BaseQuickAdapter mBaseQuickAdapter;


    @Override
    public int getViewById() {
        return R.layout.activity_re_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        mRecyclerView = (RecyclerView) getViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) getViewById(R.id.swipeLayout);
        dataLoading = (FrameLayout) getViewById(R.id.data_loading);
        loading = (ProgressView) getViewById(R.id.pvLoading);
        noData = (FrameLayout) getViewById(R.id.noData);
        loadFailed = (FrameLayout) getViewById(R.id.loadFailed);
        noDataText = (TextView) getViewById(R.id.noDataText);
        llReload = (LinearLayout) getViewById(R.id.btnReLoad);
        // The empty and failed overlays double as retry buttons.
        noData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNoData();
            }
        });
        llReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBtnReload();
            }
        });
        // Must come before initAdapter and addHeadView, which read mRecyclerView and
        // mBaseQuickAdapter in turn.
        initSwiperefreshLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        addHeadView();
    }

    /**
     * 设置下拉刷新效果
     */
    public void initSwiperefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A negative top means the first visible row is partly scrolled off, so
                // pull-to-refresh stays off; an empty list counts as 0 and keeps it available.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0 && isRefreshEnable());
            }
        });
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        // Starts the first load at once; subclasses return false from isAutoLoading to start it
        // themselves.
        if (isAutoLoading()) {
            dataLoading.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }



    protected boolean isAutoLoading() {
        return true;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    private void onClickNoData() {
        noData.setVisibility(View.GONE);
        dataLoading.setVisibility(View.VISIBLE);
        loading.start();
        // onRefresh runs 300 ms later on the current thread's looper; if it throws, the empty
        // overlay returns and the exception is logged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    onRefresh();
                } catch (Exception e) {
                    noData.setVisibility(View.VISIBLE);
                    dataLoading.setVisibility(View.GONE);
                    LogUtils.logException(e);
                }
            }
        }, 300);
    }

    /**
     * Same retry flow as onClickNoData, but a failure brings back the failed overlay instead.
     */
    protected void onClickBtnReload() {
        loadFailed.setVisibility(View.GONE);
        dataLoading.setVisibility(View.VISIBLE);
        loading.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    onRefresh();
                } catch (Exception e) {
                    loadFailed.setVisibility(View.VISIBLE);
                    dataLoading.setVisibility(View.GONE);
                    LogUtils.logException(e);
                }
            }
        }, 300);
    }

    private void addHeadView(){
        // 0 means no header; a positive layout id is inflated against the list's parent for its
        // layout params, left unattached, and handed to the adapter as a header.
        if(getHeadViewById() > 0){
            headView = getActivity().getLayoutInflater().inflate(getHeadViewById(), (ViewGroup) mRecyclerView.getParent(), false);
            mBaseQuickAdapter.addHeaderView(headView);
        }
    }
    protected int getHeadViewById(){
        return 0;
    }

    protected boolean isOnLoadMoreListener() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is switched off for this call and then restored from isRefreshEnable; with
        // TOTAL_COUNTER 25, holding 30 items ends paging, while 20 items calls loadMore.
        mSwipeRefreshLayout.setEnabled(false);
        if (mBaseQuickAdapter.getData().size() >= TOTAL_COUNTER) {
            //数据全部加载完毕
            mBaseQuickAdapter.loadMoreEnd();
        } else {
            loadMore();
        }
        mSwipeRefreshLayout.setEnabled(isRefreshEnable());
    }

    public boolean isRefreshEnable() {
        return true;
    }



    /**
     * Empty by default; called by swipe, by initViewsValue and by both retry handlers, so
     * subclasses put the first-page request here.
     */
    @Override
    public void onRefresh() {
        //刷新请求
    }

    public void loadMore() {
        //加载更多
    }



    /**
     * Each overlay is hidden only if showing, so with none visible this just stops the swipe
     * spinner and the adapter's load-more state.
     */
    public void onRefreshComplete() {
        if (dataLoading.getVisibility() == View.VISIBLE) {
            dataLoading.setVisibility(View.GONE);
            loading.stop();
        }
        if (loadFailed.getVisibility() == View.VISIBLE) {
            loadFailed.setVisibility(View.GONE);
        }
        if (noData.getVisibility() == View.VISIBLE) {
            noData.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mBaseQuickAdapter.loadMoreComplete();
    }

    public void showFailView() {
        // Resets every overlay first so only the failed one ends up visible.
        onRefreshComplete();
        loadFailed.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空布局
     * @param msg
     */
    public void showEmptyView(String msg) {
        // Clears the adapter's list before showing the empty overlay; when StringUtils.isNull
        // accepts msg, the text already in noDataText stays.
        mBaseQuickAdapter.getData().clear();
        mBaseQuickAdapter.notifyDataSetChanged();
        onRefreshComplete();
        noData.setVisibility(View.VISIBLE);
        if(!StringUtils.isNull(msg)){
            noDataText.setText(msg);
        }
    }



    @Override
    public void onComplete() {
        super.onComplete();
        onRefreshComplete();
    }

    @Override
    public void onFail(int rspCode, String rspMsg) {
        super.onFail(rspCode, rspMsg);
        showFailView();
    }

    public void showLoadingView() {
        dataLoading.setVisibility(View.VISIBLE);
        loading.start();
        hideKeyboard();
    }

    public void hideLoadingView() {
        dataLoading.setVisibility(View.GONE);
        loading.stop();
        hideKeyboard();
    }

    /**
     * Unlike showLoadingView, also hides the empty and failed overlays before showing the spinner.
     */
    protected void showLoading(){
        if (loadFailed.getVisibility() == View.VISIBLE) {
            loadFailed.setVisibility(View.GONE);
        }
        if (noData.getVisibility() == View.VISIBLE) {
            noData.setVisibility(View.GONE);
        }
        dataLoading.setVisibility(View.VISIBLE);
        loading.start();
        hideKeyboard();
    }



    protected abstract BaseQuickAdapter getBaseQuickAdapter();

    private void initAdapter() {
        mBaseQuickAdapter = getBaseQuickAdapter();
        // Footer shown by the adapter while more items load; load-more is only wired when
        // isOnLoadMoreListener returns true.
        mBaseQuickAdapter.setLoadMoreView(new BaseLoadMoreView());
        if(isOnLoadMoreListener()){
            mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Routes taps, child taps and long taps to the overridable hooks below; long taps on child
        // views do nothing.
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

    protected void onClickRecyclerItem(int position) {
    }

    protected void onClickItemChild(View view, int position) {

    }

    protected void onLongClickRecyclerItem(int position) {
    }



}

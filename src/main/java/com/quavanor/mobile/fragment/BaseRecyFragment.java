/*
 * Base for list fragments that pair a SwipeRefreshLayout and RecyclerView with overlays for
 * loading, empty and failed states. initViews looks the views up by id, wires the click and touch
 * listeners, builds the adapter and adds an optional header. initViewsValue then starts the first
 * load through setRefreshStyle. Subclasses fetch data in onRefresh and loadMore and report back
 * through onComplete, onRefreshComplete, showEmptyView, showFailView, initFailView or onFail,
 * which swap the overlays. Load-more stops once the adapter holds TOTAL_COUNTER items.
 */
package com.quavanor.mobile.fragment;

import android.graphics.Color;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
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
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.BaseLoadMoreView;
import com.rey.material.widget.ProgressView;

public abstract class BaseRecyFragment<P extends BasePresenter, M extends BaseModel> extends BaseFrameFragment<P, M>
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener {
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected FrameLayout dataLoading;
    protected FrameLayout noData;
    protected FrameLayout loadFailed;
    protected LinearLayout llReload;
    protected LinearLayout ll_sec_frame;
    protected TextView tv_jump_other;
    protected TextView noDataText;
    protected TextView noData_text;
    protected TextView noDataText_fragment;
    protected ProgressView loading;
    protected View headView;
    /**
     * Item count at which onLoadMoreRequested stops paging; subclasses may lower it to their real
     * total.
     */
    protected int TOTAL_COUNTER = 8888;
    protected int PAGE_SIZE = 10;
    protected int PAGE_NO = 0;
    private int delayMillis = 1000;
    private boolean mLoadMoreEndGone = false;
    protected BaseQuickAdapter mBaseQuickAdapter;
    protected FrameLayout noData_fragment;
    private View llData;
    /**
     * False shows the full-screen loading overlay for the first load; true shows only the swipe
     * spinner.
     */
    protected boolean isDefaultRefresh;

    @Override
    public int getViewById() {
        return R.layout.fragment_re_list;
    }

    @Override
    public void initViews() {
        // The views used below without a null check must exist in the layout; tv_jump_other,
        // noDataText_fragment and noData_text are optional and are checked before use.
        mRecyclerView = getViewById(R.id.rv_list);
        mSwipeRefreshLayout = getViewById(R.id.swipeLayout);

        dataLoading = getViewById(R.id.data_loading);
        loading = getViewById(R.id.pvLoading);
        noData = getViewById(R.id.noData);
        llData = getViewById(R.id.llData);
        loadFailed = getViewById(R.id.loadFailed);
        llReload = getViewById(R.id.btnReLoad);
        noDataText = getViewById(R.id.noDataText);
        noData_text = getViewById(R.id.noData_text);

        noData_fragment = getViewById(R.id.noData_fragment);
        ll_sec_frame = getViewById(R.id.ll_sec_frame);
        tv_jump_other = getViewById(R.id.tv_jump_other);
        noDataText_fragment = getViewById(R.id.noDataText_fragment);

        if(tv_jump_other != null) {
            tv_jump_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickJump();
                }
            });
        }
        if(noDataText_fragment != null) {
            noDataText_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the secondary empty overlay and restarts loading in the chosen refresh
                    // style.
                    noData_fragment.setVisibility(View.GONE);
                    setRefreshStyle();
                }
            });
        }

        llData.setOnClickListener(new View.OnClickListener() {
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

        // onTouch returns true, so these overlays take every touch and nothing reaches the list
        // beneath them.
        noData.setOnTouchListener(this);
        loadFailed.setOnTouchListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        initAdapter();
        addHeadView();
    }

    private void onClickJump() {

    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        // The first load starts here, after initViews has built the views and the adapter.
        setRefreshStyle();
    }

    /**
     * 刷新风格
     */
    protected void setRefreshStyle() {
        if (!isDefaultRefresh) {
            dataLoading.setVisibility(View.VISIBLE);
        } else {
            // The spinner is set through the view's message queue rather than directly, so it is
            // applied after the current UI pass.
            mSwipeRefreshLayout.post(new Runnable() {

                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }
        // onRefresh runs at once in both styles; only the visual indicator differs.
        onRefresh();
    }

    /**
     * 暂无数据 点击回调
     */
    private void onClickNoData() {
        noData.setVisibility(View.GONE);
        dataLoading.setVisibility(View.VISIBLE);
        loading.start();
        // After 300 ms the refresh is retried; if onRefresh throws, the empty overlay comes back
        // in place of the loading one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    onRefresh();
                } catch (Exception e) {
                    noData.setVisibility(View.VISIBLE);
                    dataLoading.setVisibility(View.GONE);
                }
            }
        }, 300);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * 重新加载 加载失败
     */
    protected void onClickBtnReload() {
        loadFailed.setVisibility(View.GONE);
        dataLoading.setVisibility(View.VISIBLE);
        loading.start();
        // Same flow as onClickNoData, but a thrown exception restores the failure overlay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    onRefresh();
                } catch (Exception e) {
                    loadFailed.setVisibility(View.VISIBLE);
                    dataLoading.setVisibility(View.GONE);
                }
            }
        }, 300);
    }

    private void addHeadView() {
        if (getHeadViewById() > 0) {
            headView = getActivity().getLayoutInflater().inflate(getHeadViewById(), (ViewGroup) mRecyclerView.getParent(), false);
            mBaseQuickAdapter.addHeaderView(headView);
        }
    }

    protected View getHeadView() {
        return headView;
    }

    protected int getHeadViewById() {
        return 0;
    }

    /**
     * Returning false means the adapter never gets a load-more listener, so onLoadMoreRequested is
     * never triggered by scrolling.
     */
    protected boolean isOnLoadMoreListener() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled only while this synchronous decision and the loadMore call
        // run, and is re-enabled right after.
        mSwipeRefreshLayout.setEnabled(false);
        // With PAGE_SIZE 10 and TOTAL_COUNTER 8888, 888 pages give 8880 items and another page is
        // loaded; 889 pages give 8890, so the adapter shows its end state.
        if (mBaseQuickAdapter.getData().size() >= TOTAL_COUNTER) {
            //数据全部加载完毕
            mBaseQuickAdapter.loadMoreEnd();
        } else {
            loadMore();
        }
        mSwipeRefreshLayout.setEnabled(true);
    }

    public void loadMore(){

    }

    /**
     * Empty; subclasses override it to load the first page and then call onRefreshComplete or a
     * fail or empty method.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Hides every overlay that is showing, stops the loading animation, ends the swipe spinner and
     * clears the adapter's load-more state, so it serves both first loads and later pages.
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

        mSwipeRefreshLayout.setRefreshing(false);
        mBaseQuickAdapter.loadMoreComplete();
    }

    public void initFailView(int rspCode) {
        // A code of -2 selects the failure overlay; any other code shows the empty overlay.
        if (rspCode == -2) {
            loadFailed.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.VISIBLE);
        }
    }

    public void showEmptyView(String msg) {
        noData.setVisibility(View.VISIBLE);
        // Existing text stays when StringUtils.isNull reports msg as null or empty; the loading
        // overlay is not hidden here.
        if (!StringUtils.isNull(msg)) {
            noDataText.setText(msg);
        }
    }

    public void showFailView() {
        // The order matters: onRefreshComplete hides loadFailed, so the overlay is shown again
        // afterwards.
        onRefreshComplete();
        loadFailed.setVisibility(View.VISIBLE);
    }

    public void showFailView(String errMsg) {
        onRefreshComplete();
        loadFailed.setVisibility(View.VISIBLE);
        if (noData_text != null && !StringUtils.isNull(errMsg)) {
            noData_text.setText(errMsg);
        }
    }

    private void initAdapter() {
        mBaseQuickAdapter = getBaseQuickAdapter();
        // The custom load-more footer must be set before the adapter is attached to the
        // RecyclerView.
        mBaseQuickAdapter.setLoadMoreView(new BaseLoadMoreView());
        if (isOnLoadMoreListener()) {
            mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Taps on a row and on a child view go to the overridable hooks below; long presses are
        // ignored.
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
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    protected void onClickRecyclerItem(final int position) {

    }

    protected void onClickItemChild(final View view, final int position) {

    }

    protected void showLoading() {
        if(loadFailed.getVisibility() == View.VISIBLE) {
            loadFailed.setVisibility(View.GONE);
        }
        if(noData.getVisibility() == View.VISIBLE){
            noData.setVisibility(View.GONE);
        }
        dataLoading.setVisibility(View.VISIBLE);
        loading.start();
        // Besides showing the loading overlay, it hides the soft keyboard through the base class.
        hideKeyboard();
    }

    @Override
    public void onComplete() {
        onRefreshComplete();
    }

    @Override
    public void onFail(int rspCode, String rspMsg) {
        // Every failure code ends in the failure overlay, after the base class has handled rspCode
        // and rspMsg.
        super.onFail(rspCode, rspMsg);
        showFailView();
    }

    protected abstract BaseQuickAdapter getBaseQuickAdapter();
}

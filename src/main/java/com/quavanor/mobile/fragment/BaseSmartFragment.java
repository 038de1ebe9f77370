/*
 * Builds a pull-to-refresh list screen that subclasses fill with data. initViews finds the list,
 * refresh layout and page-state layout in fragment_smart_list, points the refresh and load-more
 * callbacks at this fragment, installs the subclass's adapter and adds an optional header.
 * initViewsValue then calls setRefreshStyle, which shows a loading state and calls onRefresh.
 * Subclasses load data in onRefresh and loadMore. Results come back through onComplete, which
 * hides the page-state overlay and stops both animations, or through onFail, which clears the list
 * and shows the failure view.
 */
package com.quavanor.mobile.fragment;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavanor.mobile.R;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.smartrefresh.FddSmartRefreshLayout;
import com.quavanor.mobile.widget.PageStateLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 简单列表
 *
 */
public abstract class BaseSmartFragment<P extends BasePresenter, M extends BaseModel> extends BaseFrameFragment<P, M> implements OnRefreshListener, OnLoadMoreListener {
    //总数量
    protected int TOTAL_COUNTER = 8888;
    //每页大小
    protected int PAGE_SIZE = 10;
    //当前页面number
    protected int PAGE_NO = 0;
    private int delayMillis = 1000;
    private boolean mLoadMoreEndGone = false;
    //默认下拉刷新
    protected boolean isDefaultRefresh;

    /**
     * The refresh layout receives this fragment as both its refresh listener and its load-more
     * listener, so both gestures end up in the no-argument hooks below.
     */
    protected FddSmartRefreshLayout mSwipeRefreshLayout;
    protected BaseQuickAdapter mBaseQuickAdapter;
    protected RecyclerView mRecyclerView;
    protected TextView tv_jump_other;
    protected TextView noDataText_fragment;
    protected FrameLayout noData_fragment;
    protected LinearLayout ll_sec_frame;
    public View headView;
    protected PageStateLayout pageStateLayout;
    protected ImageView noDataImageView;

    @Override
    public int getViewById() {
        return R.layout.fragment_smart_list;
    }

    @Override
    public void initViews() {
        // 初始化recycler view
        mRecyclerView = getViewById(R.id.rv_list);
        mSwipeRefreshLayout = getViewById(R.id.swipeLayout);
        pageStateLayout = getViewById(R.id.layoutPageState);
        // The page-state layout's reload action goes through onClickNoData, which shows loading
        // and retries onRefresh after a short delay.
        pageStateLayout.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNoData();
            }
        });
        noData_fragment = getViewById(R.id.noData_fragment);
        ll_sec_frame = getViewById(R.id.ll_sec_frame);
        tv_jump_other = getViewById(R.id.tv_jump_other);
        noDataText_fragment = getViewById(R.id.noDataText_fragment);
        this.noDataImageView = getViewById(R.id.noDataIcon);
        // These two views are wired only when the inflated layout has them, so a layout without
        // them still initialises.
        if (tv_jump_other != null) {
            tv_jump_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickJump();
                }
            });
        }
        if (noDataText_fragment != null) {
            noDataText_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the no-data frame, then restarts the same loading-and-refresh sequence
                    // used for the first load.
                    noData_fragment.setVisibility(View.GONE);
                    setRefreshStyle();
                }
            });
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setOnLoadMoreListener(this);
        }
        //初始化recycle view
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before addHeadView, because the header is added to
        // mBaseQuickAdapter.
        initAdapter();

        addHeadView();
        // A subclass that returns false from isOnLoadMoreListener turns off the load-more gesture
        // for the whole screen.
        if (!isOnLoadMoreListener()) {
            mSwipeRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        setRefreshStyle();
    }

    /**
     * When isDefaultRefresh is false, the page-state layout shows its loading view. When it is
     * true, the list is set as the refresh content in a posted runnable that runs later on the
     * view's queue. In both cases onRefresh is called straight away, so data loading starts before
     * that posted step runs.
     */
    protected void setRefreshStyle() {
        // 初始化下拉刷新
       if (!isDefaultRefresh) {
           pageStateLayout.showLoading();
        } else {
           mSwipeRefreshLayout.post(new Runnable() {
               @Override
               public void run() {
                   mSwipeRefreshLayout.setRefreshContent(mRecyclerView);
               }
           });
       }

        onRefresh();
    }


    private void onClickNoData() {
        pageStateLayout.showLoading();
        // The Handler is created on the calling (UI) thread and waits 300 ms so the loading view
        // is visible before the refresh. An exception thrown synchronously by onRefresh switches
        // to the fail view with code -1 and no message.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    onRefresh();
                } catch (Exception e) {
                    pageStateLayout.showFailView(-1, null);
                }
            }
        }, 300);
    }

    private void onClickJump() {

    }

    /**
     * Same retry sequence as onClickNoData, but protected so subclasses can attach it to their own
     * reload controls.
     */
    protected void onClickBtnReload() {
        pageStateLayout.showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    onRefresh();
                } catch (Exception e) {
                    pageStateLayout.showFailView(-1, null);
                }
            }
        }, 300);
    }


    /**
     * Called once from initAdapter, and the returned adapter becomes mBaseQuickAdapter for the
     * fragment's lifetime.
     */
    protected abstract BaseQuickAdapter getBaseQuickAdapter();

    private void addHeadView() {
        // A positive layout id enables the header, and the default 0 means no header. The list's
        // parent is passed only for layout params (attachToRoot is false) because the adapter
        // places the view.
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
     * 是否显示上拉加载更多
     */
    protected boolean isOnLoadMoreListener() {
        return true;
    }

    /**
     * Both refresh-layout callbacks go to the no-argument loadMore and onRefresh, the same methods
     * the reload paths call.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        loadMore();

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Empty hooks. Subclasses fetch data here and report back through onComplete or onFail.
     */
    public void loadMore() {

    }

    public void onRefresh() {
    }

    protected void onClickRecyclerItem(int position) {
    }

    protected void onClickItemChild(View v, int position) {
    }

    /**
     * Finishes both the refresh and the load-more animation, because one completion path serves
     * both gestures.
     */
    public void onRefreshComplete() {
        pageStateLayout.hide();
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    /**
     * Clears the adapter's rows before showing the empty view so old items do not remain. A null
     * or zero-length message, for example showEmptyView(""), falls back to the default text.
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

    private void initAdapter() {
        mBaseQuickAdapter = getBaseQuickAdapter();
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // item 点击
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


    /**
     * Does nothing before initViews has assigned pageStateLayout. Otherwise it also hides the
     * keyboard.
     */
    protected void showLoading() {
        if (pageStateLayout != null) {
            pageStateLayout.showLoading();   //显示loading
            hideKeyboard();
        }
    }

    /**
     * The flag is inverted for the refresh layout, so canLoadMore(false) calls setNoMoreData(true)
     * and marks the end of the list.
     */
    protected void canLoadMore(boolean canLoad) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setNoMoreData(!canLoad);
        }
    }

    @Override
    public void onComplete() {
        onRefreshComplete();
    }

    @Override
    public void onFail(int code, String error) {
        showFailView(code, error);
    }

    /**
     * Clears the list and sets the image resource before showing the fail view, so the failure
     * screen uses the same drawable as the empty screen.
     */
    protected void showFailView(int code, String error) {
        mBaseQuickAdapter.getData().clear();
        mBaseQuickAdapter.notifyDataSetChanged();
        onRefreshComplete();
        pageStateLayout.setEmptyResId(getEmptyViewId());
        pageStateLayout.showFailView(code, error);
    }

    /**
     * Drawable shared by the empty view and the fail view. Override it to change both.
     */
    protected int getEmptyViewId() {
        return R.drawable.ic_empty_no_data;
    }
}

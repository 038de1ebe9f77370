/*
 * Builds a pull-to-refresh list screen around a multi-item adapter that the subclass supplies.
 * initViews makes this fragment the swipe layout's refresh listener and gives the RecyclerView a
 * vertical linear layout. It then installs the adapter and, if the subclass asks for one, inflates
 * a header row. onRefresh turns load-more off and switches it back on after a fixed delay, without
 * fetching anything. Item taps, long taps and child long taps only show toasts.
 */
package com.quavanor.mobile.fragment;

import android.graphics.Color;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavanor.mobile.R;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;

public abstract class BaseMutipFragment<P extends BasePresenter, M extends BaseModel> extends BaseFrameFragment<BasePresenter, BaseModel>
        implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "BaseMutipFragment";

    /**
     * ButterKnife binds these two views; initViews uses both directly, so binding has to happen
     * before it runs.
     */
    @BindView(R.id.buttonPanel)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.spacer)
    RecyclerView mRecyclerView;
    /**
     * Stays null unless getHeadViewById returns a positive layout id, so getHeadView can return
     * null.
     */
    private View headView;

    private static final int TOTAL_COUNTER = 18;
    private static final int PAGE_SIZE = 6;
    /**
     * Delay in milliseconds before onRefresh marks the refresh finished.
     */
    private int delayMillis = 1000;

    private int mCurrentCounter = 0;
    private boolean isErr;
    private boolean mLoadMoreEndGone = false;
    BaseMultiItemQuickAdapter multipleItemAdapter;

    @Override
    public int getViewById() {
        return R.layout.fragment_re_list;
    }

    @Override
    public void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        // initAdapter must run first because addHeadView adds the header to multipleItemAdapter,
        // which is still null until initAdapter assigns it.
        initAdapter();

        addHeadView();
    }
    protected View getHeadView() {
        return headView;
    }

    private void addHeadView() {
        if (getHeadViewById() > 0) {
            // The RecyclerView's parent is passed only for layout params; attachToRoot is false so
            // the adapter alone places the header.
            headView = getActivity().getLayoutInflater().inflate(getHeadViewById(), (ViewGroup) mRecyclerView.getParent(), false);
            multipleItemAdapter.addHeaderView(headView);
        }
    }

    /**
     * Zero means no header; subclasses return a layout resource id to get one.
     */
    protected int getHeadViewById(){
        return 0;
    }


    @Override
    public void onRefresh() {
        multipleItemAdapter.setEnableLoadMore(false);
        // With delayMillis at 1000, the spinner stops and load-more comes back one second after
        // the pull, and mCurrentCounter is reset to PAGE_SIZE (6).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isErr = false;
                mCurrentCounter = PAGE_SIZE;
                mSwipeRefreshLayout.setRefreshing(false);
                multipleItemAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    private void initAdapter() {

        multipleItemAdapter = getBaseMultiItemQuickAdapter();
        mRecyclerView.setAdapter(multipleItemAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "SimpleOnItemClick: ");
                toShowToast("onSimpleItemClick");
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                toShowToast("onItemLongClick");
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                toShowToast("onItemChildLongClick");
            }
        });
    }

    protected abstract BaseMultiItemQuickAdapter getBaseMultiItemQuickAdapter();
}

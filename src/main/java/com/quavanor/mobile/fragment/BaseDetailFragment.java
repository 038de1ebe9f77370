/*
 * Serves as the base for detail screens, putting a PageStateLayout over the content to show
 * loading, failure and empty states. initViews finds that layout, sends its reload click to a
 * delayed onRefresh, and makes it swallow touches. Subclasses override onRefresh and loadMore to
 * fetch data. The presenter callbacks onComplete and onFail then hide the layout or show its
 * failure view, and showEmptyView and showFailView also go through onFail.
 */
package com.quavanor.mobile.fragment;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.quavanor.mobile.R;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.PageStateLayout;

public abstract class BaseDetailFragment<P extends BasePresenter, M extends BaseModel> extends BaseFrameFragment<P, M> implements View.OnTouchListener {

    protected int TOTAL_COUNTER = 8888;
    protected int PAGE_SIZE = 10;
    protected int PAGE_NO = 0;
    protected PageStateLayout pageStateLayout;
    private int delayMillis = 1000;
    private boolean mLoadMoreEndGone = false;
    protected boolean isDefaultRefresh;
    protected View headView;

    @Override
    public int getViewById() {
        // The layout must contain R.id.layoutPageState, because initViews looks it up and every
        // state method here dereferences pageStateLayout.
        return R.layout.fragment_commom_detail;
    }

    @Override
    public void initViews() {
        pageStateLayout = getViewById(R.id.layoutPageState);
        pageStateLayout.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNoData();
            }
        });
        // onTouch below returns true, so touches on the state layout are consumed and never reach
        // views underneath it.
        pageStateLayout.setOnTouchListener(this);
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
    }

    /**
     * onRefresh is started first and the loading view is shown after it; when isDefaultRefresh is
     * true the loading view is skipped.
     */
    protected void setRefreshStyle() {
        onRefresh();
        if (!isDefaultRefresh) {
            pageStateLayout.showLoading();
        }
    }

    public void loadMore() {

    }

    public void onRefresh() {

    }


    /**
     * Shows loading at once, then calls onRefresh 300 ms later through a Handler bound to the
     * calling thread's Looper. If onRefresh throws synchronously, the failure view is shown with
     * code -1 and no message.
     */
    private void onClickNoData() {
        pageStateLayout.showLoading();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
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
     * Runs the same loading, delay and refresh sequence as the reload click, but subclasses can
     * call it from their own reload controls.
     */
    protected void onClickBtnReload() {
        pageStateLayout.showLoading();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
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

    public void onRefreshComplete() {
        pageStateLayout.hide();
    }

    /**
     * A blank msg falls back to the built-in no-data text; both paths pass code 1006 to onFail and
     * the failure view.
     */
    public void showEmptyView(String msg) {
        if (!StringUtils.isNull(msg)) {
            onFail(1006, msg);
        } else {
            onFail(1006, "暂无数据哦～");
        }
    }

    public void showFailView() {
        onFail(-1, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 消费此事件
        return true;
    }

    protected int getEmptyViewId() {
        return R.drawable.ic_empty_no_data;
    }

    protected void showLoading() {
        // hideKeyboard posts the hide to the UI thread, so the loading view appears before the
        // keyboard closes.
        pageStateLayout.showLoading();
        hideKeyboard();
    }

    @Override
    public void onComplete() {
        onRefreshComplete();
    }

    @Override
    public void onFail(int code, String errorMsg) {
        // BaseFragment.onFail is empty, so the failure view is what the user sees for both
        // showFailView and showEmptyView.
        super.onFail(code, errorMsg);
        pageStateLayout.showFailView(code, errorMsg);
    }
}

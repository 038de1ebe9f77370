/*
 * Shows one page of messages in a pull-to-refresh list, and subclasses change only the
 * createAdapter and loadMessages hooks. initViews builds the adapter, initViewsValue starts the
 * first load, and every refresh, including one caused by a NoticeRefresh event, requests page 1
 * again. Results come back through getMessageList or showEmpty, and onComplete stops the spinner.
 */
package com.evrivo.main.ui.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.main.R;
import com.evrivo.main.logic.notice.INoticeLogicContract;
import com.evrivo.main.logic.notice.NoticeModel;
import com.evrivo.main.logic.notice.NoticePresenter;
import com.evrivo.main.ui.home.adapter.TodoAdapter;
import com.quavanor.mobile.event.NoticeRefresh;
import com.quavanor.mobile.fragment.BaseFrameFragment;
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's notices (通知): the latest page, pulled down to reload; a notice opens what it is
 * about.
 */
public class NoticeListFragment extends BaseFrameFragment<NoticePresenter, NoticeModel>
        implements INoticeLogicContract.View, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeLayout;
    private TextView mTvEmpty;
    private BaseQuickAdapter<CommonMessage, ?> mAdapter;

    @Override
    public int getViewById() {
        return R.layout.main_fragment_notice_list;
    }

    /**
     * Subclass hook, called once in initViews, so each view setup gets a single adapter.
     */
    protected BaseQuickAdapter<CommonMessage, ?> createAdapter() {
        return new TodoAdapter();
    }

    /**
     * Subclass hook that receives the paging params built in onRefresh.
     */
    protected void loadMessages(HashMap<String, String> params) {
        mPresenter.getNotice(params);
    }

    @Override
    public void initViews() {
        super.initViews();
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mTvEmpty = (TextView) findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvNotice);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getMessageList writes into this adapter, so it has to exist before any load answers.
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        onRefresh();
    }

    /**
     * Always requests page 1 with 20 items. Each result therefore replaces the list instead of
     * appending, and no further page is ever requested.
     */
    @Override
    public void onRefresh() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        loadMessages(params);
    }

    @Override
    public void getMessageList(List<CommonMessage> list) {
        // A null list becomes an empty one for the adapter, and both null and empty show tvEmpty.
        mAdapter.setNewData(list == null ? new ArrayList<>() : list);
        mTvEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmpty() {
        // Handled the same as an empty result: the rows are cleared and tvEmpty is shown.
        getMessageList(null);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Stops the pull-down spinner once a request has finished.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    /**
     * Runs on the main thread and reloads page 1; subclasses inherit this subscriber too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeRefresh(NoticeRefresh event) {
        onRefresh();
    }
}

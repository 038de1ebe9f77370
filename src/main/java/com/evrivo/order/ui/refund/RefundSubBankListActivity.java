/*
 * Lists the sub-branches of one bank so the user can pick one, with pull-to-refresh and load-more
 * paging. Both refresh and load-more send the same bankName query to the presenter, which answers
 * through showSubBankInfoList, showEmpty or finishLoading. Tapping a row tags the BankInfo with
 * the caller's position and posts it on the default EventBus. This page also subscribes to
 * BankInfo, so any such post closes it, including its own post or one from the search page opened
 * by the header.
 */
package com.evrivo.order.ui.refund;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.order.R;
import com.evrivo.order.logic.refund.ISubBankListContract;
import com.evrivo.order.logic.refund.SubBankListModel;
import com.evrivo.order.logic.refund.SubBankListPresenter;
import com.evrivo.order.ui.adapter.RefundSubBankListAdapter;
import com.quavanor.mobile.base.BaseSmartRefreshActivity;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundSubBankListActivity extends BaseSmartRefreshActivity<SubBankListPresenter, SubBankListModel>
        implements ISubBankListContract.View {

    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_BANK_NAME = "bank_name";
    private static final String EXTRA_SUB_BANK_NAME = "sub_bank_name";

    private String mBankName, mSubBankName;
    private int mPosition;

    /**
     * position is never used for the query; it is only copied into the picked BankInfo and handed
     * on to the search page.
     */
    public static void toHere(Activity activity, int position, String bankName, String subBankName) {
        Intent intent = new Intent(activity, RefundSubBankListActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_BANK_NAME, bankName);
        intent.putExtra(EXTRA_SUB_BANK_NAME, subBankName);
        activity.startActivity(intent);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // getBaseQuickAdapter and the header click read these fields, so they must be filled
        // before those run.
        mPosition = (int) getExtras(EXTRA_POSITION);
        mBankName = (String) getExtras(EXTRA_BANK_NAME);
        mSubBankName = (String) getExtras(EXTRA_SUB_BANK_NAME);
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setTitleText("选择开户银行");
        mBaseQuickAdapter.addHeaderView(getHeaderView());
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        // The adapter gets the sub-bank name the caller passed in as the current choice.
        return new RefundSubBankListAdapter(mSubBankName);
    }

    /**
     * Runs for every BankInfo posted on the default bus while this page is registered, so a pick
     * here or on the search page closes this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBankEvent(BankInfo event) {
        finish();
    }

    @Override
    protected void onClickRecyclerItem(int position) {
        super.onClickRecyclerItem(position);
        BankInfo bankInfo = (BankInfo) mBaseQuickAdapter.getItem(position);
        // The caller's position overwrites the item's own, and the adapter's own object is the one
        // posted.
        bankInfo.setPosition(mPosition);
        EventBus.getDefault().post(bankInfo);
    }

    @Override
    protected boolean isEventBusEnable() {
        // Without this opt-in, selectBankEvent would never run and the page would stay open after
        // a pick.
        return true;
    }

    @Override
    public void onRefresh() {
        pageStateLayout.showLoading();
        // Old rows are cleared first, so only the loading state shows until the presenter replies.
        mBaseQuickAdapter.setNewData(null);
        mPresenter.getSubBankInfoList(getSubBankParams(), true);
    }

    @Override
    public void loadMore() {
        mPresenter.getSubBankInfoList(getSubBankParams(), false);
    }

    @Override
    public void showSubBankInfoList(List<BankInfo> data, boolean isRefresh) {
        onRefreshComplete();
        // isRefresh true replaces all rows with the first page, and false appends the next page.
        if (isRefresh) mBaseQuickAdapter.setNewData(data);
        else mBaseQuickAdapter.addData(data);
    }

    @Override
    public void showEmpty() {
        showEmptyView("暂无数据哦～");
    }

    @Override
    public void finishLoading() {
        onRefreshComplete();
        // Passing true to loadMoreEnd hides the load-more footer instead of showing an end-of-list
        // view.
        mBaseQuickAdapter.loadMoreEnd(true);
    }

    private Map<String, String> getSubBankParams() {
        Map<String, String> subBankParams = new HashMap<>();

        // The bank name is the only query key; a null mBankName is stored as a null value, which
        // HashMap allows.
        subBankParams.put("bankName", mBankName);
        return subBankParams;
    }

    private View getHeaderView() {
        // Inflating against the list's parent supplies layout params, while attachToRoot false
        // leaves attaching to addHeaderView.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.layout_search, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = headView.findViewById(R.id.tvSearch);
        FrameLayout layout = headView.findViewById(R.id.ll_search);
        textView.setText("搜索支行");
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundSearchSubBankListActivity.toHere(getActivity(), mPosition, mBankName, mSubBankName);
            }
        });
        return headView;
    }
}

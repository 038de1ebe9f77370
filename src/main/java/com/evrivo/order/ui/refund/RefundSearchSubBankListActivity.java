/*
 * Searches the branches of one bank by branch name, posts the tapped BankInfo on the default
 * EventBus and closes when that event reaches its own selectBankEvent. The parent bank name from
 * toHere fixes the bank for every query, while the branch text comes from onSearch. onRefresh,
 * loadMore and onSearch all build their params through getSearchParams, and SubBankListPresenter
 * answers via showSubBankInfoList, showEmpty or finishLoading.
 */
package com.evrivo.order.ui.refund;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.order.logic.refund.ISubBankListContract;
import com.evrivo.order.logic.refund.SubBankListModel;
import com.evrivo.order.logic.refund.SubBankListPresenter;
import com.evrivo.order.ui.adapter.RefundSubBankListAdapter;
import com.quavanor.mobile.base.BaseSearchActivity;
import com.quavanor.mobile.widget.search.SearchBar;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundSearchSubBankListActivity extends BaseSearchActivity<SubBankListPresenter, SubBankListModel>
        implements ISubBankListContract.View {

    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_BANK_NAME = "bank_name";
    private static final String EXTRA_SUB_BANK_NAME = "sub_bank_name";
    private int mPosition;
    /**
     * Parent bank name, used only in the query params and never for marking rows.
     */
    private String mBankName;
    /**
     * Preselected branch; the adapter checks only the row whose branch name equals it.
     */
    private String mSubBankName;
    /**
     * Branch search text, which is null before the first onSearch.
     */
    private String mSearchKey;

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    public static void toHere(Activity activity, int position, String bankName, String subBankName) {
        Intent intent = new Intent(activity, RefundSearchSubBankListActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_BANK_NAME, bankName);
        intent.putExtra(EXTRA_SUB_BANK_NAME, subBankName);
        activity.startActivity(intent);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        mPosition = (int) getExtras(EXTRA_POSITION);
        mBankName = (String) getExtras(EXTRA_BANK_NAME);
        mSubBankName = (String) getExtras(EXTRA_SUB_BANK_NAME);
    }

    @Override
    public void initViews() {
        super.initViews();
        mSearchBar.setMode(SearchBar.Mode.NORMAL);
        mSearchBar.setTextHint("请输入支行名称");
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        // Built from mSubBankName, so that extra must be read in initExtras before the adapter is
        // created.
        return new RefundSubBankListAdapter(mSubBankName);
    }

    @Override
    protected void onClickRecyclerItem(int position) {
        super.onClickRecyclerItem(position);
        hideKeyboard();
        BankInfo bankInfo = (BankInfo) mBaseQuickAdapter.getItem(position);
        // The caller's position rides back on the event.
        bankInfo.setPosition(mPosition);
        EventBus.getDefault().post(bankInfo);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Turns paging back on in case finishLoading stopped it during a previous query.
        canLoadMore(true);
        pageStateLayout.showLoading();
        mBaseQuickAdapter.setNewData(null);
        mPresenter.getSubBankInfoList(getSearchParams(), true);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        mPresenter.getSubBankInfoList(getSearchParams(), false);
    }

    @Override
    public void showSubBankInfoList(List<BankInfo> datas, boolean isRefresh) {
        onRefreshComplete();
        // A refresh replaces the rows, and later pages append to them.
        if (isRefresh){
            mBaseQuickAdapter.setNewData(datas);
        }else{
            mBaseQuickAdapter.addData(datas);
        }
    }

    @Override
    public void showEmpty() {
        showEmptyView("暂无数据哦～");
    }

    @Override
    public void finishLoading() {
        onRefreshComplete();
        // Stops paging until the next refresh or search turns it back on.
        canLoadMore(false);
    }


    /**
     * Fires for the BankInfo this screen posts, so a pick closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBankEvent(BankInfo bankInfo){
        finish();
    }

    @Override
    public void onSearch(int PageNo, String value) {
        hideKeyboard();
        this.mSearchKey = value;
        // Each search starts over: paging is switched on, the rows are cleared and page one is
        // requested with isRefresh true.
        canLoadMore(true);
        mBaseQuickAdapter.setNewData(null);
        pageStateLayout.showLoading();
        mPresenter.getSubBankInfoList(getSearchParams(), true);
    }

    // Not named getParams: Context has a public getParams() since API 31.
    private Map<String, String> getSearchParams(){
        // Both keys go to the presenter; for example, parent bank A and typed text B give
        // {bankName=A, bankBranchName=B}, and before any search bankBranchName is null.
        HashMap<String, String> params = new HashMap<>();
        params.put("bankName", mBankName);
        params.put("bankBranchName", mSearchKey);
        return params;
    }

}

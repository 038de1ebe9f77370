/*
 * Searches banks by name and posts the tapped BankInfo on the default EventBus, the same event
 * RefundBankListActivity posts. onSearch stores the typed text and starts a fresh query, while
 * onRefresh and loadMore reuse that text through getSearchParams. The presenter answers via
 * showBankInfoList, showEmpty or finishLoading, and the posted BankInfo reaches selectBankEvent,
 * which closes this screen.
 */
package com.evrivo.order.ui.refund;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.order.logic.refund.BankListModel;
import com.evrivo.order.logic.refund.BankListPresenter;
import com.evrivo.order.logic.refund.IBankListContract;
import com.evrivo.order.ui.adapter.RefundBankListAdapter;
import com.quavanor.mobile.base.BaseSearchActivity;
import com.quavanor.mobile.widget.search.SearchBar;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundSearchBankListActivity extends BaseSearchActivity<BankListPresenter, BankListModel>
        implements IBankListContract.View {

    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_BANK_NAME = "bank_name";
    private int mPosition;
    private String mBankName;
    /**
     * The last submitted search text; it stays null until onSearch runs, so earlier queries send a
     * null bankName.
     */
    private String mSearchKey;

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    public static void toHere(Activity activity,int position, String bankName) {
        Intent intent = new Intent(activity, RefundSearchBankListActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_BANK_NAME, bankName);
        activity.startActivity(intent);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // Read without defaults, unlike in RefundBankListActivity.
        mPosition = (int) getExtras(EXTRA_POSITION);
        mBankName = (String) getExtras(EXTRA_BANK_NAME);
    }

    @Override
    public void initViews() {
        super.initViews();
        mSearchBar.setMode(SearchBar.Mode.NORMAL);
        mSearchBar.setTextHint("请输入银行名称");
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new RefundBankListAdapter(mBankName);
    }

    @Override
    protected void onClickRecyclerItem(int position) {
        super.onClickRecyclerItem(position);
        hideKeyboard();
        BankInfo bankInfo = (BankInfo) mBaseQuickAdapter.getItem(position);
        // Echoes the caller's position on the event, matching what the list screen does on a
        // selection.
        bankInfo.setPosition(mPosition);
        EventBus.getDefault().post(bankInfo);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Turns paging back on, since finishLoading may have switched it off during an earlier
        // query.
        canLoadMore(true);
        pageStateLayout.showLoading();
        mBaseQuickAdapter.setNewData(null);
        mPresenter.getBankInfoList(getSearchParams(), true);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        mPresenter.getBankInfoList(getSearchParams(), false);
    }

    @Override
    public void showBankInfoList(List<BankInfo> datas, boolean isRefresh) {
        onRefreshComplete();
        // A refresh or new search replaces the rows, and later pages append to them.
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
        // Paging stops here with canLoadMore(false) rather than loadMoreEnd, and onRefresh and
        // onSearch turn it back on.
        canLoadMore(false);
    }


    /**
     * Also fires for the BankInfo this screen posts, so a pick closes this screen and any
     * subscribed RefundBankListActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBankEvent(BankInfo bankInfo){
        finish();
    }

    @Override
    public void onSearch(int PageNo, String value) {
        hideKeyboard();
        this.mSearchKey = value;
        canLoadMore(true);
        // A new search resets paging, clears the old rows and requests page one with isRefresh
        // true.
        mBaseQuickAdapter.setNewData(null);
        pageStateLayout.showLoading();
        mPresenter.getBankInfoList(getSearchParams(), true);
    }

    // Not named getParams: Context has a public getParams() since API 31.
    private Map<String, String> getSearchParams(){
        // Holds one entry keyed bankName with the search text; for example, typing a bank's name
        // yields {bankName=that text}.
        HashMap<String, String> params = new HashMap<>();
        params.put("bankName", mSearchKey);
        return params;
    }

}

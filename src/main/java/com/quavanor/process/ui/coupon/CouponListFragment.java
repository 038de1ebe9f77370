/*
 * One tab of the coupon list, loaded page by page through the presenter. onRefresh resets PAGE_NO
 * to 0 and loadMore increments it. Both then fill the shared RedpacketInput with paging, status,
 * house and branch and request the list. showCouponList replaces the rows for page 0 and appends
 * them for later pages, showing the empty view or ending load-more when a page has no rows. A
 * RedpackRefresh event replaces houseId and reloads from page 0. Tapping a row or its edit button
 * opens CouponDetailActivity.
 */
package com.quavanor.process.ui.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavanor.mobile.fragment.BaseRecyFragment;
import com.quavanor.nh.ddxf.option.input.flow.RedpacketInput;
import com.quavanor.nh.ddxf.pojo.flow.Redpacket;
import com.quavanor.process.R;
import com.quavanor.process.event.RedpackRefresh;
import com.quavanor.process.logic.coupon.CouponListModel;
import com.quavanor.process.logic.coupon.CouponListPresenter;
import com.quavanor.process.logic.coupon.ICouponListContract;
import com.quavanor.process.ui.adpter.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponListFragment extends BaseRecyFragment<CouponListPresenter, CouponListModel> implements ICouponListContract.View {

    private List<Redpacket> mDataList = new ArrayList<>();
    /**
     * Used only when the fragment has no arguments; otherwise initExtras overwrites it.
     */
    private int status = CouponListActivity.COOPERATE_CURRENT;
    private int houseId;//楼盘id
    private long branchId;//门店id
    /**
     * A single input object reused for every request; setRequestParam rewrites its paging and
     * filter fields before each call.
     */
    RedpacketInput redpacketInput = new RedpacketInput();

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new CouponListAdapter(R.layout.item_lv_coupon, mDataList);
    }

    @Override
    public void initExtras() {
        super.initExtras();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle getters return 0 for a missing key, so a partial bundle yields status,
            // houseId or branchId of 0.
            status = bundle.getInt("status");
            houseId = bundle.getInt("houseId");
            branchId = bundle.getLong("branchId");
        }
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();

        try {
            CouponListAdapter couponListAdapter = ((CouponListAdapter) mBaseQuickAdapter);
            // The adapter is given this tab's status code. The cast sits in a try, so an adapter
            // of another type leaves the key unset.
            couponListAdapter.setKey(status);
        }catch (Exception e){

        }
    }

    @Override
    protected void onClickRecyclerItem(int position) {
        super.onClickRecyclerItem(position);
        // A row tap passes only the coupon code, with the flag false.
        CouponDetailActivity.toHere(getActivity(), mDataList.get(position).getCouponCode(), false);
    }

    @Override
    protected void onClickItemChild(View view, int position) {
        super.onClickItemChild(view, position);
        if (view.getId() == R.id.btn_edit) {
            // The edit button passes the whole Redpacket and houseId, with the flag true.
            CouponDetailActivity.toHere((Activity) getContext(), mDataList.get(position), houseId, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAttachment(RedpackRefresh redpackRefresh) {
        // The event's house id becomes the filter for this refresh and for every later page load.
        if (redpackRefresh != null) {
            houseId = redpackRefresh.getHouseId();
            redpacketInput.setHouseId(houseId);
            // The loading indicator is shown before the reload; onComplete ends the refresh state.
            dataLoading.setVisibility(View.VISIBLE);
            loading.start();
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pages are numbered from 0; showCouponList uses PAGE_NO == 0 to tell a refresh from a
        // load-more.
        PAGE_NO = 0;
        setRequestParam();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Incremented before the request. After a refresh, two loadMore calls request pages 1 and
        // 2.
        PAGE_NO++;
        setRequestParam();
    }


    private void setRequestParam(){
        redpacketInput.setPageNo(PAGE_NO);
        redpacketInput.setPageSize(PAGE_SIZE);
        // The status is sent as a string; for example, 21 becomes "21".
        redpacketInput.setStatus(""+status);
        redpacketInput.setHouseId(houseId);
        redpacketInput.setBranchId(branchId);
        redpacketInput.setQueryType(2);
         mPresenter.queryCouponList(redpacketInput, true);
    }

    @Override
    public void showCouponList(List<Redpacket> pkiPage, boolean isNew) {
        // The branch is chosen from PAGE_NO, not from isNew.
        if (PAGE_NO == 0) {
            if(pkiPage == null || pkiPage.size() == 0){
                onRefreshComplete();
                // An empty first page shows the empty view and leaves mDataList as it is.
                showEmpty();
            } else{
                mDataList.clear();
                mDataList.addAll(pkiPage);
                mBaseQuickAdapter.notifyDataSetChanged();
                onRefreshComplete();
            }
        } else {
            if (pkiPage != null && pkiPage.size() > 0) {
                mDataList.addAll(pkiPage);
                mBaseQuickAdapter.notifyDataSetChanged();
            } else {
                // An empty later page stops further load-more; true is BaseQuickAdapter's gone
                // flag, which hides the end footer.
                mBaseQuickAdapter.loadMoreEnd(true);
            }
            onRefreshComplete();
        }

    }

    @Override
    public void showEmpty() {
        showEmptyView("");
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void onComplete() {
        super.onComplete();
        onRefreshComplete();
        toCloseProgressMsg();
    }

    @Override
    public void failShow(String code, String msg) {
        // The code and message are joined with no separator; for example, "500" and "fail" show as
        // "500fail".
        toShowToast(code + msg);
    }

}

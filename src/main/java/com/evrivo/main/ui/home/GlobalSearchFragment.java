/*
 * One tab of the global search: a paged list for a fixed result type. GlobalSearchActivity sets
 * its key and key type through updateSearchInfo and then calls animateRefresh. Refresh and
 * load-more request pages of 20 from SearchPresenter. In onSuccess, page 1 replaces the list and
 * later pages append to it. An empty key never reaches the presenter; the list is cleared and the
 * refresh ends locally.
 */
package com.evrivo.main.ui.home;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.main.R;
import com.evrivo.main.entity.GlobalSearchEntity;
import com.evrivo.main.logic.search.ISearchContact;
import com.evrivo.main.logic.search.SearchModel;
import com.evrivo.main.logic.search.SearchPresenter;
import com.evrivo.main.ui.home.adapter.GlobalSearchAdapter;
import com.quavanor.mobile.fragment.BaseSmartFragment;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class GlobalSearchFragment extends BaseSmartFragment<SearchPresenter, SearchModel> implements ISearchContact.View{

    private static final int PAGE_SIZE = 20;
    private int mPageNo;
    private int mSearchKeyType;
    private int mSearchResultType;
    private String mSearchKey;

    @Override
    public void initExtras() {
        super.initExtras();
        mSearchKeyType = getArguments().getInt("searchKeyType");
        mSearchResultType = getArguments().getInt("searchResultType");
        // The activity's bundle has no searchKey, so this starts null, which TextUtils.isEmpty
        // treats as empty until updateSearchInfo supplies a key.
        mSearchKey = getArguments().getString("searchKey");
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // A refresh restarts at page 1, so onSuccess replaces the list instead of appending to it.
        mPageNo = 1;
        if(TextUtils.isEmpty(mSearchKey)){
            mBaseQuickAdapter.getData().clear();
            mBaseQuickAdapter.notifyDataSetChanged();
            onRefreshComplete();
        }else{
            ((GlobalSearchAdapter)mBaseQuickAdapter).setSearchInfo(mSearchKey, mSearchKeyType, mSearchResultType);
            mPresenter.globalSearch(mSearchKeyType, mSearchResultType, mSearchKey, mPageNo, PAGE_SIZE);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if(TextUtils.isEmpty(mSearchKey)){
            onRefreshComplete();
        }else{
            // Only incremented when a request is sent; a failed page is rolled back in onFail.
            mPageNo++;
            mPresenter.globalSearch(mSearchKeyType, mSearchResultType, mSearchKey, mPageNo, PAGE_SIZE);
        }
    }

    public void animateRefresh() {
        // Hides any empty or error page first. With no key the list is cleared directly; otherwise
        // autoRefresh starts a refresh on the layout.
        pageStateLayout.hide();

        if(TextUtils.isEmpty(mSearchKey)){
            mBaseQuickAdapter.getData().clear();
            mBaseQuickAdapter.notifyDataSetChanged();
        }else{
            mSwipeRefreshLayout.autoRefresh();
        }
    }

    /**
     * Only stores the values; nothing reloads until animateRefresh or a user refresh.
     */
    public void updateSearchInfo(int mSearchKeyType, String mSearchKey) {
        this.mSearchKeyType = mSearchKeyType;
        this.mSearchKey = mSearchKey;
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new GlobalSearchAdapter(R.layout.item_global_search);
    }

    @Override
    protected void onClickRecyclerItem(int position) {
        super.onClickRecyclerItem(position);
        GlobalSearchEntity itemdata = (GlobalSearchEntity)mBaseQuickAdapter.getItem(position);

        // Result types 1 and 2 both open the customer detail. Types 3 and 4 open an order detail
        // by id. Any other type does nothing.
        if(mSearchResultType == 1){
            ARouter.getInstance().build("/customer/page/customer_detail")
                    .withLong("customerId", itemdata.customerId)
                    .withString("custMobile", itemdata.customerMobile)
                    .withInt("houseId", (int)itemdata.projectId).navigation();
        }else if(mSearchResultType == 2){
            ARouter.getInstance().build("/customer/page/customer_detail")
                    .withLong("customerId", itemdata.customerId)
                    .withString("custMobile", itemdata.customerMobile)
                    .withInt("houseId", (int)itemdata.projectId).navigation();
        }else if(mSearchResultType == 3){
            ARouter.getInstance().build("/order/page/book_detail").withLong("orderId", itemdata.id).navigation();
        }else if(mSearchResultType == 4){
            ARouter.getInstance().build("/order/page/subscribe_detail").withLong("orderId", itemdata.id).navigation();
        }
    }

    @Override
    protected void onClickItemChild(View view, int position) {
        super.onClickItemChild(view, position);
        GlobalSearchEntity itemdata = (GlobalSearchEntity)mBaseQuickAdapter.getItem(position);
        if(view.getId() == R.id.nvAgentName){
            AndroidUtils.call(getActivity(), itemdata.agentMobile);
        }
    }

    @Override
    public void onSuccess(int what, String funcName, Object result) {
        // Only results tagged 100 and non-null are handled. For example, a refresh of 20 items
        // followed by a load-more of 20 leaves 40, while a second refresh leaves 20. The empty
        // page appears only when the combined list is empty.
        if(what == 100 && result != null){
            PageResultOutput pageResultOutput = (PageResultOutput) result;
            List dataList = pageResultOutput.getPageData();
            if(mPageNo == 1){
                mBaseQuickAdapter.getData().clear();
            }
            mBaseQuickAdapter.getData().addAll(dataList);
            mBaseQuickAdapter.notifyDataSetChanged();

            if(mBaseQuickAdapter.getData() == null || mBaseQuickAdapter.getData().isEmpty()){
                pageStateLayout.showEmpty("搜索无结果，试试其它关键字吧~", R.drawable.ic_empty_search_no_result);
            }
        }
    }

    @Override
    public void onFail(int what, int fail, String message) {
        // For example, a failure on page 3 sets the counter to 2, so the next load-more asks for
        // page 3 again; at page 1 it stays 1. Every failure is toasted.
        if(what == 100 && mPageNo > 1){
            mPageNo--;
        }
        showToast(message);
    }

    @Override
    public void onComplete(int what) {
        // Ends the refresh and load-more indicators whenever the presenter reports completion.
        onRefreshComplete();
    }
}

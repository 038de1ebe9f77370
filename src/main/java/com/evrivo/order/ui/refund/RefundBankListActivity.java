/*
 * Shows a paged bank list from BankListPresenter, with a search header that opens
 * RefundSearchBankListActivity, and reports the chosen bank by posting it on the default EventBus.
 * onRefresh and loadMore request data with isRefresh true or false, and the presenter answers
 * through showBankInfoList, showEmpty or finishLoading. A click does not finish the screen
 * directly; it closes when selectBankEvent receives a BankInfo, whether that event was posted here
 * or by the search screen.
 */
package com.evrivo.order.ui.refund;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.order.R;
import com.evrivo.order.logic.refund.BankListModel;
import com.evrivo.order.logic.refund.BankListPresenter;
import com.evrivo.order.logic.refund.IBankListContract;
import com.evrivo.order.ui.adapter.RefundBankListAdapter;
import com.quavanor.mobile.base.BaseSmartRefreshActivity;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/order/page/refund_bank_list")
public class RefundBankListActivity extends BaseSmartRefreshActivity<BankListPresenter, BankListModel>
        implements IBankListContract.View {

    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_BANK_NAME = "bank_name";
    private int mPosition;
    /**
     * Bank name preselected by the caller; it is empty when none was passed, which leaves every
     * row unchecked.
     */
    private String mBankName;

    public static void toHere(Activity activity,int position, String bankName) {
        Intent intent = new Intent(activity, RefundBankListActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_BANK_NAME, bankName);
        activity.startActivity(intent);
    }


    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void initExtras() {
        super.initExtras();
        mPosition = getExtras(EXTRA_POSITION, 0);
        mBankName = getExtras(EXTRA_BANK_NAME, "");
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setTitleText("选择开户银行");
        mBaseQuickAdapter.addHeaderView(getHeaderView());
    }

    /**
     * The adapter keeps mBankName from this moment on, so the extras must already be read when
     * this runs.
     */
    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new RefundBankListAdapter(mBankName);
    }


    @Override
    protected void onClickRecyclerItem(int position) {
        super.onClickRecyclerItem(position);
        BankInfo bankInfo = (BankInfo) mBaseQuickAdapter.getItem(position);
        // Stamps the caller's position onto the item so the event carries it back.
        bankInfo.setPosition(mPosition);
        EventBus.getDefault().post(bankInfo);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageStateLayout.showLoading();
        // Clears the old rows before page one loads; the params are null here, whereas the search
        // screen passes a bankName map.
        mBaseQuickAdapter.setNewData(null);
        mPresenter.getBankInfoList(null, true);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        mPresenter.getBankInfoList(null, false);
    }

    @Override
    public void showBankInfoList(List<BankInfo> datas, boolean isRefresh) {
        onRefreshComplete();
        // A refresh replaces the rows, and a later page appends to them.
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
        // Stops further paging; the true argument asks the library to hide the end-of-list footer.
        mBaseQuickAdapter.loadMoreEnd(true);
    }


    /**
     * Any BankInfo posted while this activity is subscribed closes it, including the one its own
     * click posts and the one from RefundSearchBankListActivity, so a single pick closes both
     * screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBankEvent(BankInfo bankInfo){
        finish();
    }

    private View getHeaderView(){
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without the view being attached twice before the adapter adds it as a header.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.layout_search, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvSearch = (TextView) headerView.findViewById(R.id.tvSearch);
        FrameLayout llSearch = (FrameLayout) headerView.findViewById(R.id.ll_search);
        tvSearch.setText("搜索银行");
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundSearchBankListActivity.toHere(getActivity(),mPosition,mBankName);
            }
        });
        return headerView;
    }
}

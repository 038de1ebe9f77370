/*
 * Lets the user pick one refund reason from the fixed list in RefundReasonListAdapter, posts it on
 * the default EventBus as a RefundReason and then closes. Nothing is fetched, because the list is
 * complete when the adapter is built, so a refresh only ends the loading state.
 */
package com.evrivo.order.ui.refund;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.order.ui.adapter.RefundReasonListAdapter;
import com.quavanor.mobile.base.BaseSmartRefreshActivity;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择退款原因
 */
public class RefundReasonListActivity extends BaseSmartRefreshActivity<BasePresenter, BaseModel>{

    public static void toHere(Activity activity) {
        Intent intent = new Intent(activity, RefundReasonListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setTitleText("选择退款原因");
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new RefundReasonListAdapter();
    }

    @Override
    protected void onClickRecyclerItem(int position) {
        super.onClickRecyclerItem(position);
        // The reason type is the 1-based row index; for example, tapping the third row posts type
        // 3 with that row's text.
        EventBus.getDefault().post(new RefundReason((position + 1), ((RefundReasonListAdapter) mBaseQuickAdapter).getData().get(position)));
        finish();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        onRefreshComplete();
        // Paging ends at once because there is never a further page to load.
        mBaseQuickAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadMore() {
        super.loadMore();
    }

    /**
     * Event payload that pairs the numeric reason type with its display text.
     */
    public static class RefundReason {
        private int refundReasonType;
        private String refundReason;

        public RefundReason(int refundReasonType, String refundReason) {
            this.refundReasonType = refundReasonType;
            this.refundReason = refundReason;
        }

        public int getRefundReasonType() {
            return refundReasonType;
        }

        public String getRefundReason() {
            return refundReason;
        }

        @Override
        public String toString() {
            return "RefundReason{" +
                    "refundReasonType=" + refundReasonType +
                    ", refundReason='" + refundReason + '\'' +
                    '}';
        }
    }
}

/*
 * Cashier screen that shows an order and its payment channels, acting as the view half of
 * CashierPresenter. initViews builds the list and its adapter, then afterViews creates the
 * presenter from the order passed in the intent and calls start. start registers the broadcast
 * receiver, fills the order fields and loads the channels. Row taps, "pay_result" broadcasts and
 * back presses all go to the presenter, while "close_cashier" broadcasts finish the screen. A long
 * press on channel "4" starts an llReprint call.
 */
package com.quavanor.fddpay.sdk.cashier;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.entity.PayChannel;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.common.util.DialogUtils;
import com.quavanor.fddpay.common.widget.MListView;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.quavanor.fddpay.offline.network.response.LLResp;
import com.quavanor.fddpay.offline.pay.lianlian.FddReprintCallback;
import com.quavanor.fddpay.sdk.FddPay;
import com.quavanor.fddpay.sdk.R;
import com.quavanor.fddpay.sdk.activity.FddPayActivity;
import com.quavanor.fddpay.sdk.adapter.CashierAdapter;

import java.util.ArrayList;

/**
 * 收银台
 */

public class CashierActivity extends FddPayActivity implements CashierContract.View, AdapterView
        .OnItemClickListener {

    /**
     * Created in afterViews, so item clicks, back presses and onDestroy all rely on afterViews
     * having run first.
     */
    private CashierContract.Presenter mPresenter;

    private CashierAdapter mAdapter;

    private LinearLayout llPayChannel;

    private MListView mListView;

    /**
     * The order travels as an extra under FddOrder.TAG, which afterViews reads back. The screen is
     * started with FLAG_ACTIVITY_NEW_TASK.
     */
    public static void toHere(Activity activity, FddOrder fddOrder) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(FddOrder.TAG, fddOrder);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fdd_activity_cashier;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setCenterTitle(R.string.pay_index_title);
        llPayChannel = (LinearLayout) findViewById(R.id.ll_payChannel);
        mListView = (MListView) findViewById(R.id.lv);
        mListView.setFocusable(false);
        mAdapter = new CashierAdapter(CashierActivity.this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true marks the long press as handled for every row, so a long press
                // never also triggers onItemClick. Only channel "4" does anything, and its
                // onSearch callback is empty.
                PayChannel payChannel = mAdapter.getItem(position);
                if (payChannel.channel.equals("4")) {
                    FddPay.getInstance().llReprint(getActivity(), new FddReprintCallback() {
                        @Override
                        public void onSearch(String orderNumber) {
                        }
                    });
                }
                return true;
            }
        });
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // CashierPresenter rejects a null order through checkNotNull, so this screen must be
        // launched with the FddOrder.TAG extra.
        mPresenter = new CashierPresenter(this, (FddOrder) getExtras(FddOrder.TAG));
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter clear the FddPay singleton before the activity is torn down.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            toShowSimpleProgressMsg();
        } else {
            toCloseProgressMsg();
        }
    }

    @Override
    public void showMessage(@StringRes int messageResId) {
        showToast(messageResId);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        // These action strings must match the ones used by whoever sends the broadcasts; any other
        // action is not delivered to this receiver.
        filter.addAction("pay_result");
        filter.addAction("close_cashier");
        registerCustomReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("pay_result")) {
                    // The result is read back from a serializable extra. The presenter closes the
                    // screen on code 1 and otherwise only shows the result's message.
                    FddPayResult payResult = (FddPayResult) intent.getSerializableExtra(FddPayResult
                            .TAG);
                    mPresenter.handlePayResult(payResult);
                } else if (action.equals("close_cashier")) {
                    finish();
                }
            }
        }, filter);
    }

    @Override
    public void loadOrder(@NonNull FddOrder fddOrder) {
        ((TextView) findViewById(R.id.tv_subject)).setText(fddOrder.subject);
        ((TextView) findViewById(R.id.tv_recipients)).setText(getString
                (R.string.pay_recipients, fddOrder.cashier));
        ((TextView) findViewById(R.id.tv_order_id)).setText(getString(R.string
                .pay_order_id, fddOrder.orderId));
        ((TextView) findViewById(R.id.tv_amount)).setText(fddOrder.amount);
    }

    @Override
    public void showPayChannel(ArrayList<PayChannel> payChannels) {
        llPayChannel.setVisibility(View.VISIBLE);
        mAdapter.appendToList(payChannels);
    }

    @Override
    public void showNoPayChannel() {
        llPayChannel.setVisibility(View.GONE);
    }

    @Override
    public void startPaymentTl(@NonNull TLOrder tlOrder, @NonNull FddOrder fddOrder) {
        doTlPay(tlOrder, fddOrder);
    }

    @Override
    public void startPaymentLl(@NonNull LLResp.LlData llOrder) {
        doLlPay(llOrder);
    }

    @Override
    public void showPermissionDialog(@NonNull String content, @NonNull DialogUtils.DialogListener listener) {
        DialogUtils.showDefaultMessageDialog(getActivity(), content, listener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped channel to the presenter, which dispatches on its channel code.
        PayChannel payChannel = mAdapter.getItem(position);
        mPresenter.startPayment(payChannel);
    }

    @Override
    protected void onLeftBackPressed() {
        // Toolbar back reports a cancel and then closes the screen itself.
        cancelPay();
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back runs the default handling first and then reports the cancel.
        super.onBackPressed();
        cancelPay();
    }

    /**
     * Builds a result with code -2. Because handlePayResult treats only code 1 as success, this
     * shows the cancel message and never calls onPayDone.
     */
    private void cancelPay() {
        FddPayResult payResult = new FddPayResult();
        payResult.code = -2;
        payResult.msg = "用户取消支付";
        mPresenter.handlePayResult(payResult);
    }

    /**
     * The presenter uses this activity for strings, permission requests, launching payment screens
     * and finish.
     */
    @Override
    public Activity getContext() {
        return this;
    }
}

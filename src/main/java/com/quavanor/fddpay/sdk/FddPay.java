/*
 * Gives the host app its entry point to the payment SDK through a lazily created single instance.
 * createFddPayment stores the caller's FddPayCallback, fills in default pay modes when none are
 * given, writes the modes and channels onto the order, and opens CashierActivity. onPayDone and
 * startCustomizePayment then forward events to that stored callback until clear drops it. The
 * reprint and cashier-closing methods pass data through OfflinePay and BroadcastController instead
 * of the callback.
 */
package com.quavanor.fddpay.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavanor.fddpay.common.FddPayChannel;
import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.entity.PayChannel;
import com.quavanor.fddpay.common.pay.BroadcastController;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.offline.OfflinePay;
import com.quavanor.fddpay.offline.network.response.LlReprintResp;
import com.quavanor.fddpay.offline.pay.FddPayResultActivity;
import com.quavanor.fddpay.offline.pay.lianlian.FddReprintCallback;
import com.quavanor.fddpay.offline.pay.lianlian.LlReprintActivity;
import com.quavanor.fddpay.sdk.cashier.CashierActivity;
import com.quavanor.fddpay.sdk.interfaces.FddPayCallback;
import com.quavanor.fddpay.sdk.interfaces.FddPayCustomizeCallback;

import java.util.ArrayList;

public class FddPay {

    private FddPayCallback mFddPayCallback;
    private static FddPay sInstance;

    private FddPay() {
    }

    /**
     * The instance is created on the first call and reused afterwards, so every caller shares the
     * one stored callback.
     */
    public static FddPay getInstance() {
        if (sInstance == null) {
            sInstance = new FddPay();
        }
        return sInstance;
    }

    /**
     * 支付结束后回调
     *
     * @param payResult 支付结果
     */
    public void onPayDone(@NonNull FddPayResult payResult) {
        // Results that arrive while no callback is stored, for example after clear, are dropped.
        if (mFddPayCallback != null) {
            mFddPayCallback.onPayDone(payResult);
        }
    }

    public void startCustomizePayment(@NonNull String pageUrl) {
        // Only callbacks that also implement FddPayCustomizeCallback receive the page URL; a plain
        // FddPayCallback gets nothing.
        if (mFddPayCallback != null && mFddPayCallback instanceof FddPayCustomizeCallback) {
            ((FddPayCustomizeCallback) mFddPayCallback).startCustomizePayment(pageUrl);
        }
    }

    //SDK 内部调用，外部方法请勿使用
    public void clear() {
        // After this, onPayDone and startCustomizePayment do nothing until createFddPayment stores
        // a new callback.
        this.mFddPayCallback = null;
    }

    /**
     * 关闭结算台
     */
    public void closeCashier(Context context) {
        BroadcastController.closeCashier(context);
    }

    public void tlReprint(Activity context) {

    }

    public void llReprint(Activity context, FddReprintCallback callback) {
        // The callback is handed to OfflinePay before the activity is started.
        OfflinePay.getInstance().setFddReprintCallback(callback);
        LlReprintActivity.toHere(context);
    }

    public void llReprintData(Context context, ArrayList<LlReprintResp.LlReprintData> list) {
        // The list is stored in OfflinePay first, and then a broadcast tells listeners to read it.
        OfflinePay.getInstance().setReprintDatas(list);
        BroadcastController.fillReprintDatas(context);
    }

    /**
     * 唤起结算台
     */
    public void createFddPayment(Activity context, @NonNull FddOrder order, @NonNull FddPayCallback callback) {
        // Passes null for both payModes and payChannels, so the full overload applies the default
        // modes.
        createFddPayment(context, order, null, null, callback);
    }

    /**
     * 唤起结算台
     *
     * @param order    订单信息
     * @param payModes 支付方式，传空时使用默认支付方式
     */
    public void createFddPayment(Activity context, @NonNull FddOrder order, @Nullable String payModes,
                                 @NonNull FddPayCallback callback) {
        createFddPayment(context, order, payModes, null, callback);
    }

    /**
     * 唤起结算台
     *
     * @param order       订单信息
     * @param payChannels 本单支持的支付方式列表
     */
    public void createFddPayment(Activity context, @NonNull FddOrder order, @Nullable ArrayList<PayChannel> payChannels,
                                 @NonNull FddPayCallback callback) {
        createFddPayment(context, order, null, payChannels, callback);
    }

    /**
     * 唤起结算台
     * 回调方式为{@link FddPayCallback}，如果需要动态更改支付方式，请实现 {@link FddPayCustomizeCallback}
     *
     * @param order       订单信息
     * @param callback    回调信息
     * @param payModes    支付方式，传空时使用默认支付方式
     * @param payChannels 本单支持的支付方式列表
     */
    public void createFddPayment(Activity context, @NonNull FddOrder order, @Nullable String payModes,
                                 @Nullable ArrayList<PayChannel> payChannels, @NonNull FddPayCallback callback) {
        // Overwrites any earlier callback, so only the caller of the latest createFddPayment
        // receives events.
        this.mFddPayCallback = callback;
        // A null or empty payModes is replaced by the string FddPayChannel.Builder builds from six
        // fixed channel codes; a non-empty value is used exactly as given.
        if (TextUtils.isEmpty(payModes)) {
            payModes = new FddPayChannel.Builder()
                    .add("0").add("1").add("14").add("3").add("4").add("7").build();
        }
        order.payModes = payModes;
        // Written even when null, which replaces whatever channel list the order already held.
        order.payChannels = payChannels;
        CashierActivity.toHere(context, order);
    }

    /**
     * 显示支付结果页
     */
    public void showResult(Context context, FddOrder order, FddPayResult result) {
        FddPayResultActivity.toHere(context, order, result);
    }
}

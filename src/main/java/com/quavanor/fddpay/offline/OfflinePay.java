/*
 * Builds the gateway requests for each offline pay channel. Most are queued with the caller's
 * Retrofit callback, and the status queries run blocking and return null on I/O failure. Every
 * order-based request except the Tonglian code goes through gatewayParams, which names the bank
 * channel and copies the order's non-null fields. The single shared instance also holds the
 * reprint callback and list, so one screen can set them and another can read them back.
 */
package com.quavanor.fddpay.offline;

import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.entity.TlCodeInput;
import com.quavanor.fddpay.common.network.BankChannel;
import com.quavanor.fddpay.common.network.FddPayService;
import com.quavanor.fddpay.common.network.response.BaseResp;
import com.quavanor.fddpay.common.network.response.QRCodeResp;
import com.quavanor.fddpay.common.util.LogUtil;
import com.quavanor.fddpay.offline.network.OfflinePayService;
import com.quavanor.fddpay.offline.network.response.LLResp;
import com.quavanor.fddpay.offline.network.response.LlReprintResp;
import com.quavanor.fddpay.offline.pay.lianlian.FddReprintCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * The offline channels' requests to the pay gateway, and the LianLian reprint state shared by the
 * reprint page and its host.
 */
public class OfflinePay {
    private static OfflinePay sInstance;
    /**
     * Set by one screen and read by another through the shared instance; it stays until it is
     * replaced.
     */
    private FddReprintCallback mFddReprintCallback;
    /**
     * Held by reference, so a caller that changes the list also changes what later getters return.
     */
    private ArrayList<LlReprintResp.LlReprintData> mReprintDatas;

    /**
     * Creates the one shared instance lazily, on first use.
     */
    public static OfflinePay getInstance() {
        if (sInstance == null) {
            sInstance = new OfflinePay();
        }
        return sInstance;
    }

    /**
     * Asks FddPayService for the OfflinePayService API on every request instead of keeping it.
     */
    private OfflinePayService getApi() {
        return FddPayService.getInstance().createApi(OfflinePayService.class);
    }

    public void setFddReprintCallback(FddReprintCallback callback) {
        mFddReprintCallback = callback;
    }

    public FddReprintCallback getFddReprintCallback() {
        return mFddReprintCallback;
    }

    public void setReprintDatas(ArrayList<LlReprintResp.LlReprintData> datas) {
        mReprintDatas = datas;
    }

    public ArrayList<LlReprintResp.LlReprintData> getReprintDatas() {
        return mReprintDatas;
    }

    /**
     * The gateway's query for one order: its bank channel and the order's set fields.
     */
    private Map<String, Object> gatewayParams(FddOrder order, BankChannel channel) {
        // LinkedHashMap keeps the keys in the order they are put, with bankChannel first.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("bankChannel", channel.value());
        // If only amount "100" and orderId "A1" are set, the map holds bankChannel, amount and
        // orderId, and nothing else.
        putIfSet(params, "amount", order.amount);
        putIfSet(params, "orderId", order.orderId);
        putIfSet(params, "subject", order.subject);
        putIfSet(params, "body", order.body);
        putIfSet(params, "cashier", order.cashier);
        putIfSet(params, "spId", order.spId);
        putIfSet(params, "mobile", order.mobile);
        putIfSet(params, "buyerId", order.buyerId);
        putIfSet(params, "accountId", order.accountId);
        putIfSet(params, "fddOrderId", order.fddOrderId);
        putIfSet(params, "sign", order.sign);
        return params;
    }

    /**
     * Leaves the key out entirely when the value is null, so unset order fields never reach the
     * request.
     */
    private static void putIfSet(Map<String, Object> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public void reqAliQRCodeAsync(FddOrder order, Callback<QRCodeResp> callback) {
        // These requests differ only in channel and endpoint: getQRCode for Alipay and WeChat,
        // getBarCode for bill99, and payLl for yinjiaPay.
        getApi().getQRCode(gatewayParams(order, BankChannel.alipay1)).enqueue(callback);
    }

    public void reqWxQRCodeAsync(FddOrder order, Callback<QRCodeResp> callback) {
        getApi().getQRCode(gatewayParams(order, BankChannel.wechat)).enqueue(callback);
    }

    public void reqKQCodeAsync(FddOrder order, Callback<QRCodeResp> callback) {
        getApi().getBarCode(gatewayParams(order, BankChannel.bill99)).enqueue(callback);
    }

    public void reqLlPaymentAsync(FddOrder order, Callback<LLResp> callback) {
        getApi().payLl(gatewayParams(order, BankChannel.yinjiaPay)).enqueue(callback);
    }

    /** Query of the LianLian H5 page, which the web view opens on the gateway. */
    public Map<String, Object> reqLlH5PaymentParams(FddOrder order) {
        return gatewayParams(order, BankChannel.llpay);
    }

    public void reqTLQRCodeAsync(FddOrder order, Callback<BaseResp<String>> callback) {
        // TlCodeInput is built from the whole order here instead of going through gatewayParams.
        getApi().getTLQRCode(new TlCodeInput(order)).enqueue(callback);
    }

    /** Blocking; null when the gateway cannot be reached. */
    public Response<BaseResp> queryOrderSync(String tranId, String token) {
        // A non-null Response can still carry an HTTP error status. Only an IOException gives
        // null, so run this off the main thread.
        try {
            return getApi().queryOrderByTranId(tranId, token).execute();
        } catch (IOException e) {
            LogUtil.logException(e);
            return null;
        }
    }

    public Response<BaseResp> queryKQOrderSync(String tranId, String token) {
        try {
            // Follows the same pattern as queryOrderSync, but the query also names the bill99
            // channel.
            return getApi().queryKQOrder(BankChannel.bill99.value(), tranId, token).execute();
        } catch (IOException e) {
            LogUtil.logException(e);
            return null;
        }
    }

    public Response<BaseResp> queryTlOrderSync(String tranId, String token) {
        // Sends tranId and token together in one map; failures are logged and return null, as in
        // the other queries.
        Map<String, Object> params = new HashMap<>();
        params.put("tranId", tranId);
        params.put("token", token);
        try {
            return getApi().getTlPayStatus(params).execute();
        } catch (IOException e) {
            LogUtil.logException(e);
            return null;
        }
    }
}

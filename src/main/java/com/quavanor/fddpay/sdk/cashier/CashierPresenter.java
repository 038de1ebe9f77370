/*
 * Drives the cashier screen. start registers the broadcast receiver, shows the order and asks the
 * server for channel ordering using the order amount. The server entries are keyed by an internal
 * channel code in sortDataMap. The order's payModes are kept only where such an entry exists, then
 * turned into rows, sorted by sequence and followed by any channels the order supplies itself. A
 * tapped channel is sent by its code to a payment screen, a listener, a permission-gated request
 * or a custom payment, and a result with code 1 ends the flow through FddPay.onPayDone.
 */
package com.quavanor.fddpay.sdk.cashier;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.quavanor.fddpay.common.FddPayUI;
import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.entity.PayChannel;
import com.quavanor.fddpay.common.network.BankChannel;
import com.quavanor.fddpay.common.network.helper.RespHelper;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.common.util.AndroidUtils;
import com.quavanor.fddpay.common.util.CheckUtil;
import com.quavanor.fddpay.common.util.DialogUtils;
import com.quavanor.fddpay.offline.OfflinePay;
import com.quavanor.fddpay.offline.network.response.LLResp;
import com.quavanor.fddpay.offline.pay.ali.AliQRCodeActivity;
import com.quavanor.fddpay.offline.pay.kuaiqian.KQBarCodeActivity;
import com.quavanor.fddpay.offline.pay.lianlian.WebViewActivity;
import com.quavanor.fddpay.offline.pay.wx.WxQRCodeActivity;
import com.quavanor.fddpay.sdk.FddPay;
import com.quavanor.fddpay.sdk.R;
import com.quavanor.fddpay.sdk.network.Cashier;
import com.quavanor.fddpay.sdk.network.response.SortResp;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收银台
 */
@SuppressWarnings("unchecked")
class CashierPresenter implements CashierContract.Presenter {

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    @NonNull
    private final CashierContract.View mCashierView;

    @NonNull
    private FddOrder mFddOrder;

    /**
     * Keyed by the code strings "0", "1", "3", "4", "7" and "14". It is filled in sort and read in
     * generateItem, and a later entry for the same key replaces an earlier one.
     */
    private Map<String, SortResp.SortData> sortDataMap = new HashMap<>();

    CashierPresenter(@NonNull CashierContract.View cashierView, @NonNull FddOrder fddOrder) {
        mCashierView = CheckUtil.checkNotNull(cashierView, "cashierView can not be null");
        mFddOrder = CheckUtil.checkNotNull(fddOrder, "fddOrder can not be null");
    }

    @Override
    public void start() {
        mCashierView.registerBroadcastReceiver();
        loadOrder(mFddOrder);
    }

    @Override
    public void onDestroy() {
        FddPay.getInstance().clear();
    }

    private void loadOrder(@NonNull final FddOrder fddOrder) {
        mCashierView.loadOrder(fddOrder);
        // Shown before the request starts; both callbacks hide it again.
        mCashierView.setLoadingIndicator(true);
        Cashier.getInstance().sort(fddOrder.amount, new Callback<SortResp>() {
            @Override
            public void onResponse(@NonNull Call<SortResp> call, @NonNull Response<SortResp> response) {
                mCashierView.setLoadingIndicator(false);
                // When processResponse returns false, no channels are shown and the section is
                // left as it is.
                boolean ok = RespHelper.processResponse(mCashierView.getContext(), response);
                if (!ok) {
                    return;
                }
                SortResp result = response.body();
                sort(result.data, fddOrder);
            }

            @Override
            public void onFailure(Call<SortResp> call, Throwable t) {
                mCashierView.setLoadingIndicator(false);
                mCashierView.showMessage(R.string.txt_request_failed);
            }
        });
    }

    private void sort(@NonNull ArrayList<SortResp.SortData> requests, @NonNull FddOrder fddOrder) {
        for (SortResp.SortData request : requests) {
            // bankChannel is turned into a String so it can be compared with BankChannel values.
            // alipay1 maps to "0", wechat to "1", yinjiaPay to "4", llpay to "7", bill99 to "3"
            // and allinpay to "14"; any other value is ignored.
            String bankChannel = String.valueOf(request.bankChannel);
            if (bankChannel.equals(BankChannel.alipay1.value())) {
                sortDataMap.put("0", request);
            } else if (bankChannel.equals(BankChannel.wechat.value())) {
                sortDataMap.put("1", request);
            } else if (bankChannel.equals(BankChannel.yinjiaPay.value())) {
                sortDataMap.put("4", request);
            } else if (bankChannel.equals(BankChannel.llpay.value())) {
                sortDataMap.put("7", request);
            } else if (bankChannel.equals(BankChannel.bill99.value())) {
                sortDataMap.put("3", request);
            } else if (bankChannel.equals(BankChannel.allinpay.value())) {
                sortDataMap.put("14", request);
            }
        }
        String source = fddOrder.payModes;
        ArrayList<PayChannel> payChannels = new ArrayList<>();
        // payModes is a comma-separated list such as "0,1,7"; unknown codes, and known codes with
        // no matching server entry, give null and are skipped.
        String[] sources = source.split(",");
        // Example: payModes "0,7,9" with server entries only for "0" and "3" yields a single
        // Alipay row.
        for (String temp : sources) {
            PayChannel payChannel = sortDataMap.containsKey(temp) ? generateItem(temp) : null;
            if (payChannel != null) {
                payChannels.add(payChannel);
            }
        }
        // Orders rows by ascending sequence, so sequences 5 and 2 put the second row first.
        Collections.sort(payChannels, new Comparator<PayChannel>() {
            public int compare(PayChannel o1, PayChannel o2) {
                if (o1.sequence > o2.sequence) {
                    return 1;
                }
                return -1;
            }
        });
        // Channels supplied by the order are appended after the sorted rows, are not sorted, and
        // are not filtered by payModes.
        ArrayList<PayChannel> tempChannels = fddOrder.payChannels;
        if (tempChannels != null && !tempChannels.isEmpty()) {
            payChannels.addAll(tempChannels);
        }
        // With no rows at all, the whole channel section is hidden.
        if (payChannels.isEmpty()) {
            mCashierView.showNoPayChannel();
        } else {
            mCashierView.showPayChannel(payChannels);
        }
    }

    @Override
    public void handlePayResult(@NonNull FddPayResult payResult) {
        // Only code 1 counts as success: the result is reported to FddPay and the cashier closes.
        // Any other code, such as the -2 cancel, leaves the screen open and shows msg only when it
        // is non-empty.
        if (payResult.code == 1) {
            FddPay.getInstance().onPayDone(payResult);
            mCashierView.getContext().finish();
        } else {
            if (!TextUtils.isEmpty(payResult.msg)) {
                mCashierView.showMessage(payResult.msg);
            }
        }
    }

    @Override
    public void startPayment(@NonNull PayChannel payChannel) {
        CheckUtil.checkNotNull(mCashierView.getContext());
        CheckUtil.checkNotNull(payChannel);
        // The codes match those assigned in generateItem. "14" does nothing when no Tl listener is
        // set on FddPayUI. "4" waits for permissions before its request. Any other code, such as
        // an order-supplied channel, goes to startCustomizePayment.
        switch (payChannel.channel) {
            case "0":
                AliQRCodeActivity.toHere(mCashierView.getContext(), mFddOrder);
                break;
            case "1":
                WxQRCodeActivity.toHere(mCashierView.getContext(), mFddOrder);
                break;
            case "14":
                if (FddPayUI.getInstance().getTlListener() != null) {
                    FddPayUI.getInstance().getTlListener().onClick();
                }
                break;
            case "3":
                KQBarCodeActivity.toHere(mCashierView.getContext(), mFddOrder);
                break;
            case "4":
                requestPermission();
                break;
            case "7":
                WebViewActivity.toHere(mCashierView.getContext(), mFddOrder);
                break;
            default:
                FddPay.getInstance().startCustomizePayment(payChannel.channel);
                break;
        }
    }

    /**
     * Builds a row from a fixed icon and label plus the server hint and sequence for that code,
     * and returns null for codes outside the switch. Each case reads its map entry directly, so
     * callers check containsKey first, as sort does.
     */
    private PayChannel generateItem(String payMode) {
        PayChannel item = null;
        switch (payMode) {
            case "0":
                SortResp.SortData alipay = sortDataMap.get("0");
                item = new PayChannel(
                        R.drawable.ic_alipay_code,
                        getString(R.string.txt_pay_ali_qr_code),
                        alipay.hint,
                        "0",
                        alipay.sequence);
                break;
            case "1":
                SortResp.SortData wx = sortDataMap.get("1");
                item = new PayChannel(
                        R.drawable.ic_wx_code,
                        getString(R.string.txt_pay_wx_qr_code),
                        wx.hint,
                        "1",
                        wx.sequence);
                break;
            case "14":
                SortResp.SortData tl = sortDataMap.get("14");
                item = new PayChannel(
                        R.drawable.ic_tonglian,
                        getString(R.string.txt_pay_tl),
                        tl.hint,
                        "14",
                        tl.sequence);
                break;
            case "3":
                SortResp.SortData kq = sortDataMap.get("3");
                item = new PayChannel(
                        R.drawable.ic_kuaiqian,
                        getString(R.string.txt_pay_kq),
                        kq.hint,
                        "3",
                        kq.sequence);
                break;
            case "4":
                SortResp.SortData ll = sortDataMap.get("4");
                item = new PayChannel(
                        R.drawable.ic_lianlian,
                        getString(R.string.txt_pay_ll),
                        ll.hint,
                        "4",
                        ll.sequence);
                break;
            case "7":
                SortResp.SortData llWeb = sortDataMap.get("7");
                item = new PayChannel(
                        R.drawable.ic_lianlian,
                        getString(R.string.txt_pay_ll_web),
                        llWeb.hint,
                        "7",
                        llWeb.sequence);
                break;
            default:
                break;
        }
        return item;
    }

    /**
     * Resolves strings through the view's Activity, so it needs a live view.
     */
    private String getString(@StringRes int resId) {
        return mCashierView.getContext().getString(resId);
    }

    /**
     * Requests location, storage write and phone state together. The outcome goes to
     * mPermissionListener, and errors are only logged. It is also called again from the rationale
     * dialog.
     */
    private void requestPermission() {
        Dexter.withActivity(mCashierView.getContext())
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .withListener(mPermissionListener)
                .withErrorListener(new SampleErrorListener())
                .check();
    }

    /**
     * Shows the loading indicator and requests LL payment data for the order. A good response is
     * handed to startPaymentLl; a failed request shows a generic message.
     */
    private void prepareForLlPay() {
        mCashierView.setLoadingIndicator(true);
        OfflinePay.getInstance().reqLlPaymentAsync(mFddOrder, new Callback<LLResp>() {
            @Override
            public void onResponse(@NonNull Call<LLResp> call, @NonNull Response<LLResp> response) {
                mCashierView.setLoadingIndicator(false);
                boolean ok = RespHelper.processResponse(mCashierView.getContext(), response);
                if (!ok) {
                    return;
                }
                LLResp result = response.body();
                mCashierView.startPaymentLl(result.data);
            }

            @Override
            public void onFailure(Call<LLResp> call, Throwable t) {
                mCashierView.setLoadingIndicator(false);
                mCashierView.showMessage(R.string.txt_request_failed);
            }
        });
    }

    /**
     * MultiplePermissionsListener
     */
    private MultiplePermissionsListener mPermissionListener = new BaseMultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // Payment proceeds only when every requested permission is granted; any denial shows a
            // message pointing to the settings.
            if (report.areAllPermissionsGranted()) {
                prepareForLlPay();
            } else {
                mCashierView.showMessage("获取权限失败，想要进行支付操作，请先在设置-应用信息-权限中打开权限");
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, final PermissionToken token) {
            // Each dialog button resolves the token with either continue or cancel. A non-empty
            // rationale list leads to a dialog that asks again; an empty one offers the
            // app-details settings page instead.
            if (permissions != null && !permissions.isEmpty()) {
                mCashierView.showPermissionDialog("想要进行支付操作，请先允许应用获取权限。", new DialogUtils.DialogListener() {
                    @Override
                    public void onClickNegativeBtn() {
                        mCashierView.showMessage(R.string.txt_get_permission_failed);
                        token.cancelPermissionRequest();
                    }

                    @Override
                    public void onClickPositiveBtn() {
                        token.continuePermissionRequest();
                        // After continuing the pending request, a fresh permission check is
                        // started.
                        requestPermission();
                    }
                });
            } else {
                mCashierView.showPermissionDialog("想要进行支付操作，请先在设置-应用信息-权限中打开权限", new DialogUtils.DialogListener() {
                    @Override
                    public void onClickNegativeBtn() {
                        mCashierView.showMessage(R.string.txt_get_permission_failed);
                        token.cancelPermissionRequest();
                    }

                    @Override
                    public void onClickPositiveBtn() {
                        token.continuePermissionRequest();
                        AndroidUtils.startAppDetailActivity(mCashierView.getContext());
                    }
                });
            }
        }
    };

    /**
     * Dexter errors are only logged. The user sees nothing, and no loading indicator is open at
     * this point because prepareForLlPay has not run yet.
     */
    public static class SampleErrorListener implements PermissionRequestErrorListener {
        @Override
        public void onError(DexterError error) {
            Log.e("TAG", "There was an error: " + error.toString());
        }
    }
}

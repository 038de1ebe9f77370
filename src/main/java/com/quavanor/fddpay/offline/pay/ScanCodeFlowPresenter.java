/*
 * Shared flow for paying by showing a code that the customer scans. start registers the receiver,
 * shows the order and calls the subclass's requestData. A reply delivered to callBack passes its
 * QRCode to showQRCodeOrBarCode. pollingOrderStatus then calls pollingAction at each interval
 * until RespHelper accepts a reply; that stops the timer, marks the payment done and calls
 * showPayResult. onDestroy cancels the timer and the image task, and shows a user-cancel message
 * unless payment finished.
 */
package com.quavanor.fddpay.offline.pay;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.quavanor.fddpay.common.R;
import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.network.helper.RespHelper;
import com.quavanor.fddpay.common.network.response.BaseResp;
import com.quavanor.fddpay.common.network.response.QRCode;
import com.quavanor.fddpay.common.network.response.QRCodeResp;
import com.quavanor.fddpay.common.pay.BasePresenter;
import com.quavanor.fddpay.common.util.CheckUtil;
import com.quavanor.fddpay.common.util.TaskUtil;
import com.quavanor.fddpay.common.util.TimerUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ScanCodeFlowPresenter implements BasePresenter {
    /**
     * Polling period in milliseconds: the first poll runs 2 s after pollingOrderStatus is called,
     * then one every 2 s.
     */
    protected static final long INTERNAL = 2000L;
    protected ScanCodeFlowView mView;
    @NonNull
    protected FddOrder mFddOrder;
    protected Disposable mTimer;
    protected AsyncTask<Void, Void, Bitmap> mTask;

    /**
     * Set only in processResp after a poll is accepted. onDestroy reads it to decide whether to
     * show the cancel message.
     */
    private boolean isPaymentDone = false;

    public ScanCodeFlowPresenter(@NonNull ScanCodeFlowView view, @NonNull FddOrder fddOrder) {
        mView = CheckUtil.checkNotNull(view, "view can not be null");
        mFddOrder = CheckUtil.checkNotNull(fddOrder, "fddOrder can not be null");
    }

    @Override
    public void start() {
        mView.registerBroadcastReceiver();
        mView.loadOrder(mFddOrder);
        requestData();
    }

    protected abstract void requestData();

    /**
     * Disposes the polling subscription and cancels any image task before checking isPaymentDone.
     */
    public void onDestroy() {
        TimerUtil.cancelTimer(mTimer);
        TaskUtil.cancelTask(mTask);
        if (!isPaymentDone) {
            mView.showMessage(R.string.txt_user_cancel);
        }
    }

    protected Callback<QRCodeResp> callBack = new Callback<QRCodeResp>() {
        @Override
        public void onResponse(Call<QRCodeResp> call, Response<QRCodeResp> response) {
            mView.setLoadingIndicator(false);
            // The loading indicator is cleared before the check, so it stops whether or not
            // RespHelper accepts the response.
            if (!RespHelper.processResponse(mView.getContext(), response)) return;
            showQRCodeOrBarCode(response.body().data);
        }

        @Override
        public void onFailure(Call<QRCodeResp> call, Throwable t) {
            mView.setLoadingIndicator(false);
            mView.showMessage(R.string.txt_request_failed);
        }
    };

    protected abstract void showQRCodeOrBarCode(@NonNull QRCode qrCode);

    @SuppressWarnings("ConstantConditions")
    public void pollingOrderStatus(@NonNull final QRCode barCode) {
        // Observable.interval emits on RxJava's computation scheduler by default, so accept runs
        // off the main thread. pollingAction must therefore make a blocking call and return its
        // Response, and processResp and showPayResult run on that background thread too.
        mTimer = Observable.interval(INTERNAL, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        Response<BaseResp> response = pollingAction(barCode.tranId, barCode.token);
                        processResp(response);
                    }
                });
    }

    private void processResp(Response<BaseResp> response) {
        // When RespHelper rejects a reply the method just returns and the next tick tries again.
        // The first accepted reply ends the polling.
        if (!RespHelper.processResponse(mView.getContext(), response, false)) return;
        TimerUtil.cancelTimer(mTimer);
        // Set before showPayResult so that a later onDestroy does not report a user cancel.
        isPaymentDone = true;
        showPayResult(mFddOrder);
    }

    protected abstract Response<BaseResp> pollingAction(String tranId, String token);

    protected abstract void showPayResult(FddOrder fddOrder);

}

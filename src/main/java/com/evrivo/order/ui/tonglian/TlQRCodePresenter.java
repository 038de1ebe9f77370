/*
 * Runs the TL variant of ScanCodeFlowPresenter's scan-code flow. requestData fetches a code string
 * asynchronously, and showQRCodeOrBarCode renders it to a bitmap on an AsyncTask. A successful
 * render starts order polling with a QRCode built from the order id. pollingAction answers with
 * the TL order query, and showPayResult either opens the result screen or broadcasts the result,
 * then finishes the hosting activity. The inherited mView, mFddOrder and mTask hold the shared
 * state.
 */
package com.evrivo.order.ui.tonglian;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quavanor.fddpay.common.FddPaySDK;
import com.quavanor.fddpay.common.R;
import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.network.helper.RespHelper;
import com.quavanor.fddpay.common.network.response.BaseResp;
import com.quavanor.fddpay.common.network.response.QRCode;
import com.quavanor.fddpay.common.pay.BroadcastController;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.common.util.BarCodeUtil;
import com.quavanor.fddpay.common.util.LogUtil;
import com.quavanor.fddpay.common.util.TaskUtil;
import com.quavanor.fddpay.common.util.ViewUtils;
import com.quavanor.fddpay.offline.OfflinePay;
import com.quavanor.fddpay.offline.pay.FddPayResultActivity;
import com.quavanor.fddpay.offline.pay.ScanCodeFlowPresenter;
import com.quavanor.fddpay.offline.pay.ScanCodeFlowView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TlQRCodePresenter extends ScanCodeFlowPresenter {

    TlQRCodePresenter(@NonNull ScanCodeFlowView view, @NonNull FddOrder fddOrder) {
        super(view, fddOrder);
    }

    @Override
    protected void requestData() {
        // Both callback branches switch the indicator off again.
        mView.setLoadingIndicator(true);
        OfflinePay.getInstance().reqTLQRCodeAsync(mFddOrder, tlCallBack);
    }

    /**
     * A single callback instance serves every request made by requestData.
     */
    protected Callback<BaseResp<String>> tlCallBack = new Callback<BaseResp<String>>(){
        @Override
        public void onResponse(Call<BaseResp<String>> call, Response<BaseResp<String>> response) {
            mView.setLoadingIndicator(false);
            // Rendering happens only when processResponse accepts the response; otherwise the body
            // is never read.
            if (!RespHelper.processResponse(mView.getContext(), response)) {
                return;
            }
            showQRCodeOrBarCode(response.body().data);
        }

        @Override
        public void onFailure(Call<BaseResp<String>> call, Throwable throwable) {
            // String.valueOf turns a null message into the text "null" before logging.
            Log.e("TlQRCodePresenter", String.valueOf(throwable.getMessage()));
            mView.setLoadingIndicator(false);
            mView.showMessage(R.string.txt_request_failed);
        }
    };

    @SuppressLint("StaticFieldLeak")
    protected void showQRCodeOrBarCode(@NonNull final String qrCode) {
        // A null or empty string stops here with the generation-failed message, and no task or
        // polling starts.
        if (TextUtils.isEmpty(qrCode)) {
            mView.showMessage(com.quavanor.fddpay.offline.R.string.txt_generate_qr_code_failed);
            return;
        }

        // Any earlier render task is passed to cancelTask before mTask is replaced.
        TaskUtil.cancelTask(mTask);

        mTask = new AsyncTask<Void, Void, Bitmap>() {

            private int width;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Computed on the main thread before the background step: on a 1080-pixel-wide
                // screen, 1080 * 3 / 5 gives a 648-pixel code, and integer division drops any
                // remainder.
                width = ViewUtils.getScreenWidth(mView.getContext()) * 3 / 5;
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap qrCodeBitmap = null;
                try {
                    // Any exception leaves the bitmap null, which onPostExecute treats as a
                    // failure.
                    qrCodeBitmap = BarCodeUtil.create2Code(qrCode, width);
                } catch (Exception e) {
                    LogUtil.logException(e);
                    // generate qr code failed
                    mView.showMessage(com.quavanor.fddpay.offline.R.string.txt_generate_qr_code_failed);
                }
                return qrCodeBitmap;
            }

            @Override
            protected void onPostExecute(Bitmap qrBitmap) {
                super.onPostExecute(qrBitmap);
                if (qrBitmap != null) {
                    mView.setCodeImage(qrBitmap, null);
                    //构造用于轮询订单状态的二维码信息
                    QRCode qrcode = new QRCode();
                    // The polling key is the order id plus the fixed token below, not anything
                    // parsed from the server's code string.
                    qrcode.tranId = mFddOrder.orderId;
                    qrcode.token = "NEW_TL_POS";
                    pollingOrderStatus(qrcode);
                } else {
                    // generate qr code failed
                    mView.showMessage(com.quavanor.fddpay.offline.R.string.txt_generate_qr_code_failed);
                }
            }
        };
        TaskUtil.execute(mTask);
    }

    private void pollingTlOrderStatus() {
        mTimer = Observable.interval(2000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long no) throws Exception {
                    }
                });
    }

    @Override
    protected Response<BaseResp> pollingAction(String tranId, String token) {
        // Passes tranId and token straight to the TL order query and returns its response
        // unchanged.
        return OfflinePay.getInstance().queryTlOrderSync(tranId, token);
    }

    @Override
    protected void showPayResult(FddOrder fddOrder) {
        FddPayResult result = new FddPayResult("0");
        result.code = 1;
        result.msg = mView.getContext().getString(com.quavanor.fddpay.offline.R.string.txt_receive_money_successful);

        // isShowResult chooses exactly one of two paths: start FddPayResultActivity with the
        // order, or send the result as a broadcast.
        if (FddPaySDK.isShowResult()) {
            FddPayResultActivity.toHere(mView.getContext(), fddOrder, result);
        } else {
            BroadcastController.sendPayResult(mView.getContext(), result);
        }

        // The hosting activity is finished in both branches, after the screen is started or the
        // broadcast is sent.
        mView.getContext().finish();
    }

    /**
     * This overload does nothing; the string overload above does all the rendering here.
     */
    @Override
    protected void showQRCodeOrBarCode(@NonNull QRCode qrCode) {

    }

}

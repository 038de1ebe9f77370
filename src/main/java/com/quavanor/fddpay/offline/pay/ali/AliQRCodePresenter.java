/*
 * Runs the QR code payment flow for one order on top of `ScanCodeFlowPresenter`. `requestData`
 * asks `OfflinePay` for a QR code and hands the base class's `callBack` the reply.
 * `showQRCodeOrBarCode` receives a `QRCode` and renders its `img` string to a bitmap in a
 * background task. Once the bitmap is on screen, it starts status polling, which repeatedly uses
 * `pollingAction`. `showPayResult` builds a success result and either opens the result screen or
 * broadcasts it. In both cases it then closes the payment screen.
 */
package com.quavanor.fddpay.offline.pay.ali;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavanor.fddpay.common.FddPaySDK;
import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.network.response.BaseResp;
import com.quavanor.fddpay.common.network.response.QRCode;
import com.quavanor.fddpay.common.pay.BroadcastController;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.common.util.BarCodeUtil;
import com.quavanor.fddpay.common.util.LogUtil;
import com.quavanor.fddpay.common.util.TaskUtil;
import com.quavanor.fddpay.common.util.ViewUtils;
import com.quavanor.fddpay.offline.OfflinePay;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.pay.FddPayResultActivity;
import com.quavanor.fddpay.offline.pay.ScanCodeFlowPresenter;
import com.quavanor.fddpay.offline.pay.ScanCodeFlowView;

import retrofit2.Response;

/**
 * @desc  支付宝二维码
 */
class AliQRCodePresenter extends ScanCodeFlowPresenter {

    AliQRCodePresenter(@NonNull ScanCodeFlowView view, @NonNull FddOrder order) {
        super(view, order);
    }

    @Override
    protected void requestData() {
        // The progress indicator is switched on before the asynchronous request, so the user sees
        // activity while the code is fetched.
        mView.setLoadingIndicator(true);
        OfflinePay.getInstance().reqAliQRCodeAsync(mFddOrder, callBack);
    }

    @Override
    protected void showQRCodeOrBarCode(@NonNull final QRCode qrCode) {
        final String data = qrCode.img;
        // A null or empty `img` stops here with a message. In that case no task is started and
        // polling never begins.
        if (TextUtils.isEmpty(data)) {
            mView.showMessage(R.string.txt_generate_qr_code_failed);
            return;
        }
        // Any earlier task is cancelled, so only the latest code is rendered and polled. The new
        // task is kept in `mTask` so it can be cancelled in turn.
        TaskUtil.cancelTask(mTask);
        mTask = new AsyncTask<Void, Void, Bitmap>() {
            private int width;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The QR code is three fifths of the screen width, using integer math. For
                // example, 1081 px gives 3243 / 5 = 648 px. This is read in `onPreExecute`, on the
                // main thread, before the background work.
                width = ViewUtils.getScreenWidth(mView.getContext()) * 3 / 5;
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap img = null;
                try {
                    // Any exception is logged and leaves `img` null. `onPostExecute` then treats
                    // null as a failure, so nothing is shown and nothing is polled.
                    img = BarCodeUtil.create2Code(data, width);
                } catch (Exception e) {
                    LogUtil.logException(e);
                    mView.showMessage(R.string.txt_generate_qr_code_failed);
                }
                return img;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    mView.setCodeImage(bitmap, qrCode.tranId);
                    // Polling starts only after the code is on screen.
                    pollingOrderStatus(qrCode);
                } else {
                    mView.showMessage(R.string.txt_generate_qr_code_failed);
                }
            }
        };
        TaskUtil.execute(mTask, new Void[0]);
    }

    @Override
    protected Response<BaseResp> pollingAction(String orderId, String tranId) {
        // This is a synchronous query returning the Retrofit response for the order and
        // transaction. It blocks until the reply arrives, so it must not run on the main thread.
        return OfflinePay.getInstance().queryOrderSync(orderId, tranId);
    }

    @Override
    protected void showPayResult(FddOrder order) {
        // The result always reports success with `code` 1 and the "money received" text. The
        // constructor argument "0" is the value this flow passes; the bar code presenter passes
        // "3".
        FddPayResult result = new FddPayResult("0");
        result.code = 1;
        result.msg = mView.getContext().getString(R.string.txt_receive_money_successful);
        // `FddPaySDK.isShowResult` picks between opening the result screen and broadcasting the
        // result. Either way, the payment screen is finished right after.
        if (FddPaySDK.isShowResult()) {
            FddPayResultActivity.toHere(mView.getContext(), order, result);
        } else {
            BroadcastController.sendPayResult(mView.getContext(), result);
        }
        mView.getContext().finish();
    }

}

/*
 * Runs the bar code payment flow for one order on top of `ScanCodeFlowPresenter`. `requestData`
 * requests a code from `OfflinePay` and passes the base class's `callBack` the reply.
 * `showQRCodeOrBarCode` then draws a full-width bar code in a background task. When drawing
 * succeeds, it shows the bitmap and transaction id and starts status polling through
 * `pollingAction`, which calls the order query of this flow. On completion, `showPayResult`
 * reports success, either by opening the result screen or by broadcast, and closes the screen.
 */
package com.quavanor.fddpay.offline.pay.kuaiqian;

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
 * @desc  快钱扫码支付
 */
class KQBarCodePresenter extends ScanCodeFlowPresenter {

    KQBarCodePresenter(@NonNull ScanCodeFlowView view, @NonNull FddOrder order) {
        super(view, order);
    }

    @Override
    protected void requestData() {
        // The indicator is shown before the asynchronous code request starts.
        mView.setLoadingIndicator(true);
        OfflinePay.getInstance().reqKQCodeAsync(mFddOrder, callBack);
    }

    @Override
    protected void showQRCodeOrBarCode(@NonNull final QRCode barCode) {
        final String img = barCode.img;
        // `img` is only checked here: null or empty stops the flow with a message, and no task or
        // polling starts. The bar code itself is drawn from `tranId`.
        if (TextUtils.isEmpty(img)) {
            mView.showMessage(R.string.txt_generate_barcode_failed);
            return;
        }
        // Cancelling the previous task means only one render, and one start of polling, is active
        // at a time.
        TaskUtil.cancelTask(mTask);
        mTask = new AsyncTask<Void, Void, Bitmap>() {
            private int width;
            private int height;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The bar code spans the full screen width and is 100 dp tall. Both sizes are read
                // on the main thread before the background work starts.
                width = ViewUtils.getScreenWidth(mView.getContext());
                height = ViewUtils.dp2px(mView.getContext(), 100.0F);
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    // This encodes the transaction id, not `img`. Any exception is logged and
                    // leaves the bitmap null, which `onPostExecute` treats as failure.
                    bitmap = BarCodeUtil.createBarCode(barCode.tranId, width, height);
                } catch (Exception e) {
                    LogUtil.logException(e);
                    mView.showMessage(R.string.txt_generate_barcode_failed);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    mView.setCodeImage(bitmap, barCode.tranId);
                    // Polling for the order status starts only once the bar code and transaction
                    // id are on screen.
                    pollingOrderStatus(barCode);
                } else {
                    mView.showMessage(R.string.txt_generate_barcode_failed);
                }
            }
        };
        TaskUtil.execute(mTask, new Void[0]);
    }

    @Override
    protected Response<BaseResp> pollingAction(String orderId, String tranId) {
        // This is a synchronous query using this flow's own endpoint. It blocks until the reply
        // arrives, so it must not run on the main thread.
        return OfflinePay.getInstance().queryKQOrderSync(orderId, tranId);
    }

    @Override
    protected void showPayResult(FddOrder order) {
        // The result is fixed as a success with `code` 1 and the "money received" text. The "3"
        // passed to the constructor differs from the "0" used by the QR code presenter.
        FddPayResult result = new FddPayResult("3");
        result.code = 1;
        result.msg = mView.getContext().getString(R.string.txt_receive_money_successful);
        // Whichever branch runs, the screen is finished afterwards, so the user never returns to
        // an already paid code.
        if (FddPaySDK.isShowResult()) {
            FddPayResultActivity.toHere(mView.getContext(), order, result);
        } else {
            BroadcastController.sendPayResult(mView.getContext(), result);
        }
        mView.getContext().finish();
    }

}

/*
 * Fills in the request, display, polling and result hooks of ScanCodeFlowPresenter for the QR-code
 * payment screen. requestData turns on the loading indicator and asks OfflinePay for a QR code,
 * with the inherited callBack receiving the reply. showQRCodeOrBarCode decodes the returned image
 * off the main thread, shows it, and only then starts pollingOrderStatus. pollingAction performs
 * each synchronous order query, and showPayResult reports success and closes the view's activity.
 */
package com.quavanor.fddpay.offline.pay.wx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.quavanor.fddpay.common.FddPaySDK;
import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.network.response.BaseResp;
import com.quavanor.fddpay.common.network.response.QRCode;
import com.quavanor.fddpay.common.pay.BroadcastController;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.common.util.LogUtil;
import com.quavanor.fddpay.common.util.TaskUtil;
import com.quavanor.fddpay.offline.OfflinePay;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.pay.FddPayResultActivity;
import com.quavanor.fddpay.offline.pay.ScanCodeFlowPresenter;
import com.quavanor.fddpay.offline.pay.ScanCodeFlowView;

import retrofit2.Response;

class WxQRCodePresenter extends ScanCodeFlowPresenter {

    WxQRCodePresenter(@NonNull ScanCodeFlowView view, @NonNull FddOrder fddOrder) {
        super(view, fddOrder);
    }

    @Override
    protected void requestData() {
        mView.setLoadingIndicator(true);
        OfflinePay.getInstance().reqWxQRCodeAsync(mFddOrder, callBack);
    }

    @Override
    protected void showQRCodeOrBarCode(@NonNull final QRCode qrCode) {
        final String data = qrCode.img;
        // An empty or null image string ends the flow with an error message, so no decoding and no
        // polling happen.
        if (TextUtils.isEmpty(data)) {
            mView.showMessage(R.string.txt_generate_qr_code_failed);
            return;
        }
        // Any earlier decode task still held in mTask is cancelled before a new one replaces it.
        TaskUtil.cancelTask(mTask);
        mTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    String img = data;
                    // Drops everything up to and including the first comma, as with a data-URI
                    // prefix; with no comma, indexOf gives -1 and substring(0) keeps the whole
                    // string.
                    String base64 = img.substring(img.indexOf(",") + 1);
                    byte[] bytes64 = Base64.decode(base64, Base64.DEFAULT);
                    // decodeByteArray returns null for bytes it cannot read, which sends
                    // onPostExecute into its error branch.
                    bitmap = BitmapFactory.decodeByteArray(bytes64, 0, bytes64.length);
                } catch (Exception e) {
                    LogUtil.logException(e);
                    mView.showMessage(R.string.txt_generate_qr_code_failed);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    mView.setCodeImage(bitmap, qrCode.tranId);
                    // Polling begins only after the image is on screen; a failed decode never
                    // starts polling.
                    pollingOrderStatus(qrCode);
                } else {
                    mView.showMessage(R.string.txt_generate_qr_code_failed);
                }
            }
        };
        TaskUtil.execute(mTask);
    }

    @Override
    protected Response<BaseResp> pollingAction(String tranId, String reqNo) {
        return OfflinePay.getInstance().queryOrderSync(tranId, reqNo);
    }

    @Override
    protected void showPayResult(FddOrder fddOrder) {
        // The result is always built as a success, with code 1 and a localized message.
        FddPayResult payResult = new FddPayResult("1");
        payResult.code = 1;
        payResult.msg = mView.getContext().getString(R.string.txt_receive_money_successful);
        // FddPaySDK.isShowResult decides between opening the result page and broadcasting the
        // result; in both cases the current activity then finishes.
        if (FddPaySDK.isShowResult()) {
            FddPayResultActivity.toHere(mView.getContext(), fddOrder, payResult);
        } else {
            BroadcastController.sendPayResult(mView.getContext(), payResult);
        }
        mView.getContext().finish();
    }
}

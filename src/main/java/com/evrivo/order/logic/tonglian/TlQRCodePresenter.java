/*
 * Fetches QR content for a pay id, renders it at three fifths of the screen width, shows it, then
 * polls the payment status every 2.5 seconds until the server reports paid. A daemon Timer runs a
 * TimerTask that posts message 1 to a Handler, which issues the status request on the thread that
 * created the presenter. The mPaySucceeded flag makes the view hear of success once. detachVM
 * cancels the timer and drops queued messages, so no poll reaches a detached view.
 */
package com.evrivo.order.logic.tonglian;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quavanor.fddpay.common.util.BarCodeUtil;
import com.quavanor.fddpay.common.util.LogUtil;
import com.quavanor.fddpay.common.util.ViewUtils;
import com.quavanor.mobile.iface.IRequestResult;

import java.util.Timer;
import java.util.TimerTask;

public class TlQRCodePresenter extends ITlQRCodeContract.Presenter {


    private String mPayId;

    /**
     * Set on the first true status; later true responses, including requests already in flight,
     * are ignored.
     */
    private boolean mPaySucceeded;

    /**
     * Once cancelled, a Timer rejects new tasks, and this single TimerTask can be scheduled only
     * once, so polling can start only once per presenter.
     */
    private Timer timer = new Timer(true);

    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Reads mPayId when the message arrives, so polls use the id from the latest
                // getQRCode call.
                getQRCodeStatus(mPayId);
            }
        }
    };

    @Override
    public void getQRCode(final String payId) {
        // Stored for the handler, which polls with this field rather than with a parameter.
        this.mPayId = payId;
        addNewFlowable(mModel.getQRCode(payId), new IRequestResult<String>() {
            @Override
            public void onSuccess(String data) {
                showQRCodeOrBarCode(data, payId);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(int errno, String errmsg) {
                mView.showToast(errmsg);
            }
        });
    }

    @Override
    public void getQRCodeStatus(final String payId) {

        addNewFlowable(mModel.getQRCodeStatus(payId), new IRequestResult<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if(data && !mPaySucceeded){
                    mPaySucceeded = true;
                    // Stops further polls; paySuccess then runs on the view.
                    timer.cancel();
                    mView.paySuccess();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(int errno, String errmsg) {

            }
        });
    }


    protected void showQRCodeOrBarCode(String data, String payId) {

        // An empty response stops here, so no polling starts without a code on screen.
        if (TextUtils.isEmpty(data)) {
            mView.showToast("生成二维码失败");
            return;
        }

        // For example, a 1080-pixel-wide screen gives 1080 * 3 / 5 = 648 pixels.
        int width = ViewUtils.getScreenWidth(mView.getMyContext()) * 3 / 5;
        Bitmap bitmap = null;
        try {
            bitmap = BarCodeUtil.create2Code(data, width);
        } catch (Exception e) {
            LogUtil.logException(e);
            mView.showToast("生成二维码失败");
        }
        // Polling starts only after a bitmap is actually shown.
        if (null != bitmap) {
            mView.showQRCode(bitmap);
            pollingOrderStatus(payId);
        } else {
            mView.showToast("生成二维码失败");
        }
    }


    public void pollingOrderStatus(String payId) {
        // Zero delay runs the first check at once, then every 2500 ms.
        timer.schedule(task, 0 * 1000, 2500);
    }

    @Override
    public void detachVM() {
        super.detachVM();
        timer.cancel();
        // Removes a message the task may already have posted, so no status request follows detach.
        handler.removeMessages(1);
    }
}

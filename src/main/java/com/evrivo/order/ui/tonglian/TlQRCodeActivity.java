/*
 * Shows a payment QR code for one FddOrder and closes once payment ends. initExtras reads the
 * order, and initViews fills in the subject and amount, asks the presenter for the code by orderId
 * and registers a "pay_result" receiver. The presenter replies through showQRCode and paySuccess.
 * Either the broadcast or paySuccess finishes the page, and onDestroy then closes the cashier and
 * unregisters the receiver.
 */
package com.evrivo.order.ui.tonglian;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrivo.order.R;
import com.evrivo.order.logic.tonglian.ITlQRCodeContract;
import com.evrivo.order.logic.tonglian.TlQRCodeModel;
import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.pay.BroadcastController;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.common.util.CheckUtil;
import com.quavanor.fddpay.sdk.FddPay;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.base.BaseFrameActivity;

public class TlQRCodeActivity extends BaseFrameActivity<com.evrivo.order.logic.tonglian.TlQRCodePresenter, TlQRCodeModel> implements ITlQRCodeContract.View {

    private static final String TAG = "TlQRCodeActivity";

    private FddOrder fddOrder;
    private ImageView ivQrCode;
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * The order travels under FddOrder.TAG, the same key initExtras reads back.
     */
    public static void toHere(Activity activity, FddOrder fddOrder){
        Intent intent = new Intent(activity, TlQRCodeActivity.class);
        intent.putExtra(FddOrder.TAG, fddOrder);
        activity.startActivity(intent);
    }

    @Override
    public int getViewById() {
        return R.layout.order_activity_tl_qr_code;
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // initViews uses fddOrder at once, so this extra must be present.
        fddOrder = (FddOrder) getExtras(FddOrder.TAG);

    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setTitleText("通联二维码");

        ivQrCode = findViewById(R.id.iv_qr_code);
        TextView tvSubject = findViewById(R.id.tv_subject);
        TextView tvAmount = findViewById(R.id.tv_amount);

        tvSubject.setText(fddOrder.subject);
        tvAmount.setText(fddOrder.amount);

        // The request goes out after ivQrCode is found, because showQRCode writes into it.
        mPresenter.getQRCode(fddOrder.orderId);

        //收到支付结果广播后关闭页面
        registerCustomReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        }, new IntentFilter("pay_result"));
    }

    @Override
    public void showQRCode(Bitmap bitmap) {
        ivQrCode.setImageBitmap(bitmap);
    }

    @Override
    public void paySuccess() {
        StatisticUtil.onEvent(this, "支付成功通联");
        showToast("支付成功");

        // Builds a success result with code 1 and a fixed message, then hands it to the SDK's
        // result display with the original order before closing.
        FddPayResult result = new FddPayResult("14");
        result.code = 1;
        result.msg = "收款成功";

        FddPay.getInstance().showResult(TlQRCodeActivity.this, fddOrder, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs on every destroy, so the cashier is also closed when the user leaves without
        // paying.
        BroadcastController.closeCashier(getApplicationContext());
        unregisterCustomReceiver();
    }



    /**
     * 注册广播接收器
     */
    private void registerCustomReceiver(@NonNull BroadcastReceiver receiver, @NonNull IntentFilter intentFilter) {

        CheckUtil.checkNotNull(receiver, "receiver can not be null.");
        CheckUtil.checkNotNull(intentFilter, "intentFilter can not be null.");

        // Kept in a field so onDestroy can unregister the same instance.
        mBroadcastReceiver = receiver;
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void unregisterCustomReceiver() {
        // Covers a destroy that comes before initViews registered anything.
        if (null == mBroadcastReceiver) {
            return;
        }

        unregisterReceiver(mBroadcastReceiver);
    }


}

/*
 * Shows a payment QR code for an order passed in the launching Intent, acting as the passive view
 * of WxQRCodePresenter. afterViews builds the presenter from the FddOrder extra and starts it. The
 * presenter then calls back into loadOrder, setCodeImage, setLoadingIndicator and showMessage.
 * onDestroy hands teardown to the presenter first, and a receiver on the "pay_result" action
 * closes the screen when such a broadcast arrives.
 */
package com.quavanor.fddpay.offline.pay.wx;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quavanor.fddpay.common.activity.FddBaseTitleBarActivity;
import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.pay.ScanCodeFlowView;

public class WxQRCodeActivity extends FddBaseTitleBarActivity implements ScanCodeFlowView<Bitmap> {

    private ImageView ivQrCode;
    private WxQRCodePresenter mPresenter;

    /**
     * Stores the order as an extra under FddOrder.TAG, the same key afterViews reads it back with.
     */
    public static void toHere(Activity activity, FddOrder fddOrder) {
        Intent intent = new Intent(activity, WxQRCodeActivity.class);
        intent.putExtra(FddOrder.TAG, fddOrder);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fdd_activity_qr_code;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setCenterTitle(R.string.txt_pay_wx_qr_code);
        ivQrCode = (ImageView) findViewById(R.id.iv_qr_code);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Created here, after initViews has bound ivQrCode, because the presenter's callbacks
        // later write the image into that view.
        mPresenter = new WxQRCodePresenter(this, (FddOrder) getExtras(FddOrder.TAG));
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // The presenter is shut down before the base activity's own teardown runs.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            toShowSimpleProgressMsg();
        } else {
            toCloseProgressMsg();
        }
    }

    @Override
    public void showMessage(@StringRes int resId) {
        showToast(resId);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void registerBroadcastReceiver() {
        // The receiver ignores the intent's contents and just finishes, so any "pay_result"
        // broadcast, whatever its outcome, closes this screen.
        registerCustomReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        }, new IntentFilter("pay_result"));
    }

    @Override
    public void loadOrder(@NonNull FddOrder order) {
        TextView tvSubject = (TextView) findViewById(R.id.tv_subject);
        tvSubject.setText(order.subject);

        TextView tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvAmount.setText(order.amount);
    }

    @Override
    public void setCodeImage(@NonNull Bitmap qrCode, @Nullable String tranId) {
        ivQrCode.setImageBitmap(qrCode);
    }

    @Override
    public Activity getContext() {
        return this;
    }
}

/*
 * Shows the scan-code payment screen for an order passed in through the launching Intent, and
 * implements the view side of the scan-code flow for an `AliQRCodePresenter`. The presenter is
 * created once the views exist. It then calls back into this activity to toggle progress, show
 * messages, fill in the order subject and amount, and display the QR bitmap. A receiver registered
 * on the "pay_result" action closes the screen when a result is broadcast.
 */
package com.quavanor.fddpay.offline.pay.ali;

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

/**
 * @desc  支付宝二维码
 */
public class AliQRCodeActivity extends FddBaseTitleBarActivity implements ScanCodeFlowView<Bitmap> {

    /**
     * Puts the order into the Intent under `FddOrder.TAG`, the same key `afterViews` reads it back
     * with. A missing or different key would leave the presenter without an order.
     */
    public static void toHere(Activity activity, FddOrder order) {
        Intent intent = new Intent(activity, AliQRCodeActivity.class);
        intent.putExtra(FddOrder.TAG, order);
        activity.startActivity(intent);
    }

    private static final String TAG = "AliQRCodeActivity";
    private AliQRCodePresenter mPresenter;
    private ImageView ivQrCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fdd_activity_qr_code;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setCenterTitle(R.string.txt_pay_ali_qr_code);
        ivQrCode = findViewById(R.id.iv_qr_code);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // This is the only place the presenter is created. `setCodeImage` writes to `ivQrCode`, so
        // `initViews` must have looked that view up before the presenter starts.
        FddOrder order = (FddOrder) getExtras(FddOrder.TAG);
        mPresenter = new AliQRCodePresenter(this, order);
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // The presenter is shut down before the base teardown, so its work stops while this
        // activity is still a valid context.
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
    public void showMessage(@NonNull String msg) {
        showToast(msg);
    }

    @Override
    public void registerBroadcastReceiver() {
        // Close this screen once a pay result is broadcast
        registerCustomReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        }, new IntentFilter("pay_result"));
    }

    @Override
    public void loadOrder(@NonNull FddOrder order) {
        TextView tvSubject = findViewById(R.id.tv_subject);
        tvSubject.setText(order.subject);
        TextView tvAmount = findViewById(R.id.tv_amount);
        tvAmount.setText(order.amount);
    }

    @Override
    public void setCodeImage(@NonNull Bitmap bitmap, @Nullable String tranId) {
        // Only the bitmap is displayed on this screen. The transaction id passed in is not shown
        // here.
        ivQrCode.setImageBitmap(bitmap);
    }

    @Override
    public Activity getContext() {
        return this;
    }

}

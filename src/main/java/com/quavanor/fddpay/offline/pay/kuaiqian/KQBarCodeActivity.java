/*
 * Shows the bar code payment screen for an order taken from the launching Intent, and acts as the
 * view for a `KQBarCodePresenter`. The presenter is created once the views are looked up. It then
 * drives progress display, messages, the order subject and amount, and the bar code image. Unlike
 * the QR screen, it also shows the transaction id under the code. A receiver on the "pay_result"
 * action closes the screen when a result is broadcast.
 */
package com.quavanor.fddpay.offline.pay.kuaiqian;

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
import com.quavanor.fddpay.common.widget.AutofitTextView;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.pay.ScanCodeFlowView;

/**
 * @desc  快钱扫码支付
 */
public class KQBarCodeActivity extends FddBaseTitleBarActivity implements ScanCodeFlowView<Bitmap> {

    /**
     * Stores the order under `FddOrder.TAG`, the key `afterViews` reads. The order must travel as
     * an Intent extra because the presenter needs it right after the views are built.
     */
    public static void toHere(Activity activity, FddOrder order) {
        Intent intent = new Intent(activity, KQBarCodeActivity.class);
        intent.putExtra(FddOrder.TAG, order);
        activity.startActivity(intent);
    }

    private KQBarCodePresenter mPresenter;
    private ImageView ivBarCode;
    private AutofitTextView tvTranId;

    @Override
    protected int getLayoutId() {
        return R.layout.fdd_activity_kuaiqian_pay;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setCenterTitle(R.string.txt_kuaiqian_pay);
        ivBarCode = findViewById(R.id.iv_bar_code);
        tvTranId = findViewById(R.id.tv_tran_id);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // The presenter is created only here. `setCodeImage` writes to `ivBarCode` and `tvTranId`,
        // so both must already have been found by `initViews`.
        FddOrder order = (FddOrder) getExtras(FddOrder.TAG);
        mPresenter = new KQBarCodePresenter(this, order);
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base teardown, so its work stops while the activity
        // is still usable.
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
    public void setCodeImage(@NonNull Bitmap img, @Nullable String tranId) {
        ivBarCode.setImageBitmap(img);
        // The transaction id is shown beside the bar code. A null `tranId` simply leaves the text
        // empty.
        tvTranId.setText(tranId);
    }

    @Override
    public Activity getContext() {
        return this;
    }

}

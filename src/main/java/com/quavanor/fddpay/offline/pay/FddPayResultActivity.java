/*
 * Shows the outcome of a payment. Callers start it through a toHere overload, which puts an
 * FddOrder, an FddPayResult and a mode into the Intent. The Tonglian overload first converts a
 * TLOrder and a card TradeResult into those two objects. After initViews binds the widgets,
 * afterViews reads the extras back, fills in channel, subject, cashier, order number and a success
 * or failure line, then broadcasts the result. The broadcast is sent each time afterViews runs.
 */
package com.quavanor.fddpay.offline.pay;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.fddpay.common.activity.FddBaseTitleBarActivity;
import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.pay.BroadcastController;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.norvedex.core.model.TradeResult;

/**
 * @描述: 支付结果界面
 */

public class FddPayResultActivity extends FddBaseTitleBarActivity implements View.OnClickListener {
    /**
     * Intent extra key for the mode; both toHere overloads end up writing MODE_OTHER under it.
     */
    public static final String MODE = "mode";

    public static final int MODE_TL = 1;
    public static final int MODE_OTHER = 2;
    private FddOrder mFddOrder;
    private FddPayResult mResult;
    private int mode;

    /**
     * Every result screen is started here, since the Tonglian overload also delegates to this one.
     */
    public static void toHere(Context context, FddOrder fddOrder, FddPayResult result) {
        Intent intent = new Intent(context, FddPayResultActivity.class);
        intent.putExtra(FddOrder.TAG, fddOrder);
        intent.putExtra(FddPayResult.TAG, result);
        intent.putExtra(MODE, MODE_OTHER);
        context.startActivity(intent);
    }

    /**
     * The Tonglian card trade's result page: host code "00" is a success.
     */
    public static void toHere(Context context, TLOrder tlOrder, TradeResult tradeResult) {
        // Builds an FddOrder with only the four fields this screen displays.
        FddOrder order = new FddOrder();
        order.subject = tlOrder.nameGoods;
        order.cashier = tlOrder.cashier;
        order.orderId = tlOrder.orderId;
        order.amount = tlOrder.priceGoods;
        // "14" is the channel code initDataOther maps to the Tonglian label. Only host code "00"
        // gives code 1 and the success layout. Any other code, or null, gives -1, because
        // "00".equals(null) is false.
        FddPayResult result = new FddPayResult("14");
        result.code = "00".equals(tradeResult.getServerReturnCode()) ? 1 : -1;
        // The description is kept in msg, but initDataOther does not display msg.
        result.msg = tradeResult.getResultDescription();
        toHere(context, order, result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fdd_pay_result;
    }

    private TextView tvChannel;
    private TextView tvSubject;
    private TextView tvRecipients;
    private TextView tvOrderNo;
    private ImageView ivResult;
    private TextView tvResult;
    private TextView btnSure;
    private TextView btnReprint;

    @Override
    protected void initViews() {
        super.initViews();
        setCenterTitle(R.string.txt_pay_result);
        tvChannel = (TextView) findViewById(R.id.tv_channel);
        tvSubject = (TextView) findViewById(R.id.tv_subject);
        tvRecipients = (TextView) findViewById(R.id.tv_recipients);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        ivResult = (ImageView) findViewById(R.id.iv_result);
        tvResult = (TextView) findViewById(R.id.tv_result);
        btnSure = (TextView) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        btnReprint = (TextView) findViewById(R.id.btn_reprint);
        btnReprint.setOnClickListener(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Read back under the same keys toHere wrote. initViews has already run, so the widgets
        // exist when initDataOther fills them.
        mode = (Integer) getExtras(MODE);
        mFddOrder = (FddOrder) getExtras(FddOrder.TAG);
        mResult = (FddPayResult) getExtras(FddPayResult.TAG);
        // The views are filled before the result is broadcast.
        initDataOther(mFddOrder, mResult);

        // 支付结果发送给广播接收者
        BroadcastController.sendPayResult(this, mResult);
    }

    @Override
    public void onClick(View v) {
        // The confirm button just closes the screen.
        if (v.getId() == R.id.btn_sure) {
            finish();
        }
    }


    private void setResult(boolean isSuccess) {
        if (isSuccess) {
            btnReprint.setVisibility(View.VISIBLE);
        } else {
            btnReprint.setVisibility(View.GONE);
        }
    }

    /**
     * A switch on a String throws NullPointerException when payChannel is null, so every result
     * reaching here needs a channel. An unknown code leaves the channel text empty.
     */
    private void initDataOther(FddOrder fddOrder, FddPayResult result) {
        String channelShow = "";
        switch (result.payChannel) {
            case "0":
                // 0 支付宝二维码
                channelShow = getString(R.string.txt_pay_ali_qr_code);
                break;
            case "1":
                // 1 微信二维码
                channelShow = getString(R.string.txt_pay_wx_qr_code);
                break;
            case "14":
                // 14 通联
                channelShow = getString(R.string.txt_pay_tl);
                break;
            case "3":
                // 3 快钱
                channelShow = getString(R.string.txt_pay_kq);
                break;
            case "4":
                // 4 连连
                channelShow = getString(R.string.txt_pay_ll);
                break;

            default:
                break;

        }
        tvChannel.setText(channelShow);
        tvSubject.setText(fddOrder.subject);
        tvRecipients.setText(fddOrder.cashier);
        tvOrderNo.setText(fddOrder.orderId);
        // Only code 1 counts as success; -1 or any other value shows the failure icon and text. On
        // success the amount goes into the HTML as given, with its own colour. For example, amount
        // "12.50" renders as 支付成功 12.50 元.
        if (result.code == 1) {
            ivResult.setImageResource(R.drawable.ic_success);
            String temp = "<font color='#333333'>支付成功</font> "
                    + "<font color='#e8410b'>" + fddOrder.amount + "</font> "
                    + "<font color='#333333'>元</font>";
            tvResult.setText(Html.fromHtml(temp));
        } else {
            ivResult.setImageResource(R.drawable.ic_failed);
            String temp = "<font color='#333333'>支付失败</font>";
            tvResult.setText(Html.fromHtml(temp));
        }
    }
}

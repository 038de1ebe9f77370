/*
 * Shows the payment-choice screen for the order held in the stored account and starts the payment
 * flow the user picks. onCreate loads the account into payInfo and looks up the payment context by
 * callingPid. initViews then fills the header and chooses between the preauth and non-preauth
 * layouts by payType. A tap on a payment option runs createCashierOrder with a pay-type code.
 * checkBluetoothThenPay and dispatchPayType route a created bill to the POS bind, card, NFC or
 * QR-code screen. The back key asks for confirmation through a dialog instead of closing at once.
 */
package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.dialog.CustomDialog;
import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.model.OrderInfo;
import com.zenbevio.model.PayContext;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.util.CallbackFactory;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

/**
 * Every view field is assigned in initViews, and refreshInfo, bindClickListeners and onClick all
 * rely on that having run first.
 */
public class SelectPayState extends BaseActivity implements View.OnClickListener {

    /**
     * Account and order data read from PreferenceStore in onCreate; payType "1" selects the
     * non-preauth title and layout, and any other value selects the preauth ones.
     */
    OrderInfo payInfo;
    /**
     * Payment context found by callingPid in onCreate and handed to each SelectPayQueryCallback.
     */
    PayContext payCallback;
    private LinearLayout preauthLayout;
    private LinearLayout unPreauthLayout;
    /**
     * 刷卡消费
     */
    private TextView swipingView;
    /**
     * 刷卡预授权
     */
    private TextView swipingPreauthView;
    /**
     * One dialog slot shared by the quit prompt and the call-service prompt; each show dismisses
     * the previous dialog first, so at most one of them is open.
     */
    CustomDialog confirmDialog;

    private TextView manageView;
    private TextView moneyView;
    private TextView paymentView;
    private TextView goodsView;
    private TextView weixinView;
    private TextView alipayView;
    private TextView applePayView;
    private Dialog progressDialog;

    private TextView callView;
    private TextView moneyTextView;
    private TextView paymentTextView;

    /**
     * Default adapter taken in onCreate; checkBluetoothThenPay switches it on when a POS is bound
     * but Bluetooth is off.
     */
    BluetoothAdapter bluetoothAdapter = null;

    /**
     * Copies price, trader name and goods name from payInfo into the header and rechecks whether
     * the POS management link should show.
     */
    private void refreshInfo() {
        updateManageVisibility();
        moneyView.setText(payInfo.goodsPrice);
        paymentView.setText(payInfo.traderName);
        goodsView.setText(payInfo.goodsName);
    }

    /**
     * Runs SelectPayQueryCallback with the order id and pay type as its two arguments, plus a
     * message string resource id.
     */
    private void createCashierOrder(String payType) {
        new SelectPayQueryCallback(this, this, payCallback,
                ResUtil.getStringId(this, "ll_casher_create_num"), payType)
                .execute(new String[]{payInfo.goodsOrderId, payType});
    }

    /**
     * SwipingCard reads SWIP_MONEY, SWIP_ORDER and CHANNEL_ORDER back in its own onCreate, so
     * these key names must stay in step with it.
     */
    private void openSwipingCard(String billNo, String channelOrder) {
        Intent intent = new Intent(this, SwipingCard.class);
        intent.putExtra("SWIP_MONEY", payInfo.goodsPrice);
        intent.putExtra("CHANNEL_ORDER", channelOrder);
        intent.putExtra("SWIP_ORDER", billNo);
        startActivity(intent);
    }

    /**
     * Carries the same extras as openSwipingCard plus SWIPNFC_TYPE, which holds the raw pay type
     * that dispatchPayType matched to neither card nor QR.
     */
    private void openSwipingCardNfc(String billNo, String channelOrder, String nfcType) {
        Intent intent = new Intent(this, SwipingCardNFC.class);
        intent.putExtra("SWIP_MONEY", payInfo.goodsPrice);
        intent.putExtra("CHANNEL_ORDER", channelOrder);
        intent.putExtra("SWIP_ORDER", billNo);
        intent.putExtra("SWIPNFC_TYPE", nfcType);
        startActivity(intent);
    }

    /**
     * QRCODE_COMETYPE receives the pay type, which is "0" or "5" when this is reached from
     * dispatchPayType.
     */
    private void openQrCode(String qrCode, String billNo, String comeType) {
        Intent intent = new Intent(this, CasherQrCode.class);
        intent.putExtra("QRCODE_BILLNO", billNo);
        intent.putExtra("QRCODE_MONEY", payInfo.goodsPrice);
        intent.putExtra("QRCODE_URL", qrCode);
        intent.putExtra("QRCODE_COMETYPE", comeType);
        startActivity(intent);
    }

    /**
     * Passes every value needed to resume the payment to BindBlueTooth, because this path is taken
     * when the account has no POS id yet.
     */
    final void openBindBlueTooth(String qrCode, String billNo, String channelOrder, String comeType) {
        Intent mIntent = new Intent(this, BindBlueTooth.class);
        mIntent.putExtra("COME_TYPE", comeType);
        mIntent.putExtra("TRADE_QRCODE_URL", qrCode);
        mIntent.putExtra("TRADE_MONEY", payInfo.goodsPrice);
        mIntent.putExtra("TRADE_ORDER", billNo);
        mIntent.putExtra("CHANNEL_ORDER", channelOrder);
        startActivity(mIntent);
    }

    /**
     * All listeners point at this activity, so onClick tells the views apart by reference.
     */
    private void bindClickListeners() {
        callView.setOnClickListener(this);
        manageView.setOnClickListener(this);
        swipingView.setOnClickListener(this);
        applePayView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        alipayView.setOnClickListener(this);
        swipingPreauthView.setOnClickListener(this);
    }


    /**
     * Three cases. With no bound POS it opens the bind screen. With a bound POS and Bluetooth off,
     * it enables the adapter and, 3000 ms later, runs SelectPayBluetoothCheckTask with the same
     * order data. Otherwise it dispatches at once. comeType here becomes the payType argument of
     * dispatchPayType.
     */
    final void checkBluetoothThenPay(String qrCode, String billNo, String channelOrder, String comeType) {
        if (!hasBoundPos()) {
            openBindBlueTooth(qrCode, billNo, channelOrder, comeType);
        } else if (!bluetoothAdapter.isEnabled()) {
            // enable() returns before the radio is on, so the dispatch is delayed by a fixed
            // interval instead of run at once.
            bluetoothAdapter.enable();
            new Handler().postDelayed(new SelectPayBluetoothCheckTask(this,
                    comeType, billNo, channelOrder, qrCode), 3000);
        } else {
            dispatchPayType(comeType, billNo, channelOrder, qrCode);
        }
    }

    /**
     * Every view is looked up by resource name through ResUtil; findViewById returns null for a
     * name the layout lacks.
     */
    private void initViews() {
        manageView = (TextView) findViewById(ResUtil.getViewId(this, "ll_title_more"));
        manageView.setText(ResUtil.getStringId(this, "ll_bind_pos_manage"));
        //支付方式视图初始化
        moneyView = (TextView) findViewById(ResUtil.getViewId(this, "ll_index_money"));
        paymentView = (TextView) findViewById(ResUtil.getViewId(this, "ll_index_payment"));
        goodsView = (TextView) findViewById(ResUtil.getViewId(this, "ll_index_goods"));
        callView = (TextView) findViewById(ResUtil.getViewId(this, "ll_index_call"));
        swipingView = (TextView) findViewById(ResUtil.getViewId(this, "ll_index_swiping"));
        weixinView = (TextView) findViewById(ResUtil.getViewId(this, "ll_index_weixin"));
        applePayView = (TextView) findViewById(ResUtil.getViewId(this, "ll_index_applepay"));
        alipayView = (TextView) findViewById(ResUtil.getViewId(this, "ll_index_zhifubao"));

        moneyTextView = (TextView) findViewById(ResUtil.getViewId(this, "ll_index_money_text"));
        paymentTextView = (TextView) findViewById(ResUtil.getViewId(this, "ll_index_payment_text"));
        swipingPreauthView = (TextView) findViewById(ResUtil.getViewId(this, "ll_index_swiping_preauth"));
        preauthLayout = (LinearLayout) findViewById(ResUtil.getViewId(this, "ll_layout_preauth"));
        unPreauthLayout = (LinearLayout) findViewById(ResUtil.getViewId(this, "ll_layout_not_preauth"));

        //判断是预授权还是等授权
        if (payInfo.payType.equals("1")) {
            // payType "1" shows the plain layout. Any other value shows the preauth layout and
            // swaps the amount and payee labels to their preauth texts.
            preauthLayout.setVisibility(View.GONE);
            unPreauthLayout.setVisibility(View.VISIBLE);
        } else {
            preauthLayout.setVisibility(View.VISIBLE);
            unPreauthLayout.setVisibility(View.GONE);

            moneyTextView.setText(ResUtil.getStringId(this, "ll_index_pay_text_payauth"));
            paymentTextView.setText(ResUtil.getStringId(this, "ll_index_payment_text_payauth"));
        }
        //页脚服务电话视图初始化
        callView.setText(Html.fromHtml(getResources().getString(ResUtil.getStringId(this, "ll_index_call_service_text"))));
        // Runs only after all views above are bound, because refreshInfo and bindClickListeners
        // write into them.
        refreshInfo();
        bindClickListeners();
    }

    /**
     * "1" or "6" goes to SwipingCard, and "0" or "5" goes to the QR screen. Everything else goes
     * to the NFC screen: for example "7", sent by the Apple Pay view, reaches openSwipingCardNfc
     * with nfcType "7".
     */
    final void dispatchPayType(String payType, String billNo, String channelOrder, String qrCode) {
        if (payType.equals("1") || payType.equals("6")) {
            openSwipingCard(billNo, channelOrder);
        } else if (payType.equals("0") || payType.equals("5")) {
            openQrCode(qrCode, billNo, payType);
        } else {
            openSwipingCardNfc(billNo, channelOrder, payType);
        }
    }

    /**
     * Tolerates a null progressDialog, so callers need not check it.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A POS counts as bound when the stored account's mposId is non-empty; the account is reread
     * on every call, so a binding saved elsewhere shows up on the next call.
     */
    private boolean hasBoundPos() {
        return !PreferenceStore.getAccount(this).mposId.equals("");
    }

    /**
     * The management link shows only when a POS is bound and bindType is not "0"; onResume calls
     * this again, so the link updates after returning from UnBindpos.
     */
    private void updateManageVisibility() {
        if (hasBoundPos() && !payInfo.bindType.equals("0")) {
            manageView.setVisibility(View.VISIBLE);
        } else {
            manageView.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel goes to SelectPayLogListener and OK goes to SelectPayResultListener; touching outside
     * the dialog cannot dismiss it.
     */
    final void showQuitDialog() {
        PrintUtils.dismissDialog(confirmDialog);
        // 询问用户是否退出收银台
        confirmDialog = DialogBuilder.showDialog(this, getString(ResUtil.getStringId(this, "ll_dialog_quit_pay")),
                new SelectPayLogListener(this), ResUtil.getStringId(this, "ll_dialog_cancel"),
                new SelectPayResultListener(this), ResUtil.getStringId(this, "ll_dialog_ok_btn"));
        confirmDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v == callView) {
            PrintUtils.dismissDialog(confirmDialog);
            confirmDialog = DialogBuilder.showDialog(this,
                    this.getString(ResUtil.getStringId(this, "ll_login_call_text")),
                    new SelectPayTraceListener(this), ResUtil.getStringId(this, "ll_dialog_cancel"),
                    new SelectPayCallServiceListener(this), ResUtil.getStringId(this, "ll_dialog_ok_btn"));
            confirmDialog.setCanceledOnTouchOutside(false);
        } else if (v == manageView) {
            startActivity(new Intent(this, UnBindpos.class));
        } else if (v == swipingView || v == swipingPreauthView) {
            // Both swiping options create the order with type "1"; SwipingCard tells sale from
            // preauth through the stored payType, not through this code.
            createCashierOrder("1");
        } else if (v == weixinView) {
            createCashierOrder("0");
        } else if (v == applePayView) {
            createCashierOrder("7");
        } else if (v == alipayView) {
            createCashierOrder("5");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setTitle and initViews, both of which read payType.
        payInfo = PreferenceStore.getAccount(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.payCallback = CallbackFactory.getCallback(this.callingPid);
        setContentView(ResUtil.getLayoutId(this, "ll_sdk_index"));
        setTitle(ResUtil.getStringId(this, payInfo.payType.equals("1") ?
                "ll_title_unbind" : "ll_title_preauth"));
        setBackListener(new SelectPayRefreshListener(this));
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the activity stays open until the quit dialog is
        // answered.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateManageVisibility();
    }
}

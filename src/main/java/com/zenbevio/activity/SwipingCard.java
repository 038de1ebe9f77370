/*
 * Runs a card payment through a Bluetooth POS reader. It connects to a known reader address or
 * discovers one, sends a sign request, loads the returned keys into the reader, waits for a card
 * and computes a MAC over the card data. It then submits a sale or preauth and passes the print
 * data on. onCreate reads the amount, order and channel order from the intent and picks the
 * connection route from the stored account. Callback helpers built with this activity call its
 * package-visible methods, so fields such as cardInfo, traceNo, trackData, emvData, pinData and
 * signData are shared state filled in step by step. progressDialog and statusView must exist
 * before waitForCard, startTrading or createCashierOrder run.
 */
package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardazo.xpos.QPOSService;
import com.zenbevio.dialog.CustomDialog;
import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.device.BluetoothHelper;
import com.zenbevio.device.DialogFactory;
import com.zenbevio.vellerel.adapter.PosCallback;
import com.zenbevio.vellerel.adapter.PosDevice;
import com.zenbevio.vellerel.adapter.PosDeviceFactory;
import com.zenbevio.vellerel.adapter.PosVendor;
import com.zenbevio.model.CardInfo;
import com.zenbevio.model.OrderInfo;
import com.zenbevio.model.PayContext;
import com.zenbevio.model.PayResult;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.util.CallbackFactory;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SwipingCard extends BaseActivity {

    PayContext payCallback;
    OrderInfo payInfo;
    private ImageView swipeImage;
    private TextView amountView;
    private TextView merchantNameView;
    /**
     * Static, so it is shared by every instance; set in onCreate and used by
     * startBluetoothDiscovery to start the scan.
     */
    static BluetoothAdapter adapter;
    Dialog progressDialog;
    private BroadcastReceiver discoveryReceiver;
    /**
     * Created once by startCardReader with the LIANDI vendor and SwipingCardPosCallback, then
     * reused on later connects.
     */
    PosDevice cardReader;
    private PosCallback readerListener;

    String merchantId;
    String amount; // 交易金额
    private String traceNo; // 交易流水号
    String serialNo;
    String posOrder;
    /**
     * Address handed to connectBluetooth; onCreate fills it from the intent's POS_ADDRESS extra or
     * from the stored posMac.
     */
    String posAddress = "";
    String extraData = "";
    private String trackData;
    String emvData;
    String signData;
    String pendingOrder;
    String swipOrder;

    private String trackPrefix;

    String channelCode = "0002";
    String remark = "";
    String pinData;
    /**
     * handleCardInfo repeats the sign request only while this is below 3, then gives up and
     * finishes.
     */
    int signRetries = 0;
    int attempts = 0;
    boolean cardRead = false;
    boolean tradingStarted = false;
    /**
     * Cleared when onCreate has to start discovery because the account has no stored POS MAC.
     */
    boolean posReady = true;
    String channelOrder;
    TextView statusView;
    CustomDialog alertDialog;
    String queryKey;
    /**
     * Set by sendCardData: "2" when transType is 2, otherwise "1". Both submit methods branch on
     * it, so sendCardData must run before startTrading.
     */
    private String swipeType;
    /**
     * Read from the stored payType; "1" sends startTrading to submitCardTrade, and any other value
     * sends it to submitCardTradeFallback.
     */
    private String payMode; //支付方式    刷卡消费、刷卡预授权
    /**
     * Fourteen-digit yyyyMMddHHmmss stamp of onCreate time, sent unchanged with every trade
     * submit.
     */
    private String timestamp;

    /**
     * Shows progress, then asks the reader to start a trade with arguments 180 and 2 in
     * UNALLOWED_LOW_TRADE mode; the reader part is skipped when cardReader is null.
     */
    final void waitForCard() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        statusView.setText(getString(ResUtil.getStringId(this, "ll_swiping_wait_card")));
        if (cardReader != null) {
            cardReader.setCardTradeMode(QPOSService.CardTradeMode.UNALLOWED_LOW_TRADE);
            cardReader.doTrade(180, 2);
        }
    }

    /**
     * Builds a MAC input string from the track, PIN, trace, amount, merchant and batch values,
     * XOR-checksums its bytes with PrintUtils.xorChecksum8 and asks the reader for a MAC. It needs
     * cardInfo set by handleCardInfo and traceNo set by startSignRequest.
     */
    final void sendCardData(int transType, String trackPrefix, String swipeData, String pinData, String icData) {
        String trackData = "";
        if (swipeData != null) {
            // Removes every "F" and turns every "D" into "=", e.g. "6222FFD2512" becomes
            // "6222=2512". With null swipeData, trackData stays empty and the field keeps its old
            // value.
            trackData = swipeData.replace("F", "").replace("D", "=");
            this.trackData = trackData;
        }
        StringBuilder sb = new StringBuilder();
        // The prefix is the text before the first "=": "6222=2512" gives "6222". With no "=", or
        // "=" at index 0, nothing is prepended and the field keeps its old value.
        if (trackData.length() > 1 && trackData.indexOf("=") > 0) {
            this.trackPrefix = trackData.substring(0, trackData.indexOf("="));
            sb.append(this.trackPrefix);
        } else {
            sb.append("");
        }
        sb.append(trackData);
        sb.append(pinData == null ? "" : pinData);
        // This is the method parameter, not the field set above; a null argument appends the text
        // "null".
        sb.append(trackPrefix);
        sb.append(amount);
        sb.append(cardInfo.merchantNo);
        sb.append(traceNo);
        sb.append(cardInfo.batchNo);

        // IC data joins the MAC input for every transType except 1.
        if (transType != 1) {
            sb.append(icData == null ? "" : icData);
        }
        sb.append(transType);
        // transType 2 uses calcMacNoCheck with extra arguments 0 and 5; every other type uses
        // plain calcMac.
        if (transType == 2) {
            swipeType = "2";
            cardReader.calcMacNoCheck(PrintUtils.xorChecksum8(sb.toString().getBytes()), 0, 5);
        } else {
            swipeType = "1";
            cardReader.calcMac(PrintUtils.xorChecksum8(sb.toString().getBytes()));
        }
    }

    /**
     * Set by handleCardInfo. Its keys, batch, merchant and terminal values feed sendCardData,
     * retryRequest, the submits and fetchTradeInfo, so all of them need it non-null.
     */
    CardInfo cardInfo;

    /**
     * Branches on respCode. "00" loads the keys into the reader, "02" retries the sign request,
     * "09" starts a terminal key update and "06" waits for a card. Any other code shows a failure
     * toast, closes progress and finishes.
     */
    void handleCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
        if (cardInfo.respCode.equals("00")) {
            if (this.cardReader.getVendor() == PosVendor.LIANDI) {
                // For LIANDI the check values pass unchanged. For other vendors each check is
                // right-padded with zeros to 16 characters: an 8-character check gets 8 zeros.
                // workKey fills both of the first two key slots.
                this.cardReader.updateWorkKey(cardInfo.workKey, cardInfo.workKeyCheck, cardInfo.workKey,
                        cardInfo.workKeyCheck, cardInfo.macKey, cardInfo.macKeyCheck);
            } else {
                this.cardReader.updateWorkKey(
                        cardInfo.workKey,
                        new StringBuilder(String.valueOf(cardInfo.workKeyCheck)).append(
                                PrintUtils.zeros(16 - cardInfo.workKeyCheck.length()))
                                .toString(),
                        cardInfo.workKey,
                        new StringBuilder(String.valueOf(cardInfo.workKeyCheck)).append(
                                PrintUtils.zeros(16 - cardInfo.workKeyCheck.length()))
                                .toString(),
                        cardInfo.macKey,
                        new StringBuilder(String.valueOf(cardInfo.macKeyCheck)).append(
                                PrintUtils.zeros(16 - cardInfo.macKeyCheck.length()))
                                .toString());
            }
        } else if (this.cardInfo.respCode.equals("02")) {
            if (signRetries < 3) {
                startSignRequest("2");
            } else {
                Toast.makeText(
                        this,
                        this.getString(ResUtil.getStringId(this, "ll_swiping_sign_over")),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (cardInfo.respCode.equals("09")) {
            // Sends merchantId together with the terminal serial and terminal id from this
            // response to SwipingCardTmkUpdateCallback.
            new SwipingCardTmkUpdateCallback(this, this).execute(new String[]{
                    "0030", merchantId, this.cardInfo.terminalSn, "0002",
                    this.cardInfo.terminalId, "2"});
        } else if (cardInfo.respCode.equals("06")) {
            // 等待刷卡
            waitForCard();
        } else {
            Toast.makeText(this,
                    getString(ResUtil.getStringId(this, "ll_swiping_sign_fail")),
                    Toast.LENGTH_SHORT).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            finish();
        }
    }

    /**
     * traceNo is the last six characters of the formatted time; "yyyy-MM-dd HH:mm:ss" with colons
     * removed ends in HHmmss, so 14:05:09 gives "140509".
     */
    void startSignRequest(String reqType) {
        Date currentDateTime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = dateFormat.format(currentDateTime).replace(":", "");
        // 生成流水号
        traceNo = dateTime.substring(dateTime.length() - 6, dateTime.length());
        this.statusView.setText(getString(ResUtil.getStringId(this, "ll_swiping_sign")));
        // reqType goes both to the callback constructor and as the seventh execute argument.
        SwipingCardQueryCallback sign1Callback = new SwipingCardQueryCallback(
                this, this, reqType);
        sign1Callback.execute("0020", merchantId, " ", " ", "0002", "2",
                reqType, traceNo);
    }

    // 交易结果处理
    void onTradeResult(String msg, int lastResult) {
        Toast.makeText(this, this.getString(ResUtil.getStringId(this, msg)),
                Toast.LENGTH_LONG).show();
        if (lastResult == 2) {
            stopReaderAndFinish();
        } else {
            cancelAndFinish();
        }
    }

    private void cancelAndFinish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (cardReader != null) {
            cardReader.disconnect();
        }
        finish();
    }

    // 错误码处理
    void handleErrorCode(String errorCode, String message) {
        if (errorCode.equals("1000") || errorCode.equals("1001")
                || errorCode.equals("1002")) {
            showRetryDialog(message);
        } else if (errorCode.equals("500199")) {
            showRetryDialog(message);
        } else {
            // 显示响应后的错误信息
            showRetryDialog(message);
        }
    }

    // 展示重试信息对话框
    private void showRetryDialog(String message) {
        dismissDialogs();
        PrintUtils.dismissDialog(alertDialog);
        this.alertDialog = DialogBuilder.showDialog(this, message,
                new SwipingCardCancelListener(this),
                ResUtil.getStringId(this, "ll_dialog_cancel"),
                new SwipingCardRefreshListener(this),
                ResUtil.getStringId(this, "ll_dialog_again_pay"));
        alertDialog.setCanceledOnTouchOutside(false);
    }

    // 连接蓝牙读卡器
    final void startCardReader() {
        if (this.progressDialog == null) {
            this.progressDialog = DialogFactory.createLoadingDialog(this, this
                    .getString(ResUtil.getStringId(this, "ll_swiping_cont_bt")));
        }
        progressDialog.show();
        statusView = DialogFactory.messageView;
        if (cardReader == null) {
            readerListener = new SwipingCardPosCallback(this);
            cardReader = PosDeviceFactory.create(PosVendor.LIANDI, this, readerListener);
        }
        cardReader.connectBluetooth(posAddress);
    }

    /**
     * Sends swipOrder, batch, traceNo, terminal id, amount, terminal serial, channel order and
     * transName to SwipingCardRefreshCallback, so cardInfo must already be set.
     */
    final void retryRequest(String transName) {
        if (progressDialog != null) {
            progressDialog = DialogFactory.createLoadingDialog(this, this
                    .getString(ResUtil.getStringId(this, "ll_casher_chongzheng")));
        }
        progressDialog.show();
        SwipingCardRefreshCallback refreshCallback = new SwipingCardRefreshCallback(this, this);
        refreshCallback.execute(swipOrder, cardInfo.batchNo, traceNo, cardInfo.terminalId, amount, cardInfo.terminalSn, channelOrder, transName);
    }

    /**
     * amount must be read from the intent before this runs, because it is formatted here; the name
     * view shows the account's mposId.
     */
    private void bindViews() {
        swipeImage = (ImageView) findViewById(ResUtil.getViewId(this, "ll_casher_swiping_image"));
        swipeImage.setImageResource(ResUtil.getDrawableId(this, "ll_swiping_card"));

        amountView = (TextView) findViewById(ResUtil.getViewId(this, "ll_casher_swiping_money"));
        amountView.setText(PrintUtils.formatAmount(amount));

        merchantNameView = (TextView) findViewById(ResUtil.getViewId(this, "ll_casher_btname"));
        merchantNameView.setText(payInfo.mposId);
    }

    /**
     * Unlike showRetryDialog, message is a resource name; cancel stops the reader through its
     * listener, and OK goes to SwipingCardRetryListener.
     */
    final void showErrorDialog(String message) {
        dismissDialogs();
        PrintUtils.dismissDialog(alertDialog);
        this.alertDialog = DialogBuilder.showDialog(this,
                this.getString(ResUtil.getStringId(this, message)),
                new SwipingCardStopReaderListener(this), ResUtil.getStringId(this,
                        "ll_dialog_cancel"), new SwipingCardRetryListener(
                        this), ResUtil.getStringId(this, "ll_dialog_ok_btn"));
        alertDialog.setCanceledOnTouchOutside(false);
    }

    private BroadcastReceiver createDiscoveryReceiver() {
        return new SwipingCardBluetoothReceiver(this);
    }

    // 蓝牙连接
    final void startBluetoothDiscovery() {
        if (this.progressDialog == null) {
            this.progressDialog = DialogFactory.createLoadingDialog(this, this
                    .getString(ResUtil.getStringId(this, "ll_swiping_cont_bt")));
        }
        progressDialog.show();
        statusView = DialogFactory.messageView;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.FOUND");
        filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        discoveryReceiver = createDiscoveryReceiver();
        registerReceiver(discoveryReceiver, filter);
        // 开始蓝牙连接查找
        adapter.startDiscovery();
    }

    /**
     * Reached from both onDestroy and the back key, so every step is guarded. discoveryReceiver is
     * set to null after unregistering, so a second call skips unregisterReceiver, which throws for
     * a receiver that is no longer registered.
     */
    final void releaseResources() {
        if (cardReader != null) {
            cardReader.disconnect(); // 关闭读卡器
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (BluetoothHelper.getInstance().getAdapter() != null
                && BluetoothHelper.getInstance().getAdapter().isDiscovering()) {
            BluetoothHelper.getInstance().cancelDiscovery();
        }
        if (discoveryReceiver != null) {
            unregisterReceiver(discoveryReceiver);
            discoveryReceiver = null;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        finish();
    }

    /**
     * Sends mposId, "1", posAddress, the user login and trader id to SwipingCardBluetoothCallback.
     */
    final void confirmSwipe() {
        SwipingCardBluetoothCallback bindCallback = new SwipingCardBluetoothCallback(
                this, this);
        bindCallback.execute(payInfo.mposId, "1", posAddress, payInfo.userLogin, payInfo.traderOid);
    }

    // 开始刷卡交易
    final void startTrading() {
        tradingStarted = true;
        progressDialog.show();
        statusView.setText(getString(ResUtil.getStringId(this, "ll_casher_trading")));
        if (payMode.equals("1")) {
            submitCardTrade();
        } else {
            submitCardTradeFallback();
        }
    }

    // 刷卡支付失败
    final void notifyPayResult() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (payCallback != null) {
            payCallback.setPayResult(new PayResult(PayResult.PAY_FAILED));
        }
    }

    final void showOpenPosDialog() {
        dismissDialogs();
        PrintUtils.dismissDialog(alertDialog);
        alertDialog = DialogBuilder.showConfirmDialog(this, this
                        .getString(ResUtil.getStringId(this, "ll_swiping_to_open_pos")), null,
                new SwipingCardDismissListener(this));
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Same text as showOpenPosDialog; only the confirm listener differs.
     */
    final void showOpenPosRetryDialog() {
        dismissDialogs();
        PrintUtils.dismissDialog(alertDialog);
        alertDialog = DialogBuilder.showConfirmDialog(this, this
                        .getString(ResUtil.getStringId(this, "ll_swiping_to_open_pos")), null,
                new SwipingCardFinishListener(this));
        alertDialog.setCanceledOnTouchOutside(false);
    }

    // 拨打电话提示框
    final void showPosOverDialog() {
        dismissDialogs();
        PrintUtils.dismissDialog(alertDialog);
        alertDialog = DialogBuilder.showDialog(this,
                this.getString(ResUtil.getStringId(this, "ll_swiping_pos_over")),
                new SwipingCardCloseListener(this), ResUtil.getStringId(this,
                        "ll_dialog_cancel"), new SwipingCardCallServiceListener(
                        this), ResUtil.getStringId(this, "ll_dialog_to_call"));
        alertDialog.setCanceledOnTouchOutside(false);
    }

    // 刷卡消费交易
    private void submitCardTrade() {
        if (swipeType.equals("2")) {
            String icType = emvData != null ? "03" : "04";
            SwipingCardPinCallback saleCallback = new SwipingCardPinCallback(
                    this, this);
            saleCallback.execute("0200", amount, traceNo, icType, "00", "06",
                    cardInfo.batchNo, emvData, "0", timestamp, "1", "0", cardInfo.terminalId,
                    cardInfo.terminalSn, cardInfo.merchantNo, serialNo, pinData, swipOrder, this.merchantId,
                    "Android", trackPrefix, trackData, remark, extraData, this.payInfo.userLogin,
                    channelOrder, this.payInfo.account, "LLusersign.png", signData);
        } else {
            String icType = emvData != null ? "01" : "02";
            SwipingCardPinRetryCallback saleCallback = new SwipingCardPinRetryCallback(
                    this, this);
            saleCallback.execute("0200", amount, traceNo, icType, "00", "06",
                    cardInfo.batchNo, emvData, "0", timestamp, "1", "0", cardInfo.terminalId,
                    cardInfo.terminalSn, cardInfo.merchantNo, serialNo, pinData, swipOrder, this.merchantId,
                    "Android", trackPrefix, trackData, remark, extraData, this.payInfo.userLogin,
                    channelOrder, this.payInfo.account, "LLusersign.png", signData);
        }
    }

    // 刷卡预授权交易
    private void submitCardTradeFallback() {
        if (swipeType.equals("2")) {
            String icType = emvData != null ? "03" : "04";
            SwipingCardTlvCallback saleCallback = new SwipingCardTlvCallback(
                    this, this);
            saleCallback.execute("0200", amount, traceNo, icType, "00", "06",
                    cardInfo.batchNo, emvData, "0", timestamp, "1", "0", cardInfo.terminalId,
                    cardInfo.terminalSn, cardInfo.merchantNo, serialNo, pinData, swipOrder, this.merchantId,
                    "Android", trackPrefix, trackData, remark, extraData, this.payInfo.userLogin,
                    channelOrder, this.payInfo.account, "LLusersign.png", signData);
        } else {
            String icType = emvData != null ? "01" : "02";
            SwipingCardTlvRetryCallback saleCallback = new SwipingCardTlvRetryCallback(
                    this, this);
            saleCallback.execute("0200", amount, traceNo, icType, "00", "06",
                    cardInfo.batchNo, emvData, "0", timestamp, "1", "0", cardInfo.terminalId,
                    cardInfo.terminalSn, cardInfo.merchantNo, serialNo, pinData, swipOrder, this.merchantId,
                    "Android", trackPrefix, trackData, remark, extraData, this.payInfo.userLogin,
                    channelOrder, this.payInfo.account, "LLusersign.png", signData);
        }
    }

    final void dismissDialogs() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the cashier order again with pay type "1"; progressDialog and statusView must
     * already exist.
     */
    final void createCashierOrder() {
        progressDialog.show();
        statusView.setText(ResUtil.getStringId(this, "ll_casher_create_num"));
        new SwipingCardBindCallback(this, this).execute(new String[]{payInfo.goodsOrderId, "1"});
    }

    final void fetchTradeInfo() {
        SwipingCardBaseCallback card2Callback = new SwipingCardBaseCallback(
                this, this);
        card2Callback.execute("0040", cardInfo.merchantNo, queryKey);
    }

    /**
     * queryTlv starts first. The "tlv" entry is then read from the private TLV_CONTENT preferences
     * (empty when absent) and sent with swipOrder to SwipingCardPrintCallback.
     */
    final void readTlvData() {
        queryTlv();
        tlvPrefs = getSharedPreferences("TLV_CONTENT", Context.MODE_PRIVATE);
        tlvEditor = tlvPrefs.edit();
        String printData = tlvPrefs.getString("tlv", "");
        SwipingCardPrintCallback printCallback = new SwipingCardPrintCallback(this, this,
                ResUtil.getStringId(this, "ll_verifypattern_msg"));
        printCallback.execute(new String[]{swipOrder, printData});
    }

    private void queryTlv() {
        SwipingCardEmptyCallback tlvEmptyCallback = new SwipingCardEmptyCallback(this, this);
        tlvEmptyCallback.execute(new String[]{swipOrder});
    }

    final void showPrintFailDialog() {
        PrintUtils.dismissDialog(alertDialog);
        alertDialog = DialogBuilder.showConfirmDialog(this,
                "交易成功，签购单打印失败", null,
                new SwipingCardPrintFailListener(this));
        alertDialog.setCanceledOnTouchOutside(false);
    }

    // 停止读卡并关闭页面
    public void stopReaderAndFinish() {
        cardReader.disconnect();
        finish();
    }

    /*************************
     * 卡片TLV数据存储*************************
     */
    private SharedPreferences tlvPrefs = null;
    private SharedPreferences.Editor tlvEditor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtil.getLayoutId(this, "ll_casher_swiping_card"));
        payCallback = CallbackFactory.getCallback(this.callingPid);
        payMode = PreferenceStore.getAccount(this).payType;
        setTitle(ResUtil.getStringId(this, payMode.equals("1") ? "ll_title_swiping" : "ll_title_preauth"));
        SwipingCard.adapter = BluetoothAdapter.getDefaultAdapter();
        // enable() returns before the radio is on, so the connect steps below may start while
        // Bluetooth is still turning on.
        if (!adapter.isEnabled()) {
            adapter.enable();
        }
        payInfo = PreferenceStore.getAccount(this);
        amount = getIntent().getStringExtra("SWIP_MONEY");
        swipOrder = getIntent().getStringExtra("SWIP_ORDER");
        channelOrder = getIntent().getStringExtra("CHANNEL_ORDER");
        bindViews();
        // 生成交易时间戳
        Date currentDateTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        this.timestamp = format.format(currentDateTime);
        // bindType "0" takes the address from the POS_ADDRESS extra. Otherwise the stored posMac
        // is used, or discovery starts when it is empty.
        if (payInfo.bindType.equals("0")) {
            posAddress = getIntent().getStringExtra("POS_ADDRESS");
            startCardReader();
        } else {
            if (payInfo.posMac.equals("")) {
                posReady = false;
                startBluetoothDiscovery();// 如果未绑定，则连接请求并绑定
            } else {
                posAddress = payInfo.posMac;
                startCardReader();
            }
        }
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back releases the reader, receiver and dialogs, then still lets the default key handling
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releaseResources();
        }
        return super.onKeyDown(keyCode, event);
    }
}

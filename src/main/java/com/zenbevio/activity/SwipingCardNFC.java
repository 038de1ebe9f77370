/*
 * Drives a card or Apple Pay payment through a Bluetooth card reader. onCreate reads the amount
 * and order numbers from the intent and picks the reader address. It then either connects through
 * initCardReader or, when no reader is saved, first runs a Bluetooth discovery. Reader events go
 * to a QposCallbackHandler, and server steps run as task objects built with this activity:
 * sign-in, key update, payment, order query and receipt. The loading dialog, its message view
 * settingVsView, the CardInfo from sign-in and the date strings are shared state, so cardInfo and
 * date6 must be set before any payment, MAC or reversal request uses them.
 */
package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardazo.xpos.QPOSService;
import com.zenbevio.dialog.CustomDialog;
import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.vellerel.adapter.PosCallback;
import com.zenbevio.vellerel.adapter.PosDevice;
import com.zenbevio.vellerel.adapter.PosDeviceFactory;
import com.zenbevio.vellerel.adapter.PosVendor;
import com.zenbevio.model.CardInfo;
import com.zenbevio.model.OrderInfo;
import com.zenbevio.model.PayContext;
import com.zenbevio.model.PayResult;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.device.BluetoothHelper;
import com.zenbevio.device.DialogFactory;
import com.zenbevio.util.CallbackFactory;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
* 刷卡各个渠道的处理
*
*/
public class SwipingCardNFC extends BaseActivity {
	private ImageView		cardImageView;
	private TextView		trxMoneyView;

	/**
	 * Static, so every instance shares it; onCreate assigns the default adapter each time.
	 */
	static BluetoothAdapter	bluetoothAdapter;

	PosDevice	posManager;
	private PosCallback	posListener;

	/**
	 * The reader's address: the POS_ADDRESS extra when the account's bindType is "0", otherwise
	 * the saved posMac.
	 */
	String	mposAddress		= "";

	CustomDialog		showDialog;
	Dialog				progressDialog;
	private TextView	settingVsView;

	private String	swipeType;

	CardInfo		cardInfo;

	/**
	 * Both start empty and go into the payment request in that form unless assigned.
	 */
	String			d55Info			= "";
	String			additionalMsg	= "";

	/**
	 * appCode starts as "0002". tradeNumber, srlNumber and trxMoney come from the intent, and the
	 * rest stay null until assigned. They are passed by position into the task requests below.
	 */
	String			tradeNumber, srlNumber, merId, trxMoney, sessionKey, lianDiBusnCode, pinBlock, appCode = "0002",
			deviceId, deviceInfo, signImageData;
	/**
	 * Sent as the device-type slot of the payment request in submitPayment.
	 */
	private String	deviceType		= "3";
	int			retryCount			= 0;
	/**
	 * Starts true; onCreate clears it when no reader MAC is saved, and markKeyUpdated sets it
	 * again.
	 */
	boolean			hasBoundPos		= true;

	private BroadcastReceiver	bluetoothReceiver;
	private TextView			LLCasherBltdevice;

	int			retryBindCount	= 0;
	/**
	 * date is the 14-digit yyyyMMddHHmmss stamp taken in onCreate, date6 is the HHmmss taken in
	 * requestSignature, and lianDiCarInfo is the cleaned card text from sendSignRequest.
	 */
	private String	date, date6, lianDiCarInfo;
	String	cardNo;
	OrderInfo		userInfo;
	PayContext		session;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(this, "ll_casher_swiping_card"));
		// The payment context is looked up by callingPid, and the cancel and failure paths write
		// their PayResult into it.
		session = CallbackFactory.getPayContext(callingPid);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// enable only asks for the switch; the code goes on without waiting for the adapter to
		// report that it is on.
		if (!bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.enable();
		}
		userInfo = PreferenceStore.getAccount(SwipingCardNFC.this);

		trxMoney = getIntent().getStringExtra("SWIP_MONEY");
		tradeNumber = getIntent().getStringExtra("SWIP_ORDER");
		srlNumber = getIntent().getStringExtra("CHANNEL_ORDER");
		swipeType = getIntent().getStringExtra("SWIPNFC_TYPE");
		
		// Type "7" switches the title to the Apple Pay text; bindViews makes the same check for
		// the image.
		if (swipeType.equals("7")) {
			this.setTitle(ResUtil.getStringId(this, "ll_title_swiping_applepay"));
		}

		// Must follow the intent reads, since bindViews uses swipeType and trxMoney.
		bindViews();
		Date nowDate = new Date();
		SimpleDateFormat sdfTime = new SimpleDateFormat("yyyyMMddHHmmss");
		date = sdfTime.format(nowDate);
		if (userInfo.bindType.equals("0")) {
			mposAddress = getIntent().getStringExtra("POS_ADDRESS");
		} else {
			// With no saved reader MAC, a discovery runs and onCreate returns before
			// initCardReader, so no reader connection is started here.
			if (userInfo.posMac.equals("")) {
				hasBoundPos = false;
				startBluetoothDiscovery();
				return;
			}
			mposAddress = userInfo.posMac;
		}

		initCardReader();
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}
	
	/**
	 * 初始化刷卡器
	 */
	final void initCardReader() {
		// The loading dialog is built once and reused; later calls only show it again.
		if (progressDialog == null) {
			progressDialog = DialogFactory.createLoadingDialog(SwipingCardNFC.this, getString(ResUtil.getStringId(SwipingCardNFC.this, "ll_swiping_cont_bt")));
		}
		progressDialog.show();
		// Read right after the loading dialog is created; later steps write their status text into
		// this view.
		settingVsView = DialogFactory.messageView;
		
		// The device and its callback are created once, with the LIANDI vendor; a later call
		// reuses them and only reconnects to mposAddress.
		if (posManager == null) {
			posListener = new QposCallbackHandler(this);
			posManager = PosDeviceFactory.create(PosVendor.LIANDI, SwipingCardNFC.this, posListener);
		}
		posManager.connectBluetooth(mposAddress);	
	}
	
	private void bindViews(){
		cardImageView = (ImageView) findViewById(ResUtil.getViewId(this, "ll_casher_swiping_image"));
		if (swipeType.equals("7")) {
			cardImageView.setImageResource(ResUtil.getDrawableId(this, "ll_swiping_card_applepay"));
		}
		trxMoneyView = (TextView) findViewById(ResUtil.getViewId(this, "ll_casher_swiping_money"));
		// The raw amount string from the SWIP_MONEY extra is formatted for display.
		trxMoneyView.setText(PrintUtils.formatAmount(trxMoney));
		LLCasherBltdevice = (TextView) findViewById(ResUtil.getViewId(this, "ll_casher_btname"));
		LLCasherBltdevice.setText(userInfo.mposId);
	}

	private BroadcastReceiver createReceiver() {
		return new BluetoothDiscoveryReceiver(SwipingCardNFC.this);
	}

	/**
	 * Builds or reuses the loading dialog exactly as initCardReader does.
	 */
	final void startBluetoothDiscovery() {
		if (progressDialog == null) {
			progressDialog = DialogFactory.createLoadingDialog(SwipingCardNFC.this, getString(ResUtil.getStringId(SwipingCardNFC.this, "ll_swiping_cont_bt")));
		}
		progressDialog.show();
		settingVsView = DialogFactory.messageView;
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		bluetoothReceiver = createReceiver();
		// The receiver is registered before startDiscovery, so no ACTION_FOUND broadcast is
		// missed; releaseResources unregisters it.
		registerReceiver(bluetoothReceiver, filter);
		bluetoothAdapter.startDiscovery();
	}

	/**
	 * 返回按键
	 */
	public void closeSwipe() {
		// posManager is used without a null check, so this needs initCardReader to have run.
		posManager.disconnect();
		finish();
	}

	/**
	 * 请求签名操作
	 */
	void requestSignature(String signOrder) {
		// Example: at 14:05:09 the format gives "yyyy-MM-dd 140509" once the colons are removed,
		// and the last six characters leave date6 = "140509".
		Date nowDate = new Date();
		SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		date6 = sdfTime.format(nowDate).replace(":", "");
		date6 = date6.substring(date6.length() - 6, date6.length());
		settingVsView.setText(getString(ResUtil.getStringId(this, "ll_swiping_sign")));
		// Request slots: code "0020", merId, two single spaces, "0002", "2", signOrder and date6.
		new NfcTradeCallback(this, this, signOrder).execute(new String[] { "0020", merId, " ", " ", "0002", "2", signOrder, date6 });
	}
	
	/**
	 * 显示签购单打印失败
	 */
	final void showPrintFailed() {
		PrintUtils.dismissDialog(showDialog);
		// A single confirm button, handled by PrintFailResultListener; touching outside does not
		// close the dialog.
		showDialog = DialogBuilder.showConfirmDialog(SwipingCardNFC.this, "交易成功，签购单打印失败", null,
				new PrintFailResultListener(this));
		showDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 提交Apple Pay支付
	 */
	final void showApplePay() {
		progressDialog.show();
		settingVsView.setText(getString(ResUtil.getStringId(SwipingCardNFC.this, "ll_casher_applepay")));
		submitPayment();
	}

	/**
	 * 返回
	 */
	void cancelAndFinish() {
		// The null checks let this run before the reader or dialog exists, for example while
		// discovery is still running.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (posManager != null) {
			posManager.disconnect();
		}
		finish();
	}
	
	/**
	 * 创建订单号
	 */
	final void createOrderNumber() {
		progressDialog.show();
		// This passes the resource id itself, so the TextView resolves the string.
		settingVsView.setText(ResUtil.getStringId(SwipingCardNFC.this, "ll_casher_create_num"));
		new NfcInfoCallback(SwipingCardNFC.this, this).execute(new String[] { userInfo.traderOid, "7" });
	}

	/**
	 * 出错对话框
	 */
	final void showErrorDialog(String information) {
		dismissDialog();
		PrintUtils.dismissDialog(showDialog);
		// information is a string resource name resolved through ResUtil, not display text. Cancel
		// goes to SwipingConfirmClickListener and OK goes to NfcRetryListener.
		showDialog = DialogBuilder.showDialog(SwipingCardNFC.this, getString(ResUtil.getStringId(this, information)), new SwipingConfirmClickListener(this),
				ResUtil.getStringId(SwipingCardNFC.this, "ll_dialog_cancel"), new NfcRetryListener(this), ResUtil.getStringId(SwipingCardNFC.this, "ll_dialog_ok_btn"));
		showDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 查询支付结果
	 */
	final void queryPayResult() {
		// Needs cardInfo from sign-in, since the voucher number is read from it.
		new NfcBaseCallback(SwipingCardNFC.this, this).execute(new String[] { "0040", cardInfo.voucherNo, lianDiBusnCode });
	}

	/**
	 * 释放资源
	 */
	final void releaseResources() {
		// Teardown order: disconnect the reader, hide the loading dialog, stop discovery,
		// unregister the receiver, hide any message dialog, then finish.
		if (posManager != null) {
			posManager.disconnect();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (BluetoothHelper.getInstance().getAdapter() != null) {
			if (BluetoothHelper.getInstance().getAdapter().isDiscovering()) {
				BluetoothHelper.getInstance().cancelDiscovery();
			}
		}
		if (bluetoothReceiver != null) {
			// The field is cleared after unregistering, so a second call does not unregister
			// again; Android throws IllegalArgumentException for a receiver that is not
			// registered.
			SwipingCardNFC.this.unregisterReceiver(bluetoothReceiver);
			bluetoothReceiver = null;
		}
		if (showDialog != null && showDialog.isShowing()) {
			showDialog.dismiss();
		}
		finish();
	}

	/**
	 * 绑定刷卡器
	 */
	final void bindPos() {
		// Request slots: the reader id, "1", the reader address, the login and the trader id.
		new NfcSwipingCallback(SwipingCardNFC.this, this).execute(new String[] { userInfo.mposId, "1", mposAddress, userInfo.userLogin,
				userInfo.traderOid });
	}

	/**
	 * 冲正处理
	 */
	final void retryPayment(String startOrder) {
		if (progressDialog != null) {
			progressDialog = DialogFactory.createLoadingDialog(SwipingCardNFC.this, getString(ResUtil.getStringId(this, "ll_casher_chongzheng")));
		}
		progressDialog.show();
		// Reversal request slots, with startOrder last; cardInfo and date6 must already be set.
		new SwipingCardCallback(SwipingCardNFC.this, this).execute(new String[] { tradeNumber, cardInfo.terminalId, date6, cardInfo.batchNo, trxMoney,
				cardInfo.merchantCode, srlNumber, startOrder });
	}

	/**
	 * 返回取消的支付结果
	 */
	final void cancelPay() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (session != null) {
			// Records USER_CANCELLED in the session; with no session nothing is recorded and only
			// the dialog closes.
			session.setPayResult(new PayResult(PayResult.USER_CANCELLED));
		}
	}

	/**
	 * 提示打开刷卡器
	 */
	final void showOpenPosDialog() {
		dismissDialog();
		PrintUtils.dismissDialog(showDialog);
		// Confirm retries through NfcRetryListener, whereas showOpenPosAgainDialog shows the same
		// text and reconnects through NfcReconnectListener.
		showDialog = DialogBuilder.showConfirmDialog(SwipingCardNFC.this, getString(ResUtil.getStringId(this, "ll_swiping_to_open_pos")), null,
				new NfcRetryListener(this));
		showDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 再次提示打开刷卡器
	 */
	final void showOpenPosAgainDialog() {
		dismissDialog();
		PrintUtils.dismissDialog(showDialog);
		showDialog = DialogBuilder.showConfirmDialog(SwipingCardNFC.this, getString(ResUtil.getStringId(this, "ll_swiping_to_open_pos")), null,
				new NfcReconnectListener(this));
		showDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 刷卡器提示对话框，可选择拨打电话
	 */
	final void showPosOverDialog() {
		dismissDialog();
		PrintUtils.dismissDialog(showDialog);
		// Cancel goes to NfcDismissListener, and the second button goes to CallServiceListener.
		showDialog = DialogBuilder.showDialog(SwipingCardNFC.this, getString(ResUtil.getStringId(this, "ll_swiping_pos_over")), new NfcDismissListener(this),
				ResUtil.getStringId(this, "ll_dialog_cancel"), new CallServiceListener(this),
				ResUtil.getStringId(this, "ll_dialog_to_call"));
		showDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 提交支付
	 */
	private void submitPayment() {
		// Channel "01" is sent when a PIN block was captured, "02" otherwise.
		String channel = (pinBlock != null ? "01" : "02");
		// The array is positional: code "0200", amount, date6, channel and so on, ending with the
		// signature file name and image data. Reordering it changes what each slot carries.
		new NfcCardTypeCallback(SwipingCardNFC.this, this).execute(new String[] { "0200", trxMoney, date6, channel, "00", "06", cardInfo.terminalId,
				pinBlock, "0", date, "1", "0", cardInfo.batchNo, cardInfo.merchantCode, cardInfo.voucherNo, deviceType, sessionKey,
				tradeNumber, merId, "Android", cardNo, lianDiCarInfo, d55Info, additionalMsg, userInfo.userLogin, srlNumber, userInfo.account,
				"LLusersign.png", signImageData });
	}

	/**
	 * 查询订单
	 */
	final void queryOrder() {
		// The order notification goes out first; then the receipt query runs with tradeNumber and
		// an empty second field.
		notifyOrder();
		new PrintReceiptCallback(SwipingCardNFC.this, this, ResUtil.getStringId(this, "ll_verifypattern_msg")).execute(new String[] { tradeNumber, "" });
	}

	void notifyOrder() {
		new NfcEmptyCallback(SwipingCardNFC.this, this).execute(new String[] { tradeNumber });
	}
	
	/**
	 * 返回键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key tears down and finishes the activity, then still passes the key to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releaseResources();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The reader took the new keys, so the bound reader is known to work.
	 */
	final void markKeyUpdated() {
		hasBoundPos = true;
	}

	final void dismissDialog() {
		// Touches only the loading dialog; showDialog is handled separately with
		// PrintUtils.dismissDialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 提示是否重新支付
	 */
	private void showRetryDialog(String information) {
		dismissDialog();
		PrintUtils.dismissDialog(showDialog);
		// Cancel exits through NfcExitListener, and "pay again" reconnects through
		// NfcReconnectListener.
		showDialog = DialogBuilder.showDialog(SwipingCardNFC.this, information, new NfcExitListener(this),
				ResUtil.getStringId(this, "ll_dialog_cancel"), new NfcReconnectListener(this),
				ResUtil.getStringId(this, "ll_dialog_again_pay"));
		showDialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 支付失败的错误信息
	 */
	void handlePayError(String codeString, String msgString) {
		// Each code, listed or not, leads to the retry dialog showing the server message.
		if (codeString.equals("1000") || codeString.equals("1001") || codeString.equals("1002") || codeString.equals("500199")) {
			showRetryDialog(msgString);
		} else {
			showRetryDialog(msgString);
		}
	}
	
	void handleFailure(String tradeMessage, int errorType) {
		// tradeMessage is a string resource name; errorType 2 ends through closeSwipe, and any
		// other value ends through cancelAndFinish.
		Toast.makeText(this, getString(ResUtil.getStringId(this, tradeMessage)), Toast.LENGTH_LONG).show();
		if (errorType == 2) {
			closeSwipe();
		} else {
			cancelAndFinish();
		}
	}
	
	/**
	 * 等待Apple Pay刷卡
	 */
	final void restoreConnection() {
		if (progressDialog != null) {
			progressDialog.show();
		}
		settingVsView.setText(getString(ResUtil.getStringId(SwipingCardNFC.this, "ll_swiping_wait_applepay")));
		// Without a reader object, only the progress dialog and the waiting text are shown.
		if (posManager != null) {
			posManager.setCardTradeMode(QPOSService.CardTradeMode.UNALLOWED_LOW_TRADE);
			posManager.doTrade(180, 1);
		}
	}
	
	/**
	 * 计算交易MAC
	 */
	final void sendSignRequest(int signStatus, String deviceName, String signData, String signExtra, String customString) {
		String cardInfoNew = "";
		// Example: "1234D5678F" loses the F and turns D into "=", giving "1234=5678". A null
		// signData leaves cardInfoNew empty and keeps the old lianDiCarInfo.
		if (signData != null) {
			cardInfoNew = signData.replace("F", "");
			cardInfoNew = cardInfoNew.replace("D", "=");
			lianDiCarInfo = cardInfoNew;
		}
		StringBuilder paramsBuilder = new StringBuilder();
		// cardNo is set only when "=" appears after the first character, e.g. "1234" above;
		// otherwise cardNo keeps its earlier value and an empty prefix is used.
		if (cardInfoNew.length() > 1) {
			if (cardInfoNew.indexOf("=") > 0) {
				cardNo = cardInfoNew.substring(0, cardInfoNew.indexOf("="));
				paramsBuilder.append(cardNo);
			} else {
				paramsBuilder.append("");
			}
		} else {
			paramsBuilder.append("");
		}		
		// Concatenation order: card number, cleaned card text, signExtra (null becomes empty),
		// deviceName, amount, voucher number, date6, terminal id and status. A null deviceName is
		// appended as the text "null".
		paramsBuilder.append(cardInfoNew).append(signExtra == null ? "" : signExtra).append(deviceName).append(trxMoney).append(cardInfo.voucherNo)
				.append(date6).append(cardInfo.terminalId).append(signStatus);
		// The string's bytes are reduced with PrintUtils.xorChecksum8, and that result is what the
		// reader is asked to MAC.
		String finalData = PrintUtils.xorChecksum8(paramsBuilder.toString().getBytes());
		posManager.calcMac(finalData);
	}
	
	/**
	 * 处理签到返回结果
	 */
	void getCardInfoString(CardInfo cardInfos) {
		// Stored before the response code is checked, so later requests read this CardInfo
		// whatever the code was.
		cardInfo = cardInfos;
		if (cardInfos.respCode.equals("00")) {
			// For a LIANDI reader the check values are passed unchanged.
			if (posManager.getVendor() == PosVendor.LIANDI) {
				posManager.updateWorkKey(cardInfo.workKey, cardInfo.workKeyCheck, cardInfo.workKey, cardInfo.workKeyCheck, cardInfo.macKey,
						cardInfo.macKeyCheck);
			} else {
				// Other vendors get each check value with PrintUtils.zeros(16 - length) appended;
				// an 8-character check value gets zeros(8).
				posManager.updateWorkKey(cardInfo.workKey, cardInfo.workKeyCheck+PrintUtils.zeros(16 - cardInfo.workKeyCheck.length()), cardInfo.workKey,
						cardInfo.workKeyCheck+PrintUtils.zeros(16 - cardInfo.workKeyCheck.length()), cardInfo.macKey,
						cardInfo.macKeyCheck+PrintUtils.zeros(16 - cardInfo.macKeyCheck.length()));
			}			
		} else {
			// Code "02" repeats sign-in through requestSignature("2") while retryBindCount is
			// below 3; after that, a toast and finish follow.
			if (cardInfos.respCode.equals("02")) {
				if (retryBindCount < 3) {
					requestSignature("2");
					return;
				} else {
					Toast.makeText(SwipingCardNFC.this, getString(ResUtil.getStringId(SwipingCardNFC.this, "ll_swiping_sign_over")), Toast.LENGTH_SHORT).show();
				}
			} else if (cardInfos.respCode.equals("09")) {
				// Code "09" sends the "0030" request with merchant code, "0002" and batch number;
				// the return skips the finish below.
				new NfcPinCallback(SwipingCardNFC.this, this).execute(new String[] { "0030", merId, cardInfo.merchantCode, "0002", cardInfo.batchNo, "2" });
				return;
			} else if (cardInfos.respCode.equals("06")) {
				// Code "06" goes back to waiting for the card instead of finishing.
				restoreConnection();
				return;
			} else {
				Toast.makeText(SwipingCardNFC.this, getString(ResUtil.getStringId(SwipingCardNFC.this, "ll_swiping_sign_fail")), Toast.LENGTH_SHORT).show();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
			// Reached only when the "02" retry limit is hit or the code is unrecognised.
			finish();
		}
	}

}

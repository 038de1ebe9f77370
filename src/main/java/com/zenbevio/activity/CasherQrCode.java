/*
 * Starts a QR-code payment: it reads the amount, QR URL, bill number and pay type from the intent,
 * shows the amount and device id, then connects to a POS device over Bluetooth. The address comes
 * from the intent when bindType is "0", otherwise from the stored posMac, and when that is empty a
 * discovery scan with a BluetoothReceiver starts instead of a connect. requestQrCode,
 * startPolling, restartSwiping, showOpenPosDialog and cancelAndFinish are not called inside this
 * class; the callback, receiver and tasks built here are given this activity. onDestroy frees the
 * device, dialogs, discovery, receiver and timer.
 */
package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.device.BluetoothHelper;
import com.zenbevio.device.DialogFactory;
import com.zenbevio.vellerel.adapter.PosCallback;
import com.zenbevio.vellerel.adapter.PosDevice;
import com.zenbevio.vellerel.adapter.PosDeviceFactory;
import com.zenbevio.vellerel.adapter.PosVendor;
import com.zenbevio.dialog.CustomDialog;
import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.model.PaySession;
import com.zenbevio.model.OrderInfo;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.util.CallbackFactory;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import java.util.Timer;

public class CasherQrCode extends BaseActivity {

	String money;
	String qrUrl;
	String billNo;
	private TextView moneyText;
	private TextView btNameText;
	/**
	 * One Timer for the life of the activity; once cancelled, a java.util.Timer cannot schedule
	 * again, so startPolling after cancelAndFinish or onDestroy throws IllegalStateException.
	 */
	Timer timer = new Timer();
	PaySession payCallback;
	Dialog progressDialog;
	PosDevice printer;
	TextView loadingText;
	private BroadcastReceiver receiver;
	CustomDialog popupDialog;
	private Toast timeoutToast;
	OrderInfo config;
	/**
	 * Empty until onCreate picks an address; startSwiping connects to whatever it holds.
	 */
	String posAddress = "";
	private String cometType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(CasherQrCode.this, "ll_casher_qrcode"));
		cometType = getIntent().getStringExtra("QRCODE_COMETYPE");
		// Type "5" selects the alternate title; the extra must not be null, since equals is called
		// on it.
		if (cometType.equals("5")) {
			setTitle(ResUtil.getStringId(CasherQrCode.this, "ll_title_qrcode_zhifubao"));
		} else {
			setTitle(ResUtil.getStringId(CasherQrCode.this, "ll_title_qrcode"));
		}
		payCallback = CallbackFactory.get(callingPid);
		config = PreferenceStore.getAccount(CasherQrCode.this);
		timeoutToast = new Toast(CasherQrCode.this);
		timeoutToast = Toast.makeText(CasherQrCode.this, getString(ResUtil.getStringId(CasherQrCode.this, "ll_casher_timeout_pay")),
				Toast.LENGTH_SHORT);
		// Fills the static adapter that startBluetoothScan uses for discovery.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		qrUrl = getIntent().getStringExtra("QRCODE_URL");
		money = getIntent().getStringExtra("QRCODE_MONEY");
		billNo = getIntent().getStringExtra("QRCODE_BILLNO");
		// Comes after config and money are read, since bindViews shows both.
		bindViews();
		if (config.bindType.equals("0")) {
			posAddress = getIntent().getStringExtra("QRCODE_POS_ADDRESS");
		} else {
			if (!config.posMac.equals("")) {
				posAddress = config.posMac;
			} else {
				startBluetoothScan();
				// Returns so startSwiping is not called while posAddress is still empty.
				return;
			}
		}
		startSwiping();
	}

	/**
	 * Shows the loading dialog, which is created on the first call only, builds the device with
	 * its callback once, and connects to posAddress.
	 */
	final void startSwiping() {
		if (progressDialog == null) {
			progressDialog = DialogFactory.createLoadingDialog(CasherQrCode.this, getString(ResUtil.getStringId(CasherQrCode.this, "ll_swiping_cont_bt")));
		}
		progressDialog.show();
		loadingText = DialogFactory.messageView;
		if (printer == null) {
			callback = new CasherQrCodePosCallback(CasherQrCode.this);
			printer = PosDeviceFactory.create(PosVendor.LIANDI, this, callback);
		}
		printer.connectBluetooth(posAddress);
	}

	private PosCallback callback;

	/**
	 * Runs a PollTimerTask at once (delay 0) and then every 3000 ms on the timer's thread until
	 * the timer is cancelled.
	 */
	final void startPolling() {
		PollTimerTask userTimerTask = new PollTimerTask(CasherQrCode.this);
		timer.schedule(userTimerTask, 0L, 3000L);
	}

	private void bindViews() {
		moneyText = (TextView) findViewById(ResUtil.getViewId(CasherQrCode.this, "ll_casher_final_money"));
		moneyText.setText(PrintUtils.formatMoney(money));
		btNameText = (TextView) findViewById(ResUtil.getViewId(CasherQrCode.this, "ll_casher_btname"));
		btNameText.setText(config.mposId);
	}

	static BluetoothAdapter bluetoothAdapter;

	/**
	 * Shows the same loading dialog, then listens for found devices, adapter state changes and the
	 * end of discovery before discovery starts; the receiver is kept so onDestroy can unregister
	 * it.
	 */
	final void startBluetoothScan() {
		if (progressDialog == null) {
			progressDialog = DialogFactory.createLoadingDialog(CasherQrCode.this, getString(ResUtil.getStringId(CasherQrCode.this, "ll_swiping_cont_bt")));
		}
		progressDialog.show();
		loadingText = DialogFactory.messageView;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		receiver = createReceiver();
		registerReceiver(receiver, intentFilter);
		bluetoothAdapter.startDiscovery();
	}

	private BroadcastReceiver createReceiver() {
		return new BluetoothReceiver(CasherQrCode.this);
	}

	final void requestQrCode() {
		BluetoothConnectTask bluetoothConnectTask = new BluetoothConnectTask(CasherQrCode.this, CasherQrCode.this);
		// Arguments in order: device id, fixed "1", POS address, user login, trader id.
		bluetoothConnectTask
				.execute(new String[] { config.mposId, "1", posAddress, config.userLogin, config.traderOid });
	}

	final void restartSwiping() {
		startSwiping();
	}

	final void showOpenPosDialog() {
		// Closes any earlier popup first, so only one is kept in popupDialog.
		PrintUtils.dismissDialog(popupDialog);
		popupDialog = DialogBuilder.showConfirmDialog(CasherQrCode.this, getString(ResUtil.getStringId(CasherQrCode.this, "ll_swiping_to_open_pos")),
				null, new CasherQrCodeFinishListener(CasherQrCode.this));
	}

	public void cancelAndFinish() {
		// Stops any polling before the activity closes.
		timer.cancel();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (printer != null) {
			printer.disconnect();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Stops a scan that is still running so it does not outlive the activity.
		if (BluetoothHelper.getInstance().getAdapter() != null && BluetoothHelper.getInstance().getAdapter().isDiscovering()) {
			BluetoothHelper.getInstance().cancelDiscovery();
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
		timer.cancel();

		super.onDestroy();
	}
}

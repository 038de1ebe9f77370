/*
 * Lets the user pick a Bluetooth POS device and reprint the receipt in the OrderDetails passed in
 * the intent. onCreate turns Bluetooth on, binds the views, posts two runnables with a 2000 ms
 * delay and sets up the device list adapter. A button press clears the list and starts discovery
 * through a ReprintOrderReceiver; updateBindState, bindListeners, startSwiping, printReceipt and
 * dismissAndReport are not called inside this class and are reached through the receiver,
 * runnables, listeners and device callback built here. reportResult reports success, with no order
 * fields added, whenever a session exists.
 */
package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.landicorp.android.mposcomm.bitmap.JBigUtil;
import com.zenbevio.device.BluetoothHelper;
import com.zenbevio.device.DialogFactory;
import com.zenbevio.vellerel.adapter.PosCallback;
import com.zenbevio.vellerel.adapter.PosDevice;
import com.zenbevio.vellerel.adapter.PosDeviceFactory;
import com.zenbevio.vellerel.adapter.PosVendor;
import com.zenbevio.dialog.CustomDialog;
import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.model.OrderDetails;
import com.zenbevio.model.PayResult;
import com.zenbevio.model.PaySession;
import com.zenbevio.util.Base64Codec;
import com.zenbevio.util.CallbackFactory;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReprintOrder extends BaseActivity implements OnClickListener {

	private Button bindButton;
	private PaySession payCallback;
	private OrderDetails billDetails;
	private TextView bindHintText;
	private ImageView bindImage;
	private TextView bindText;
	BroadcastReceiver discoveryReceiver;
	public PosDevice printer;
	/**
	 * Static, so every instance shares the adapter assigned in onCreate.
	 */
	static BluetoothAdapter bluetoothAdapter;
	BluetoothDeviceAdapter deviceAdapter;
	/**
	 * A new list is made for each scan; updateBindState reads its size, so it must run after a
	 * scan has started.
	 */
	List foundDevices;
	/**
	 * Not assigned in this class; startSwiping connects to whatever address it holds.
	 */
	String deviceAddress;
	ListView deviceList;
	CustomDialog popupDialog;
	private Handler handler = new Handler();
	Dialog progressDialog;
	TextView loadingText;
	private PosCallback callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(ReprintOrder.this, "ll_business_bind_bt"));
		setTitle(ResUtil.getStringId(ReprintOrder.this, "ll_title_reprint"));
		payCallback = CallbackFactory.get(callingPid);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Checks for null first, since getDefaultAdapter returns null on hardware without
		// Bluetooth.
		if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.enable();
		}
		billDetails = (OrderDetails) getIntent().getSerializableExtra("newbillDetails");
		bindViews();
		// Runs the refresh runnable 2000 ms after creation, apart from the start runnable that
		// checkBluetoothEnabled posts.
		new Handler().postDelayed(new ReprintOrderRefreshRunnable(ReprintOrder.this), 2000L);
		checkBluetoothEnabled();
		// Created once; deviceList must already be bound by bindViews.
		if (deviceAdapter == null) {
			deviceAdapter = new BluetoothDeviceAdapter(ReprintOrder.this);
			deviceList.setAdapter(deviceAdapter);
		}
		setBackListener(new ReprintOrderCloseListener(ReprintOrder.this));
	}

	void showMessageDialog(String msg) {
		PrintUtils.dismissDialog(popupDialog);
		popupDialog = DialogBuilder.showConfirmDialog(ReprintOrder.this, msg, null, new ReprintOrderDismissListener(ReprintOrder.this));
		popupDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Picks text and image by whether the scan found any device: with 0 devices it shows the
	 * no-device text and image. It then turns the button back on, which startBluetoothScan turned
	 * off.
	 */
	final void updateBindState() {
		if (foundDevices.size() > 0) {
			bindText.setText(getString(ResUtil.getStringId(ReprintOrder.this, "ll_bind_scan_state")));
			bindImage.setImageResource(ResUtil.getDrawableId(ReprintOrder.this, "ll_business_bind_top"));
		} else {
			bindText.setText(getString(ResUtil.getStringId(ReprintOrder.this, "ll_bind_bt_no_bt")));
			bindImage.setImageResource(ResUtil.getDrawableId(ReprintOrder.this, "ll_business_bind_top_no"));
		}
		bindButton.setEnabled(true);
	}

	/**
	 * The list and the button react to clicks only after this runs; onCreate does not call it.
	 */
	final void bindListeners() {
		deviceList.setOnItemClickListener(new ReprintDeviceClickListener(ReprintOrder.this));
		bindButton.setOnClickListener(ReprintOrder.this);
	}

	private BroadcastReceiver createReceiver() {
		return new ReprintOrderReceiver(ReprintOrder.this);
	}

	private void bindViews() {
		bindButton = (Button) findViewById(ResUtil.getViewId(ReprintOrder.this, "ll_bind_bt_button"));
		bindImage = (ImageView) findViewById(ResUtil.getViewId(ReprintOrder.this, "ll_bind_bt_image"));
		bindText = (TextView) findViewById(ResUtil.getViewId(ReprintOrder.this, "ll_bind_bt_text"));
		deviceList = (ListView) findViewById(ResUtil.getViewId(ReprintOrder.this, "ll_bind_bt_list"));
		// The list stays hidden until something makes it visible.
		deviceList.setVisibility(View.INVISIBLE);
		bindHintText = (TextView) findViewById(ResUtil.getViewId(ReprintOrder.this, "ll_bind_text_button_down"));
		bindHintText.setVisibility(View.GONE);
		bindText.setText(getString(ResUtil.getStringId(ReprintOrder.this, "ll_bind_bt_scan")));
	}

	/**
	 * Turns the button off so scans cannot overlap, starts a new device list, and registers a new
	 * receiver for found devices, state changes and the end of discovery before discovery starts.
	 */
	final void startBluetoothScan() {
		bindImage.setImageResource(ResUtil.getDrawableId(ReprintOrder.this, "ll_business_bind_top"));
		bindButton.setEnabled(false);
		foundDevices = new ArrayList();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		discoveryReceiver = createReceiver();
		this.registerReceiver(discoveryReceiver, intentFilter);
		bluetoothAdapter.startDiscovery();
	}

	private void checkBluetoothEnabled() {
		if (!BluetoothHelper.getInstance().isAvailable()) {
			Toast.makeText(ReprintOrder.this, getString(ResUtil.getStringId(ReprintOrder.this, "ll_bind_no_bluet")), Toast.LENGTH_SHORT).show();
			// finish does not stop this method, so it returns before the delayed scan is posted.
			finish();
			return;
		}
		BluetoothHelper.getInstance().enableBluetooth();
		// Gives Bluetooth 2000 ms to come on before the start runnable runs.
		new Handler().postDelayed(new ReprintOrderStartRunnable(ReprintOrder.this), 2000L);
	}

	/**
	 * Creates the loading dialog and the device with its callback once each, then connects to
	 * deviceAddress.
	 */
	final void startSwiping() {
		if (progressDialog == null) {
			progressDialog = DialogFactory.createLoadingDialog(ReprintOrder.this, getString(ResUtil.getStringId(ReprintOrder.this, "ll_swiping_cont_bt")));
		}
		progressDialog.show();
		loadingText = DialogFactory.messageView;
		if (printer == null) {
			callback = new ReprintPosCallback(ReprintOrder.this);
			printer = PosDeviceFactory.create(PosVendor.LIANDI, this, callback);
		}
		printer.connectBluetooth(deviceAddress);
	}

	final void dismissAndReport() {
		if (progressDialog != null)
			progressDialog.dismiss();
		if (printer != null) {
			printer.disconnect();
		}
		reportResult();
	}

	/**
	 * Parses the nested "json" string of the success template and stores it back as an object; no
	 * order fields are added here.
	 */
	private void reportResult() {
		if (payCallback != null) {
			PayResult payResult = null;
			JSONObject data = null;
			try {
				data = new JSONObject(PayResult.SUCCESS);
				String jsonString = data.optString("json", "");
				JSONObject json = new JSONObject(jsonString);
				data.put("json", json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			payResult = new PayResult(data.toString());
			payCallback.setPayResult(payResult);
		}
	}

	/**
	 * Decodes the signature from billDetails.file on each call, compresses it with JBIG and prints
	 * the built pages; printer must exist.
	 */
	final void printReceipt() {
		ArrayList<Bitmap> bms = new ArrayList<Bitmap>();
		//添加订单详情
		bms = PrintUtils.buildPrintPages(ReprintOrder.this, billDetails, JBigUtil.JBIGCompressForPinter(PrintUtils.toBitmap(Base64Codec.decode(billDetails.file))));
		printer.print(bms);
	}

	@Override
	public void onClick(View v) {
		if (v == bindButton) {
			// Refuses to scan and shows a hint while the adapter is off.
			if (!bluetoothAdapter.isEnabled()) {
				Toast.makeText(ReprintOrder.this, ResUtil.getStringId(ReprintOrder.this, "ll_regist_open_bt"), Toast.LENGTH_SHORT).show();
				return;
			}
			// Clears the earlier results and hides the list before the new scan.
			if (deviceAdapter != null && foundDevices != null) {
				foundDevices.clear();
				deviceList.setVisibility(View.INVISIBLE);
				deviceAdapter.notifyDataSetChanged();
			}
			startBluetoothScan();
		}
		// Runs for any clicked view, so the scanning text is shown even on the early return above.
		bindText.setText(getString(ResUtil.getStringId(ReprintOrder.this, "ll_bind_bt_scan")));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}

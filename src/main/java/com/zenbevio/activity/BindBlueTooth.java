/*
 * Screen for finding and binding a Bluetooth POS reader. onCreate reads the trade extras and asks
 * the adapter to turn on, then checkBluetooth either finishes the screen or schedules
 * BluetoothScanRunnable two seconds later. startScan registers a discovery receiver and starts
 * discovery, and updateScanState shows whether foundDevices holds any entries. The bind button
 * starts a new scan, startVerification runs BindCallback with posId and posAddress, and
 * openNextActivity picks the payment screen from comeType and closes this one.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.device.BluetoothHelper;
import com.zenbevio.model.OrderInfo;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙绑定页面
 *
 */
public class BindBlueTooth extends BaseActivity implements
		View.OnClickListener {
	private ImageView statusImage;
	private TextView statusText;
	String posAddress;
	TextView bottomText;
	private Button bindButton;
	ListView deviceList;
	
	/**
	 * Raw list rebuilt by every startScan; updateScanState reads its size, so a scan must have
	 * started first or it throws NullPointerException.
	 */
	List foundDevices;
	String posId;
	private String comeType;
	private String tradeMoney;
	private String tradeOrder;
	private String qrcodeUrl;
	OrderInfo payConfig;
	private String channelOrder;
	/**
	 * Static, so every instance shares it; each onCreate overwrites it with the default adapter.
	 */
	static BluetoothAdapter bluetoothAdapter;
	BroadcastReceiver discoveryReceiver;
	DeviceListAdapter deviceAdapter;
	
	private Handler handler = new Handler();
	
	/**
	 * 按照个数判断刷新状态（text| image）
	 */
	final void updateScanState() {
		// Any entry selects the scan texts and image, zero selects the no-POS ones; e.g. 2 found
		// devices keep ll_business_bind_top, 0 switches to ll_business_bind_top_no.
		if (foundDevices.size() > 0) {
			this.statusText.setText(getString(ResUtil.string(this,"ll_bind_scan_state")));
			this.statusImage.setImageResource(ResUtil.drawable(this,"ll_business_bind_top"));
			bottomText.setText(ResUtil.string(this, "ll_bind_text_item"));

		} else {
			this.statusText.setText(getString(ResUtil.string(this, "ll_bind_bt_no_bt")));
			this.statusImage.setImageResource(ResUtil.drawable(this,"ll_business_bind_top_no"));
			bottomText.setText(ResUtil.string(this,"ll_bind_text_nopos"));
		}
		// startScan disables the button; it is enabled again here whatever the count, so the user
		// can always scan again.
		this.bindButton.setEnabled(true);
	}

	/**
	 * 设置监听
	 */
	final void bindListeners() {
		
		deviceList.setOnItemClickListener(new BindBlueToothItemClickListener(this));
		this.bindButton.setOnClickListener(this);
	}

	/**
	 * 创建蓝牙搜索Receiver
	 * @return receiver
	 */
	private BroadcastReceiver createDiscoveryReceiver() {
		return new BindBlueToothDiscoveryReceiver(this);
	}

	/**
	 * findViews
	 */
	private void findViews() {
		this.bindButton = ((Button) findViewById(ResUtil.id(this,"ll_bind_bt_button")));
		this.statusImage = ((ImageView) findViewById(ResUtil.id(this,"ll_bind_bt_image")));
		this.statusText = ((TextView) findViewById(ResUtil.id(this,"ll_bind_bt_text")));
		this.deviceList = ((ListView) findViewById(ResUtil.id(this,"ll_bind_bt_list")));
		this.deviceList.setVisibility(View.INVISIBLE);
		bottomText = (TextView) findViewById(ResUtil.id(this,"ll_bind_text_button_down"));
		statusText.setText(getString(ResUtil.string(this,"ll_bind_bt_scan")));
	}

	/**
	 * 开始扫描蓝牙
	 */
	final void startScan() {
		statusImage.setImageResource(ResUtil.drawable(this,"ll_business_bind_top"));
		bindButton.setEnabled(false);

		// A fresh list per scan drops the previous results.
		this.foundDevices = new ArrayList();
		IntentFilter ints = new IntentFilter();
		ints.addAction(BluetoothDevice.ACTION_FOUND);
		ints.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		ints.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		discoveryReceiver = createDiscoveryReceiver();
		// A new receiver is registered on every scan; the scan's end or onDestroy unregisters it.
		registerReceiver(discoveryReceiver, ints);
		// Discovery runs asynchronously; found devices and its end arrive as broadcasts through
		// the receiver registered above.
		bluetoothAdapter.startDiscovery();
	}

	private void checkBluetooth() {
		// When Bluetooth is not ready, finish only marks the activity to close, so it returns
		// before the delayed scan below is posted.
		if (!BluetoothHelper.getInstance().isAvailable()) {
			Toast.makeText(
					this,
					getString(ResUtil.string(this,"ll_bind_no_bluet")),
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		BluetoothHelper.getInstance().enableBluetooth();
		
		// The scan waits 2000 ms on the main looper, because BluetoothAdapter.enable, called in
		// onCreate, only starts switching the radio on.
		new Handler().postDelayed(new BluetoothScanRunnable(this), 2000L);
	}

	/**
	 * 打开下一个页面，根据comeType跳转
	 */
	final void openNextActivity() {
		Intent intent;
		// comeType comes from the COME_TYPE extra and must be non-null here. "1" opens
		// SwipingCard, "7" opens SwipingCardNFC with SWIPNFC_TYPE added, and any other value opens
		// CasherQrCode with its QRCODE_ keys; posAddress goes along in every branch.
		if (comeType.equals("1")) {
			intent = new Intent(this, SwipingCard.class);
			intent.putExtra("SWIP_MONEY", tradeMoney);
			intent.putExtra("SWIP_ORDER", tradeOrder);
			intent.putExtra("CHANNEL_ORDER", channelOrder);
			intent.putExtra("POS_ADDRESS", posAddress);
		} else if (comeType.equals("7")){
			intent = new Intent(this, SwipingCardNFC.class);
			intent.putExtra("SWIP_MONEY", tradeMoney);
			intent.putExtra("SWIP_ORDER", tradeOrder);
			intent.putExtra("CHANNEL_ORDER", channelOrder);
			intent.putExtra("SWIPNFC_TYPE", comeType);
			intent.putExtra("POS_ADDRESS", posAddress);

		}else{
			intent = new Intent(this, CasherQrCode.class);
			intent.putExtra("QRCODE_URL", qrcodeUrl);
			intent.putExtra("QRCODE_MONEY", tradeMoney);
			intent.putExtra("QRCODE_BILLNO", tradeOrder);
			intent.putExtra("QRCODE_COMETYPE", comeType);
			intent.putExtra("QRCODE_POS_ADDRESS", posAddress);
		}
		startActivity(intent);
		// Finishing after the start removes this screen from the stack, so going back from the
		// payment screen skips it; both calls play their slide animations.
		finish();
	}
	
	/**
	 * 开始POS机绑定的逻辑
	 */
	final void startVerification() {
		BindCallback task = new BindCallback(this, this,
				ResUtil.string(this,"ll_verifypattern_msg"));
		// Positional arguments for BindCallback: POS id, the literal "1", POS address, then the
		// stored account's login and trader id.
		task.execute(new String[] { posId, "1", posAddress,
				PreferenceStore.getAccount(this).userLogin,
				PreferenceStore.getAccount(this).traderOid });
	}

	@Override
	public void onClick(View v) {
		if (v == this.bindButton) {
			// With Bluetooth off the click only shows a toast and returns, skipping the status
			// text below.
			if (!bluetoothAdapter.isEnabled()) {
				Toast.makeText(this,
						ResUtil.string(this,"ll_regist_open_bt"),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// On a new scan the old results are cleared and the list hidden before startScan
			// replaces the list.
			if(this.deviceAdapter != null && this.foundDevices != null){
				this.foundDevices.clear();
				this.deviceList.setVisibility(View.INVISIBLE);
				bottomText.setText(ResUtil.string(this,"ll_bind_text_nopos"));
				this.deviceAdapter.notifyDataSetChanged();
			}
			startScan();
		}
		this.statusText.setText(getString(ResUtil.string(this,"ll_bind_bt_scan")));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.layout(this,"ll_business_bind_bt"));
		setTitle(ResUtil.string(this,"ll_title_bindpos"));
		payConfig = PreferenceStore.getAccount(this);
		// getDefaultAdapter returns null on devices without Bluetooth; checkBluetooth then closes
		// the screen.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.enable();
		}
		Intent intent = getIntent();
		channelOrder = intent.getStringExtra("CHANNEL_ORDER");
		tradeOrder = intent.getStringExtra("TRADE_ORDER");
		tradeMoney = intent.getStringExtra("TRADE_MONEY");
		qrcodeUrl = intent.getStringExtra("TRADE_QRCODE_URL");

		comeType = intent.getStringExtra("COME_TYPE");

		findViews();

		new Handler().postDelayed(new BindBlueToothRunner(this), 2000L);
		checkBluetooth();

		// Both delayed tasks run on the main looper only after onCreate returns, so the adapter is
		// attached to the list before any scan result can arrive.
		if(deviceAdapter == null){
			deviceAdapter = new DeviceListAdapter(this);
			deviceList.setAdapter(deviceAdapter);
		}

		setBackListener(new BindBlueToothCloseListener(this));
	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so the null check covers screens closed before any scan started.
		if (discoveryReceiver != null) {
			unregisterReceiver(discoveryReceiver);
			discoveryReceiver = null;
		}
		super.onDestroy();
	}
}

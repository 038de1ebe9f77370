/*
 * Shows the receipt of a finished card payment, taken from an OrderDetails passed in the intent,
 * with a signature image decoded from Base64, and offers printing or a move to the reprint screen.
 * The REPRINT_OR_PRINT extra picks the mode: "PRINT_PRINT" shows a loading dialog and connects to
 * a POS device over Bluetooth, and any other value opens ReprintOrder with the same details. The
 * device is created with a CardConsumeCallback that holds this activity; printReceipt,
 * dismissAndReport and showMessageDialog are not called inside this class. reportResult sends
 * back, through the caller's PaySession, a success JSON filled from the order in PRINT_PRINT mode,
 * or a user-cancelled result in any other mode.
 */
package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landicorp.android.mposcomm.bitmap.JBigUtil;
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
import com.zenbevio.model.OrderInfo;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.util.Base64Codec;
import com.zenbevio.util.CallbackFactory;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CardConsumeSuccess extends BaseActivity implements OnClickListener, OnTouchListener {

	/**
	 * Account settings from PreferenceStore; startSwiping reads bindType and posMac from it to
	 * pick the Bluetooth address.
	 */
	private OrderInfo config;
	private ImageView cardSignImage;
	Dialog progressDialog;
	TextView loadingText;
	/**
	 * Value of the REPRINT_OR_PRINT extra; onClick and reportResult call equals on it, so it must
	 * not be null.
	 */
	private String mode;
	/**
	 * Session looked up by callingPid; when it is null, reportResult sends nothing.
	 */
	private PaySession payCallback;
	private OrderDetails billDetails;
	private TextView titleText;
	private TextView busNumText;
	private TextView upperText;
	private TextView orderText;
	private TextView operatorText;
	private TextView acquiringText;
	private TextView combText;
	private TextView cardNoText;
	private TextView validityText;
	private TextView busNameText;
	private TextView batchNoText;
	private TextView certificateText;
	private TextView licenseText;
	private TextView referenceNoText;
	private TextView datesText;
	private TextView moneyText;
	private Button printButton;
	private TextView busTypeText;
	/**
	 * Decoded signature bytes, kept so printReceipt can render the signature again without
	 * decoding billDetails.file a second time.
	 */
	private byte[] signature;
	private PosCallback callback;
	/**
	 * Created once, on the first startSwiping, and reused after that; dismissAndReport and
	 * onDestroy disconnect it.
	 */
	public PosDevice printer;
	/**
	 * Static, so every instance of this activity shares the one adapter assigned in onCreate.
	 */
	private static BluetoothAdapter bluetoothAdapter;
	private TextView commentsText;
	/**
	 * Holds the one message dialog; showMessageDialog dismisses the old one before it stores a new
	 * one.
	 */
	CustomDialog pendingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(CardConsumeSuccess.this, "ll_casher_card_success"));
		setTitle(ResUtil.getStringId(CardConsumeSuccess.this, "ll_title_casher_success"));
		payCallback = CallbackFactory.get(callingPid);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Turns Bluetooth on when it is off, so that the later connectBluetooth has a radio to
		// use.
		if (!bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.enable();
		}
		setBackListener(new ConsumeDoneClickListener(CardConsumeSuccess.this));
		mode = getIntent().getStringExtra("REPRINT_OR_PRINT");
		config = PreferenceStore.getAccount(CardConsumeSuccess.this);
		// Must be read before bindViews, which takes a field of billDetails for each view.
		billDetails = (OrderDetails) getIntent().getSerializableExtra("newbillDetails");
		bindViews();
		// Set after bindViews, because printButton is first assigned there.
		printButton.setOnClickListener(CardConsumeSuccess.this);
	}

	/**
	 * Replaces any open message dialog with a confirm dialog that has no negative action; taps
	 * outside it do not close it.
	 */
	void showMessageDialog(String msg) {
		PrintUtils.dismissDialog(pendingDialog);
		pendingDialog = DialogBuilder.showConfirmDialog(CardConsumeSuccess.this, msg, null, new CloseDialogClickListener(CardConsumeSuccess.this));
		pendingDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Finds each view by its resource name through ResUtil and fills it with one field of
	 * billDetails, in layout order.
	 */
	private void bindViews() {
		titleText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_title_text"));
		busNameText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_busname"));
		busNameText.setText(billDetails.traderName);
		busNumText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_busnum"));
		busNumText.setText(billDetails.tfMerchantId);
		upperText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_upper"));
		upperText.setText(billDetails.posId);
		orderText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_order"));
		orderText.setText(billDetails.goodsOrderId);
		operatorText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_operator"));
		operatorText.setText(billDetails.userLogin);
		acquiringText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_acquiring"));
		acquiringText.setText(billDetails.acqInstitute);
		combText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_comb"));
		combText.setText(billDetails.cardInstitute);

		cardNoText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_cardno"));
		cardNoText.setText(billDetails.bankAccount);
		busTypeText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_bustype"));
		busTypeText.setText(billDetails.payType);
		validityText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_validity"));
		validityText.setText(billDetails.cardValid);
		batchNoText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_batchno"));
		batchNoText.setText(billDetails.batchNum);
		certificateText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_certificate"));
		certificateText.setText(billDetails.lowOrderId);
		licenseText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_license"));
		licenseText.setText(billDetails.authorizeCode);
		referenceNoText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_referenceno"));
		referenceNoText.setText(billDetails.upOrderId);
		datesText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_dates"));
		datesText.setText(billDetails.dtFinish);
		moneyText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_money"));
		moneyText.setText(billDetails.priceGoods);
		commentsText = (TextView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_comments"));
		commentsText.setText(billDetails.memoInfo);

		cardSignImage = (ImageView) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_cardsign"));
		signature = Base64Codec.decode(billDetails.file);
		// The bytes kept in signature become the bitmap shown as the cardholder's signature.
		Bitmap bmp = PrintUtils.toBitmap(signature);
		cardSignImage.setImageBitmap(bmp);

		printButton = (Button) findViewById(ResUtil.getViewId(CardConsumeSuccess.this, "ll_card_print_button"));
	}

	/**
	 * Creates the loading dialog on the first call only and shows it again on later calls, then
	 * keeps the message view DialogFactory exposes as loadingText.
	 */
	final void startSwiping() {
		if (progressDialog == null) {
			progressDialog = DialogFactory.createLoadingDialog(CardConsumeSuccess.this, getString(ResUtil.getStringId(CardConsumeSuccess.this, "ll_swiping_cont_bt")));
		}
		progressDialog.show();
		loadingText = DialogFactory.messageView;
		if (printer == null) {
			callback = new CardConsumeCallback(CardConsumeSuccess.this);
			printer = PosDeviceFactory.create(PosVendor.LIANDI, this, callback);
		}
		// With bindType "0" the address is read again from PreferenceStore; with any other value,
		// such as "1", the posMac loaded in onCreate is used.
		if (!config.bindType.equals("0")) {
			printer.connectBluetooth(config.posMac);
		} else {
			printer.connectBluetooth(PreferenceStore.getAccount(CardConsumeSuccess.this).posMac);
		}
	}

	/**
	 * Renders the kept signature bytes again, compresses them with JBIG for the printer, and sends
	 * the page bitmaps from buildPrintPages to the device. printer must already exist, so this has
	 * to come after startSwiping.
	 */
	final void printReceipt() {
		// The empty list is replaced by the list that buildPrintPages returns.
		ArrayList<Bitmap> bms = new ArrayList<Bitmap>();
		//添加订单详情
		bms = PrintUtils.buildPrintPages(CardConsumeSuccess.this, billDetails, JBigUtil.JBIGCompressForPinter(PrintUtils.toBitmap(signature)));
		printer.print(bms);

	}

	/**
	 * Hides the loading dialog, drops the device link, then reports the result; the back key also
	 * takes this path.
	 */
	final void dismissAndReport() {
		if (progressDialog != null)
			progressDialog.dismiss();
		if (printer != null) {
			printer.disconnect();
		}
		reportResult();
	}

	private void reportResult() {
		if (payCallback != null) {
			PayResult payResult = null;
			JSONObject data = null;
			if (mode.equals("PRINT_PRINT")) {
				try {
					// PayResult.SUCCESS is a JSON text whose "json" member holds a nested JSON
					// string; it is parsed, filled with order fields and stored back as an object.
					data = new JSONObject(PayResult.SUCCESS);
					String jsonString = data.optString("json", "");
					JSONObject json = new JSONObject(jsonString);
					json.put("oid_goodsorder", billDetails.goodsOrderId);
					json.put("dt_finish", billDetails.dtFinish);
					// Strips the currency label and spaces, e.g. "RMB 12.50" becomes "12.50".
					json.put("price_goods", billDetails.priceGoods.replace("RMB", "").replace(" ", ""));
					json.put("type_pay", "1");
					json.put("pos_id", billDetails.posId);
					json.put("type_order", billDetails.typeOrder);
					json.put("up_order_id", billDetails.upOrderId);
					json.put("bank_account", billDetails.bankAccount);
					json.put("card_institute", billDetails.cardInstitute);
					json.put("batch_num", billDetails.batchNum);
					json.put("low_order_id", billDetails.lowOrderId);
					json.put("memo_info", billDetails.memoInfo);
					json.put("card_type", billDetails.cardType);
					data.put("json", json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				payResult = new PayResult(data.toString());
			} else {
				// Outside PRINT_PRINT mode the caller receives a cancel instead of order data.
				payResult = new PayResult(PayResult.USER_CANCELLED);
			}
			payCallback.setPayResult(payResult);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key tears down and reports before the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismissAndReport();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v == printButton) {
			if (mode.equals("PRINT_PRINT")) {
				startSwiping();
			} else {
				// ReprintOrder reads the same "newbillDetails" key, so it gets this order
				// unchanged.
				Intent intent = new Intent(CardConsumeSuccess.this, ReprintOrder.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("newbillDetails", billDetails);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returns false, so touches are not consumed and normal handling goes on.
		return false;
	}

	@Override
	protected void onDestroy() {
		// Frees the device link and dialogs; unlike the back key, this path sends no result.
		if (printer != null) {
			printer.disconnect();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (pendingDialog != null && pendingDialog.isShowing()) {
			pendingDialog.dismiss();
		}
		super.onDestroy();
	}
}

/*
 * Android bound service that backs a payment flow, handing clients a binder stub built in the
 * constructor around this service. parseRequest turns a JSON string into a PaymentOrder, and
 * resolvePayResult checks that order's required fields. collectDeviceInfo and updateLocation write
 * device extras and coordinates into the order held by payContext, so payContext must hold an
 * order before either runs. onDestroy stops location updates and clears activities and callbacks.
 */
package com.zenbevio.llservice;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.SparseArray;

import com.zenbevio.model.PayContext;
import com.zenbevio.model.PayResult;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.service.PayServiceAidl;
import com.zenbevio.util.ActivityGroups;
import com.zenbevio.util.CallbackFactory;
import com.zenbevio.util.DeviceUtil;
import com.zenbevio.util.PrintUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayService extends Service {

	public static final SparseArray callbacks = new SparseArray();
	private final PayServiceAidl.Stub binder;

	PayContext payContext;
	LocationListener locationListener;

	public PayService() {
		binder = createBinder();
		locationListener = new PayLocationListener(this);
	}

	/**
	 * The order is stamped with elapsedRealtime, time since boot rather than wall-clock time;
	 * malformed JSON throws JSONException to the caller.
	 */
	final PaymentOrder parseRequest(String request) throws JSONException{
		return new PaymentOrder(new JSONObject(request),SystemClock.elapsedRealtime());
	}
	
	private final PayServiceAidl.Stub createBinder() {
		return new PayServiceStub(this);
	}
	
	/**
	 * A null location is ignored, so the order keeps its previous coordinates.
	 */
	void updateLocation(Location location) {
		if (location != null) {
			payContext.getPaymentOrder().latitude = location.getLatitude();
			payContext.getPaymentOrder().longitude = location.getLongitude();
		}
	}

	private void startLocationUpdates() {
		new Thread(new LocationRunnable(this)).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Returns null when the order passes, otherwise a param error naming the first failing field,
	 * checked as sign_type, sign, oid_trader, outside_goodsorder, price_goods, user_login. The
	 * trader id must be 18 characters after trimming, so " 123456789012345678 " passes and a
	 * 17-character id fails. When userLoginNeeded is true, the order passes right after the
	 * order-number check, skipping price and operator checks.
	 */
	final PayResult resolvePayResult(PaymentOrder paymentOrder,
			boolean userLoginNeeded) {
		String fieldName = "";
		if (PrintUtils.isEmptyOrNull(paymentOrder.signType))
			fieldName = "sign_type";
		else if (PrintUtils.isEmptyOrNull(paymentOrder.sign))
			fieldName = "sign";
		else {
			String oidTrader = paymentOrder.traderOid;
			if ( !PrintUtils.isEmptyOrNull(oidTrader) && oidTrader.trim().length() == 18){
				if (!PrintUtils.isEmptyOrNull(paymentOrder.outsideGoodsOrder)) {
						if (userLoginNeeded)
							return null;
						if (!PrintUtils.isEmptyOrNull(paymentOrder.goodsPrice))
							if (!PrintUtils.isEmptyOrNull(paymentOrder.userLogin))
								return null;
							else
								return PayResult.fromParamError("操作员号  user_login");
						else 
						return PayResult.fromParamError("订单金额  price_goods");
				} else return PayResult.fromParamError("订单号 outside_goodsorder");
			} else return PayResult.fromParamError("商户编号 oid_trader");
		}
		return PayResult.fromParamError(fieldName);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// locationManager is not assigned in this class, hence the null guard.
		if (locationManager != null && locationListener != null)
			locationManager.removeUpdates(locationListener);
		ActivityGroups.finishAll();
		CallbackFactory.clear();
	}

	/**
	 * Only inspects permissions the manifest requests, not whether they were granted; a failure
	 * reading device extras is logged and leaves extra unchanged.
	 */
	final void collectDeviceInfo() {
		boolean hasLocationPermission = false;
		try {
			PackageInfo packageinfo = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_PERMISSIONS);
			if (packageinfo.requestedPermissions != null) {
				String[] permissionStrings = packageinfo.requestedPermissions;
				int permissionCount = permissionStrings.length;
				for (int i = 0; i < permissionCount; i++) {
					if (permissionStrings[i]
							.equals("android.permission.ACCESS_FINE_LOCATION")) {
						hasLocationPermission = true;
						break;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException nnfe) {
			nnfe.printStackTrace();
		}
		if (hasLocationPermission) {
			startLocationUpdates();
			try {
				payContext.getPaymentOrder().extra = DeviceUtil
						.getExtra(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	LocationManager locationManager;
}

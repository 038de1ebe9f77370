/*
 * Binder that handles payment calls from client processes, keyed by the calling process id. pay
 * rejects a repeat call within one second, discards any older session for that process, then
 * parses and validates the order. If the order is valid, it asks the registered callback to open
 * IndexActivity. The binder thread then blocks, polling the session every 500 ms until a result
 * appears or 30 minutes pass. Every exit removes the session and finishes the process's activity
 * group.
 */
package com.zenbevio.llservice;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.zenbevio.activity.IndexActivity;
import com.zenbevio.model.PayContext;
import com.zenbevio.model.PayResult;
import com.zenbevio.model.PaySession;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.service.PayCallBackAidl;
import com.zenbevio.service.PayServiceAidl;
import com.zenbevio.util.ActivityGroups;
import com.zenbevio.util.CallbackFactory;
import com.zenbevio.util.PrintUtils;

class PayServiceStub extends PayServiceAidl.Stub {

	final PayService service;
	
	PayServiceStub(PayService paySvc) {
		super();
		service = paySvc;
	}

	@Override
	public void registerCallback(PayCallBackAidl callback) throws RemoteException {
		// The map is keyed by pid, so a second registration from the same process replaces the
		// first. unregisterCallback ignores its argument and removes by pid.
		PayService.callbacks.put(getCallingPid(), callback);
	}
	
	@Override
	public void unregisterCallback(PayCallBackAidl callback)
			throws RemoteException {
		PayService.callbacks.remove(getCallingPid());
	}
	
	@Override
	public String pay(String paymentInfo) throws RemoteException {
		Context context =  service.getApplicationContext();
		int pid = getCallingPid();
		PayContext payContext = CallbackFactory.get(pid);
		service.payContext = payContext;
		if (payContext != null) {
			// Suppose a second call arrives 400 ms after the previous order was parsed: it returns
			// PAYING and leaves that session alone. At 1000 ms or later, the old session and its
			// activities are discarded instead.
			if (payContext.getPaymentOrder() != null
					&& SystemClock.elapsedRealtime() - payContext.getPaymentOrder().timestamp < 1000L) {
				return new PayResult(PayResult.PAYING).toJsonString();
			} else {
				CallbackFactory.remove(pid);
				ActivityGroups.finishGroup(pid);
			}
		}
		PaymentOrder paymentOrder = null;
		PaySession session = new PaySession();
		// The new session becomes payContext before parsing, so location and device data go to
		// this request.
		service.payContext = session;
		try {
			paymentOrder = service.parseRequest(paymentInfo);
		} catch (Exception e) {
			// Unparseable JSON returns a "json" parameter error before the session is stored in
			// CallbackFactory.
			return PayResult.fromParamError("json").toJsonString();
		}

		session.setPaymentOrder(paymentOrder);
		CallbackFactory.put(pid,session);
		service.collectDeviceInfo();
		PayCallBackAidl callback = (PayCallBackAidl)PayService.callbacks.get(getCallingPid());
		PayResult res = null;
		// The flag is true when goodsPrice is empty. resolvePayResult then accepts the order once
		// the trader id and order number are valid, without checking price or login.
		res = service.resolvePayResult(paymentOrder, paymentOrder != null && PrintUtils.isEmptyOrNull(paymentOrder.goodsPrice));
		if (res != null) {
			CallbackFactory.remove(pid);
			ActivityGroups.finishGroup(pid);
			return res.toJsonString();
		} else {
			Bundle data = new Bundle();
			data.putString("activity_proxy", "Plugin");
			// The registered callback is asked to start IndexActivity in this package for this
			// pid. The result is set on the session later, outside this method.
			callback.startActivity(context.getPackageName(),
					IndexActivity.class.getName(), pid, data);
			// poll for the result until it arrives or the order times out
			while(true) {
				res = session.getPayResult();
				boolean timeout = false;
				// 30 × 60000 ms is 30 minutes since parsing. An order without a price times out as
				// PRINT_TIMEOUT; any other order times out as PAY_TIMEOUT.
				if((SystemClock.elapsedRealtime() - paymentOrder.timestamp) > (30 * 60000L)) {
					res = new PayResult( ( ( paymentOrder != null && PrintUtils.isEmptyOrNull(paymentOrder.goodsPrice) ) ? 
						PayResult.PRINT_TIMEOUT : PayResult.PAY_TIMEOUT));
					timeout = true;
				}
				if(timeout) {
					CallbackFactory.remove(pid);
					ActivityGroups.finishGroup(pid);
				}
				if(res != null){
					ActivityGroups.finishGroup(pid);
					CallbackFactory.remove(pid);
					return res.toJsonString();
				}else{
					try {
						// Checks the session every 500 ms. An interrupt is printed, and polling
						// continues.
						Thread.sleep(500L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}

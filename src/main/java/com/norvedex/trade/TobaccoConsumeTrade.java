/*
 * Runs a tobacco consume trade that differs from ConsumeTrade only in how the order number is set.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;

import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

/**
 * 烟草-消费交易
 * 
 */
public class TobaccoConsumeTrade extends ConsumeTrade {
	public TobaccoConsumeTrade(String host, int port, String certFile,
			String certPwd, int serverTimeout, AIPDeviceInfo aipDeviceInfo,
			Context aipTransactionActivity, Handler handler) {
		super(host, port, certFile, certPwd, serverTimeout, aipDeviceInfo,
				aipTransactionActivity, handler);
		TAG = "TobaccoConsumeTrade";
	}

	/**
	 * Writes the order number straight into the request and does nothing else.
	 */
	@Override
	public void setOrderNumber(String ordernumber) {
		sendTradeData.setOrder_number(ordernumber);
	}

}

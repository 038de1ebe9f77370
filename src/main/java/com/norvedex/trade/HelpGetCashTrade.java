/*
 * Farmer-assisted cash withdrawal that adds nothing to ConsumeTrade. The constructor forwards the
 * server address, certificate, timeout, device, context and handler unchanged, so the whole trade
 * flow is inherited.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;

import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

/**
 * 助农取款交易
 *
 */
public class HelpGetCashTrade extends ConsumeTrade {

	public HelpGetCashTrade(String serverIP, int serverPort, String certificateFileName, String certificatePwd, int timeout, AIPDeviceInfo aipDeviceInfo, Context context,Handler handler) {
		super(serverIP, serverPort, certificateFileName, certificatePwd, timeout, aipDeviceInfo, context,handler);
	}
}

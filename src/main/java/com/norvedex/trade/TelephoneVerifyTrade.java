/*
 * Checks a phone number with the server without reading a card. start first sends device position
 * "02", its reply starts the base trade, and the terminal time received then leads straight to
 * connectServer. On a "00" reply the carrier is read from the pay message; other codes get text
 * from ServerCodeNewTeleRecharge, and the base class finishes the reporting.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.ServerCodeNewTeleRecharge;
import com.norvedex.core.model.TradeResult;
import com.norvedex.membership.dao.MemberShip;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

public class TelephoneVerifyTrade extends BaseTrade {
	public TelephoneVerifyTrade(String host, int port, String certFile,
			String certPwd, int serverTimeout, AIPDeviceInfo aipDeviceInfo,
			Context aipTransactionActivity, Handler handler) {
		super(host, port, certFile, certPwd, serverTimeout, aipDeviceInfo,
				aipTransactionActivity, handler);
		TAG = "TelephoneVerifyTrade";
	}

	public void setTelephone(String telephone) {
		sendTradeData.setTelephone(telephone);
	}

	/**
	 * Kept both in the field and in the request.
	 */
	public void setBusinessCode(String business_code) {
		this.business_code = business_code;
		sendTradeData.setBusiness_code(business_code);
	}

	/**
	 * 设备认证
	 */
	@Override
	public void start() {
		sendPosition("02");
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("设备认证中");
		}
	}

	/**
	 * 设备认证返回后开始交易
	 */
	@Override
	public void onSendPositionResult(MemberShip.RequestResult requestResult) {
		// The base flow starts whatever the position result is.
		super.start();
	}

	/**
	 * 获取POS时间成功
	 */
	@Override
	public void onGetDateTime(String datetime) {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		sendTradeData.setPos_date(datetime.substring(0, 8));
		sendTradeData.setPos_time(datetime.substring(8));
		// There is no card step: the server is contacted as soon as the date and time are set.
		connectServer();
	}

	/**
	 * 交易成功
	 */
	@Override
	protected void tradeCompleteProcess(String serverRetcode) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverRetcode);
		serverCode = new ServerCodeNewTeleRecharge();
		String respDesc = null;

		// 返回成功时，根据数据判断返回结果
		if (serverRetcode.equalsIgnoreCase("00")) {
			String pay_msg = recvTradeData.getPay_msg();
			// Splits on the ASCII bar or the character "丨". A second field of 1, 2 or 3 picks a
			// carrier name, so "x|2" gives the second name; any other value, or a message with a
			// single field, leaves the description null.
			String[] pay_msgArray = pay_msg.split("\\||\\丨");
			if (pay_msgArray.length > 1) {
				Log.d(TAG, pay_msgArray[1]);
				if ("1".equals(pay_msgArray[1])) {
					respDesc = "中国移动";
				} else if ("2".equals(pay_msgArray[1])) {
					respDesc = "中国联通";
				} else if ("3".equals(pay_msgArray[1])) {
					respDesc = "中国电信";
				}
			}

		} else {

			respDesc = serverCode.getCodeDesc(serverRetcode);
		}

		tradeResult.setTraceNumber(sendTradeData.getTrace());

		tradeResult.setNeedVoid(false);
		tradeResult.setResultDescription(respDesc);
		tradeResult.setFailedDescription(null);

		// The result fields are filled before the base class completes the trade with the same
		// code.
		super.tradeCompleteProcess(serverRetcode);
	}

	/**
	 * 交易失败
	 */
	@Override
	protected void tradeFailedProcess(String errorCode) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(errorCode);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		// errorCode is stored as the failure description before the base class handles the
		// failure.
		super.tradeFailedProcess(errorCode);
	}

}

/*
 * Runs a telephone-recharge query through BaseTrade. The setters fill sendTradeData, onGetDateTime
 * timestamps the request and connects, and the hooks build the TradeResult. On return code "00",
 * the phone number, amount and status are cut from fixed positions in the reply's pay message.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.ServerCodeCreditCard_TeleRecharge;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.CommUtil;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

public class SearchTelephoneRechargeTrade extends BaseTrade {
	/**
	 * 重试次数
	 */
	protected int tryTimes;

	public SearchTelephoneRechargeTrade(String mServerIP,
			int mPort, String mServerCertLocalPath, String mServerCertPwd,
			int overTime, AIPDeviceInfo deviceInfo,
			Context mContext, Handler mHandler) {
		super(mServerIP, mPort, mServerCertLocalPath, mServerCertPwd,
				overTime, deviceInfo, mContext, mHandler);
		TAG = "SearchTelephoneRechargeTrade";
		// tryTimes starts at zero when the trade is constructed.
		tryTimes = 0;
	}
	
	/**
	 * 设置日期
	 * 
	 * @param date
	 */
	public void setDate(String date) {
		sendTradeData.setDate(date);
	}
	
	/**
	 * 设置业务代码
	 * 
	 * @param business_code
	 */
	public void setBusinessCode(String business_code) {
		this.business_code = business_code;
		sendTradeData.setBusiness_code(business_code);
	}
	
	/**
	 * 设置原交易流水号
	 * 
	 * @param old_trace
	 */
	public void setOldTrace(int old_trace) {
		sendTradeData.setOld_trace(old_trace);
	}
	

	@Override
	public void onGetDateTime(String sysTime) {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		// The first 8 characters become the date and the remainder the time; input shorter than 8
		// characters throws.
		sendTradeData.setPos_date(sysTime.substring(0, 8));
		sendTradeData.setPos_time(sysTime.substring(8));
		connectServer();
	}

	@Override
	protected boolean isNeedCalMac() {
		return true;
	}

	@Override
	protected void tradeCompleteProcess(String returnStatus) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(returnStatus);
		// Codes are described with the table shared with credit-card repayment trades.
		serverCode = new ServerCodeCreditCard_TeleRecharge();
		String resDes = this.serverCode.getCodeDesc(returnStatus);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setNeedVoid(false);
		tradeResult.setFailedDescription(null);
		// Only "00", matched case-insensitively, parses the pay message; other codes show the
		// table description.
		if (returnStatus.equalsIgnoreCase("00")) {
			StringBuffer desStr = new StringBuffer();
			String field57 = this.recvTradeData.getPay_msg();
			Log.e(TAG, tradeType + "查询：" + this.recvTradeData.getPay_msg());
			try {
				// Fixed offsets: 110–123 phone number (13 characters, kept with its spaces), 123
				// to end amount in cents, 64–66 status.
				String phoneNum = field57.substring(110, 123);//充值手机号
				String payAmount = field57.substring(123, field57.length());//充值金额
				String status = field57.substring(64, 66);//交易处理状态
				//金额由分转为元
				Double doubleMoney = Double.valueOf(payAmount);
				// Cents become yuan with two decimals, for example "5000" becomes 50.00.
				payAmount = CommUtil.formatDouble(doubleMoney / 100.00, 2);

				desStr.append("充值手机号：" + phoneNum);
				desStr.append("\n充值金额：" + payAmount + "元");
				desStr.append("\n交易处理状态：");
				//交易状态
				if ("31".equals(status)) {
					desStr.append("交易成功");
				} else if ("22".equals(status)) {
					desStr.append("处理中");
				} else if ("32".equals(status)) {
					desStr.append("交易失败");
				}
				this.tradeResult.setResultDescription(desStr.toString());
			} catch (Exception e) {
				this.tradeResult.setResultDescription("获取充值信息出错");
			}
		} else {
			tradeResult.setResultDescription(resDes);
		}
		super.tradeCompleteProcess(returnStatus);
	}

	@Override
	protected void tradeFailedProcess(String error_text) {
		// Failure results carry no server return code, keep the request trace number and are never
		// marked for void.
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(error_text);
		tradeResult.setNeedVoid(false);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		super.tradeFailedProcess(error_text);
	}
}

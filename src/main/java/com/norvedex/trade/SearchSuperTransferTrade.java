/*
 * Runs a transfer query through BaseTrade. The setters fill sendTradeData with date, business
 * code, amount and original trace, then onGetDateTime timestamps the request and connects. On
 * completion, the result copies amount and cards from the reply and normalises the success codes.
 * For other codes, field 57 can supply a server-side error message when it starts with "AB".
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

public class SearchSuperTransferTrade extends BaseTrade{
	/**
	 * 重试次数
	 */
	protected int tryTimes;

	public SearchSuperTransferTrade(String mServerIP,
			int mPort, String mServerCertLocalPath, String mServerCertPwd,
			int overTime, AIPDeviceInfo deviceInfo,
			Context mContext, Handler mHandler) {
		super(mServerIP, mPort, mServerCertLocalPath, mServerCertPwd,
				overTime, deviceInfo, mContext, mHandler);
		// tryTimes starts at zero when the trade is constructed.
		TAG = "SearchSuperTransferTrade";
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
	 * 设置交易的金额
	 * 
	 * @param amount 金额
	 */
	public void setTradeAmount(String amount) {
		sendTradeData.setAmount(amount);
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
		// The description comes from the general ServerCode table.
		serverCode = new ServerCode();
		String resDes = this.serverCode.getCodeDesc(returnStatus);
		if(this.recvTradeData != null){
			tradeResult.setAmount(this.recvTradeData.getAmount());
			tradeResult.setPayPan(this.recvTradeData.getPan());
			if (this.recvTradeData.getAccount2() != null
					&& !"".equals(this.recvTradeData.getAccount2())) {
				tradeResult.setRecivePan(this.recvTradeData.getAccount2());
			}
		}
		Log.e(TAG, tradeType + "超级转账：" + this.recvTradeData.getFIELD57Data());
		// Success is "00" matched exactly or "o0" in either letter case; both are reported as
		// "00".
		if(returnStatus.equals("00")||returnStatus.equalsIgnoreCase("o0")){
			//返回码00或O0均视为成功，统一返回00
			tradeResult.setServerReturnCode("00");
			tradeResult.setResultDescription("交易成功");
		}else {
			//不成功的情况下..判断是否有出错消息可以显示
			tradeResult.setResultDescription(resDes);
			// An empty field 57 keeps the table description; otherwise the text after an "AB"
			// prefix replaces it, for example "ABcard blocked" becomes "card blocked".
			if (!"".equals(this.recvTradeData.getFIELD57Data())){
				try {
					String errorMsgHead = this.recvTradeData.getFIELD57Data().substring(0, 2);
					if (errorMsgHead.equals("AB")){
						//后面的才是错误信息
						String errorMsg = this.recvTradeData.getFIELD57Data().substring(2);
						tradeResult.setResultDescription(errorMsg);
					}else {
						tradeResult.setResultDescription(resDes);
					}
				}catch (Exception e){
					tradeResult.setResultDescription(resDes);
				}
			}
		}
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setNeedVoid(false);
		tradeResult.setFailedDescription(null);
		// Passes the original returnStatus to the base class, even though the result may carry the
		// normalised "00".
		super.tradeCompleteProcess(returnStatus);
	}

	@Override
	protected void tradeFailedProcess(String error_text) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(error_text);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setNeedVoid(false);
		super.tradeFailedProcess(error_text);
	}
}

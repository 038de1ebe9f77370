/*
 * Runs the telephone-recharge query with a different completion step. Setup, timestamping and
 * failure handling come from SearchTelephoneRechargeTrade, but tradeCompleteProcess is replaced.
 * It builds the result from the locally held number and finishes the trade itself, without the
 * parent's pay-message parsing.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.ServerCodeNewTeleRecharge;
import com.norvedex.core.model.TradeResult;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

public class SearchTelephoneRechargeNewTrade extends SearchTelephoneRechargeTrade {
	/**
	 * 重试次数
	 */
	protected int tryTimes;
	/**
	 * Holds the number given to setPan; it is copied into the result as the pay card.
	 */
	protected String mPan;
	protected String mAmount;

	public SearchTelephoneRechargeNewTrade(String mServerIP,
			int mPort, String mServerCertLocalPath, String mServerCertPwd,
			int overTime, AIPDeviceInfo deviceInfo,
			Context mContext, Handler mHandler) {
		super(mServerIP, mPort, mServerCertLocalPath, mServerCertPwd,
				overTime, deviceInfo, mContext, mHandler);
		TAG = "SearchTelephoneRechargeNewTrade";
	}

	/**
	 * 设置号码,交易返回后需要使用到此参数
	 * 
	 * @param pan
	 */
	public void setPan(String pan) {
		// Stored only on this object; unlike the other trades, setPan here does not write into
		// sendTradeData.
		mPan = pan;
	}
	
	@Override
	protected void tradeCompleteProcess(String returnStatus) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		serverCode = new ServerCodeNewTeleRecharge();
		String resDes = this.serverCode.getCodeDesc(returnStatus);
		
		// "00", "S0", "S1" and "SH", in any case, are reported as "00"; for other codes the server
		// return code is left unset.
		if(returnStatus.equalsIgnoreCase("00") || returnStatus.equalsIgnoreCase("S0") || returnStatus.equalsIgnoreCase("S1") || returnStatus.equalsIgnoreCase("SH")){
			tradeResult.setServerReturnCode("00");
		}
		// The amount is the one the caller set through setAmount.
		tradeResult.setAmount(amount);
		tradeResult.setPayPan(mPan);
		
		tradeResult.setResultDescription(resDes);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setNeedVoid(false);
		tradeResult.setFailedDescription(null);
		// This clears the global trade flag, disconnects, finishes, notifies and then clears the
		// listeners. It does this instead of calling super, so the listeners stay attached until
		// the result has been delivered.
		AipGlobalParams.isTradeProcess = false;
		disconnectServer();
		finishTrade();
		if (mOnTradeFinishListener != null) {
			mOnTradeFinishListener.onTradeResult(tradeResult);
		}
		clearListeners();
	}
	
}

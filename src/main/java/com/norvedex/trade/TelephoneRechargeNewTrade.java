/*
 * Extends phone recharge by advancing the global trace counter on each completion or failure and
 * by describing results with ServerCodeNewTeleRecharge. Failure reporting itself stays with the
 * parent.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.ServerCodeNewTeleRecharge;
import com.norvedex.core.model.TradeResult;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

public class TelephoneRechargeNewTrade extends TelephoneRechargeTrade {

	public TelephoneRechargeNewTrade(String host, int port, String certFile,
			String certPwd, int serverTimeout, AIPDeviceInfo aipDeviceInfo,
			Context aipTransactionActivity, Handler handler) {
		super(host, port, certFile, certPwd, serverTimeout, aipDeviceInfo,
				aipTransactionActivity, handler);
		TAG = "TelephoneRechargeNewTrade";
	}
	
	/**
	 * 交易成功的处理
	 */
	@Override
	protected void tradeCompleteProcess(String serverRetcode) {
		// Incremented before anything else, so the counter moves even when the server refused the
		// recharge.
		AipGlobalParams.TRACE++;

		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverRetcode);
		serverCode = new ServerCodeNewTeleRecharge();
		String respDesc = null;
		// For code "RD" the description comes from the host return code; "rd" also matches because
		// the comparison ignores case.
		if("RD".equalsIgnoreCase(serverRetcode)){
			respDesc = serverCode.getCodeDesc(recvTradeData.getHost_ret_code());
		}else{
			respDesc = serverCode.getCodeDesc(serverRetcode);
		}
		tradeResult.setAmount(recvTradeData.getAmount());
		tradeResult.setPayPan(recvTradeData.getPan());
		tradeResult.setTelephone(recvTradeData.getTelephone());
		tradeResult.setResultDescription(respDesc);
		tradeResult.setNeedVoid(false);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setFailedDescription(null);
		// Unlike the parent, the server's trace is also stored, as a string.
		tradeResult.setTrace("" + recvTradeData.getTrace());
		AipGlobalParams.isTradeProcess = false;
		disconnectServer();
		finishTrade();

		if (mOnTradeFinishListener != null) {
			mOnTradeFinishListener.onTradeResult(tradeResult);
		}
		// 回调返回数据后，释放监听器
		clearListeners();
	}

	/**
	 * 交易失败的处理
	 */
	@Override
	protected void tradeFailedProcess(String failedDesc) {
		// Advances the counter, then reuses TelephoneRechargeTrade's failure result and callback.
		AipGlobalParams.TRACE++;

		super.tradeFailedProcess(failedDesc);
	}

}

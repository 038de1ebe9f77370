/*
 * Runs a phone recharge as a consume trade limited to swiped cards. The card wait is always
 * magnetic, an inserted IC card aborts the trade, and other cards go on to read the PAN.
 * Completion and failure each build their own TradeResult, clear the global in-progress flag,
 * close the server connection, finish the trade, notify the finish listener and then drop the
 * listeners.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.ServerCodeCreditCard_TeleRecharge;
import com.norvedex.core.model.TradeResult;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

public class TelephoneRechargeTrade extends ConsumeTrade {
	public TelephoneRechargeTrade(String host, int port, String certFile,
			String certPwd, int serverTimeout, AIPDeviceInfo aipDeviceInfo,
			Context aipTransactionActivity, Handler handler) {
		super(host, port, certFile, certPwd, serverTimeout, aipDeviceInfo,
				aipTransactionActivity, handler);
		TAG = "TelephoneRechargeTrade";
	}

	


	public void setTelephone(String telephone) {
		sendTradeData.setTelephone(telephone);
	}

	
	@Override
	protected void waitingCard(AIPReaderListeners.WaitCardType waitCardType) {

		// The requested type is ignored; only a swipe is waited for.
		super.waitingCard(AIPReaderListeners.WaitCardType.MAGNETIC_CARD);
	}

	@Override
	public void onWaitingCard(AIPReaderListeners.CardType cardType) {
		this.cardType = cardType;
		Log.d(TAG, "card type " + cardType);
		// An IC card ends the trade with error code "FF00020A"; any other type, contactless
		// included, proceeds to getPan.
		if (cardType == AIPReaderListeners.CardType.IC_CARD) {
			tradeFailedProcess(TradeErrorCode.getErrorDesc("FF00020A"));
		} else {
			
			getPan();
			
		}
	}
	
	/**
	 * 交易成功的处理
	 */
	@Override
	protected void tradeCompleteProcess(String serverRetcode) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverRetcode);
		// Descriptions for server codes come from ServerCodeCreditCard_TeleRecharge.
		serverCode = new ServerCodeCreditCard_TeleRecharge();
		String respDesc = serverCode.getCodeDesc(serverRetcode);
		tradeResult.setAmount(recvTradeData.getAmount());
		tradeResult.setPayPan(recvTradeData.getPan());
		tradeResult.setTelephone(recvTradeData.getTelephone());
		tradeResult.setResultDescription(respDesc);
		tradeResult.setNeedVoid(false);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setFailedDescription(null);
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
	protected void tradeFailedProcess(String errMsg) {
		// Failures carry a null server code and the fixed text "交易失败", with errMsg kept as the
		// failure description. They go to onTradeFailed rather than onTradeResult.
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(errMsg);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setNeedVoid(false);
		AipGlobalParams.isTradeProcess = false;
		disconnectServer();
		finishTrade();

		if (mOnTradeFinishListener != null) {
			mOnTradeFinishListener.onTradeFailed(tradeResult);
		}
		// 回调返回数据后，释放监听器
		clearListeners();
	}
}

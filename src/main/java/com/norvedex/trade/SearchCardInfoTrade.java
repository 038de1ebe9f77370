/*
 * Runs a card-information query through BaseTrade. Callers fill sendTradeData with the setters
 * before the trade starts. onGetDateTime stamps the POS date and time and then connects to the
 * server. When the server answers, tradeCompleteProcess builds a TradeResult from the reply; when
 * the trade fails, tradeFailedProcess builds one instead, and each hands off to the base class.
 * For an IC card, the first failure only records the error text and stops the EMV flow; the
 * failure result is built only once tradeException is already set.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;

import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

/**
 * 查询卡信息交易
 */
public class SearchCardInfoTrade extends BaseTrade {
	/**
	 * POS读卡器接口
	 */
	private AIPReaderInterface aipReader;

	public SearchCardInfoTrade(String serverIP, int port, String serverCertLocalPath, String serverCertPwd,
							   int overTime, AIPDeviceInfo deviceInfo, Context mContext, Handler handler) {
		super(serverIP, port, serverCertLocalPath, serverCertPwd, overTime, deviceInfo, mContext, handler);
		// The reader implementation is picked by the device name, so deviceInfo must be non-null
		// and name a device the factory manager knows.
		aipReader = AIPReaderFactoryManager.getFactory(deviceInfo.getName()).getAIPReaderInstance();
	}

	/**
	 * 设置卡号
	 *
	 * @param pan
	 */
	public void setPan(String pan) {
		sendTradeData.setPan(pan);
	}

	/**
	 * 设置输入方式
	 *
	 * @param entry_mode
	 */
	public void setEntryMode(String entry_mode) {
		sendTradeData.setEntryMode(entry_mode);
	}

	public void setBusinessCode(String business_code) {
		this.business_code = business_code;
		sendTradeData.setBusiness_code(business_code);
	}

	@Override
	public void onGetDateTime(String dateTime) {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		// The first 8 characters become the date and the rest become the time, so a 14-character
		// value splits 8/6; anything shorter than 8 characters throws here.
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));
		// The connection starts only after both timestamps are set, so the request goes out with
		// them.
		connectServer();
	}

	@Override
	protected boolean isNeedCalMac() {
		return true;
	}

	@Override
	protected void tradeCompleteProcess(String returnStatus) {
		tradeResult = new TradeResult();
		// The holder name and transaction type come from the server reply, not from the locally
		// set tradeType.
		tradeResult.setHolder_name(this.recvTradeData.getHolder_name());
		tradeResult.setServerReturnCode(returnStatus);
		tradeResult.setTransactionType(this.recvTradeData.getTrans_type());
		this.serverCode = new ServerCode();
		// The return code is translated with the general ServerCode table, and the result type is
		// marked as a successful server exchange whatever the code is.
		String resDes = this.serverCode.getCodeDesc(returnStatus);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setResultDescription(resDes);
		tradeResult.setFailedDescription(null);
		// The base class is called last so it sees the fully built result.
		super.tradeCompleteProcess(returnStatus);
	}

	@Override
	protected void tradeFailedProcess(String error_text) {
		// On the first failure of an IC-card trade, the error text is saved for later and the EMV
		// session is stopped before any result is built.
		if (!tradeException && cardType == AIPReaderListeners.CardType.IC_CARD) {
			// IC卡交易失败，先结束EMV流程
			tradeException = true;
			this.errorInfo = error_text;
			emvStop();
		} else {
			// Non-IC failures, and any failure after tradeException is set, produce a result with
			// no server return code and needVoid false.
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

}

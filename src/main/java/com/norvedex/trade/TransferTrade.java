/*
 * Runs a card transfer on a reader chosen through AIPReaderFactoryManager, on top of BaseTrade's
 * flow. With onlyGetPan set, start opens the device at once and only the card number is read and
 * passed to mOnGetPanListener. Otherwise a position request goes out first, BaseTrade.start runs
 * only when onSendPositionResult arrives, and only magnetic cards are accepted. onEMVProcess
 * stores the EMV result that onEnterTransfer later reads, emvComplete feeds the server reply back
 * to the card, and the two result methods fill tradeResult before handing on to BaseTrade.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.membership.dao.MemberShip;
import com.norvedex.utils.CommUtil;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVProcessResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPBOCOnlineData;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.StringUtil;
import com.landicorp.mpos.util.TlvUtils;

import java.util.Hashtable;

/**
 * 转账类
 */
public class TransferTrade extends BaseTrade {

	public AIPReaderInterface aipReader;

	/**
	 * Chooses between the PAN-only path and the full transfer in start, waitingCard and
	 * onWaitingCard, so it must be set before start.
	 */
	protected boolean onlyGetPan = false;

	/**
	 * Holds the last result from onEMVProcess; onEnterTransfer dereferences it for IC cards, so it
	 * must be set first.
	 */
	protected MPosAIPEMVProcessResult onEMVProcessResult;

	/**
	 * Called by onGetPAN and onEMVProcess without a null check, so it must be set through
	 * setmOnGetPanListener before either runs.
	 */
	protected TradeInterfaces.OnGetPanListener mOnGetPanListener;

	public boolean isOnlyGetPan() {
		return onlyGetPan;
	}

	public void setOnlyGetPan(boolean onlyGetPan) {
		this.onlyGetPan = onlyGetPan;
	}

	public void setHolder_name2(String holder_name2) {
		sendTradeData.setHolder_name2(holder_name2);
	}

	public void setPan(String pan) {
		sendTradeData.setPan(pan);
	}

	public void setAmount(String amout) {
		amout = CommUtil.formatAmount(amout);
		sendTradeData.setAmount(amout);
	}

	public void setAccount2(String account2) {
		sendTradeData.setAccount2(account2);
	}

	public void setBusinessCode(String businessCode) {
		this.business_code = businessCode;
		sendTradeData.setBusiness_code(businessCode);
	}

	public TransferTrade(String ip, int port, String imei, String sign,
			int tradeType, AIPDeviceInfo deviceInfo, Context context,
			final Handler handler) {
		super(ip, port, imei, sign, tradeType, deviceInfo, context, handler);
		TAG = "TransferTrade";
		aipReader = AIPReaderFactoryManager.getFactory(deviceInfo.getName())
				.getAIPReaderInstance();
	}

	// 只获取 pan 时直接打开设备；否则先发送定位，发送完成后才启动
	public void start() {
		if (onlyGetPan) {// 只获取 pan ,打开设备、搜索即可
			aipReader.openDevice(context, deviceInfo,
					new AIPReaderListeners.OpenDeviceListener() {

						public void openSucc() {
							TransferTrade.this.onOpenSucc();
						}

						public void openFail() {
							TransferTrade.this.onOpenFail();
						}
					});
		} else {
			sendPosition("02");
			// Progress reporting is optional; with no listener the position request still goes
			// out.
			if (mOnTradeProgressListener != null) {
				String progress = "设备认证中";
				mOnTradeProgressListener.onTradeProgress(progress);
			}
		}
	}

	public void onSendPositionResult(MemberShip.RequestResult requestResult) {
		// requestResult is not inspected, so the card flow starts whatever the position request
		// returned.
		super.start();
	}

	protected void waitingCard(AIPReaderListeners.WaitCardType waitCardType) {
		if (onlyGetPan) {
			super.waitingCard(waitCardType);
		} else {// 只获取磁道信息 
			// The full path ignores the requested type and waits for a magnetic card only.
			super.waitingCard(AIPReaderListeners.WaitCardType.MAGNETIC_CARD);
		}
	}

	@Override
	public void onEnterTransfer() {
		Log.e(TAG, "onEnterTransfer");
		// For IC cards a PIN is asked for only when the EMV result requires online PIN. Otherwise
		// the trade fails. onEMVProcessResult must already be set by onEMVProcess.
		if (cardType == AIPReaderListeners.CardType.IC_CARD) {
			if (onEMVProcessResult.getAuthentication() == MPosAIPEMVProcessResult.CardHolderAuthentication.ONLINE_PIN_AUTH) {
				inputPwd();
			} else {
				tradeFailedProcess(TradeErrorCode.getErrorDesc("FFF"));
			}
		} else {
			getTrackData();
		}
	}

	@Override
	public void onWaitingCard(AIPReaderListeners.CardType cardType) {
		// Stored before branching, since onEnterTransfer later picks PIN entry or track data by
		// this value.
		this.cardType = cardType;
		Log.d(TAG, "card type " + cardType);
		if (onlyGetPan) {
			super.onWaitingCard(cardType);
		} else {
			if (cardType == AIPReaderListeners.CardType.IC_CARD) {
				// On the full path an IC card ends the trade at once with the description for code
				// FF00020A.
				tradeFailedProcess(TradeErrorCode.getErrorDesc("FF00020A"));
			} else {
				getPan();
			}
		}
	}

	public void onGetPAN(String pan) {
		mOnGetPanListener.onGetPan(pan);
	}

	public void onEMVProcess(MPosAIPEMVProcessResult processResult) {
		sendTradeData.setPan(processResult.getPan());
		onEMVProcessResult = processResult;
		mOnGetPanListener.onGetPan(processResult.getPan());
	}

	protected boolean isNeedCalMac() {
		return true;
	}

	/**
	 * Builds the online data for the card from the server reply. On a parse error the card still
	 * gets the host's decision ("00" or "01") and whatever issuer fields were set.
	 */
	protected void emvComplete() {
		Log.d(TAG, "emvComplete");

		// The reply's EMV data is a hex string, decoded to bytes and split into BER-TLV entries
		// keyed by tag text such as "91".
		String emvData = recvTradeData.getEMVData();

		// 服务器返回的授权信息解析到联机数据对象中
		MPosAIPPBOCOnlineData pbocOnlineData = new MPosAIPPBOCOnlineData();
		try {
			// 解析sever返回的emv data
			byte[] emvDatabyte = StringUtil.hexStringToBytes(emvData);
			Hashtable<String, BERTLV> tlvdates = TlvUtils
					.parseTLV(emvDatabyte);
			// 授权数据 --- tag 91
			BERTLV tagbert91 = tlvdates.get("91");
			// Each issuer field is set only when its tag is present; an absent tag leaves that
			// field unset instead of failing.
			if (tagbert91 != null) {
				log("has 91 tag");
				byte[] issuerAuth = tagbert91.getValueBytes();
				pbocOnlineData.setIssuerAuthentication(issuerAuth);
			}
			// 应答码
			String responseCode = recvTradeData.getReturn_code();

			// Only an exact "00" passes through; "05" or a null code both become "01", since
			// "00".equals(null) is false.
			if ("00".equals(responseCode)) {
				pbocOnlineData.setAuthorizationRespCode(responseCode.getBytes());
			} else {
				// 如果返回的不是00，将服务器返回的应答码替换为01
				pbocOnlineData.setAuthorizationRespCode("01".getBytes());
			}

			BERTLV tagbert71 = tlvdates.get("71");
			if (tagbert71 != null) {
				log("has 71 tag");
				pbocOnlineData.setScript71(tagbert71.getValueBytes());
			}

			BERTLV tagbert72 = tlvdates.get("72");
			if (tagbert72 != null) {
				log("has 72 tag");
				pbocOnlineData.setScript72(tagbert72.getValueBytes());
			}
		} catch (Exception e) {
			// Any exception from decoding, parsing or reading the return code lands here; the
			// response code is set again by the same 00-or-01 rule, so the card still gets a
			// decision after a failure.
			Log.e(TAG, "服务器响应数据解析错误", e);
			pbocOnlineData.setAuthorizationRespCode(
					"00".equals(recvTradeData.getReturn_code()) ? "00".getBytes() : "01".getBytes());
		}
		// Reader errors go to proError and success to onEMVComplete, so the trade continues from
		// one of those two callbacks.
		aipReader.EMVComplete(pbocOnlineData, new AIPReaderListeners.EMVCompleteListener() {

			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
			}

			@Override
			public void onEMVCompleteSucc(MPosAIPEMVCompleteResult completeResult) {
				onEMVComplete(completeResult);
			}
		});
	}

	public TradeInterfaces.OnGetPanListener getmOnGetPanListener() {
		return mOnGetPanListener;
	}

	public void setmOnGetPanListener(TradeInterfaces.OnGetPanListener mOnGetPanListener) {
		this.mOnGetPanListener = mOnGetPanListener;
	}

	protected void tradeCompleteProcess(String serverReturnCode) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverReturnCode);
		serverCode = new ServerCode();
		serverCode.getCodeDesc(serverReturnCode);
		tradeResult.setAmount(recvTradeData.getAmount());
		// Payer and payee card numbers come from the server reply, while the trace number below
		// comes from the sent data.
		tradeResult.setPayPan(recvTradeData.getPan());
		tradeResult.setRecivePan(recvTradeData.getAccount2());
		tradeResult.setServerReturnCode(serverReturnCode);
		tradeResult.setResultDescription(recvTradeData.getReturn_describe());
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setNeedVoid(false);
		tradeResult.setFailedDescription(null);

		super.tradeCompleteProcess(serverReturnCode);
	}

	protected void tradeFailedProcess(String errorCode) {

		// errorCode is the text callers pass, such as TradeErrorCode.getErrorDesc output, and is
		// stored as the failure description; no server code is recorded.
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(errorCode);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setNeedVoid(false);

		super.tradeFailedProcess(errorCode);
	}

	public static enum AccountType {
		OUT_ACCOUNT, // 转出账户
		IN_ACCOUNT// 转入账户
	}

}

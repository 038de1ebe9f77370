/*
 * Runs an ATM-style transfer on top of ConsumeTrade. The setters put card and payee details into
 * sendTradeData, and onGetDateTime() stores the POS time and then waits for a card.
 * calculateMacToServer() numbers the request and asks the reader for a MAC over a block derived
 * from MD5. sendDataToServer() then sends the JSON and the MAC behind a two-byte length prefix.
 * Both the completion path and the failure path build a TradeResult, clear
 * AipGlobalParams.isTradeProcess, disconnect, finish and notify the finish listener, all in the
 * same order.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.MposLibUtils;
import com.alibaba.fastjson.JSON;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.vellerel.mpos.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * ATM转账汇款交易
 *
 */
public class HbAtmTransferTrade extends ConsumeTrade {

	/**
	 * This reader instance is fetched from the factory by device name, and this class uses it only
	 * for the MAC call.
	 */
	private AIPReaderInterface aipReader;
	
	public HbAtmTransferTrade(String serverIP, int serverPort, String certificateFileName, String certificatePwd, int timeout, AIPDeviceInfo aipDeviceInfo, Context context,Handler handler) {
		super(serverIP, serverPort, certificateFileName, certificatePwd, timeout, aipDeviceInfo, context,handler);
		aipReader = AIPReaderFactoryManager.getFactory(aipDeviceInfo.getName()).getAIPReaderInstance();
	}
	
	/**
	 * 设置卡号
	 * @param pan
	 */
	public void setPan(String pan) {
		sendTradeData.setPan(pan);
	}
	
	public void setHolder_name(String holder_name) {
		sendTradeData.setHolder_name(holder_name);
	}
	
	public void setTelephone(String telephone) {
		sendTradeData.setTelephone(telephone);
	}
	
	public void setHolder_name2(String holder_name) {
		sendTradeData.setHolder_name2(holder_name);
	}
	
	public void setAccount2(String account2) {
		sendTradeData.setAccount2(account2);
	}

	@Override
	public void onGetDateTime(String dateTime) {
		if (mOnTradeProgressListener != null)
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		// The first 8 characters are taken as the date and the rest as the time, so a 14-character
		// value splits 8 and 6. Input shorter than 8 characters throws.
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));
		// The card wait accepts either magnetic or IC cards.
		waitingCard(AIPReaderListeners.WaitCardType.MAGNETIC_IC_CARD);
	}
	
	@Override
	protected void calculateMacToServer() {
		log("calculateMac");
		try {
			// TRACE is incremented before it is used, so each MAC attempt uses a new number for
			// both invoice and trace, even if that attempt later fails.
			AipGlobalParams.TRACE++;
			sendTradeData.setInvoice(AipGlobalParams.TRACE);
			sendTradeData.setTrace(AipGlobalParams.TRACE);
			sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);
			String macData = new String();
			// The MAC covers this JSON, and sendDataToServer() serialises the same object again,
			// so sendTradeData must not change between the two calls.
			macData = JSON.toJSONString(sendTradeData);
			MessageDigest md5 = MessageDigest.getInstance("md5");
			byte[] macDataBytes = macData.getBytes("UTF-8");
			byte[] md5Bytes = md5.digest(macDataBytes);
			// 将MD5结果的前后8字节异或，得到MAC计算的明文
			byte[] md4Bytes = new byte[8];
			for(int i=0;i<8;i++){
	    		// The 16 MD5 bytes fold to 8: byte i is XORed with byte i+8, e.g. 0x12 and 0x34
	    		// give 0x26.
	    		md4Bytes[i] = (byte)(md5Bytes[i] ^ md5Bytes[i+8]);
			}
			log("md5:" + ByteUtils.byteArray2HexString(md5Bytes));
			log("明文:" + ByteUtils.byteArray2HexString(md4Bytes));
			calMacStep = 0;
			// The reader answers asynchronously. On success the inherited onCalcMac() takes the
			// MAC, and a reader error is reported with the same FF000002 description as a missing
			// digest algorithm.
			aipReader.calculateMac(
					MposLibUtils.createCalculateMacParam((byte) 1, (byte) 0, md4Bytes),
					new AIPReaderListeners.CalcMacListener() {

						@Override
						public void onError(int errCode, String errDesc) {
							onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
						}

						@Override
						public void onCalcMacSucc(final byte[] mac) {
							onCalcMac(mac);
						}
					}
			);
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "生成MAC异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "getBytes(\"GBK\")异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
		}
	}
		
	@Override
	protected void sendDataToServer() {
		if (mOnTradeProgressListener != null)
			mOnTradeProgressListener.onTradeProgress("发送数据");
		String sendTradeDataJson = JSON.toJSONString(sendTradeData);
		log("send json: " + sendTradeDataJson);
		byte[] requestMsgBody;
		try {
			if (toServerMac != null) {
				String hexMac = StringUtil.bytesToHexString(toServerMac, toServerMac.length);
				// transCode is the first 8 hex characters, that is the first 4 MAC bytes, e.g. A1
				// B2 C3 D4 … gives "A1B2C3D4".
				transCode = hexMac.substring(0, 8);
				log("MAC:" + hexMac);
				log("transCode:" + transCode);
				byte[] requestMsgMac = toServerMac;
				byte[] requestMsgJson = sendTradeDataJson.getBytes("UTF-8");
				requestMsgBody = new byte[requestMsgMac.length + requestMsgJson.length];
				// The body is the JSON bytes first, with the raw MAC bytes appended directly after
				// them.
				System.arraycopy(requestMsgJson, 0, requestMsgBody, 0, requestMsgJson.length);
				System.arraycopy(requestMsgMac, 0, requestMsgBody, requestMsgJson.length, requestMsgMac.length);
			} else {
				log("MAC is NULL");
				// With no MAC, the body is the JSON alone.
				requestMsgBody = sendTradeDataJson.getBytes("UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "待发送的数据格式错误", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
			return;
		}
		byte[] requestMsgLenBytes = new byte[2];
		// The length is big-endian and keeps only its low 16 bits, e.g. a 300-byte body gives 0x01
		// 0x2C.
		requestMsgLenBytes[0] = (byte)((requestMsgBody.length >> 8) & 0x00FF);
		requestMsgLenBytes[1] = (byte)(requestMsgBody.length & 0x00FF);
		byte[] lenMsg = new byte[requestMsgBody.length + 2];
		System.arraycopy(requestMsgLenBytes, 0, lenMsg, 0, requestMsgLenBytes.length);
		System.arraycopy(requestMsgBody, 0, lenMsg, 2, requestMsgBody.length);
		sslSocketOperator.send(lenMsg);
	}
	
	@Override
	protected void tradeCompleteProcess(String returnCode) {
		// The trace comes from the request that was sent, while amount and pan come from the
		// reply.
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(returnCode);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		serverCode = new ServerCode();
		String resDes = serverCode.getCodeDesc(returnCode);
		tradeResult.setAmount(recvTradeData.getAmount());
		tradeResult.setPayPan(recvTradeData.getPan());
		// 交易成功
		if (returnCode.equalsIgnoreCase("00")) {
			tradeResult.setTradedate(recvTradeData.getHost_date());
			tradeResult.setTradetime(recvTradeData.getHost_time());
			tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
			tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
			tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
			tradeResult.setPosSN(AipGlobalParams.POSSN);
			tradeResult.setBank_id(recvTradeData.getBank_id());
			tradeResult.setBank_name(recvTradeData.getBank_name());
			tradeResult.setExpire_date(recvTradeData.getExpire_date());
			tradeResult.setlBathch_no(recvTradeData.getlBatchNo()+"");
			tradeResult.setOld_trace(recvTradeData.getOld_trace()+"");
			tradeResult.setMerchant_name(recvTradeData.getMerchant_name());
			tradeResult.setTrace(recvTradeData.getTrace()+"");
			tradeResult.setAuthNumber("");
			tradeResult.setResultDescription(recvTradeData.getReturn_describe());
			tradeResult.setFailedDescription(null);
			AipGlobalParams.isTradeProcess = false;
			disconnectServer();
			finishTrade();
			if (mOnTradeFinishListener != null)
				mOnTradeFinishListener.onTradeResult(tradeResult);
			// Listeners are cleared only after notification, so the result still reaches them.
			clearListeners();
		} else {
			// 返回码96或卡片拒绝时直接以返回码作为描述
			if (returnCode.equalsIgnoreCase("96") || returnCode.indexOf("卡片拒绝")!=-1) {
				tradeResult.setResultDescription(returnCode);
			} else {
				tradeResult.setResultDescription(resDes);
			}
			tradeResult.setNeedVoid(false);
			tradeResult.setFailedDescription(null);
			AipGlobalParams.isTradeProcess = false;
			disconnectServer();
			finishTrade();
			if (mOnTradeFinishListener != null)
				mOnTradeFinishListener.onTradeResult(tradeResult);
			clearListeners();
		}
	}

	@Override
	protected void tradeFailedProcess(String errorInfo) {
		// 交易异常时，如为IC卡，需要先停止读卡
		if (!tradeException && cardType == AIPReaderListeners.CardType.IC_CARD) {
			tradeException = true;
			this.errorInfo = errorInfo;
			emvStop();
		} else {
			tradeResult = new TradeResult();
			tradeResult.setNeedVoid(false);
			tradeResult.setTransactionType(tradeType);
			tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			// There is no server code because no valid reply was processed.
			tradeResult.setServerReturnCode(null);
			tradeResult.setResultDescription("交易失败");
			tradeResult.setFailedDescription(errorInfo);
			tradeResult.setTraceNumber(sendTradeData.getTrace());
			AipGlobalParams.isTradeProcess = false;
			disconnectServer();
			finishTrade();
			if (mOnTradeFinishListener != null)
				mOnTradeFinishListener.onTradeFailed(tradeResult);
			clearListeners();
		}
	}
}

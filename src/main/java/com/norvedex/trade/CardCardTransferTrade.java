/*
 * Runs a card-to-card online transfer on top of the consume trade flow. Once the POS time arrives
 * it stores the date and time and waits for a card, then builds a MAC over the request and sends
 * the request to the server with a two-byte length header. The MAC input is the MD5 of the request
 * JSON folded to 8 bytes and passed to the card reader, whose result goes to onCalcMac. Server
 * replies end in tradeCompleteProcess and errors in tradeFailedProcess; each final path clears the
 * shared trade flag, disconnects, finishes, notifies the finish listener and clears listeners.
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

public class CardCardTransferTrade extends ConsumeTrade {
	
	/**
	 * Reader taken from the factory that matches the device name; in this class it is used only to
	 * compute the MAC.
	 */
	private AIPReaderInterface aipReader;
	
	/**
	 * 卡卡联网转账交易
	 * @param ip
	 * @param port
	 * @param certificate
	 * @param password
	 * @param timeOut
	 * @param mDeviceInfo
	 * @param ctx
	 * @param handler
	 */
	public CardCardTransferTrade(String ip, int port, String certificate,String password, 
			int timeOut, AIPDeviceInfo mDeviceInfo, Context ctx,Handler handler) {
		super(ip, port, certificate, password, timeOut, mDeviceInfo,ctx, handler);
		// The factory is looked up by mDeviceInfo.getName(), so a null device info fails here.
		aipReader=AIPReaderFactoryManager.getFactory(mDeviceInfo.getName()).getAIPReaderInstance();
	}
	
	/**
	 * 设置持卡人姓名
	 * @param holder_name
	 */
	public void setHolder_name2(String holder_name) {
		sendTradeData.setHolder_name2(holder_name); 
	}
	/**
	 * 设置转入卡卡号
	 * @param account2
	 */
	public void setAccount2(String account2){
		sendTradeData.setAccount2(account2); 
	}
	@Override
	public void onGetDateTime(String dateTime) {
		if(mOnTradeProgressListener != null){
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		// The first 8 characters become the date and the rest the time; a 14-character value gives
		// a 6-character time, and a value shorter than 8 characters throws.
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));
		// Accepts either a magnetic stripe or an IC card.
		waitingCard(AIPReaderListeners.WaitCardType.MAGNETIC_IC_CARD);
	}
	@Override
	protected void calculateMacToServer() {
		log("calculateMac");
		try {
			// The global TRACE counter is advanced before serializing, so invoice and trace carry
			// the same new number and are covered by the MAC.
			AipGlobalParams.TRACE++;
			sendTradeData.setInvoice(AipGlobalParams.TRACE);
			sendTradeData.setTrace(AipGlobalParams.TRACE);
			sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);
			// The MAC covers the request exactly as serialized here; sendDataToServer serializes
			// again, so fields changed in between would be sent without MAC coverage.
			String dataStr = JSON.toJSONString(sendTradeData);
			MessageDigest md5 = MessageDigest.getInstance("md5");
			byte[] tmp = md5.digest(dataStr.getBytes("UTF-8"));
			byte[] pszData=new byte[8];
			// Folds the 16-byte MD5 into 8 bytes by XORing byte i with byte i+8, e.g. 0x12 and
			// 0x34 give 0x26.
			for (int i = 0; i <8 ; i++) {
				pszData[i]=(byte) (tmp[i]^tmp[i+8]);
			}
			log("md5:"+ByteUtils.byteArray2HexString(tmp));
			log("明文:"+ByteUtils.byteArray2HexString(pszData));
			calMacStep=0;//MAC计算的步骤标识 0：1次计算或者第一次 1：第二次
			// A reader error is reported as failure FF000002; a success hands the MAC to
			// onCalcMac.
			aipReader.calculateMac(MposLibUtils.createCalculateMacParam((byte)0x01, (byte)0x00, pszData), new AIPReaderListeners.CalcMacListener() {  //第一次计算MAC 0-密文1-明文
				@Override
				public void onError(int errCode, String errDesc) {
					onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
				}

				@Override
				public void onCalcMacSucc(byte[] mac) {
					onCalcMac(mac);
				}
			});
			
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "生成MAC异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "getBytes(\"GBK\")异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
		}
		return;
	}
	@Override
	protected void sendDataToServer() {
		if(mOnTradeProgressListener != null){
			mOnTradeProgressListener.onTradeProgress("发送数据");
		}
		String json = JSON.toJSONString(sendTradeData);
		log("send json: " + json);
		byte[] sendData = null;
		try {
			// With a MAC, the payload is the UTF-8 JSON followed by the raw MAC bytes; transCode
			// keeps the first 8 hex characters, the first 4 MAC bytes.
			if(toServerMac != null) {
				String MacStr = StringUtil.bytesToHexString(toServerMac, toServerMac.length);
				transCode = MacStr.substring(0, 8);
				log("MAC:" + MacStr);
				log("transCode:" + transCode);
				byte[] b = toServerMac;
				byte[] b1 = json.getBytes("UTF-8");
				sendData = new byte[b1.length + b.length];
		        System.arraycopy(b1, 0, sendData, 0, b1.length);
		        System.arraycopy(b, 0, sendData, b1.length, b.length);
			}else{
				log("MAC is NULL");
				sendData = json.getBytes("UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "待发送的数据格式错误" , e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
			return;
		}

		// Big-endian two-byte length prefix: a 300-byte payload gives 0x01 0x2C; only lengths up
		// to 65535 fit.
		byte[] head = new byte[]{(byte)((sendData.length >> 8) & 0xff), (byte)(sendData.length & 0xff)};
		byte[] data = new byte[head.length + sendData.length];
		System.arraycopy(head, 0, data, 0, head.length);
		System.arraycopy(sendData, 0, data, head.length, sendData.length);
		sslSocketOperator.send(data);
	}
	@Override
	protected void tradeCompleteProcess(String bank_paycode) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(bank_paycode);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		serverCode=new ServerCode();
		// Looks up the description for the code; it is used only when the code is neither "00" nor
		// matched by the second branch.
		String bank_paycodeStr=serverCode.getCodeDesc(bank_paycode);
		tradeResult.setAmount(recvTradeData.getAmount());
		tradeResult.setPayPan(recvTradeData.getPan());
		// Code "00" is success and copies the full host reply into the result.
		if(bank_paycode.equalsIgnoreCase("00")){
			tradeResult.setTradedate(recvTradeData.getHost_date());
			tradeResult.setTradetime(recvTradeData.getHost_time());
			tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
			tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
			tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
			tradeResult.setPosSN(AipGlobalParams.POSSN);
			tradeResult.setBank_id(recvTradeData.getBank_id());
			tradeResult.setBank_name(recvTradeData.getBank_name());
			tradeResult.setExpire_date(recvTradeData.getExpire_date());
			// Appending "" turns the numeric batch, old trace and trace values into strings.
			tradeResult.setlBathch_no(recvTradeData.getlBatchNo()+"");
			tradeResult.setOld_trace(recvTradeData.getOld_trace()+"");
			tradeResult.setMerchant_name(recvTradeData.getMerchant_name());
			tradeResult.setTrace(recvTradeData.getTrace()+"");  //凭证号
			tradeResult.setAuthNumber(""); //授权码
			tradeResult.setResultDescription(recvTradeData.getReturn_describe());
			tradeResult.setFailedDescription(null);
			// The trade flag is cleared before disconnecting and notifying, so a listener that
			// starts a new trade sees no trade in progress.
			AipGlobalParams.isTradeProcess = false;
			disconnectServer();
			finishTrade();
			if(mOnTradeFinishListener != null) {
				mOnTradeFinishListener.onTradeResult(tradeResult);
			}
			clearListeners();
			
		}
		else if(bank_paycode.equalsIgnoreCase("96") || (bank_paycode.indexOf("卡片拒绝") !=-1)){
				tradeResult.setResultDescription(bank_paycode);	
				tradeResult.setNeedVoid(false);
				tradeResult.setFailedDescription(null);
				AipGlobalParams.isTradeProcess = false;
				disconnectServer();
				finishTrade();
				if(mOnTradeFinishListener != null) {
					mOnTradeFinishListener.onTradeResult(tradeResult);
					}
				clearListeners();
		}else {
			// Any other code is shown using its mapped description.
			tradeResult.setResultDescription(bank_paycodeStr);				
			tradeResult.setNeedVoid(false);
			tradeResult.setFailedDescription(null);	
			AipGlobalParams.isTradeProcess = false;
			disconnectServer();
			finishTrade();
			if(mOnTradeFinishListener != null) {
				mOnTradeFinishListener.onTradeResult(tradeResult);
				}
			clearListeners();
		}
	}
	
	@Override
	protected void tradeFailedProcess(String errorInfo) {
		 // For an IC card, the first failure only records the error and stops EMV; a later call,
		 // with tradeException already set, takes the else path and reports the failure.
		 if(!tradeException && cardType == AIPReaderListeners.CardType.IC_CARD){
			tradeException = true;
			this.errorInfo = errorInfo;
			emvStop();
		}else{
			tradeResult = new TradeResult();
			tradeResult.setNeedVoid(false);
			tradeResult.setTransactionType(tradeType);
			// Failure results carry no server return code and report the error text as the failed
			// description.
			tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(null);
			tradeResult.setResultDescription("交易失败");
			tradeResult.setFailedDescription(errorInfo);
			tradeResult.setTraceNumber(sendTradeData.getTrace());		
			AipGlobalParams.isTradeProcess = false;
			disconnectServer();
			finishTrade();
			if(mOnTradeFinishListener != null) {
				mOnTradeFinishListener.onTradeFailed(tradeResult);
			}
			clearListeners();
		}
	}
}

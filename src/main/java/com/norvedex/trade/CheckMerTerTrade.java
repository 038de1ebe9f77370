/*
 * Queries the merchant and terminal numbers from the server. onGetDateTime stamps the POS date and
 * time and the stored trade type into sendTradeData, then connects. sendDataToServer advances the
 * shared trace, turns sendTradeData into GBK JSON, appends a MAC if one is held and adds a
 * two-byte length prefix. tradeCompleteProcess or tradeFailedProcess fill tradeResult before the
 * base versions finish the trade.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.alibaba.fastjson.JSON;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.vellerel.mpos.util.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * 
 * 查询商户终端号交易
 * 
 *
 */
public class CheckMerTerTrade extends BaseTrade{
	
	private AIPReaderInterface aipReader;
	
	/**
	 * Copied into sendTradeData only in onGetDateTime, so setTradeType must run before the POS
	 * time arrives; otherwise the field's initial 0 is sent.
	 */
	private int trans_type;
	
	public CheckMerTerTrade(String ip, int port, String app_cacert,
			String alias, int timeout, AIPDeviceInfo deviceInfo, Context context, Handler handler) {
		super(ip, port, app_cacert, alias, timeout, deviceInfo, context, handler);
		
		aipReader=AIPReaderFactoryManager.getFactory(deviceInfo.getName()).getAIPReaderInstance();
	}
	/**
	 * @param business_code : String 业务代码
	 */
	public void setBusiness_code(String business_code) {
		this.business_code = business_code;
		sendTradeData.setBusiness_code(this.business_code);
	}
	@Override
	public void setTradeType(int trans_type) {
		this.trans_type = trans_type;
	}
	@Override
	public void onGetDateTime(String posDateTime) {
		if(mOnTradeProgressListener != null) mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		// The first 8 characters become the date and the rest the time, so a 14-character value
		// splits 8 and 6; a value shorter than 8 characters throws here.
		sendTradeData.setPos_date(posDateTime.substring(0, 8));
		sendTradeData.setPos_time(posDateTime.substring(8));
		sendTradeData.setTrans_type(trans_type);
		//连接服务器
		connectServer();
	}
	@Override
	protected void sendDataToServer() {
		if(mOnTradeProgressListener != null) mOnTradeProgressListener.onTradeProgress("发送数据");
		
		// 通讯流水自增长
		AipGlobalParams.TRACE++;
		// TRACE is a static counter shared by every trade, and invoice and trace both take the
		// value just incremented.
		sendTradeData.setInvoice(AipGlobalParams.TRACE);
		sendTradeData.setTrace(AipGlobalParams.TRACE);
		sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);
		
		String sendString = JSON.toJSONString(sendTradeData);

		log("send json: " + sendString);
		
		byte[] data;
		try {
			if(toServerMac != null){
				 String macStr = StringUtil.bytesToHexString(toServerMac, toServerMac.length);
				 // transCode keeps the first 8 hex characters, that is the first 4 bytes: an
				 // 8-byte MAC gives 16 hex characters, of which 8 are kept.
				 transCode = macStr.substring(0, 8);
				 log("MAC:"+macStr);
				 log("transCode:"+transCode);
				 byte[] socketData = toServerMac;
				 byte[] jsonData = sendString.getBytes("GBK");
				 data = new byte[socketData.length + jsonData.length];
				 System.arraycopy(jsonData, 0, data, 0, jsonData.length);
				 System.arraycopy(socketData, 0, data, jsonData.length, socketData.length); //将MAC附加在报文后面
	
			}else{
				 log("MAC is NULL");
				 data = sendString.getBytes("GBK");
				
			}
		} catch (UnsupportedEncodingException e1) {
			Log.e(TAG, "待发送的数据格式错误", e1);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
			return;
		}
		
		int length = data.length;
		byte []d = new byte[2];
		// This is a big-endian length of the JSON plus the MAC, not counting the prefix itself; a
		// 300-byte body gives 0x01 0x2C, and only lengths up to 65535 fit.
		d[0] = (byte) ((length >> 8) & 0xFF);
		d[1] = (byte) (length & 0xFF);
		
		byte[] sendData = new byte[2 + data.length];
		
		System.arraycopy(d, 0, sendData, 0, d.length);
		System.arraycopy(data, 0, sendData, 2, data.length);
		sslSocketOperator.send(sendData);
	}
	@Override
	protected boolean isNeedCalMac() {
		return false;
	}
	@Override
	protected void tradeCompleteProcess(String serverReturnCode) {
		// The reply's code becomes a description through ServerCode, and the merchant and terminal
		// ids come from recvTradeData, the parsed reply.
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverReturnCode);
		serverCode = new ServerCode();
		String resDes = serverCode.getCodeDesc(serverReturnCode);
		tradeResult.setNeedVoid(false);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setResultDescription(resDes);
		tradeResult.setFailedDescription(null);
		tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
		tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
		super.tradeCompleteProcess(serverReturnCode);
	}
	@Override
	protected void tradeFailedProcess(String errorInfo) {
		// There is no server code on failure; errorInfo becomes the failure detail beside the
		// fixed description.
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(errorInfo);
		tradeResult.setNeedVoid(false);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		super.tradeFailedProcess(errorInfo);
	}

}

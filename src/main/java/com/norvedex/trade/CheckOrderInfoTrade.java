/*
 * Queries an order's details with a MAC-protected JSON request. Setters collect the order number
 * and type, merchant and terminal ids and an extra JSON text, and onGetDateTime stamps the POS
 * time and connects. calculateMacToServer advances the shared trace, hashes the request with MD5,
 * folds the hash to 8 bytes and asks the card reader for a MAC. sendDataToServer rebuilds the same
 * JSON, appends that MAC and adds a length prefix. onDataReceived splits the reply, decodes its
 * GBK text and keeps addtnl_data, and the complete and failed handlers publish the result and end
 * the trade themselves.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.Md5Util;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询交易
 * 
 *
 *
 */
public class CheckOrderInfoTrade extends BaseTrade {

	/**
	 * setOrder_no also copies this value into sendTradeData, and the request reads that copy; a
	 * failure clears this field.
	 */
	private String order_no;
	private String order_type; //订单类型
	/**
	 * onDataReceived fills this from the reply's nested addtnl_data, and the result gets it only
	 * when the server code is "00".
	 */
	private String addtnl_data_str;
	/**
	 * getAddJSonString parses this text, so it must hold a JSON object.
	 */
	private String addJsonString=null;

    private String merchant_id;
    private String terminal_id;
	
	/**
	 * The card reader is picked by device name and is used here only to compute the MAC.
	 */
	private AIPReaderInterface aipReader;
	
	public CheckOrderInfoTrade(String ip, int port, String app_cacert,
			String alias, int timeout, AIPDeviceInfo deviceInfo, Context context, Handler handler)  {
		super(ip, port, app_cacert, alias, timeout, deviceInfo, context, handler);

		aipReader=AIPReaderFactoryManager.getFactory(deviceInfo.getName()).getAIPReaderInstance();
	}

	/**
	 * @param order_type : String 订单类型
	 */
	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	@Override
	public void onGetDateTime(String posDateTime) {
		if(mOnTradeProgressListener != null) mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		sendTradeData.setPos_date(posDateTime.substring(0, 8));
		sendTradeData.setPos_time(posDateTime.substring(8));

		connectServer();
	}

	/**
	 * @param business_code : String 业务代码
	 */
	public void setBusiness_code(String business_code) {
		this.business_code = business_code;
		sendTradeData.setBusiness_code(this.business_code);
	}


	public void setAddJsonString(String addJsonString) {
		Log.i(TAG, addJsonString);
		this.addJsonString = addJsonString;
	}
	
	@Override
	public void setTradeType(int tradeType) {
		// This goes straight into sendTradeData, but the body from getJsonString always sends 926
		// as trans_type.
		sendTradeData.setTrans_type(tradeType);
	}

	/**
	 * @param order_no : String 订单号
	 */
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
		sendTradeData.setOrder_number(this.order_no);
	}
	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}
	public void setTerminal_id(String terminal_id) {
		this.terminal_id = terminal_id;
	}

	private String getJsonString() 
	{
		// On a JSONException the stack trace is printed and the empty starting string is returned.
		String jsonString = new String();
		JSONObject outJson = new JSONObject();
		JSONObject jsonObject = new JSONObject();
		try
		{
		
	    	JSONObject addJson = getAddJSonString();
	    	outJson.put("json_data", addJson);
			// The sign is taken over a respaced copy: a space goes after "{", ":" and ",", and
			// before "}". So {"a":1} becomes { "a": 1 }, and the same characters inside string
			// values are respaced as well.
			String injsonStr = addJson.toString().replace("{","{ ").replace(":",": ").replace(",",", ").replace("}"," }");
			byte[] signSource = ByteUtils.getUTF8BytesFromGBKString(injsonStr);
			String sign_code = Md5Util.toMd5(signSource);
			Log.i(TAG, sign_code);
			outJson.put("sign_code", sign_code);
			
			// The signed order data sits under mall_order_json next to its sign, and the outer
			// fields come from sendTradeData.
			jsonObject.put("mall_order_json", outJson);
			jsonObject.put("pos_date", sendTradeData.getPos_date());
			jsonObject.put("pos_time", sendTradeData.getPos_time());
			jsonObject.put("psam_no", sendTradeData.getPsam_no());
			jsonObject.put("business_code", sendTradeData.getBusiness_code());
			jsonObject.put("os_category", sendTradeData.getOs_category());
			jsonObject.put("tradeOrinKey", sendTradeData.getTradeOrinKey());
			jsonObject.put("trans_type", 926);
			jsonObject.put("tradeOrin", sendTradeData.getTradeOrin());
			jsonObject.put("trace", sendTradeData.getTrace());
			jsonObject.put("amount", sendTradeData.getAmount());
			jsonObject.put("pan", sendTradeData.getPan());
			jsonObject.put("old_trace", sendTradeData.getTrace());
			jsonObject.put("member_no", sendTradeData.getMember_no());
			
			jsonString = jsonObject.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jsonString;
	}
	private JSONObject getAddJSonString()
	{
	     JSONObject inJson = new JSONObject();
	        try {
				// org.json's put with a null value removes the key, so a merchant id, terminal id
				// or order type that was never set is left out.
				inJson.put("merchant_id", merchant_id);
				inJson.put("terminal_id", terminal_id);
				inJson.put("order_type", order_type);
				inJson.put("order_no", sendTradeData.getOrder_number());
				
				// If addJsonString is not valid JSON, the JSONException is caught and the object
				// comes back without addtnl_data but with the keys already put.
				JSONObject addJsonOb = new JSONObject(addJsonString);
				inJson.put("addtnl_data", addJsonOb);

				Log.i(TAG, inJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        return inJson;
	}
	@Override
	protected void calculateMacToServer() {
		// 通讯流水自增长
		AipGlobalParams.TRACE++;
		
		try {
			// The trace is advanced here only, so both JSON builds see the same trace. The MAC
			// matches the body sent only while sendTradeData and the setters stay unchanged
			// between this call and sendDataToServer.
			sendTradeData.setInvoice(AipGlobalParams.TRACE);
			sendTradeData.setTrace(AipGlobalParams.TRACE);
			sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);
			
			MessageDigest md5 = MessageDigest.getInstance("md5");
			
			// The digest covers the UTF-8 bytes of the whole request, the same encoding
			// sendDataToServer sends.
			byte[] data = md5.digest(getJsonString().getBytes("UTF-8"));
			// MD5的前后两半异或得到8字节MAC原文
			byte[] mac = new byte[8];
			for(int i = 0; i < 8; i++){
				// For example, data[0]=0x12 and data[8]=0x34 give mac[0]=0x26.
				mac[i] = (byte) (data[i] ^ data[8 + i]); 
			}
			log("md5:"+ByteUtils.byteArray2HexString(data));
			log("明文:"+ByteUtils.byteArray2HexString(mac));
			calMacStep = 0;
			
			// The reader's answer comes back through the listener: a MAC goes to the inherited
			// onCalcMac and an error to proError.
			aipReader.calculateMac(MposLibUtils.createCalculateMacParam((byte) 1, (byte) 0, mac), new AIPReaderListeners.CalcMacListener() {
				@Override
				public void onError(int errorCode, String errMsg) {
					proError(errorCode, errMsg);
				}
				@Override
				public void onCalcMacSucc(byte[] macData) {
					onCalcMac(macData);
				}
			});

		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "生成MD5异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "getBytes(\"UTF-8\")异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
		}
	}
	
	@Override
	protected boolean isNeedCalMac() {
		return true;
	}
	
	@Override
	protected void sendDataToServer() {
		if(mOnTradeProgressListener != null) mOnTradeProgressListener.onTradeProgress("发送数据");
		
		String sendString = getJsonString();
		byte[] sendData = null;
		try {
			byte[] data;
			// The JSON goes first in UTF-8 and the MAC after it, then a big-endian two-byte length
			// of both is prepended. A 500-byte JSON plus an 8-byte MAC gives 508, written as 0x01
			// 0xFC.
			if(toServerMac != null){
				log("MAC:"+StringUtil.bytesToHexString(toServerMac, toServerMac.length));
				 byte[] socketData = toServerMac;
				 byte[] jsonData = sendString.getBytes("UTF-8");
				 data = new byte[socketData.length + jsonData.length];
				 System.arraycopy(jsonData, 0, data, 0, jsonData.length);
				 System.arraycopy(socketData, 0, data, jsonData.length, socketData.length); //将MAC附加在报文后面
			}else{
				 log("MAC is NULL");
				 data = sendString.getBytes("UTF-8");
			}
			log("send json: " + sendString);

			int length = data.length;
			byte []d = new byte[2];
			d[0] = (byte) ((length >> 8) & 0xFF);
			d[1] = (byte) (length & 0xFF);
			
			sendData = new byte[2 + data.length];
			
			System.arraycopy(d, 0, sendData, 0, d.length);
			System.arraycopy(data, 0, sendData, 2, data.length);
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "待发送的数据格式错误", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
			return;
		}
		
		sslSocketOperator.send(sendData);
	}

	@Override
	public void onDataReceived(byte[] data) {
		Log.i(TAG, "接收数据成功");
		try {
			// 2字节长度头 + 报文 + 8字节MAC
			byte[] json = new byte[data.length - 8 - 2];
			fromServerMac = new byte[8];
			System.arraycopy(data, data.length - 8, fromServerMac, 0, fromServerMac.length);
			System.arraycopy(data, 2, json, 0, json.length);
			
			// ISO8859-1 maps each byte to one char, so single fields can later be turned back into
			// their raw bytes and decoded as GBK.
			String str = new String(json, "ISO8859-1");
			
			log("receive json: " + str);
			JSONObject root = new JSONObject(str);
			
			recvTradeData = JSON.parseObject(str, JsonTradeData.class);
			
			// mall_order_json is decoded as GBK, then json_data is parsed from it, then
			// addtnl_data is read as a string; a missing key throws and the whole reply fails with
			// FF000008.
			byte[] AddData=root.getString("mall_order_json").getBytes("ISO8859-1");
			String mall_order_json=new String(AddData, "GBK");
			JSONObject rootdata2= new JSONObject(mall_order_json);
			String json_data_str=rootdata2.getString("json_data");
			
			JSONObject rootdata3= new JSONObject(json_data_str);
			addtnl_data_str=rootdata3.getString("addtnl_data");
			
			// fastjson read the raw ISO8859-1 text, so these two fields are swapped for their
			// GBK-decoded form when present.
			if(recvTradeData.getTrans_name() != null) {
				byte[] transNameBytes = root.getString("trans_name").getBytes("ISO8859-1");
				log("transNameBytes:"+ByteUtils.byte2hex(transNameBytes));
				String transName = new String(transNameBytes,"GBK");
				log("transName:"+transName);
				recvTradeData.setTrans_name(transName);
			}
			if(recvTradeData.getReturn_describe() != null) {
				byte[] returnDescribeBytes = root.getString("return_describe").getBytes("ISO8859-1");
				log("returnDescribeBytes:"+ByteUtils.byte2hex(returnDescribeBytes));
				String returnDescribe = new String(returnDescribeBytes,"GBK");
				log("returnDescribe:"+returnDescribe);
				recvTradeData.setReturn_describe(returnDescribe);
			}

			if(mOnTradeProgressListener != null) mOnTradeProgressListener.onTradeProgress("接收成功");
			onReaderSocketSuccess();
		} catch (Exception e) {
			Log.e(TAG, "接收数据出错", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000008"));
		}
	}
	/**
	 * @param serverReturnCode 服务器返回的消息的错误代码
	 */
	@Override
	protected void tradeCompleteProcess(String serverReturnCode) {
		// Instead of calling super, this builds and publishes the result itself: it clears
		// isTradeProcess, disconnects, calls onTradeResult and then clears the listeners.
		serverCode = new ServerCode();
		String resDes = serverCode.getCodeDesc(serverReturnCode);
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverReturnCode);
		tradeResult.setPayPan(recvTradeData.getPan());
		tradeResult.setAmount(recvTradeData.getAmount());
		tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
		tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
		tradeResult.setInvoice(recvTradeData.getInvoice());
		tradeResult.setTrace(recvTradeData.getTrace()+"");
		// This replaces the type set from tradeType above, so the result reports 926.
		tradeResult.setTransactionType(926);
		tradeResult.setResultDescription(resDes);

		if(serverReturnCode.equals("00")){
			tradeResult.setTradedate(recvTradeData.getHost_date());
			tradeResult.setTradetime(recvTradeData.getHost_time());
			tradeResult.setAddtnl_data(addtnl_data_str);
			// A server code of "00" means only that the server took the request; a host code other
			// than "0000" then replaces the return code and its description.
			if(!recvTradeData.getHost_ret_code().equals("0000")){ //后台主机拒绝交易
				tradeResult.setServerReturnCode(recvTradeData.getHost_ret_code());
				resDes = serverCode.getCodeDesc(recvTradeData.getHost_ret_code());
				tradeResult.setResultDescription(resDes);
			}
		}else{
			tradeResult.setNeedVoid(false);
			tradeResult.setFailedDescription(null);
		}		
		AipGlobalParams.isTradeProcess = false;
			
		disconnectServer();
		
		if(mOnTradeFinishListener != null) mOnTradeFinishListener.onTradeResult(tradeResult);
		clearListeners();
	}
	@Override
	protected void tradeFailedProcess(String errorInfo) {
		// The first failure on an IC card only records errorInfo, sets tradeException and stops
		// EMV. The result is built on a later call, once tradeException is set or the card is not
		// IC.
		if(!tradeException && (cardType == AIPReaderListeners.CardType.IC_CARD)){
			tradeException = true;
			this.errorInfo = errorInfo;
			emvStop();
		}else{
			tradeResult = new TradeResult();
			tradeResult.setTransactionType(926);
			tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(null);
			order_no = "";
			tradeResult.setFailedDescription("" + errorInfo);
			tradeResult.setResultDescription("后台接受数据失败");
			if(errorInfo.indexOf("发送数据失败") != -1 || errorInfo.indexOf("接收数据失败") != -1){
				tradeResult.setNeedVoid(false);
			}else{
				tradeResult.setNeedVoid(false);
			}
			tradeResult.setTraceNumber(sendTradeData.getTrace());
			
			// This ends the trade the same way as tradeCompleteProcess, except that listeners get
			// onTradeFailed.
			AipGlobalParams.isTradeProcess = false;

			disconnectServer();
			
			if(mOnTradeFinishListener != null) mOnTradeFinishListener.onTradeFailed(tradeResult);
			clearListeners();
		}
	}

}

/*
 * Runs a card payment and, once the host approves it with return code "00", sends a second
 * order-upload message through the same sslSocketOperator. The isTrade flag selects the phase. The
 * first message is the serialized sendTradeData in GBK; the second is a hand-built JSON with an
 * MD5-signed order object, in UTF-8. Each message is MD5-hashed, folded to 8 bytes and MACed by
 * the card reader; sendDataToServer then appends that MAC (toServerMac) and a two-byte length
 * prefix, and onDataReceived strips the same framing before routing to EMV completion or
 * tradeCompleteProcess. The order phase ends by printing a receipt through doPrint, after which
 * onPrint reports the result and releases the listeners.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.core.model.OrderDao;
import com.norvedex.core.model.OrderInfo;
import com.norvedex.core.model.OrderSharedPrefereces;
import com.norvedex.core.model.PayInfo;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.trade.EmvTcUpload.EmvTcUploadListener;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.DateUtil;
import com.norvedex.utils.Md5Util;
import com.norvedex.utils.MposLibUtils;
import com.alibaba.fastjson.JSON;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.CalcMacListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.CardType;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.PrintListener;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintElecSignCache;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.AlignPosition;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.Font;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintTextLine;
import com.vellerel.mpos.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付交易：先完成消费，再向订单平台上送订单信息
 */
public class OrderPayTrade extends ConsumeTrade{

	/**
	 * Order type copied verbatim into the order object's "order_type" field.
	 */
	private String order_type;
	/**
	 * Fallback order number, used in the order JSON only when sendTradeData has none; it is reset
	 * to "" on any outcome that needs manual matching, which also drops the order line from the
	 * receipt.
	 */
	private String order_no;
	/**
	 * Rebuilt on every getPayString call, so it only reflects the latest serialization.
	 */
	private PayInfo payInfo =null;
	/**
	 * Optional JSON text. When non-blank it is parsed and nested as "addtnl_data"; unparsable text
	 * makes getAddJSonString return an object without "pay_info".
	 */
	private String addJsonString =null;
	/**
	 * Phase flag: true while the payment message is in flight, false once tradeCompleteProcess has
	 * handled the payment reply. Every encoding, framing and result-type branch in this class keys
	 * off it.
	 */
	private boolean isTrade = true;
	/**
	 * Filled during the order phase and stored through OrderDao before upload; the stored row is
	 * deleted by reference number once the order platform answers "00".
	 */
	private OrderInfo orderInfo = null;
	private OrderDao orderDao = null;
	/**
	 * When true, the receipt carries the "(需手动匹配收款)" line, meaning the order upload did not
	 * complete normally.
	 */
	private boolean isPrint = false;
	/**
	 * Set to true as soon as a print is started; nothing in this class resets it.
	 */
	public Boolean DO_PRINT = false;
	/**
	 * Reader instance chosen by device name in the constructor; used for both MAC calculation and
	 * printing.
	 */
	private AIPReaderInterface aipReader;
	/**
	 * Page value passed to every receipt line except the two stub headers, which use 1 and 2.
	 */
	public static final int PAGE=0;
	/**
	 * Print timeout in milliseconds (60 000).
	 */
	public static final int PRINT_TIMEOUT = 60 * 1000;
	
	
	/**
	 * Creates a fresh OrderInfo for each trade object, so one instance should serve one payment.
	 */
	public OrderPayTrade(String ip, int port, String certificate,String password, int timeout,
			AIPDeviceInfo deviceInfo,Context context,Handler handler) {
		super(ip, port, certificate,password,timeout, deviceInfo, context,handler);
		orderInfo = new OrderInfo();
		// getFactory is keyed by deviceInfo.getName(), so deviceInfo must be non-null and carry a
		// name the factory knows.
		aipReader = AIPReaderFactoryManager.getFactory(deviceInfo.getName()).getAIPReaderInstance();
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	/**
	 * Writes into sendTradeData, which takes priority over order_no in the order JSON; the receipt
	 * instead prefers order_no when it is non-null.
	 */
	public void setOrder_num(String order_num){
		sendTradeData.setOrder_number(order_num);
	}
	
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	
	
	public void setAddJsonString(String addJsonString) {
		this.addJsonString = addJsonString;
	}

	
	public void setTrade(boolean isTrade) {
		this.isTrade = isTrade;
	}

	public void setTrans_code(String trans_code){
		sendTradeData.setTrans_code(trans_code);
	}
	public void setApp_ver(String app_ver){
		sendTradeData.setApp_ver(app_ver);
	}	
	/**
	 * Reader callback with the POS clock; dateTime must have at least 8 characters or substring
	 * throws.
	 */
	public void onGetDateTime(String dateTime){
		if (mOnTradeProgressListener != null)
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		// Splits e.g. "20240101123045" into date "20240101" and time "123045".
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));
		// Accepts either a magnetic stripe or an IC card, so cardType later decides whether EMV
		// completion runs.
		AIPReaderListeners.WaitCardType waitCardType = AIPReaderListeners.WaitCardType.MAGNETIC_IC_CARD;
		waitingCard(waitCardType);
	}
	
	/**
	 * Produces the exact text that is both hashed for the MAC and sent. Between
	 * calculateMacToServer and sendDataToServer, no state may change that would make the two calls
	 * build different text.
	 */
	private String getJsonString(){
		String jsonString = new String();
		// Payment phase: the batch number is refreshed from the global value right before
		// serialization, so every call picks up the current AipGlobalParams.BATCHNO.
		if(isTrade){
			sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);
			 jsonString = JSON.toJSONString(sendTradeData);
		}else{
			// Order phase: the outer object wraps the signed order as "mall_order_json" and
			// repeats terminal and card fields alongside it.
			JSONObject outJson = new JSONObject();
			JSONObject jsonObject = new JSONObject();
			try {
				// getAddJSonString is called twice here, and each call rebuilds pay_info; the
				// signed copy and the embedded copy therefore match only while the trade data
				// stays unchanged.
				outJson.put("json_data", getAddJSonString());
				// The signature is computed over a spaced-out form of the JSON, e.g.
				// {"a":"b","c":1} becomes { "a": "b", "c": 1 }. Any of these characters inside
				// values are spaced too, so the receiver must apply the same transformation to
				// verify.
				String injsonStr = getAddJSonString().toString().replace("{", "{ ").replace(":", ": ").replace(",", ", ").replace("}", " }");
				byte[] signSource=ByteUtils.getUTF8BytesFromGBKString(injsonStr);
				
				
				        String sign_code = Md5Util.toMd5(signSource);
				        if(AipGlobalParams.isLog)Log.i(TAG,sign_code);
				
				outJson.put("sign_code",sign_code);
				
				jsonObject.put("mall_order_json", outJson);
				
				
				
				jsonObject.put("pos_date", sendTradeData.getPos_date());
				jsonObject.put("pos_time", sendTradeData.getPos_time());
				jsonObject.put("psam_no", sendTradeData.getPsam_no());
				jsonObject.put("business_code", sendTradeData.getBusiness_code());
				jsonObject.put("os_category", sendTradeData.getOs_category());
				jsonObject.put("tradeOrinKey", sendTradeData.getTradeOrinKey());
				// Order messages always carry transaction type 926, regardless of tradeType.
				jsonObject.put("trans_type", 926);
				jsonObject.put("tradeOrin", sendTradeData.getTradeOrin());
				jsonObject.put("trace", sendTradeData.getTrace());
				jsonObject.put("amount", sendTradeData.getAmount());
				jsonObject.put("pan", sendTradeData.getPan());
				// old_trace is read from the same getter as trace, so both carry the number
				// assigned by the latest calculateMacToServer call.
				jsonObject.put("old_trace",sendTradeData.getTrace());
				jsonObject.put("member_no",sendTradeData.getMember_no());
				
				jsonString =  jsonObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		 // Returns an empty string if building the order JSON threw, and that empty text would
		 // then be hashed and sent.
		 return jsonString;
	}	
	
	/**
	 * Builds the order object that is signed and also stored in OrderInfo. The merchant and
	 * terminal ids come from the host reply, so recvTradeData must already be populated.
	 */
	private JSONObject getAddJSonString(){
		JSONObject inJson = new JSONObject();
		try {
			inJson.put("merchant_id", recvTradeData.getMerchant_id());
			inJson.put("terminal_id", recvTradeData.getTerminal_id());
			inJson.put("order_type", order_type);
			// An order number set through setOrder_num wins over the order_no field.
			if(sendTradeData.getOrder_number()!=null){
				inJson.put("order_no", sendTradeData.getOrder_number());
			}else{
				inJson.put("order_no", order_no);
			}
			if(addJsonString!=null && addJsonString.trim().length()!=0){
				JSONObject addJsonOb = new JSONObject(addJsonString);
				inJson.put("addtnl_data", addJsonOb);
			}
			// pay_info is serialized to text first and then reparsed, so it nests as an object
			// rather than as a quoted string.
			JSONObject payJsonOb = new JSONObject(getPayString());
			inJson.put("pay_info", payJsonOb);
			if(AipGlobalParams.isLog)Log.i(TAG,inJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return inJson;
	}

	/**
	 * Combines request values (amount, card, expiry) with host reply values (reference, bank ids,
	 * batch, invoice, host-side POS date and time) into the payment summary sent with the order.
	 */
	private String getPayString(){
		String pay_info=new String();
		payInfo = new PayInfo();
		payInfo.setTrans_amt(sendTradeData.getAmount());
		payInfo.setCurrcy_code(AipGlobalParams.MONEYTYPE);
		payInfo.setCard_no(sendTradeData.getPan());
		payInfo.setExp_date(sendTradeData.getExpire_date());
		payInfo.setReference(recvTradeData.getRetriRefNum());
		payInfo.setBank_code(recvTradeData.getBank_id());
		payInfo.setIns_id_cd(recvTradeData.getAcq_bank_id());
		// The pay-info transaction code is the fixed literal "1011" whatever the trade type.
		payInfo.setTrans_code("1011");
		payInfo.setMerchant_id(recvTradeData.getMerchant_id());
		payInfo.setTerminal_id(recvTradeData.getTerminal_id());
		// String concatenation turns numeric batch and invoice values into text, e.g. 12 becomes
		// "12" with no padding.
		payInfo.setBatch_no(recvTradeData.getlBatchNo()+"");
		payInfo.setTerm_ssn(recvTradeData.getInvoice()+"");
		payInfo.setMcht_name(recvTradeData.getMerchant_name());
		// Date and time are concatenated with no separator, e.g. "20240101" + "123045" becomes
		// "20240101123045".
		String dataTime = new StringBuilder().append(recvTradeData.getPos_date()).append(recvTradeData.getPos_time()).toString();
		payInfo.setTrans_datetime(dataTime);
		pay_info =JSON.toJSONString(payInfo);
		return pay_info;
	}

	/**
	 * Starts a MAC round for the current phase. The reader's calcMac callback continues the flow
	 * through onCalcMac, so this is the entry point for both the payment request and the order
	 * upload.
	 */
	protected  void calculateMacToServer(){		
		// The global trace is bumped before hashing so that the hashed JSON already carries the
		// new trace. Each phase therefore consumes one trace number.
		AipGlobalParams.TRACE += 1;
		try {
			sendTradeData.setInvoice(AipGlobalParams.TRACE);
			sendTradeData.setTrace(AipGlobalParams.TRACE);
			
			// Payment JSON is hashed as GBK and order JSON as UTF-8, matching the encodings
			// sendDataToServer uses for the same text.
			MessageDigest md5 = MessageDigest.getInstance("md5");
			byte[] md5Result;
			if(isTrade){
				md5Result = md5.digest(getJsonString().getBytes("GBK"));
			}else{
				md5Result = md5.digest(getJsonString().getBytes("UTF-8"));
				// Order phase only: the order is persisted locally before upload, so a record
				// remains if the upload never gets an "00" reply.
				orderInfo.setJsonString(getAddJSonString().toString());
				orderInfo.setRetriRefNum(recvTradeData.getRetriRefNum());
				String amount = CommUtil.recoverAmount(recvTradeData.getAmount());
				orderInfo.setAmount(amount);
				// Host date "20240101" and time "123045" become "2024/01/01 12:30:45"; a malformed
				// value throws ParseException, which is reported as FF000001.
				String trade_time = DateUtil.formatDate(DateUtil.convertStringToDate(recvTradeData.getHost_date(),"yyyyMMdd"),"yyyy/MM/dd")+ " "+DateUtil.formatDate(DateUtil.convertStringToDate(recvTradeData.getHost_time(),"HHmmss"),"HH:mm:ss");
				orderInfo.setTrade_time(trade_time);
				orderInfo.setMember_no(sendTradeData.getMember_no());
				orderInfo.setPos_sn(AipGlobalParams.POSSN);
				orderInfo.setBusiness_code(business_code);
				orderInfo.setPan(sendTradeData.getPan());
				orderInfo.setTrade_date(recvTradeData.getHost_date());
				orderDao = new OrderDao(context);
				orderDao.addData(orderInfo);
				
			}
			
			// Folds the 16-byte MD5 into 8 bytes by XOR of its halves, e.g. md5[0]=0x12 and
			// md5[8]=0x34 give m[0]=0x26.
			final byte[] m = new byte[8];
			for (int i = 0; i < 8; i++)
				m[i] = (byte) (md5Result[i] ^ md5Result[i + 8]);

			if(AipGlobalParams.isLog){
				log("md5:" + ByteUtils.byteArray2HexString(md5Result));
				log("明文:" + ByteUtils.byteArray2HexString(m));
			}

			// Resets the superclass MAC step before the asynchronous reader call.
			calMacStep = 0;// 生成mac 的过程
			// The two leading bytes 0x01 and 0x00 are passed unchanged to createCalculateMacParam;
			// the reader reports through onCalcMac on success or proError on failure.
			aipReader.calculateMac(MposLibUtils.createCalculateMacParam((byte) 0x01,(byte) 0x00, m), new CalcMacListener() {
				@Override
				public void onError(int errCode, String errDesc) {
					OrderPayTrade.this.proError(errCode, errDesc);
				}

				public void onCalcMacSucc(byte[] mac) {
					OrderPayTrade.this.onCalcMac(mac);
				}
			});

		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "生成MD5异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "getBytes(\"UTF-8\")异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
		} catch (ParseException e) {
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
		}
	}
	
	/**
	 * Frames the current phase's JSON for the socket as a two-byte big-endian length, then the
	 * JSON bytes, then the 8-byte MAC when present.
	 */
	protected void sendDataToServer(){
		// 向主机发送交易数据
		if (mOnTradeProgressListener != null)
			mOnTradeProgressListener.onTradeProgress("发送数据");
		
		byte[] data = null;
		byte[] size = new byte[2];
		byte[] sendData;
		try {
			String byteType;
			// The encoding must match the one used in calculateMacToServer, or the MAC would cover
			// different bytes.
			if(isTrade){
				 byteType="GBK";
			}else{
				 byteType = "UTF-8";
			}
			if (toServerMac != null) {
				    if(isTrade){
				    	// In the payment phase, the first 8 hex characters of the MAC become
				    	// transCode, which setPrintContent prints upper-cased at the bottom of the
				    	// receipt.
				    	transCode=StringUtil.bytesToHexString(toServerMac, toServerMac.length).substring(0, 8);
				    } 
				    if(AipGlobalParams.isLog)log("MAC:" + StringUtil.bytesToHexString(toServerMac, toServerMac.length));
					byte[] macArr = toServerMac;
					// getJsonString is rebuilt here instead of reusing the hashed bytes, so its
					// output has to be unchanged since the MAC was computed.
					byte[] jsonData = getJsonString().getBytes(byteType);

					int arrayLength = jsonData.length + macArr.length;
					data = new byte[arrayLength];
					System.arraycopy(jsonData, 0, data, 0, jsonData.length);
					System.arraycopy(macArr, 0, data, jsonData.length, macArr.length);
				
				
			} else {
				// Without a MAC, the frame carries only the JSON body.
				log("MAC is NULL");
				data =getJsonString().getBytes(byteType);
			}
			if(AipGlobalParams.isLog)log("send json: " + getJsonString());
			
			// The length counts the JSON plus the MAC, e.g. 300 bytes gives 0x01 0x2C. Only the
			// low 16 bits fit, so bodies above 65535 bytes cannot be described.
			size[0] = ((byte) ((data.length >> 8) & 0xff));
			size[1] = ((byte) (data.length & 0xff));
			sendData = new byte[data.length + 2];
			System.arraycopy(size, 0, sendData, 0, size.length);
			System.arraycopy(data, 0, sendData, 2, data.length);
	
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "待发送的数据格式错误", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
			return;
		}
		
		// The reply arrives asynchronously through onDataReceived.
		sslSocketOperator.send(sendData);
	}
	
	/**
	 * Expects the reply framed as a two-byte length, the JSON, and an 8-byte MAC. Any shorter or
	 * malformed reply, or a missing JSON key, ends in the catch with FF000008.
	 */
	public void  onDataReceived(byte[] data) {
		Log.i(TAG,"接收数据成功");
		String jsonString = null;
		try {
			// Body length is the total minus 8 MAC bytes and 2 header bytes, e.g. 110 bytes gives
			// 100; fewer than 10 bytes makes the array size negative.
			byte[] jsonData = new byte[data.length - 8 - 2];
			fromServerMac = new byte[8];
			// The trailing 8 bytes are kept as fromServerMac for calculateMacFromServer.
			System.arraycopy(data, data.length - 8, fromServerMac, 0, fromServerMac.length);
			System.arraycopy(data, 2, jsonData, 0, jsonData.length);
			
			if(isTrade){
				// ISO8859-1 maps each byte to one char, so getBytes("ISO8859-1") below recovers
				// the original bytes for re-decoding text fields.
				jsonString = new String(jsonData,"ISO8859-1");
				if(AipGlobalParams.isLog)log("receive json: " + jsonString);
				recvTradeData = JSON.parseObject(jsonString, JsonTradeData.class);
				byte[] returnDescribeBytes  ;
				// The merchant name is re-decoded as UTF-8, while trans_name, bank_name and
				// return_describe below are re-decoded as GBK.
				if(recvTradeData.getMerchant_name()!=null){
					returnDescribeBytes=recvTradeData.getMerchant_name().getBytes("ISO8859-1");
					log("merchantNameBytes:"+ByteUtils.byte2hex(returnDescribeBytes));
					String merchantName =new String(returnDescribeBytes,"UTF-8");
					log("merchantName:"+merchantName);
					recvTradeData.setMerchant_name(merchantName);
				}
				if(recvTradeData.getTrans_name()!=null){
					returnDescribeBytes  = recvTradeData.getTrans_name().getBytes("ISO8859-1");
					if(AipGlobalParams.isLog)log("transNameBytes:"+ByteUtils.byte2hex(returnDescribeBytes));
					String transName =new String(returnDescribeBytes,"GBK");
					if(AipGlobalParams.isLog)log("transName:"+transName);
					recvTradeData.setTrans_name(transName);
				}
				if(recvTradeData.getBank_name()!=null){
					returnDescribeBytes  = recvTradeData.getBank_name().getBytes("ISO8859-1");
					if(AipGlobalParams.isLog)log("bankNameBytes:"+ByteUtils.byte2hex(returnDescribeBytes));
					String bankName =new String(returnDescribeBytes,"GBK");
					if(AipGlobalParams.isLog)log("bankName:"+bankName);
					recvTradeData.setBank_name(bankName);
				}
					if(recvTradeData.getReturn_describe()!=null){
					returnDescribeBytes  = recvTradeData.getReturn_describe().getBytes("ISO8859-1");
					log("returnDescribeBytes:"+ByteUtils.byte2hex(returnDescribeBytes));
					String returnDescribe  =new String(returnDescribeBytes,"GBK");
					log("returnDescribe:"+returnDescribe);
					recvTradeData.setReturn_describe(returnDescribe);
				}
			}else{
				// Order phase: recvTradeData from the payment reply is kept and only patched, so
				// receipt fields such as merchant and amount still come from the payment reply.
				byte[] returnDescribeBytes  ;
				jsonString = new String(jsonData,"ISO8859-1");
				if(AipGlobalParams.isLog)log("receive json: " + jsonString);
				JSONObject json=new JSONObject(jsonString);
				
				// Both patches run only when the payment reply already had the field;
				// json.getString throws if the order reply lacks the key.
				if(recvTradeData.getTrans_name()!=null){
					returnDescribeBytes  = json.getString("trans_name").getBytes("ISO8859-1");
					if(AipGlobalParams.isLog)log("transNameBytes:"+ByteUtils.byte2hex(returnDescribeBytes));
					String transName =new String(returnDescribeBytes,"GBK");
					if(AipGlobalParams.isLog)log("transName:"+transName);
					recvTradeData.setTrans_name(transName);
				}
				
				if(recvTradeData.getReturn_describe()!=null){
					returnDescribeBytes  = json.getString("return_describe").getBytes("ISO8859-1");
					log("returnDescribeBytes:"+ByteUtils.byte2hex(returnDescribeBytes));
					String returnDescribe  =new String(returnDescribeBytes,"GBK");
					log("returnDescribe:"+returnDescribe);
					recvTradeData.setReturn_describe(returnDescribe);
				}
				// host_ret_code is required in the order reply; tradeCompleteProcess compares it
				// against "0000".
				recvTradeData.setHost_ret_code(json.getString("host_ret_code"));
			}
			if (mOnTradeProgressListener != null)
				mOnTradeProgressListener.onTradeProgress("接收成功");
			// When MAC checking is enabled, the body is passed to calculateMacFromServer to verify
			// the server MAC before any success handling.
			if(isNeedCalMac()){
				calculateMacFromServer(jsonData);
			}else{
				onReaderSocketSuccess();
			}
		} catch (Exception e) {
			Log.e(TAG, "接收数据出错", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000008"));
		}
	}
	
	/**
	 * Routes a verified reply by card type and phase.
	 */
	protected void onReaderSocketSuccess(){
		// IC payments need EMV completion with the card before the result counts; in the order
		// phase the card is already done, so the return code goes straight to
		// tradeCompleteProcess.
		if(cardType == CardType.IC_CARD){
			if(isTrade){
				emvComplete();
			}else{
				tradeCompleteProcess(recvTradeData.getReturn_code());
			}
		}else{
			onTradeComplete();
		}
	}
	
	@Override
	protected void tradeCompleteProcess(String serverReturnCode) {
		serverCode = new ServerCode();
		String resDes = serverCode.getCodeDesc(serverReturnCode);
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverReturnCode);
		tradeResult.setPayPan(CommUtil.formatCard(recvTradeData.getPan()));
		tradeResult.setAmount(recvTradeData.getAmount());
		tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
		tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
		tradeResult.setInvoice(recvTradeData.getInvoice());
		tradeResult.setTrace(recvTradeData.getTrace()+"");
		// isTrade is cleared before the branch, so every later callback, including failures, runs
		// with order-phase behavior. A NullPointerException occurs here if serverReturnCode is
		// null.
		if(isTrade){
			isTrade=false;
			if (serverReturnCode.equals("00")) {
				// Rebinds the socket listener to this object so the order reply reaches
				// onDataReceived.
				sslSocketOperator.setSocketOperatorListener(this);	//设置监听为当前类
				if (mOnTradeProgressListener != null)
					mOnTradeProgressListener.onTradeProgress("向订单平台发送订单信息");
				OrderSharedPrefereces prefereces = new OrderSharedPrefereces(context);
				// The order preferences are cleared before the upload starts.
				prefereces.clearData();
				calculateMacToServer();
			}else{
				// A void is flagged for code "96" or any text containing "卡片拒绝", and the raw text
				// becomes the description; other codes use the ServerCode description with no
				// void.
				if(serverReturnCode.equalsIgnoreCase("96")
						|| serverReturnCode.indexOf("卡片拒绝")!=-1){
					tradeResult.setNeedVoid(true);
					tradeResult.setResultDescription(serverReturnCode);
				}else{
					tradeResult.setNeedVoid(false);
					tradeResult.setResultDescription(resDes);
				}
				tradeResult.setFailedDescription(null);
				AipGlobalParams.isTradeProcess = false;
				disconnectServer();
				if(mOnTradeFinishListener!=null)
				mOnTradeFinishListener.onTradeResult(tradeResult);
			}
		}else{
			// Result type becomes 926 for every order-phase outcome.
			tradeResult.setTransactionType(926);
			String host_ret_code = recvTradeData.getHost_ret_code();
			if (serverReturnCode.equals("00")) {
				// Any host code other than "0000", e.g. "0001", clears the order number and sets
				// isPrint, so the receipt omits the order line and asks for manual matching.
				if(host_ret_code.equals("0000")){
					isPrint = false;
				}else{
					order_no="";
					isPrint = true;
				}
				tradeResult.setTradedate(recvTradeData.getHost_date());
				tradeResult.setTradetime(recvTradeData.getHost_time());
				// The locally stored order row is removed only on an "00" reply; other replies
				// keep it.
				orderDao.deleteData(recvTradeData.getRetriRefNum());
				tradeResult.setResultDescription(resDes);
				doPrint();
			}else{
				// On a non-"00" order reply the payment stands: no void, the order number is
				// dropped, and the receipt still prints. isPrint stays as it was, so the
				// manual-matching line appears only if it was already set.
				tradeResult.setNeedVoid(false);
				tradeResult.setFailedDescription(null);
				tradeResult.setResultDescription(recvTradeData.getReturn_describe());
				order_no="";
				
				doPrint();			
			}

		}
	}
	
	/**
	 * Reader callback after EMV processing ends, either because tradeFailedProcess stopped it or
	 * because completion finished.
	 */
	public void onEMVStop(){
		// tradeException is set by tradeFailedProcess before it calls emvStop, so this branch
		// reports the stored errorInfo.
		if(tradeException){
			// In the order phase the failure goes back to tradeFailedProcess. Since tradeException
			// is now true, that call reports and prints instead of stopping EMV again.
			if(!isTrade){
				tradeFailedProcess(errorInfo);
				return;
			}
			disconnectServer();
			finishTrade();
			TradeResult tradeResult = new TradeResult();
			tradeResult.setTransactionType(tradeType);
			tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(null);
			tradeResult.setResultDescription("交易失败");
			tradeResult.setFailedDescription(errorInfo);
			// Only types 901, 902 and 910 are considered for a void, and then only for send or
			// receive failures. 910 is forced back to false, and every other type is set to false.
			if(tradeType == 900){
				tradeResult.setNeedVoid(false);
			}else if(tradeType == 901 ||
					tradeType == 902 ||
					tradeType == 910){ //发送或接收数据失败时需要冲正
				tradeResult.setTraceNumber(sendTradeData.getTrace());
				if(errorInfo.indexOf("发送数据失败")!=-1
						|| errorInfo.indexOf("接收数据失败")!=-1){
					tradeResult.setNeedVoid(true);
				}else{
					tradeResult.setNeedVoid(false);
				}
				if(tradeType == 910){
					tradeResult.setNeedVoid(false);
				}
			}else if(tradeType == 903){
				tradeResult.setNeedVoid(false);
			}else if(tradeType == 904){
				tradeResult.setNeedVoid(false);
			}else if(tradeType == 905){
				tradeResult.setNeedVoid(false);
			}else{
				tradeResult.setNeedVoid(false);
			}
				
			if(mOnTradeFinishListener != null)
				mOnTradeFinishListener.onTradeFailed(tradeResult);
			if(!isTrade){
				isPrint = true;
				onPrint();
			}
			clearListeners();
		}else{
			// With no completion result, the trade is finished directly through onTradeComplete.
			if (emvCompleteResult == null) {
				onTradeComplete();
			}else if (emvCompleteResult.getResponDOL() != null) {// 需要执行脚本
				emvTc = emvCompleteResult.getResponDOL();
				JsonTradeData copyTradeData = (JsonTradeData) recvTradeData.clone();
				EmvTcUpload tcUpload = new EmvTcUpload(aipReader,sslSocketOperator, copyTradeData,sendTradeData.getPan(), emvTc,
						new EmvTcUploadListener() {

							public void onEmvTcUploadFailed(String msg) {
								OrderPayTrade.this.onEmvTcUploadFailed(msg);
							}

							public void onEmvTcUploadSuccess(String returnCode) {
								OrderPayTrade.this.onEmvTcUploadSuccess(returnCode);
							}
						});
				tcUpload.setMember_no(OrderPayTrade.this.member_no);
				tcUpload.setOnTradeProgressListener(mOnTradeProgressListener);
				tcUpload.start();

			} else {
				// A NullPointerException occurs if the reply lacks return_code. With "00", the
				// card's AC decides; a non-approve AC passes the FF00020C description in place of
				// a return code, so tradeCompleteProcess takes its non-"00" path.
				if (recvTradeData.getReturn_code().equalsIgnoreCase("00")) {
					if (emvCompleteResult.getAc() == MPosAIPEMVCompleteResult.AC.AC_APPROVE) {// 交易接受
						log("onEMVComplete AC.AC_APPROVE NO EMVData");
						onTradeComplete();
					} else {// 交易拒绝
						log("onEMVComplete AC.AC_DENIAL");
						tradeCompleteProcess(TradeErrorCode.getErrorDesc("FF00020C"));
					}
				} else {
					onTradeComplete();
				}
			}
		}
	}
	
	/**
	 * Single failure exit for reading, network and host errors. IC cards first stop EMV and return
	 * here through onEMVStop, so each failure is reported once.
	 */
	protected void tradeFailedProcess(String errorInfo){
		// 读卡失败、发送刷卡数据请求失败（网络连接失败、发送数据请求失败、接收数据失败）
		if(!tradeException && cardType == CardType.IC_CARD){
			tradeException = true;
			this.errorInfo = errorInfo;
			emvStop();
		}else{
			// Payment failures are typed 927 and order-upload failures 926.
			tradeResult = new TradeResult();
			if(isTrade){
				tradeResult.setTransactionType(927);
			}else{
				tradeResult.setTransactionType(926);
			}
			tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(null);
			if(isTrade){
				tradeResult.setResultDescription("交易失败");
				tradeResult.setFailedDescription("交易失败," + errorInfo);
			}else{
				tradeResult.setFailedDescription("交易已成功,发往订单保存数据失败,"+errorInfo);
				tradeResult.setResultDescription("交易已成功,发往订单保存数据失败");
			}
			
			// Send and receive failures flag a void only during the payment phase. In the order
			// phase needVoid is not set, and other errors set it to false.
			if(errorInfo.indexOf("发送数据失败")!=-1
					|| errorInfo.indexOf("接收数据失败")!=-1){ //订单保存失败不需要冲正
				if(isTrade){
					tradeResult.setNeedVoid(true);
				}
				
			}else{
				tradeResult.setNeedVoid(false);
			}
			tradeResult.setTraceNumber(sendTradeData.getTrace());
			AipGlobalParams.isTradeProcess = false;
			// Payment failure: disconnect, report failure, release listeners, with no receipt.
			if(isTrade){
				disconnectServer();
				if(mOnTradeFinishListener != null)
					mOnTradeFinishListener.onTradeFailed(tradeResult);
				clearListeners();
			}else{
				disconnectServer();
				if(mOnTradeFinishListener != null)
					mOnTradeFinishListener.onTradeFailed(tradeResult);
				// Order-upload failure: the payment already succeeded, so the receipt still prints
				// with the manual-matching note and no order number. The listener then gets
				// onTradeFailed here and also onTradeResult from onPrint.
				order_no="";
				isPrint = true;
				doPrint();
			}
		}
	}
	
	/**
	 * Called when the EMV TC or script upload finishes. In the order phase the connection is
	 * closed first.
	 */
	public void onEmvTcUploadSuccess(String returnCode) {
		if(!isTrade){
			disconnectServer();
		}
		log("TC/脚本上送成功");
		// A missing reply or a non-"00" code finishes normally; with "00" and a non-approve AC,
		// the FF00020E description is passed in place of a return code.
		if (recvTradeData==null || !recvTradeData.getReturn_code().equalsIgnoreCase("00")) {
			onTradeComplete();
		} else if (emvCompleteResult.getAc() != MPosAIPEMVCompleteResult.AC.AC_APPROVE) {// 交易拒绝
			log("onEMVComplete AC.AC_DENIAL");
			tradeCompleteProcess(TradeErrorCode.getErrorDesc("FF00020E"));
		} else {
			onTradeComplete();
		}
}
	
	//打印
		private void doPrint() {
			// Printing depends on the stored device capability; without it, the result is reported
			// at once through onPrint.
			if (AipSharedPreferences.getInstance(getContext())
					.getMPosDeviceInfo().getCapability().isSupportPrint()) {
				// mOnRequestPrintListener is called without a null check, so it must be set before
				// any print path runs.
				DO_PRINT = true;
				mOnRequestPrintListener.requestPrint();
				ArrayList<MPosAIPPrintLine> printData = new ArrayList<MPosAIPPrintLine>();
				// order_no has already been cleared to "" on manual-matching paths, which hides
				// the order line. The receipt falls back to the sendTradeData order number only
				// when order_no is null. The reader then prints the stored page count with
				// PRINT_TIMEOUT, and success continues in onPrint.
				setPrintContent(printData, PAGE,order_no != null ? order_no : sendTradeData.getOrder_number());

				//发送数据至打印
				aipReader.print(AipSharedPreferences.getInstance(context).getPageCount(), printData, PRINT_TIMEOUT, new PrintListener() {
					public void onPrintSucc() {
						OrderPayTrade.this.onPrint();
					}

					public void onError(int errCode, String errDesc) {
						OrderPayTrade.this.proError(errCode, errDesc);
					}
				});
			} else {
				log("不支持打印");
				onPrint();
			}
		}
	/**
	 * Final step after printing or when printing is unsupported: clears the global in-process
	 * flag, disconnects, finishes the trade, delivers tradeResult, and drops the listeners.
	 */
	public void onPrint(){
		AipGlobalParams.isTradeProcess = false;
		disconnectServer();
		finishTrade();
		if(mOnTradeFinishListener != null)
			mOnTradeFinishListener.onTradeResult(tradeResult);
		clearListeners();
	}
	
	/**
	 * After the user reloads paper, the whole receipt is rebuilt and printed again.
	 */
	public void onPutPaperComplete(){
		doPrint();
	}
	
	/**
	 * Appends receipt lines in print order. orderNumber must be non-null, because trim() is called
	 * on it, and transCode must be set, because it is upper-cased.
	 */
	public void setPrintContent(ArrayList<MPosAIPPrintLine> printData,int page,String orderNumber){
		//商户存根
		MPosAIPPrintTextLine merchantT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) 1,"商户存根");
		// The two stub headers use pages 1 and 2, while every later line uses the page argument.
		printData.add(merchantT);
		//持卡人存根
		MPosAIPPrintTextLine consumerT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) 2,"持卡人存根");
		printData.add(consumerT);
		//打印图片
		MPosAIPPrintTextLine logo=new MPosAIPPrintTextLine(AlignPosition.MID,Font.NORMAL,(byte) page,"logo1");
		printData.add(logo);
		//商户名称
		MPosAIPPrintTextLine merchantNameT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"商户名称(MERCHANT NAME):");
		printData.add(merchantNameT);
		// Names longer than 12 characters split once, e.g. a 20-character name prints as 12 then
		// 8, and a 30-character name as 12 then 18.
		if (recvTradeData.getMerchant_name() != null) {
		int length = recvTradeData.getMerchant_name().length();
		String merchantNameV;
		if(length>12){
			merchantNameV=recvTradeData.getMerchant_name().substring(0, 12);
			String merchantNameF=recvTradeData.getMerchant_name().substring(12, length);
			MPosAIPPrintTextLine merchantNameVL=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,merchantNameV);
			printData.add(merchantNameVL);
			MPosAIPPrintTextLine merchantNameVR=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,merchantNameF);
			printData.add(merchantNameVR);
		}else{
			merchantNameV=recvTradeData.getMerchant_name();
			MPosAIPPrintTextLine merchantNameVL=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,merchantNameV);
			printData.add(merchantNameVL);
		}
		}
		//商户编码
		MPosAIPPrintTextLine merchantNoT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"商户编码(MERCHANT NO):");
		// Merchant id comes from the host reply, not from the request.
		printData.add(merchantNoT);
		MPosAIPPrintTextLine merchantNoV=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,recvTradeData.getMerchant_id());
		printData.add(merchantNoV);
		//终端编码    操作号
		MPosAIPPrintTextLine terminalT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		printData.add(terminalT);
		// The operator number is the fixed text "0001" after five spaces.
		MPosAIPPrintTextLine terminalV=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,recvTradeData.getTerminal_id()+"     0001");
		printData.add(terminalV);
		//卡号
		MPosAIPPrintTextLine cardnoT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"卡号(CARD NO):");
		printData.add(cardnoT);
		MPosAIPPrintTextLine cardnoV=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,CommUtil.formatCard(recvTradeData.getPan()));
		printData.add(cardnoV);
		//发卡机构    收单机构
		MPosAIPPrintTextLine bankT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"发卡机构(ISSUER):        收单机构(ACQUIRE):");
		printData.add(bankT);
		MPosAIPPrintTextLine bankV=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,recvTradeData.getBank_name()+"     "+recvTradeData.getAcq_bank_id());
		printData.add(bankV);
		//交易类别
		MPosAIPPrintTextLine transTypeT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"交易类别(TRANS TYPE):");
		printData.add(transTypeT);
		
		// order_str stays empty unless isPrint is set, but its line is always added further down.
		String order_str="";
		if(isPrint){
			order_str="(需手动匹配收款)";
		}
		MPosAIPPrintTextLine transTypeV=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,recvTradeData.getTrans_name());
		printData.add(transTypeV);
		//日期/时间
		MPosAIPPrintTextLine dateT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"日期/时间(DATE/TIME):");
		printData.add(dateT);
		try {
			// If host date or time cannot be parsed, the date line is skipped and printing
			// continues.
			MPosAIPPrintTextLine dateV=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,DateUtil.formatDate(DateUtil.convertStringToDate(recvTradeData.getHost_date(),"yyyyMMdd"),"yyyy/MM/dd")+" "+DateUtil.formatDate(DateUtil.convertStringToDate(recvTradeData.getHost_time(),"HHmmss"),"HH:mm:ss"));
			printData.add(dateV);
		} catch (ParseException e) {
			log("日期转换错误");
			e.printStackTrace();
		}
		//有效期
		MPosAIPPrintTextLine expT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"有效期(EXP DATE):");
		printData.add(expT);
		// A null expiry prints empty; fewer than 4 characters print as-is; otherwise the first
		// four become "AB/CD", e.g. "2512" gives "25/12".
		String expData=recvTradeData.getExpire_date();
		MPosAIPPrintTextLine expV=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,expData==null?"":expData.length()<4?expData:expData.substring(0, 2)+"/"+expData.substring(2, 4));
		printData.add(expV);
		// A blank order number leaves out both the label and the value line.
		if(!orderNumber.trim().equals("")){
			MPosAIPPrintTextLine orderT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"订单号(ORDER NUMBER):");
			printData.add(orderT);
			MPosAIPPrintTextLine orderV=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,orderNumber);
			printData.add(orderV);
		}
		//批次号   凭证号
		MPosAIPPrintTextLine batchT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"批次号(BATCH NO):        凭证号(VOUCHER NO):");
		printData.add(batchT);
		// Batch and voucher come from the request data, each passed through intForString with
		// argument 6.
		MPosAIPPrintTextLine batchV=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,com.norvedex.utils.StringUtil.intForString(sendTradeData.getlBatchNo(),6)+"       "+com.norvedex.utils.StringUtil.intForString(sendTradeData.getTrace(),6));
		printData.add(batchV);
		//参考号
		MPosAIPPrintTextLine referT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"参考号(REFER NO):");
		printData.add(referT);
		MPosAIPPrintTextLine referV=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.ZOME2X2,(byte) page,recvTradeData.getRetriRefNum());
		printData.add(referV);
		//金额
		MPosAIPPrintTextLine amountT=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"金额(AMOUNT):");
		printData.add(amountT);
		// recoverAmount formats the host-reply amount, which is printed with the "RMB " prefix.
		String amountData=CommUtil.recoverAmount(recvTradeData.getAmount());
		MPosAIPPrintTextLine amountV=new MPosAIPPrintTextLine(AlignPosition.MID,Font.ZOME2X2,(byte) page,"RMB "+amountData);
		printData.add(amountV);
		
		// Either the manual-matching note or an empty centered line.
		MPosAIPPrintTextLine orderAction=new MPosAIPPrintTextLine(AlignPosition.MID,Font.ZOME2X2,(byte) page,order_str);
		printData.add(orderAction);
		//持卡人签名(CARDHOLDER SIGNATURE)
		MPosAIPPrintTextLine signT=new MPosAIPPrintTextLine(AlignPosition.MID,Font.NORMAL,(byte) page,"持卡人签名(CARDHOLDER SIGNATURE)");
		printData.add(signT); 
		//电子签名，无签名时打印空行
		if(getSignJbgImage().length==0){
			// An empty signature image leaves two blank lines for a handwritten signature;
			// otherwise the stored image is printed.
			MPosAIPPrintTextLine blank=new MPosAIPPrintTextLine(AlignPosition.LEFT,Font.NORMAL,(byte) page,"                ");
			printData.add(blank);
			printData.add(blank);
		}else{
			MPosAIPPrintElecSignCache signV = new MPosAIPPrintElecSignCache(AlignPosition.MID, (byte) page, getSignJbgImage());
			printData.add(signV);
		}
		// transCode holds the first 8 MAC hex characters from the payment request, printed
		// right-aligned in upper case.
		MPosAIPPrintTextLine tranCodeV=new MPosAIPPrintTextLine(AlignPosition.RIGHT,Font.NORMAL,(byte) page,transCode.toUpperCase());
		printData.add(tranCodeV);
		MPosAIPPrintTextLine sureV=new MPosAIPPrintTextLine(AlignPosition.MID,Font.NORMAL,(byte) page,"本人确认以上交易，同意将其记入本卡账户");
		printData.add(sureV);
		MPosAIPPrintTextLine sureEngV=new MPosAIPPrintTextLine(AlignPosition.MID,Font.NORMAL,(byte) page,"I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE GOODS SERVICES");
		printData.add(sureEngV);
	}

}

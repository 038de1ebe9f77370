/*
 * Sends a paid order's notification (transaction type 926) to the server by chaining card-reader
 * and SSL-socket callbacks. startSend picks the order and startOrder fills the shared
 * sendTradeData. The reader is then opened, its device info is read, and its date/time is read; a
 * date/time success connects the socket. The request JSON is MD5-hashed, folded to 8 bytes and
 * MAC'd by the reader in step 0, then sent with a 2-byte length prefix and the MAC appended. The
 * reply's trailing MAC is checked in step 1, and both outcomes clear the global flags and build a
 * TradeResult.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.core.model.OrderInfo;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.Md5Util;
import com.norvedex.utils.MposLibUtils;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.vellerel.mpos.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoSendOrderScanCodeTrade extends BaseTrade {
	/**
	 * Set only by startSend; the result builders and getJSONString read it, so startSend must run
	 * before the chain starts.
	 */
	private OrderInfo orderInfo = null;
	private Context context = null;
	/**
	 * Taken from the reader factory chosen by the device name given to the constructor.
	 */
	private AIPReaderInterface aipReader;

	public AutoSendOrderScanCodeTrade(final String serverIp, final int port,
			final String certificate, final String password, final int netTimeOut,
			final AIPDeviceInfo aipDeviceInfo, final Context context,
			final Handler handler) {
		super(serverIp, port, certificate, password, netTimeOut, aipDeviceInfo, context,
				handler);
		this.context = context;
		this.aipReader = AIPReaderFactoryManager.getFactory(
				aipDeviceInfo.getName()).getAIPReaderInstance();
	}

	/**
	 * 开始发送订单通知,未传入订单时使用扫码交易的订单
	 */
	public void startSend(OrderInfo orderInfo) {
		// A null argument falls back to the order kept statically by OrderScanCodeTrade.
		if (orderInfo != null) {
			this.orderInfo = orderInfo;
		}else{
			this.orderInfo = OrderScanCodeTrade.orderInfo;
		}
		startOrder();
	}

	private void startOrder() {
		Log.d("Memory", "start trade " + TAG + " " + this);
		// Cleared again only in onReaderSocketFailed and onReaderSocketSuccess.
		AipGlobalParams.isTradeProcess = true;
		sendTradeData.setTrans_type(926);
		// Without a call-in parameter, the origin fields keep whatever sendTradeData already held.
		if (AipGlobalParams.callInParameter != null) {
			sendTradeData.setTradeOrin(AipGlobalParams.callInParameter.getTradeOrin());
			sendTradeData.setTradeOrinKey(AipGlobalParams.callInParameter.getTradeOrinKey());
		}
		sendTradeData.setOs_category("and");
		sendTradeData.setApp_ver(AipGlobalParams.appVersionName);
		sendTradeData.setPhone_model(Build.MODEL);
		sendTradeData.setOs_ver(android.os.Build.VERSION.RELEASE);
		startTrade();
	}

	@Override
	protected void startTrade() {
		// Opens the device stored in preferences, not the aipDeviceInfo passed to the constructor.
		aipReader.openDevice(context,
				AipSharedPreferences.getInstance(context).getDeviceInfo(),
				new AIPReaderListeners.OpenDeviceListener() {
					@Override
					public void openSucc() {
						onOpenSucc();
					}

					@Override
					public void openFail() {
						onOpenFail();
					}
				});
	}

	@Override
	public void onOpenSucc() {
		getDeviceInfo();
	}

	@Override
	protected void getDeviceInfo() {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取序列号");
		}
		aipReader.getDeviceInfo(new AIPReaderListeners.GetDeviceInfoListener() {

			@Override
			public void onGetDeviceInfoSucc(MPosAIPDeviceInfo deviceInfo) {
				onGetDeviceInfo(deviceInfo);
			}

			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
			}

		});
	}

	@Override
	public void onGetDeviceInfo(MPosAIPDeviceInfo dInfo) {
		// Kept globally because the success result later copies POSSN.
		AipGlobalParams.POSSN = dInfo.getDeviceSN();
		setSendTradeDataFromDeviceInfo(dInfo);
		AipSharedPreferences.getInstance(context).setMPosDeviceInfo(dInfo);
		getDateTime();
	}

	@Override
	protected void setSendTradeDataFromDeviceInfo(MPosAIPDeviceInfo dInfo) {
		sendTradeData.setPsam_no(dInfo.getHardwareSN());
		sendTradeData.setPid(dInfo.getProductType());
		String hardwarVerStr = dInfo.getDeviceSoftVer();
		sendTradeData.setFw_ver(hardwarVerStr);
		// vid is set only for M35 or M36 (case-insensitive); other product types leave it
		// unchanged.
		if ("M35".equalsIgnoreCase(dInfo.getProductType()) || "M36".equalsIgnoreCase(dInfo.getProductType())) {
			sendTradeData.setVid("vellerel");
		}
	}

	@Override
	protected void getDateTime() {
		aipReader.getDateTime(new AIPReaderListeners.GetDateTimeListener() {
			
			@Override
			public void onGetDateTimeSucc(String dateTime) {
				// The reader's date/time value is not used; success only moves the chain on to the
				// socket connect.
				sslSocketOperator.connect();
			}
			
			@Override
			public void onError(int errCode, String errMsg) {
				proError(errCode, errMsg);
			}
		});
	}
	
	@Override
	public void onOpenFail() {
	
	}

	@Override
	protected void tradeCompleteProcess(String responseResult) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(926);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(responseResult);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		
		serverCode = new ServerCode();
		String resDes = serverCode.getCodeDesc(responseResult);

		tradeResult.setAmount(recvTradeData.getAmount());
		// The card number is formatted here, but the failure path stores the raw pan.
		tradeResult.setPayPan(CommUtil.formatCard(orderInfo.getPan()));
		
		if (responseResult.equalsIgnoreCase("00")) { // 00代表成功
			tradeResult.setInvoice(sendTradeData.getTrace());
			tradeResult.setTradedate(recvTradeData.getHost_date());
			tradeResult.setTradetime(recvTradeData.getHost_time());
			tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
			tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
			tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
			tradeResult.setPosSN(AipGlobalParams.POSSN);
			tradeResult.setBank_id(recvTradeData.getBank_id());
			tradeResult.setBank_name(recvTradeData.getBank_name());
			tradeResult.setExpire_date(recvTradeData.getExpire_date());
			tradeResult.setlBathch_no(recvTradeData.getlBatchNo() + "");
			tradeResult.setOld_trace(recvTradeData.getOld_trace() + "");
			tradeResult.setMerchant_name(recvTradeData.getMerchant_name());
			tradeResult.setTrace(recvTradeData.getTrace() + "");
			tradeResult.setAuthNumber("");
			tradeResult.setNeedLastQuery(false);
			tradeResult.setResultDescription(resDes);
			tradeResult.setFailedDescription(null);
		} else {// 失败之后的错误描述
			// A blank return code gives no definite answer, so the caller is told to query the
			// last transaction.
			if (responseResult != null && responseResult.trim().length() == 0) {
				tradeResult.setNeedLastQuery(true);
			}
			// Falls back to the raw return code when ServerCode has no text for it.
			if (resDes != null && resDes.trim().length() != 0) {
				tradeResult.setFailedDescription(resDes);
				tradeResult.setResultDescription(resDes);
			} else {
				tradeResult.setFailedDescription(responseResult);
				tradeResult.setResultDescription(responseResult);
			}

			tradeResult.setSignPage(getSignJbgImage());
		}
		
		super.tradeCompleteProcess(responseResult);
	}

	@Override
	protected void tradeFailedProcess(String failedInfo) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(926);
		tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setPayPan(orderInfo.getPan());
		tradeResult.setFailedDescription("订单交易已成功,订单通知失败,"+failedInfo);
		tradeResult.setResultDescription("订单交易已成功,订单通知失败");

		// A send or receive failure leaves the server's state unknown, so a last-transaction query
		// is requested; other failures are treated as definite.
		if (failedInfo.indexOf("发送数据失败") != -1
				|| failedInfo.indexOf("接收数据失败") != -1) {
			tradeResult.setSignPage(getSignJbgImage());
			tradeResult.setNeedLastQuery(true);
		} else {
			tradeResult.setNeedLastQuery(false);
		}
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		
		super.tradeFailedProcess(failedInfo);
	}

	private String getJsonString(OrderInfo orderInfo) {
		String jsonString = new String();
		JSONObject outJson = new JSONObject();
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject json_data = new JSONObject(orderInfo.getJsonString());
			outJson.put("json_data", json_data);// 交易的json数据
			// The signed text is the order JSON with spaces added after every {, : and , and
			// before every }. For example {"a":1,"b":2} becomes { "a": 1, "b": 2 }. Characters
			// inside string values are changed the same way.
			String injsonStr = orderInfo.getJsonString().toString().replace("{", "{ ").replace(":", ": ").replace(",", ", ").replace("}", " }");
			byte[] signSource = ByteUtils.getUTF8BytesFromGBKString(injsonStr);

			String sign_code = Md5Util.toMd5(signSource);
			// Writes member_no into the caller's OrderInfo as a side effect, and the value
			// persists after this call.
			orderInfo.setMember_no(AipSharedPreferences.getInstance(context).getUserName());
			Log.i(TAG,sign_code);

			outJson.put("sign_code", sign_code);
			jsonObject.put("mall_order_json", outJson);
			jsonObject.put("pos_date", sendTradeData.getPos_date());
			jsonObject.put("pos_time", sendTradeData.getPos_time());
			jsonObject.put("psam_no", sendTradeData.getPsam_no());
			jsonObject.put("business_code", orderInfo.getBusiness_code());

			jsonObject.put("os_category", sendTradeData.getOs_category());
			jsonObject.put("tradeOrinKey", sendTradeData.getTradeOrinKey());
			jsonObject.put("trans_type", 926);

			jsonObject.put("tradeOrin", sendTradeData.getTradeOrin());
			// This trace is overwritten by getJSONString with AipGlobalParams.TRACE.
			jsonObject.put("trace", sendTradeData.getTrace());
			jsonObject.put("amount", CommUtil.formatAmount(orderInfo.getAmount()));
			// 支付卡号
			jsonObject.put("pan", orderInfo.getPan());
			// 订单流水号
			jsonObject.put("old_trace", sendTradeData.getTrace());
			jsonObject.put("member_no", orderInfo.getMember_no());

			jsonString = jsonObject.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	@Override
	protected void calculateMacToServer() {
		// Advanced before the JSON is built, so the MAC'd request carries the new trace; each call
		// consumes one trace number.
		AipGlobalParams.TRACE++;
		try {
			MessageDigest md5;

			md5 = MessageDigest.getInstance("md5");
			byte[] md5Result = md5.digest(getJSONString().getBytes("UTF-8"));
			byte[] m = new byte[8];
			// Folds the 16-byte digest into 8 bytes by XORing each front byte with the matching
			// back byte. For example, 0x12 and 0x34 give 0x26.
			for (int i = 0; i < 8; i++) {
				m[i] = (byte) (md5Result[i] ^ md5Result[i + 8]);
			}
			log("md5:" + ByteUtils.byteArray2HexString(md5Result));
			log("明文:" + ByteUtils.byteArray2HexString(m));
			// Step 0 tells onCalcMac to treat the reader's result as the outgoing MAC and send.
			calMacStep = 0;
			aipReader.calculateMac(MposLibUtils.createCalculateMacParam(
					(byte) 1, (byte) 0, m),
					new AIPReaderListeners.CalcMacListener() {
						
						@Override
						public void onError(int errCode, String errDesc) {
							onReaderSocketFailed(errDesc);
						}
						
						@Override
						public void onCalcMacSucc(byte[] mac) {
							onCalcMac(mac);
						}
					});
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "生成MD5异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "getBytes(\"GBK\")异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
		}
	}

	public String getJSONString() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(getJsonString(orderInfo));
			// The JSON is rebuilt on every call (for the MAC, the send and the log). The bytes
			// sent match the MAC'd bytes only while TRACE and the other fields stay unchanged in
			// between.
			jsonObject.put("trace", AipGlobalParams.TRACE);
		} catch (JSONException e) {
			e.printStackTrace();
		}// 用字符串生成json对象
		return jsonObject.toString();
	}

	@Override
	protected void sendDataToServer() {
		byte[] arr;
		try {
			// If no MAC is present, only the JSON body is framed.
			if (toServerMac != null) {
				log("MAC:"
						+ StringUtil.bytesToHexString(toServerMac,
								toServerMac.length));
				byte[] macArr = toServerMac;
				// These must be the same bytes hashed in calculateMacToServer, or the server's MAC
				// check fails.
				byte[] jsonArr = getJSONString().getBytes("UTF-8");
				arr = new byte[jsonArr.length + macArr.length];
				System.arraycopy(jsonArr, 0, arr, 0, jsonArr.length);
				System.arraycopy(macArr, 0, arr, jsonArr.length, macArr.length);
			} else {
				log("MAC is NULL");
				arr = getJSONString().getBytes("UTF-8");
			}

			log("send json: " + getJSONString());

			byte lenArr[] = new byte[2];
			// A big-endian length of body plus MAC. For example, 300 bytes gives 0x01 0x2C;
			// lengths above 65535 lose their high bits.
			lenArr[0] = (byte) ((arr.length >> 8) & 0xff);
			lenArr[1] = (byte) (arr.length & 0xff);

			byte[] sendData = new byte[arr.length + 2];
			System.arraycopy(lenArr, 0, sendData, 0, lenArr.length);
			System.arraycopy(arr, 0, sendData, 2, arr.length);
			sslSocketOperator.send(sendData);
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "待发送的数据格式错误", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
		}
	}

	@Override
	public void onDataReceived(byte[] dataArr2Reader) {
		Log.i(TAG, "接收数据成功");
		try {
			// The frame is laid out as a 2-byte length, then the body, then an 8-byte MAC, so the
			// body is the total minus 10. For example, 110 bytes yield a 100-byte body. Frames
			// under 10 bytes throw and end in FF000008.
			byte[] bodyArr = new byte[dataArr2Reader.length - 8 - 2];
			fromServerMac = new byte[8];
			// 将最后8个字节存到fromServerMac中,mac
			System.arraycopy(dataArr2Reader, dataArr2Reader.length - 8,
					fromServerMac, 0, fromServerMac.length);
			System.arraycopy(dataArr2Reader, 2, bodyArr, 0, bodyArr.length);
			String jsonString = new String(bodyArr, "UTF-8");
			log("receive json: " + jsonString);
			JSONObject json = new JSONObject(jsonString);
			// 对应JSONObject的第一层
			String return_code = json.getString("return_code");
			String host_ret_code = json.getString("host_ret_code");
			recvTradeData = new JsonTradeData();
			recvTradeData.setReturn_code(return_code);
			recvTradeData.setHost_ret_code(host_ret_code);
			if (mOnTradeProgressListener != null) {
				mOnTradeProgressListener.onTradeProgress("接收成功");
			}
			// isNeedCalMac always returns true here, so every reply goes through
			// calculateMacFromServer.
			if (isNeedCalMac()) {
				calculateMacFromServer(bodyArr);
			} else {
				onReaderSocketSuccess();
			}
		} catch (Exception e) {
			Log.e(TAG, "接收数据出错", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000008"));
		}
	}


	@Override
	public void onCalcMac(byte[] resultArr) {
		// The step number decides how a reader MAC is used: step 0 is the request MAC to send, and
		// step 1 is the check of the server's reply MAC.
		switch (calMacStep) {
		case 0:
			toServerMac = resultArr;
			sendDataToServer();
			break;
		case 1:
			// Compares the arrays by content; any difference fails with FF000009.
			if (Arrays.equals(resultArr, fromServerMac)) {
				onReaderSocketSuccess();
			} else {
				onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000009"));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onReaderSocketFailed(String errorInfo) {
		// Both flags are reset before the result is built, on failure just as on success.
		AipGlobalParams.isSendOrderInfo = false;
		AipGlobalParams.isTradeProcess = false;
		tradeFailedProcess(errorInfo);
	}

	@Override
	protected void onReaderSocketSuccess() {
		AipGlobalParams.isSendOrderInfo = false;
		AipGlobalParams.isTradeProcess = false;
		// The server's return_code becomes responseResult, and "00" is treated as success.
		tradeCompleteProcess(recvTradeData.getReturn_code());
	}

	@Override
	protected boolean isNeedCalMac() {
		// Forces the reply's MAC to be verified by the reader before the result is reported.
		return true;
	}

}

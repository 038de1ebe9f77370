/*
 * Sends one order notification: it opens the reader, takes the POS date and time, connects the
 * socket, builds a JSON request from the stored OrderInfo signed with an MD5 sign_code, has the
 * reader compute a MAC over a folded MD5 digest of that JSON, and sends the JSON followed by the
 * MAC behind a two-byte length header. The overrides are steps that BaseTrade calls in turn.
 * start(OrderInfo) fills the client fields of sendTradeData and keeps the order that the JSON
 * builders read. The reply decides whether the order is removed from OrderDao and what TradeResult
 * is reported.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.OrderDao;
import com.norvedex.core.model.OrderInfo;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.Md5Util;
import com.norvedex.utils.MposLibUtils;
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

public class SendOrderTrade extends BaseTrade {
	private AIPReaderInterface aipReader = AIPReaderFactoryManager
			.getFactory("M35").getAIPReaderInstance();
	private OrderInfo orderInfo;
	/**
	 * Field initializers run after BaseTrade's constructor, so context here is the one the
	 * superclass stored.
	 */
	private OrderDao orderDao = new OrderDao(context);
	private AIPDeviceInfo deviceInfo;

	public SendOrderTrade(String ip, int port, String certificate,
			String password, int timeout, AIPDeviceInfo deviceInfo,
			Context ctx, Handler handler) {
		super(ip, port, certificate, password, timeout, deviceInfo,
				ctx, handler);
		AipGlobalParams.isTradeProcess = true;
		this.deviceInfo = deviceInfo;
	}

	/** 开始订单通知 **/
	public void start(OrderInfo info) {
		Log.d("Memory", "start trade " + TAG + " " + this);
		if (mOnTradeStartListener != null) {
			mOnTradeStartListener.onTradeStart();
		}

		AipGlobalParams.isTradeProcess = true;

		// The trade type comes from the base class; tradeOrin and its key are copied only when
		// callInParameter is present, and the OS category, app version, phone model and OS release
		// describe the client.
		sendTradeData.setTrans_type(tradeType);
		if (AipGlobalParams.callInParameter != null) {
			sendTradeData.setTradeOrin(AipGlobalParams.callInParameter
					.getTradeOrin());
			sendTradeData.setTradeOrinKey(AipGlobalParams.callInParameter
					.getTradeOrinKey());
		}
		sendTradeData.setOs_category("and");

		sendTradeData.setApp_ver(AipGlobalParams.appVersionName);
		sendTradeData.setPhone_model(Build.MODEL);
		sendTradeData.setOs_ver(Build.VERSION.RELEASE);

		startTrade();
		// orderInfo is assigned only after startTrade() returns.
		orderInfo = info;
	}

	/**
	 * The order JSON is embedded as json_data. sign_code is the MD5 of a re-spaced copy of its
	 * text, in which every "{" becomes "{ ", ":" becomes ": ", "," becomes ", " and "}" becomes "
	 * }", so {"a":1} is signed as { "a": 1 }; the replacements also apply inside string values.
	 * trans_type is fixed at 926, and old_trace repeats the trace of sendTradeData.
	 */
	private String getJsonString() {
		String jsonString = new String();
		JSONObject outJson = new JSONObject();
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject json_data = new JSONObject(orderInfo.getJsonString());
			outJson.put("json_data", json_data);
			String injsonStr = orderInfo.getJsonString().toString()
					.replace("{", "{ ").replace(":", ": ").replace(",", ", ")
					.replace("}", " }");
			byte[] signSource = ByteUtils.getUTF8BytesFromGBKString(injsonStr);
			String sign_code = Md5Util.toMd5(signSource);
			Log.i(TAG, sign_code);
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
			jsonObject.put("trace", sendTradeData.getTrace());
			jsonObject.put("amount",
					CommUtil.formatAmount(orderInfo.getAmount()));
			jsonObject.put("pan", orderInfo.getPan());
			jsonObject.put("old_trace", sendTradeData.getTrace());
			jsonObject.put("member_no", orderInfo.getMember_no());
			jsonString = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	/**
	 * Opens the reader and reports the "connect device" progress step; the trade goes on in
	 * onOpenSucc or onOpenFail.
	 */
	@Override
	public void start() {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("连接设备");
		}
		AipGlobalParams.isTradeProcess = true;
		aipReader.openDevice(context, deviceInfo, new AIPReaderListeners.OpenDeviceListener() {
			@Override
			public void openSucc() {
				SendOrderTrade.this.onOpenSucc();
			}

			@Override
			public void openFail() {
				SendOrderTrade.this.onOpenFail();
			}
		});
	}

	@Override
	public void onGetDateTime(String dateTime) {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		// The first 8 characters are the date and the rest is the time, so a 14-character value
		// gives an 8-character date and a 6-character time.
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));
		sslSocketOperator.connect();
	}

	@Override
	protected void calculateMacToServer() {
		// TRACE is incremented before the JSON is built because getJSONString writes the current
		// TRACE into "trace"; sendDataToServer rebuilds the same JSON, so the MAC and the sent
		// text carry the same trace only while TRACE stays unchanged in between.
		AipGlobalParams.TRACE++;
		try {
			MessageDigest digest = MessageDigest.getInstance("md5");
			byte[] md5 = digest.digest(getJSONString().getBytes("UTF-8"));
			// 将MD5结果的前后两半异或成8字节的MAC输入
			byte[] wrappedKey = new byte[8];
			for (int i = 0; i < 8; i++) {
				wrappedKey[i] = (byte) (md5[i] ^ md5[8 + i]);
			}
			log("md5:" + ByteUtils.byteArray2HexString(md5));
			log("明文:" + ByteUtils.byteArray2HexString(wrappedKey));
			// The MAC step counter is reset before each reader MAC request; a reader error is
			// routed into the socket failure path.
			calMacStep = 0;
			aipReader.calculateMac(MposLibUtils.createCalculateMacParam(
					(byte) 1, (byte) 0, wrappedKey),
					new AIPReaderListeners.CalcMacListener() {
						@Override
						public void onError(int errCode, String errDesc) {
							SendOrderTrade.this.onReaderSocketFailed(errDesc);
						}

						@Override
						public void onCalcMacSucc(byte[] mac) {
							SendOrderTrade.this.onCalcMac(mac);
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

	/**
	 * Parses the output of getJsonString again and replaces "trace" with the current global TRACE,
	 * while old_trace keeps the trace from sendTradeData.
	 */
	public String getJSONString() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(getJsonString());
			jsonObject.put("trace", AipGlobalParams.TRACE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	/**
	 * The frame is a two-byte big-endian length of the payload, then the JSON bytes, then the MAC
	 * when there is one. For example, 300 JSON bytes plus an 8-byte MAC give 308 = 0x0134, so the
	 * header is 0x01 0x34.
	 */
	@Override
	protected void sendDataToServer() {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("发送数据");
		}
		byte[] sendData = null;
		try {
			byte[] tranData;
			if (toServerMac != null) {
				log("MAC:"
						+ StringUtil.bytesToHexString(toServerMac,
								toServerMac.length));

				byte[] data1 = toServerMac;
				byte[] data2 = getJSONString().getBytes("UTF-8");
				tranData = new byte[data1.length + data2.length];
				System.arraycopy(data2, 0, tranData, 0, data2.length);
				System.arraycopy(data1, 0, tranData, data2.length, data1.length);
			} else {
				log("MAC is NULL");
				tranData = getJSONString().getBytes("UTF-8");
			}

			log("send json: " + getJSONString());
			// 两字节长度头（高位在前）
			byte[] lengthData = new byte[] {
					(byte) ((tranData.length >> 8) & 0xff),
					(byte) (tranData.length & 0xff) };
			sendData = new byte[lengthData.length + tranData.length];
			System.arraycopy(lengthData, 0, sendData, 0, lengthData.length);
			System.arraycopy(tranData, 0, sendData, lengthData.length,
					tranData.length);
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "待发送的数据格式错误", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
			return;
		}
		sslSocketOperator.send(sendData);
	}

	@Override
	protected boolean isNeedCalMac() {
		return true;
	}

	@Override
	protected void tradeCompleteProcess(String serverReturnCode) {
		// Result type 9261 is reported. On server code "00", host code "0000" is a success and
		// host code "3036" reports the server's description; in both cases the order is deleted by
		// its retrieval reference number. Any other host code, or a server code other than "00",
		// keeps the order for a later attempt.
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(9261);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverReturnCode);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		if (serverReturnCode.equalsIgnoreCase("00")) {
			if (recvTradeData.getHost_ret_code().equals("0000")) {
				tradeResult.setResultDescription("订单通知成功");
				orderDao.deleteData(orderInfo.getRetriRefNum());
			} else if (recvTradeData.getHost_ret_code().equals("3036")) {
				tradeResult.setResultDescription(recvTradeData
						.getReturn_describe());
				orderDao.deleteData(orderInfo.getRetriRefNum());
			} else {
				tradeResult.setResultDescription(recvTradeData
						.getReturn_describe());
			}
		} else {
			tradeResult.setResultDescription("订单通知失败");
		}
		// The global trade flag is cleared before the base class finishes the trade.
		AipGlobalParams.isTradeProcess = false;
		super.tradeCompleteProcess(serverReturnCode);
	}

	@Override
	protected void tradeFailedProcess(String info) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(info);
		// A void is flagged only when the failure text contains the send-failure or
		// receive-failure message; every other failure sets needVoid to false.
		if (info.indexOf("发送数据失败") != -1 || info.indexOf("接收数据失败") != -1) {
			tradeResult.setNeedVoid(true);
		} else {
			tradeResult.setNeedVoid(false);
		}
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		AipGlobalParams.isTradeProcess = false;
		super.tradeFailedProcess(info);

	}

}

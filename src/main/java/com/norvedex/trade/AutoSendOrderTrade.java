/*
 * Uploads one stored offline order to the trade gateway and deletes it locally once the host
 * accepts it. startSend loads the order and fills the request metadata, then a chain of reader
 * callbacks runs in order: open the card reader, read its serial and hardware info, read its
 * clock, then connect the SSL socket. calculateMacToServer has the reader compute a MAC over a
 * folded MD5 of the request JSON. onCalcMac step 0 sends the JSON plus that MAC behind a two-byte
 * length. onDataReceived parses the reply and passes it to calculateMacFromServer, and a matching
 * MAC leads to onReaderSocketSuccess, which decides deletion. The global flags isTradeProcess and
 * isSendOrderInfo are cleared on either outcome.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.AnalysisDomain;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.core.model.OrderDao;
import com.norvedex.core.model.OrderInfo;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.Md5Util;
import com.norvedex.utils.MposLibUtils;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.landicorp.mpos.network.SSLSocketOperator;
import com.vellerel.mpos.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 上传离线订单交易
 */
public class AutoSendOrderTrade extends ReaderSocketBase {
	/**
	 * Store the order is read from; onReaderSocketSuccess also deletes the order through it.
	 */
	private OrderDao orderDao = null;
	/**
	 * The order being uploaded; calculateMacToServer reloads it from orderDao before the request
	 * is built.
	 */
	private OrderInfo orderInfo = null;
	private Context context = null;
	/**
	 * The reader instance always comes from the "M35" factory, whatever device info is read later.
	 */
	private AIPReaderInterface aipReader;
	
	public AutoSendOrderTrade(Context ctx) {
		// The socket timeout is configured in seconds and converted to milliseconds here.
		// Registering this object as the listener routes socket callbacks such as onDataReceived
		// back to this class.
		sslSocketOperator = new SSLSocketOperator(AnalysisDomain
				.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "KEYSTORE_PASSWORD",
				AipGlobalParams.SOCKETTIMEOUT * 1000);
		sslSocketOperator.setSocketOperatorListener(this);
		sendTradeData = new JsonTradeData();
		context = ctx;
		aipReader = AIPReaderFactoryManager.getFactory("M35").getAIPReaderInstance();
	}
	
	/**
	 * Entry point: stores the DAO and its current order, then starts the callback chain. Later
	 * steps read orderDao and orderInfo without null checks.
	 */
	public void startSend(OrderDao orderdao,int trans_count) {
		this.orderDao = orderdao;
		this.orderInfo = orderdao.getData();
		start();
	}
	
	private void start() {
		Log.d("Memory", "start trade " + TAG + " " + this);
		// Set here and, in this class, cleared only by onReaderSocketFailed and
		// onReaderSocketSuccess.
		AipGlobalParams.isTradeProcess = true;
		// 交易参数赋值sendTradeData
		sendTradeData.setTrans_type(926);// 设置交易类型
		// 设置 原交易请求方来源码
		if (null != AipGlobalParams.callInParameter) {
			sendTradeData
					.setTradeOrin(AipGlobalParams.callInParameter.getTradeOrin());
			sendTradeData
					.setTradeOrinKey(AipGlobalParams.callInParameter.getTradeOrinKey());
		}
		sendTradeData.setOs_category("and");
		sendTradeData.setApp_ver(AipGlobalParams.appVersionName);
		sendTradeData.setPhone_model(Build.MODEL);
		sendTradeData.setOs_ver(Build.VERSION.RELEASE);
		// 1. 打开设备
		startTrade();
	}
	
	protected void startTrade() {
		// Reader calls are asynchronous and each step continues in its listener, so the steps must
		// stay chained rather than being called one after another.
		aipReader.openDevice(
				context,
				AipSharedPreferences.getInstance(context).getDeviceInfo(),
				new AIPReaderListeners.OpenDeviceListener() {
					
					@Override
					public void openSucc() {
						AutoSendOrderTrade.this.onOpenSucc();
					}
					
					@Override
					public void openFail() {
						AutoSendOrderTrade.this.onOpenFail();
					}
				});
	}
	
	public void onOpenSucc() {
		// 2. 获取读卡器序列号
		getDeviceInfo();
	}
	
	protected void getDeviceInfo() {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取序列号");
		}
		// An error here ends the attempt through onReaderSocketFailed, leaving the order stored.
		aipReader.getDeviceInfo(new AIPReaderListeners.GetDeviceInfoListener() {
			
			@Override
			public void onGetDeviceInfoSucc(MPosAIPDeviceInfo deviceInfo) {
				AutoSendOrderTrade.this.onGetDeviceInfo(deviceInfo);
			}
			
			@Override
			public void onError(int errorCode, String message) {
				AutoSendOrderTrade.this.onReaderSocketFailed(message);
			}
		});
	}
	
	public void onGetDeviceInfo(MPosAIPDeviceInfo deviceInfo) {
		AipGlobalParams.POSSN = deviceInfo.getDeviceSN();
		//缓存信息
		setSendTradeDataFromDeviceInfo(deviceInfo);
		
		//缓存序列号
		AipSharedPreferences.getInstance(context).setMPosDeviceInfo(deviceInfo);
		// 3. 获取设备当前时间
		getDateTime();
	}
	
	protected void setSendTradeDataFromDeviceInfo(MPosAIPDeviceInfo deviceInfo){
		
		sendTradeData.setPsam_no(deviceInfo.getHardwareSN());// 将读卡器硬件sn赋值给sendTradeData
		sendTradeData.setPid(deviceInfo.getProductType());
		String hardwarVerStr = deviceInfo.getDeviceSoftVer();
		sendTradeData.setFw_ver(hardwarVerStr);
		// The vendor id is set only for the M35 or M36 product types, compared case-insensitively;
		// other types leave vid unchanged.
		if ("M35".equalsIgnoreCase(deviceInfo
				.getProductType())
				|| "M36".equalsIgnoreCase(deviceInfo
						.getProductType())) {
			sendTradeData.setVid("vellerel");
		}
	}
	
	protected void getDateTime() {
		// The returned date-time is not used; success of this read is what triggers the socket
		// connect.
		aipReader.getDateTime(new AIPReaderListeners.GetDateTimeListener() {
			
			@Override
			public void onGetDateTimeSucc(String dateTime) {
				sslSocketOperator.connect();
			}
			
			@Override
			public void onError(int errorCode, String message) {
				AutoSendOrderTrade.this.onReaderSocketFailed(message);
			}
		});
	}
	
	public void onOpenFail() {
		
	}
	
	/**
	 * Embeds the stored order JSON as json_data and signs it with an MD5 over a spaced-out copy of
	 * its text, so {"a":1,"b":2} is hashed as { "a": 1, "b": 2 }. The replacements also hit these
	 * characters inside string values. On a JSONException the method returns an empty string.
	 */
	private String getJsonString(OrderInfo orderinfo) {
		String mJsonString = new String();
		JSONObject outJson = new JSONObject();
		JSONObject jsonObejct = new JSONObject();
		JSONObject json_data = null;
		try {
			json_data = new JSONObject(orderinfo.getJsonString());

			outJson.put("json_data", json_data);
			String injsonStr = orderinfo.getJsonString().toString()
					.replace("{", "{ ").replace(":", ": ").replace(",", ", ")
					.replace("}", " }");
			byte[] signSource = ByteUtils
					.getUTF8BytesFromGBKString(injsonStr);
			String sign_code = Md5Util.toMd5(signSource);
			// member_no is written onto the order before it is read into the request further down.
			orderinfo.setMember_no(AipSharedPreferences
					.getInstance(context).getUserName());
			Log.i(TAG, sign_code);

			outJson.put("sign_code", sign_code);

			jsonObejct.put("mall_order_json", outJson);
			jsonObejct.put("pos_date", sendTradeData.getPos_date());
			jsonObejct.put("pos_time", sendTradeData.getPos_time());
			jsonObejct.put("psam_no", sendTradeData.getPsam_no());
			jsonObejct.put("business_code", orderinfo.getBusiness_code());
			jsonObejct.put("os_category", sendTradeData.getOs_category());
			jsonObejct.put("tradeOrinKey", sendTradeData.getTradeOrinKey());
			jsonObejct.put("trans_type",926);
			jsonObejct.put("tradeOrin", sendTradeData.getTradeOrin());
			jsonObejct.put("trace", sendTradeData.getTrace());
			jsonObejct.put("amount", CommUtil.formatAmount(orderinfo.getAmount()));
			jsonObejct.put("pan", orderinfo.getPan());
			// old_trace and trace both take sendTradeData's trace here; getJSONString later
			// overrides only trace.
			jsonObejct.put("old_trace", sendTradeData.getTrace());
			jsonObejct.put("member_no", orderinfo.getMember_no());
			mJsonString = jsonObejct.toString();

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return mJsonString;
	}
	
	@Override
	protected void calculateMacToServer() {
		// The trace is incremented before the JSON is built, so the MAC and the sent body carry
		// the same new value as long as TRACE does not change between them.
		AipGlobalParams.TRACE = AipGlobalParams.TRACE + 1;
		orderInfo = orderDao.getData();
		try {
			// 得到一个操作MD5的对象
			MessageDigest md5 = MessageDigest.getInstance("md5");
			byte[] md5result = md5.digest(getJSONString().getBytes("UTF-8"));
			// 16个字节MD5，转换为8个字节进行异或操作
			byte[] macSource = new byte[8];
			for (int i = 0; i < 8; i++) {
				macSource[i] = (byte) (md5result[i] ^ md5result[i + 8]);
			}
			log("md5:" + ByteUtils.byteArray2HexString(md5result));
			log("明文:" + ByteUtils.byteArray2HexString(macSource));
			// Step 0 makes onCalcMac send the request when the reader returns the MAC.
			calMacStep = 0;
			aipReader.calculateMac(MposLibUtils
					.createCalculateMacParam((byte) 0x01, (byte) 0x00,
							macSource), new AIPReaderListeners.CalcMacListener() {
						@Override
						public void onError(int errorCode,
								String message) {
							AutoSendOrderTrade.this.onReaderSocketFailed(message);
						}
						@Override
						public void onCalcMacSucc(
								byte[] mac) {
							AutoSendOrderTrade.this.onCalcMac(mac);
						}
					});
		} catch (NoSuchAlgorithmException ex) {
			Log.e(TAG, "生成MD5异常", ex);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
		} catch (UnsupportedEncodingException ue) {
			Log.e(TAG, "getBytes(\"GBK\")异常", ue);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
		}
	}
	
	/**
	 * Rebuilds the request on every call from orderInfo and the current global TRACE, so repeated
	 * calls during one send give the same text. If getJsonString returned an empty string, the
	 * parse fails and an empty string is returned.
	 */
	public String getJSONString() {
		JSONObject jsonObejct = null;
		try {
			jsonObejct = new JSONObject(getJsonString(orderInfo));
			jsonObejct.put("trace", AipGlobalParams.TRACE);
		}catch (JSONException e) {
			 e.printStackTrace();
		}
		return jsonObejct != null ? jsonObejct.toString() : "";
	}
	
	@Override
	protected void sendDataToServer() {
		byte[] sendData = null;
		byte[] source = null;
		try {
			// toServerMac comes from onCalcMac step 0; without it the JSON is sent alone.
			if (toServerMac != null) {
				log("MAC:" + StringUtil.bytesToHexString(toServerMac, toServerMac.length));
				byte[] mac = toServerMac;
				byte[] temp = getJSONString().getBytes("UTF-8");
				source = new byte[mac.length + temp.length];
				System.arraycopy(temp, 0, source, 0, temp.length);
				System.arraycopy(mac, 0, source, temp.length, mac.length);// 如果有MAC校验，在json串后拼上MAC
			} else {
				log("MAC is NULL");
				source = getJSONString().getBytes("UTF-8");
			}
			log("send json: " + getJSONString());
			// Two-byte big-endian length of the body (JSON plus MAC): a 300-byte body gives 0x01
			// 0x2C. Only the low 16 bits of the length are kept.
			byte[] len = new byte[2];
			len[0] = (byte) ((source.length >> 8) & 0xFF);
			len[1] = (byte) (source.length & 0xFF);

			sendData = new byte[len.length + source.length];
			System.arraycopy(len, 0, sendData, 0, len.length);
			System.arraycopy(source, 0, sendData, len.length, source.length);
		} catch (UnsupportedEncodingException ex) {
			Log.e(TAG, "待发送的数据格式错误", ex);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
			return;
		}
		sslSocketOperator.send(sendData);
	}
	
	@Override
	public void onDataReceived(byte[] data) {
		Log.i(TAG, "接收数据成功");
		try {
			// The reply layout is a 2-byte length, then the JSON, then an 8-byte MAC, so a
			// 110-byte reply gives 100 bytes of JSON; the prefix itself is not read.
			int jsonlen = data.length - 2 - 8;
			// 读取后8个字节的MAC
			fromServerMac = new byte[8];
			System.arraycopy(data, data.length - 8, fromServerMac,
					0, fromServerMac.length);
			// 读取json数据
			byte[] jsondata = new byte[jsonlen];
			System.arraycopy(data, 2, jsondata, 0, jsonlen);
			String jsondatastr = new String(jsondata, "UTF-8");
			log("receive json: " + jsondatastr);
			JSONObject json = new JSONObject(jsondatastr);

			String return_code =  json.getString("return_code");
			String host_ret_code = json.getString("host_ret_code");

			recvTradeData = new JsonTradeData();
			recvTradeData.setReturn_code(return_code);
			recvTradeData.setHost_ret_code(host_ret_code);

			if (mOnTradeProgressListener != null) {
				mOnTradeProgressListener.onTradeProgress("接收成功");
			}
			// isNeedCalMac is always true here, so the reply JSON goes to calculateMacFromServer.
			if (isNeedCalMac()) {
				calculateMacFromServer(jsondata);
			} else {
				onReaderSocketSuccess();
			}
		} catch (Exception e) {
			Log.e(TAG, "接收数据出错", e);
			// Any parse or copy failure, including a reply under 10 bytes or missing codes, ends
			// as FF000008.
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000008"));
		}
	}
	
	
	@Override
	public void onCalcMac(byte[] mac) {
		
		// Step 1 compares the reader's MAC over the reply with the 8 bytes taken from it in
		// onDataReceived. A mismatch fails with FF000009 and keeps the order; other step values do
		// nothing.
		switch (calMacStep) {
		case 0:
			toServerMac = mac;
			sendDataToServer();
			break;
		case 1:
			if (Arrays.equals(mac, fromServerMac)) {// 成功
				onReaderSocketSuccess();

			} else {// 失败
				onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000009"));

			}
			break;
		}
	}
	
	@Override
	protected void onReaderSocketFailed(String description) {
		// A failure only clears the flags; the order stays in orderDao for a later attempt.
		AipGlobalParams.isSendOrderInfo = false;
		AipGlobalParams.isTradeProcess = false;
	}
	
	@Override
	protected void onReaderSocketSuccess() {
		AipGlobalParams.isSendOrderInfo = false;
		AipGlobalParams.isTradeProcess = false;
		// The order is deleted by its reference number only when return_code is "00" and
		// host_ret_code is "0000" or "3036"; any other reply keeps it stored.
		if (recvTradeData.getReturn_code().equals("00")) {
			if (recvTradeData.getHost_ret_code().equals("0000") || recvTradeData.getHost_ret_code().equals("3036")) {
				orderDao.deleteData(orderInfo.getRetriRefNum());
			}
		}
	}
	
	@Override
	protected boolean isNeedCalMac() {
		return true;
	}
	
}

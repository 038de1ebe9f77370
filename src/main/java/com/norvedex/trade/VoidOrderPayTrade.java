/*
 * Runs a card payment and then reports the matching order to an order platform over the same SSL
 * socket, with a single isTrade flag switching between the two phases. Phase one serialises
 * sendTradeData as GBK JSON, phase two builds a signed order JSON in UTF-8. In both phases the
 * JSON is MD5-hashed and folded to 8 bytes for the card reader's MAC, sent with a 2-byte length
 * prefix, and parsed back in onDataReceived. A "00" payment result flips isTrade and starts phase
 * two. The order reply, or a phase-two failure, ends in a receipt printed through the reader and a
 * result handed to mOnTradeFinishListener.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.core.model.OrderInfo;
import com.norvedex.core.model.OrderSharedPrefereces;
import com.norvedex.core.model.PayInfo;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.DateUtil;
import com.norvedex.utils.Md5Util;
import com.norvedex.utils.MposLibUtils;
import com.norvedex.utils.StringUtil;
import com.alibaba.fastjson.JSON;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.CardType;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.PrintListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.WaitCardType;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintElecSignCache;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.AlignPosition;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.Font;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintTextLine;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VoidOrderPayTrade extends ConsumeTrade {
	/**
	 * Print timeout in milliseconds (one minute), passed to aipReader.print.
	 */
	public static final int PRINT_TIMEOUT = 1 * 60 * 1000;
	/**
	 * Page byte given to setPrintContent by doPrint for every receipt line except the two stub
	 * captions.
	 */
	public static final int PAGE = 0;
	private PayInfo payInfo = null;
	private String order_type;
	private String order_no;
	/**
	 * Keeps the caller's order number unchanged, so that each rebuild of the order JSON appends
	 * the server trace to the same base instead of to an already extended value.
	 */
	private String order_no_prefix;
	/**
	 * Must be JSON object text; getAddJSonString parses it into "addtnl_data", and bad text ends
	 * that build early without "addtnl_data" and "pay_info".
	 */
	private String addJsonString = null;
	/**
	 * True while the card payment is in progress, false once the order request starts. It selects
	 * the JSON builder, the charset, the response parser and the completion path in almost every
	 * method below.
	 */
	private boolean isTrade = true;
	private AIPReaderInterface aipReader;
	//订单对象
	private OrderInfo orderInfo = null;
	/**
	 * When true, setPrintContent adds the extra note line under the amount; it is set when the
	 * order platform rejects the order or the order phase fails inside EMV.
	 */
	private boolean isPrint = false;

	public VoidOrderPayTrade(String ip, int port,
			String certificate, String password, int timeout,
			AIPDeviceInfo deviceInfo, Context ctx, Handler handler) {
		super(ip, port, certificate, password, timeout,
				deviceInfo, ctx, handler);
		
		orderInfo = new OrderInfo();
		// The reader implementation is picked by the device name, so every MAC and print call
		// below goes to the reader that matches deviceInfo.
		aipReader = AIPReaderFactoryManager.getFactory(deviceInfo.getName())
				.getAIPReaderInstance();
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	/**
	 * Writes into sendTradeData's order_number, which is separate from order_no used in the order
	 * JSON and on the receipt.
	 */
	public void setOrder_num(String order_num) {
		this.sendTradeData.setOrder_number(order_num);
	}

	/**
	 * Both fields start equal; getAddJSonString later overwrites order_no with the prefix plus the
	 * server trace.
	 */
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
		this.order_no_prefix = order_no;
	}

	public void setAddJsonString(String addJsonString) {
		this.addJsonString = addJsonString;
	}

	/**
	 * Chooses which phase getJsonString, sendDataToServer and onDataReceived serve;
	 * tradeCompleteProcess sets it to false itself after a successful payment.
	 */
	public void setTrade(boolean isTrade) {
		this.isTrade = isTrade;
	}

	public void setTrans_code(String trans_code) {
		sendTradeData.setTrans_code(trans_code);
	}

	public void setApp_ver(String app_ver) {
		sendTradeData.setApp_ver(app_ver);
	}

	@SuppressWarnings("static-access")
	@Override
	public void onGetDateTime(String dateTime) {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		// The reader's date-time string holds the date in its first 8 characters and the time in
		// the rest, so a 14-character value splits into 8 date and 6 time characters.
		sendTradeData.setPos_date((String) dateTime.subSequence(0, 8));
		sendTradeData.setPos_time((String) dateTime.subSequence(8,
				dateTime.length()));
		// Both magnetic stripe and IC cards are accepted; the card type found later decides
		// whether onReaderSocketSuccess goes through EMV.
		WaitCardType waitCardType = WaitCardType.MAGNETIC_IC_CARD;
		this.waitingCard(waitCardType);
	}

	/**
	 * Returns the exact text that is both MAC-hashed and sent, so sendDataToServer rebuilding it
	 * must yield the same bytes as calculateMacToServer did; on JSONException it returns the empty
	 * string.
	 */
	private String getJsonString() {
		String sendStr = new String();
		if (isTrade) {
			// The global batch number is copied in just before serialising, so the payment JSON
			// always carries the current batch.
			this.sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);
			sendStr = JSON.toJSONString(sendTradeData);
		} else {

			JSONObject sendJson = new JSONObject();// 第二层json
			JSONObject payInfoJson = new JSONObject();// 第一层json
			try {
				sendJson.put("json_data", getAddJSonString());

				// The sign string spaces out the compact JSON, for example {"a":1,"b":2} becomes {
				// "a": 1, "b": 2 }, and its MD5 goes into sign_code next to json_data.
				String input = getAddJSonString().toString()
						.replace("{", "{ ").replace(":", ": ")
						.replace(",", ", ").replace("}", " }");

				// The spaced text goes through ByteUtils.getUTF8BytesFromGBKString before hashing,
				// so the MD5 is taken over those bytes rather than over the Java string directly.
				byte[] getAddData = ByteUtils.getUTF8BytesFromGBKString(input);
				String sign_code = Md5Util.toMd5(getAddData);

				if (AipGlobalParams.isLog) {
					Log.i(TAG, sign_code);
				}
				sendJson.put("sign_code", sign_code);
				payInfoJson.put("mall_order_json", sendJson);
				payInfoJson.put("pos_date", this.sendTradeData.getPos_date());
				payInfoJson.put("pos_time", this.sendTradeData.getPos_time());
				payInfoJson.put("psam_no", this.sendTradeData.getPsam_no());
				payInfoJson.put("business_code",
						this.sendTradeData.getBusiness_code());
				payInfoJson.put("os_category",
						this.sendTradeData.getOs_category());
				payInfoJson.put("tradeOrinKey",
						this.sendTradeData.getTradeOrinKey());
				// The order request always carries transaction type 926, the same value
				// tradeCompleteProcess and tradeFailedProcess store on order-phase results.
				payInfoJson.put("trans_type", Integer.valueOf(926));
				payInfoJson.put("tradeOrin", this.sendTradeData.getTradeOrin());
				payInfoJson.put("trace", this.sendTradeData.getTrace());
				payInfoJson.put("amount", this.sendTradeData.getAmount());
				payInfoJson.put("pan", this.sendTradeData.getPan());
				// old_trace is filled from the same trace as "trace", which calculateMacToServer
				// has just advanced for this request.
				payInfoJson.put("old_trace", this.sendTradeData.getTrace());
				payInfoJson.put("member_no", this.sendTradeData.getMember_no());
				sendStr = payInfoJson.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return sendStr;
	}

	/**
	 * Builds the inner order object from the payment reply in recvTradeData and the caller's order
	 * fields. It is called several times per request (twice inside getJsonString alone), so it has
	 * to produce the same content each time.
	 */
	private JSONObject getAddJSonString() {
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("merchant_id", this.recvTradeData.getMerchant_id());
			jsonobj.put("terminal_id", this.recvTradeData.getTerminal_id());
			jsonobj.put("order_type", this.order_type);
			String recvPostTrace = StringUtil.intForString(this.recvTradeData.getPosp_trace(),6);
			// Rebuilding from order_no_prefix keeps the result stable across calls; appending to
			// order_no would grow the number on each rebuild.
			order_no = order_no_prefix+recvPostTrace;
			jsonobj.put("order_no",order_no);// 订单号
			JSONObject jsonObjectAdd = new JSONObject(this.addJsonString);
			jsonobj.put("addtnl_data", jsonObjectAdd);
			// getPayString creates a fresh PayInfo each time it is called, so the nested pay_info
			// always reflects the current send and reply records.
			JSONObject jsonObjectPay = new JSONObject(getPayString());
			jsonobj.put("pay_info", jsonObjectPay);
			if (AipGlobalParams.isLog) {
				Log.i(TAG, jsonobj.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj;
	}

	/**
	 * Combines the amount, card number and expiry from the request with the reference, bank,
	 * acquirer, merchant, terminal, batch and invoice returned by the payment reply.
	 */
	private String getPayString() {
		String sendStr = new String();
		payInfo = new PayInfo();
		payInfo.setTrans_amt(this.sendTradeData.getAmount());
		payInfo.setCurrcy_code(AipGlobalParams.MONEYTYPE);
		payInfo.setCard_no(this.sendTradeData.getPan());
		payInfo.setExp_date(this.sendTradeData.getExpire_date());

		payInfo.setReference(this.recvTradeData.getRetriRefNum());
		payInfo.setBank_code(this.recvTradeData.getBank_id());
		payInfo.setIns_id_cd(this.recvTradeData.getAcq_bank_id());
		// The trans_code inside pay_info is fixed at "1011", independent of the trans_code set on
		// sendTradeData.
		payInfo.setTrans_code("1011");
		payInfo.setMerchant_id(this.recvTradeData.getMerchant_id());
		payInfo.setTerminal_id(this.recvTradeData.getTerminal_id());
		// Batch and invoice are numbers on the reply record and are turned into strings by
		// concatenating with "".
		payInfo.setBatch_no(this.recvTradeData.getlBatchNo() + "");
		payInfo.setTerm_ssn(this.recvTradeData.getInvoice() + "");

		payInfo.setMcht_name(this.recvTradeData.getMerchant_name());
		// The pay time is the reply's pos date followed directly by its pos time, with no
		// separator.
		String dataTime = this.recvTradeData.getPos_date()
				+ this.recvTradeData.getPos_time();
		payInfo.setTrans_datetime(dataTime);
		return JSON.toJSONString(payInfo);
	}

	/**
	 * 对待发送的数据做MD5，再由读卡器计算MAC
	 */
	@Override
	protected void calculateMacToServer() {
		// The global trace is advanced on every MAC request, so phase two gets a new trace and
		// invoice; the voucher number printed on the receipt is therefore the phase-two trace.
		AipGlobalParams.TRACE = AipGlobalParams.TRACE + 1;
		try {
			// add trace
			sendTradeData.setInvoice(AipGlobalParams.TRACE);
			sendTradeData.setTrace(AipGlobalParams.TRACE);
			MessageDigest md5 = MessageDigest.getInstance("md5");
			byte[] md5Data = null;
			// The charset used for hashing here must match the one sendDataToServer uses to encode
			// the same JSON, GBK for the payment and UTF-8 for the order.
			if (isTrade) {
				// 代打MD5加密byte应该是GBK
				md5Data = md5.digest(getJsonString().getBytes("GBK"));
			} else {
				// In the order phase the same call also fills orderInfo from the order JSON and
				// the payment reply, including amount and host date and time.
				md5Data = md5.digest(getJsonString().getBytes("UTF-8"));
				orderInfo.setJsonString(getAddJSonString().toString());
				orderInfo.setRetriRefNum(this.recvTradeData.getRetriRefNum());
				String strAmount = CommUtil.recoverAmount(this.recvTradeData.getAmount());
				orderInfo.setAmount(strAmount);
				String strHostDate = this.recvTradeData.getHost_date();
				String strHostTime = this.recvTradeData.getHost_time();
				// A host date or time that does not parse throws ParseException, which is reported
				// below as FF000001 before any MAC is requested.
				strHostDate = DateUtil.formatDate(DateUtil.convertStringToDate(strHostDate,"yyyyMMdd"), "yyyy/MM/dd");
				strHostTime = DateUtil.formatDate(DateUtil.convertStringToDate(strHostTime,"HHmmdd"), "HH:mm:dd");
				String tradeTime = strHostDate + " " + strHostTime;
				orderInfo.setTrade_time(tradeTime);
				orderInfo.setMember_no(this.sendTradeData.getMember_no());
				orderInfo.setPos_sn(AipGlobalParams.POSSN);
				orderInfo.setBusiness_code(this.business_code);
				orderInfo.setPan(this.sendTradeData.getPan());
				orderInfo.setTrade_date(this.recvTradeData.getHost_date());
			}
			// The 16-byte MD5 is folded to 8 bytes by XORing byte i with byte i+8; for example
			// 0x12 and 0x34 give 0x26.
			byte[] desData = new byte[8];
			for (int i = 0; i < desData.length; i++) {
				desData[i] = (byte) (md5Data[i] ^ md5Data[i + 8]);
			}

			if (AipGlobalParams.isLog) {
				log("md5:" + ByteUtils.byteArray2HexString(md5Data));
				log("明文:" + ByteUtils.byteArray2HexString(desData));
			}
			// Resets the inherited MAC step counter before a new reader MAC; a failure goes to
			// proError and the resulting MAC to onCalcMac.
			calMacStep = 0;
			aipReader.calculateMac(MposLibUtils.createCalculateMacParam(
					(byte) 0x01, (byte) 0x00, desData),
					new AIPReaderListeners.CalcMacListener() {

						@Override
						public void onError(int code, String message) {
							proError(code, message);
						}

						@Override
						public void onCalcMacSucc(byte[] mac) {
							onCalcMac(mac);
						}
					});
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "生成MD5异常", e);
			this.onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));

		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "getBytes(\"UTF-8\")异常", e);
			this.onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
		} catch (ParseException e) {
			this.onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
		}
	}

	/**
	 * 将明文数据和签名数据一起发送给服务器，前面加2字节长度
	 */
	@Override
	protected void sendDataToServer() {
		byte[] dataToSend = null;
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("发送数据");
		}
		try {
			// The charset has to match the one used for hashing in calculateMacToServer, otherwise
			// the MAC would cover different bytes than those sent.
			String strCharsetName = (isTrade ? "GBK" : "UTF-8");

			byte[] dataJson;
			if (toServerMac != null) {
				if (isTrade) {
					// Only in the payment phase, the first 8 hex characters of the MAC become
					// transCode, which setPrintContent prints in upper case at the foot of the
					// receipt.
					transCode = (com.vellerel.mpos.util.StringUtil
							.bytesToHexString(toServerMac, toServerMac.length))
							.substring(0, 8);
				}
				if (AipGlobalParams.isLog) {
					log("MAC:"
							+ com.vellerel.mpos.util.StringUtil
									.bytesToHexString(toServerMac,
											toServerMac.length));
				}
				dataJson = getJsonString().getBytes(strCharsetName);
				// Frame body is the JSON bytes followed directly by the MAC bytes; without a MAC
				// only the JSON is sent.
				int totalSize = toServerMac.length + dataJson.length;
				dataToSend = new byte[totalSize];
				System.arraycopy(dataJson, 0, dataToSend, 0, dataJson.length);
				System.arraycopy(toServerMac, 0, dataToSend, dataJson.length,
						toServerMac.length);
			} else {
				log("MAC is NULL");
				dataToSend = getJsonString().getBytes(strCharsetName);
			}
			if (AipGlobalParams.isLog) {
				log("send json: " + getJsonString());
			}

			// Prefixes the body length as 2 big-endian bytes; a 300-byte body gets 0x01 0x2C, and
			// only the low 16 bits of the length are kept.
			ByteBuffer sb = ByteBuffer.allocate(dataToSend.length + 2);
			sb.put((byte) ((dataToSend.length >> 8) & 0xFF));
			sb.put((byte) (dataToSend.length & 0xFF));

			sb.put(dataToSend);
			dataToSend = sb.array();
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "待发送的数据格式错误", e);
			this.onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
			return;
		}

		// Reached only after the frame is built; an encoding failure returns earlier without
		// sending anything.
		sslSocketOperator.send(dataToSend);
	}

	//Ssl接收数据接口
	/**
	 * 返回的签名数据接收方法 返回的响应json文件解析方法
	 */
	@Override
	public void onDataReceived(byte[] srcdata) {
		Log.i(TAG, "接收数据成功");
		// Frame layout is a 2-byte length, the JSON, then an 8-byte MAC; a frame shorter than 10
		// bytes makes the array size negative and falls through to the FF000008 report at the end.
		try {
			//前2字节是长度，最后8字节是签名数据
			byte[] data = new byte[srcdata.length - 8 - 2];
			fromServerMac = new byte[8];
			// 将数据分成两块，前面是json，后面是返回的签名
			System.arraycopy(srcdata, srcdata.length - 8, fromServerMac, 0,
					fromServerMac.length);
			// For a 110-byte frame, the JSON is bytes 2 to 101 and the MAC bytes 102 to 109; the
			// length prefix itself is not checked.
			System.arraycopy(srcdata, 2, data, 0, data.length);
			// 根据交易类型分成2次交易
			if (isTrade) {
				// Decoding as ISO8859-1 maps each byte to one character, so the text fields can be
				// turned back into their original bytes below and decoded with their real charset.
				String jsonString = new String(data, "ISO8859-1");
				if (AipGlobalParams.isLog) {
					log("receive json: " + jsonString);
				}
				recvTradeData = JSON
						.parseObject(jsonString, JsonTradeData.class);
				byte[] merchantNameBytes;
				String merchantName;
				if (recvTradeData.getMerchant_name() != null) {
					// 解析json里面的中文
					merchantNameBytes = recvTradeData.getMerchant_name()
							.getBytes("ISO8859-1");
					log("merchantNameBytes:"
							+ ByteUtils.byte2hex(merchantNameBytes));
					// The merchant name is decoded as UTF-8, while the transaction name, bank name
					// and return description below are decoded as GBK.
					merchantName = new String(merchantNameBytes, "UTF-8");
					log("merchantName:" + merchantName);
					recvTradeData.setMerchant_name(merchantName);
				}

				if (recvTradeData.getTrans_name() != null) {
					byte[] transNameBytes = recvTradeData.getTrans_name()
							.getBytes("ISO8859-1");
					if (AipGlobalParams.isLog) {
						log("transNameBytes:"
								+ ByteUtils.byte2hex(transNameBytes));
					}
					String transName = new String(transNameBytes, "GBK");
					if (AipGlobalParams.isLog) {
						log("transName:" + transName);
					}
					recvTradeData.setTrans_name(transName);
				}
				if (recvTradeData.getBank_name() != null) {
					byte[] bankNameBytes = recvTradeData.getBank_name()
							.getBytes("ISO8859-1");
					if (AipGlobalParams.isLog) {
						log("bankNameBytes:"
								+ ByteUtils.byte2hex(bankNameBytes));
					}

					String bankName = new String(bankNameBytes, "GBK");
					if (AipGlobalParams.isLog) {
						log("bankName:" + bankName);
					}
					recvTradeData.setBank_name(bankName);
				}
				if (recvTradeData.getReturn_describe() != null) {
					byte[] returnDescribeBytes = recvTradeData
							.getReturn_describe().getBytes("ISO8859-1");
					log("returnDescribeBytes:"
							+ ByteUtils.byte2hex(returnDescribeBytes));
					String returnDescribe = new String(returnDescribeBytes,
							"GBK");
					log("returnDescribe:" + returnDescribe);
					recvTradeData.setReturn_describe(returnDescribe);
				}

			} else {
				// The order reply only updates a few fields; recvTradeData keeps the payment
				// reply's merchant, card, amount and reference for the receipt.
				String jsonString = new String(data, "ISO8859-1");
				if (AipGlobalParams.isLog) {
					log("receive json: " + jsonString);
				}
				JSONObject jsonObject = new JSONObject(jsonString);
				// The null checks look at the payment-phase values, but the text is taken from the
				// order reply; getString throws if the key is missing, which ends in the FF000008
				// report.
				if (recvTradeData.getTrans_name() != null) {
					byte[] transNameBytes = jsonObject.getString("trans_name")
							.getBytes("ISO8859-1");
					if (AipGlobalParams.isLog) {
						log("transNameBytes:"
								+ ByteUtils.byte2hex(transNameBytes));
					}
					String transName = new String(transNameBytes, "GBK");
					if (AipGlobalParams.isLog) {
						log("transName:" + transName);
					}
					recvTradeData.setTrans_name(transName);
				}

				if (recvTradeData.getReturn_describe() != null) {
					byte[] returnDescribeBytes = jsonObject.getString(
							"return_describe").getBytes("ISO8859-1");
					log("returnDescribeBytes:"
							+ ByteUtils.byte2hex(returnDescribeBytes));
					String returnDescribe = new String(returnDescribeBytes,
							"GBK");
					log("returnDescribe:" + returnDescribe);
					recvTradeData.setReturn_describe(returnDescribe);
				}
				// host_ret_code is required in every order reply, since tradeCompleteProcess
				// compares it with "0000".
				recvTradeData.setHost_ret_code(jsonObject
						.getString("host_ret_code"));
			}

			if (mOnTradeProgressListener != null) {
				mOnTradeProgressListener.onTradeProgress("接收成功");
			}

			// Only the JSON part, without length and MAC, is handed on for MAC verification.
			if (isNeedCalMac()) {
				calculateMacFromServer(data);
			} else {
				onReaderSocketSuccess();
			}
		} catch (Exception e) {
			Log.e(TAG, "接收数据出错", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000008"));
		}
	}

	@Override
	protected void onReaderSocketSuccess() {
		// An IC card in the payment phase must finish EMV processing with the online result first;
		// an IC card in the order phase goes straight to result handling, and other cards go to
		// onTradeComplete.
		if (cardType == CardType.IC_CARD) {
			if (isTrade) {
				emvComplete();
			} else {
				tradeCompleteProcess(recvTradeData.getReturn_code());
			}
		} else {
			onTradeComplete();
		}

	}

	@Override
	protected void tradeCompleteProcess(String returnCode) {
		// returnCode may be a server code or an error description passed in from the EMV
		// callbacks; ServerCode maps it to the text used as resDes.
		serverCode = new ServerCode();
		String resDes = serverCode.getCodeDesc(returnCode);
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(returnCode);
		tradeResult.setPayPan(recvTradeData.getPan());
		tradeResult.setAmount(recvTradeData.getAmount());
		tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
		tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
		tradeResult.setInvoice(recvTradeData.getInvoice());
		tradeResult.setTrace(recvTradeData.getTrace() + "");

		if (isTrade) {
			if (returnCode.equals("00")) {
				// Flipping the flag before calculateMacToServer makes that call build the order
				// JSON and hash it as UTF-8, and re-registering this object as socket listener
				// makes the order reply arrive in onDataReceived again.
				isTrade = false;
				sslSocketOperator.setSocketOperatorListener(this);
				if (mOnTradeProgressListener != null) {
					mOnTradeProgressListener.onTradeProgress("向订单平台发送订单信息");
				}
				consumTradeResult = tradeResult;
				// Saved order data is cleared before the new order request starts, and the payment
				// result is kept in consumTradeResult for later failure reports.
				OrderSharedPrefereces preferences = new OrderSharedPrefereces(
						context);
				preferences.clearData();
				calculateMacToServer();
			} else {
				// A payment result is marked for voiding when the code is "96" or contains the
				// card-refused text, and then the code itself becomes the description.
				if (returnCode.equalsIgnoreCase("96") || returnCode.indexOf("卡片拒绝") != -1) {
					tradeResult.setNeedVoid(true);
					tradeResult.setResultDescription(returnCode);
				} else {
					tradeResult.setNeedVoid(false);
					tradeResult.setResultDescription(resDes);
				}
				tradeResult.setFailedDescription(null);
				// 交易执行完毕，解锁
				AipGlobalParams.isTradeProcess = false;
				disconnectServer();
				if (mOnTradeFinishListener != null) {
					mOnTradeFinishListener.onTradeResult(tradeResult);
				}
			}
		} else {
			// Order-phase results are reported as type 926 and take the host date and time from
			// the order reply.
			tradeResult.setTransactionType(926);
			String host_ret_code = recvTradeData.getHost_ret_code();
			tradeResult.setTradedate(recvTradeData.getHost_date());
			tradeResult.setTradetime(recvTradeData.getHost_time());
			if (returnCode.equals("00")) {
				// Both the platform code "00" and the host code "0000" are needed for a plain
				// receipt; any other host code still prints, but with the note line.
				if (host_ret_code.equals("0000")) {
					isPrint = false;
					// 通讯成功,交易成功
					tradeResult.setResultDescription(resDes);
					doPrint();
				} else {
					// Clearing the order number makes setPrintContent leave out the order-number
					// lines on this receipt.
					order_no = "";
					resDes = serverCode.getCodeDesc(host_ret_code);
					tradeResult.setResultDescription(resDes);
					isPrint = true;
					doPrint();
				}
			} else {
				// When the order platform itself does not return "00", no receipt is printed and
				// the stored payment result is reported, marked for voiding.
				consumTradeResult.setNeedVoid(true);
				consumTradeResult.setFailedDescription(null);
				consumTradeResult.setResultDescription(recvTradeData
						.getReturn_describe());
				AipGlobalParams.isTradeProcess = false;
				disconnectServer();
				if (mOnTradeFinishListener != null) {
					mOnTradeFinishListener.onTradeResult(consumTradeResult);
				}
			}
		}
	}

	@Override
	protected void tradeFailedProcess(String errorInfo) {
		// The first failure during an IC card trade only stores the error and stops EMV; onEMVStop
		// then builds the failure result, and a later call here takes the else branch.
		if (!tradeException && cardType == CardType.IC_CARD) {
			tradeException = true;
			this.errorInfo = errorInfo;
			emvStop();
		} else {
			tradeResult = new TradeResult();
			if (isTrade) {
				// Failure results carry type 927 during the payment and 926 during the order
				// request.
				tradeResult.setTransactionType(927);
			} else {
				tradeResult.setTransactionType(926);
			}

			tradeResult
					.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(null);
			if (isTrade) {
				tradeResult.setResultDescription("交易失败");
				tradeResult.setFailedDescription("交易失败," + errorInfo);

				// During the payment, voiding is requested only when the error text reports a
				// failed send or receive.
				if (errorInfo.indexOf("发送数据失败") != -1
						|| errorInfo.indexOf("接收数据失败") != -1) {
					if (isTrade) {
						tradeResult.setNeedVoid(true);
					}

				} else {
					tradeResult.setNeedVoid(false);
				}
			} else {
				tradeResult.setNeedVoid(true);
			}
			tradeResult.setTraceNumber(sendTradeData.getTrace());

			// 交易执行完毕，解锁
			AipGlobalParams.isTradeProcess = false;
			
			// The payment phase reports the new failure result and clears listeners; the order
			// phase reports the stored payment result instead, marked for voiding, and keeps its
			// listeners.
			if (isTrade) {
				disconnectServer();
				if (mOnTradeFinishListener != null) {
					mOnTradeFinishListener.onTradeFailed(tradeResult);
				}

				clearListeners();
			} else {
				consumTradeResult.setNeedVoid(true);
				consumTradeResult.setFailedDescription(null);
				consumTradeResult.setResultDescription(recvTradeData
						.getReturn_describe());
				AipGlobalParams.isTradeProcess = false;
				disconnectServer();
				if (mOnTradeFinishListener != null) {
					mOnTradeFinishListener.onTradeResult(consumTradeResult);
				}
			}

		}
	}

	@Override
	public void onEmvTcUploadSuccess(String des) {
		// In the order phase the connection is closed before the result is handled.
		if (!isTrade) {
			disconnectServer();
		}
		log("TC/脚本上送成功");
		if (recvTradeData != null
				&& recvTradeData.getReturn_code().equalsIgnoreCase("00")) {
			// An online "00" that the card did not approve is passed on as the FF00020E
			// description, which tradeCompleteProcess treats as a non-"00" code.
			if (emvCompleteResult.getAc() != MPosAIPEMVCompleteResult.AC.AC_APPROVE) {
				log("onEMVComplete AC.AC_DENIAL");
				tradeCompleteProcess(TradeErrorCode.getErrorDesc("FF00020E"));
			} else {
				onTradeComplete();
			}
		} else {
			onTradeComplete();
		}
	}

	// EMV结束
	@Override
	public void onEMVStop() {
		// tradeException is set only by tradeFailedProcess, so this branch handles a stop that was
		// requested because of an error.
		if (tradeException) {
			if (isTrade) {
				disconnectServer();
				finishTrade();
			}
			TradeResult tradeResult = new TradeResult();
			tradeResult.setTransactionType(tradeType);
			tradeResult
					.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(null);
			tradeResult.setResultDescription("交易失败");
			tradeResult.setFailedDescription(errorInfo);

			// The void flag depends on the inherited tradeType: 901 and 902 follow the
			// send/receive failure rule, 910 always ends false, and the other values leave it
			// false.
			if (tradeType == 900) {
				tradeResult.setNeedVoid(false);
			} else if ((tradeType == 901)
					|| (tradeType == 902)
					|| (tradeType == 910)) {
				tradeResult.setTraceNumber(sendTradeData.getTrace());
				if (errorInfo.indexOf("发送数据失败") != -1
						|| errorInfo.indexOf("接收数据失败") != -1) {
					tradeResult.setNeedVoid(true);
				} else {
					tradeResult.setNeedVoid(false);
				}
				if (tradeType == 910) {
					tradeResult.setNeedVoid(false);
				}
			} else if (tradeType == 903) {

				tradeResult.setNeedVoid(false);

			} else if (tradeType == 904) {

				tradeResult.setNeedVoid(false);

			} else if (tradeType == 905) {

				tradeResult.setNeedVoid(false);

			} else {

				tradeResult.setNeedVoid(false);

			}

			// In the order phase the local failure result is set aside; the stored payment result,
			// marked for voiding, becomes the reported result and is printed with the note line.
			if (!isTrade) {
				// 如果是支付单签购单打印
				consumTradeResult.setNeedVoid(true);
				consumTradeResult.setFailedDescription(null);
				consumTradeResult.setResultDescription(recvTradeData
						.getReturn_describe());
				this.tradeResult = consumTradeResult;
				isPrint = true;
				doPrint();
			} else {
				if (mOnTradeFinishListener != null) {
					mOnTradeFinishListener.onTradeFailed(tradeResult);
				}
				clearListeners();
			}

		} else {
			// A normal stop with no EMV completion data finishes the trade directly.
			if (emvCompleteResult == null) {
				this.onTradeComplete();
			} else {
				if (emvCompleteResult.getResponDOL() != null) {
					emvTc = emvCompleteResult.getResponDOL();
					// The TC upload gets a clone of the reply record and reports back through this
					// object's upload callbacks.
					JsonTradeData copyTradeData = (JsonTradeData) recvTradeData
							.clone();
					EmvTcUpload tcUpload = new EmvTcUpload(aipReader,
							sslSocketOperator, copyTradeData,
							sendTradeData.getPan(), emvTc,
							new EmvTcUpload.EmvTcUploadListener() {

								@Override
								public void onEmvTcUploadFailed(String msg) {
									VoidOrderPayTrade.this.onEmvTcUploadFailed(msg);

								}

								@Override
								public void onEmvTcUploadSuccess(String des) {

									VoidOrderPayTrade.this.onEmvTcUploadSuccess(des);

								}

							});
					tcUpload.setMember_no(this.member_no);
					tcUpload.setOnTradeProgressListener(mOnTradeProgressListener);
					tcUpload.start();
				} else {
					// 联机返回码为00
					if (recvTradeData.getReturn_code().equalsIgnoreCase("00")) {
						if (emvCompleteResult.getAc() == MPosAIPEMVCompleteResult.AC.AC_APPROVE) {
							log("onEMVComplete AC.AC_APPROVE NO EMVData");
							onTradeComplete();
						} else {
							log("onEMVComplete AC.AC_DENIAL");
							tradeCompleteProcess(TradeErrorCode
									.getErrorDesc("FF00020C"));
						
						}
					} else {
						onTradeComplete();
					}
				}
			}
		}
	}

	/**
	 * Holds the result of the successful payment while the order request runs, so that order-phase
	 * failures can still report it.
	 */
	private TradeResult consumTradeResult = null;
	/**
	 * Set once doPrint starts a real print and never reset in this class; proError uses it to tell
	 * print errors from other reader errors.
	 */
	private Boolean DO_PRINT = false;

	/**
	 * 执行打印
	 */
	private void doPrint() {
		// Printing runs only when the stored device capability allows it; otherwise onPrint
		// finishes the trade without a receipt.
		if (AipSharedPreferences.getInstance(getContext()).getMPosDeviceInfo().getCapability().isSupportPrint()) {
			DO_PRINT = true;
			mOnRequestPrintListener.requestPrint();
			ArrayList<MPosAIPPrintLine> printData = new ArrayList<MPosAIPPrintLine>();
			setPrintContent(printData, VoidOrderPayTrade.PAGE, order_no);
			// Page count comes from shared preferences; print failures go to proError and
			// completion to onPrint.
			aipReader.print(AipSharedPreferences.getInstance(context).getPageCount(), printData, PRINT_TIMEOUT,
					new PrintListener() {

						@Override
						public void onError(int code, String message) {
							proError(code, message);
						}

						@Override
						public void onPrintSucc() {
							onPrint();
						}
					});
		} else {
			log("不支持打印");
			onPrint();
		}
	}

	@Override
	public void proError(int code, String msg) {
		// Integer.toHexString gives lower-case digits, which is why the comparison below ignores
		// case.
		String caseCode = Integer.toHexString(code);
		// This code triggers requestPaper, and onPutPaperComplete later restarts the whole print
		// through doPrint.
		if ("8E31".equalsIgnoreCase(caseCode)) {
			mOnRequestPrintListener.requestPaper(this);
		} else {
			if (DO_PRINT) {
				if (code == 3) {
					onPrint();
				} else {
					// During printing, codes other than 3 call the superclass's
					// tradeCompleteProcess with "00", skipping this class's override.
					super.tradeCompleteProcess("00");
				}
			} else {
				if (code == 3) {
					// Before printing, code 3 records the message in the failure description; the
					// payment phase passes it to the superclass and the order phase finishes
					// through onPrint.
					tradeResult.setFailedDescription("打印签购单" + msg);
					if (isTrade) {
						super.proError(code, msg);
					} else {
						onPrint();
					}

				} else {
					super.proError(code, msg);
				}
			}
		}

	}

	@Override
	public void onPrint() {
		// Releases the global trade lock, disconnects and finishes the trade before reporting the
		// field tradeResult, which at this point is the order result or the stored payment result.
		AipGlobalParams.isTradeProcess = false;
		disconnectServer();

		finishTrade();

		if (mOnTradeFinishListener != null) {
			mOnTradeFinishListener.onTradeResult(tradeResult);
		}

		clearListeners();
	}

	@Override
	public void onPutPaperComplete() {
		// Rebuilds the complete print data rather than resuming, so the whole receipt is printed
		// again.
		doPrint();
	}

	public void setPrintContent(ArrayList<MPosAIPPrintLine> printData, int page, String orderNumber) {
		// The two stub captions use fixed page bytes 1 and 2, while every other line uses the page
		// argument.
		MPosAIPPrintTextLine merchantT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) 1, "商户存根");
		printData.add(merchantT);

		MPosAIPPrintTextLine consumerT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) 2, "持卡人存根");
		printData.add(consumerT);

		MPosAIPPrintTextLine logo = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, "logo1");
		printData.add(logo);

		MPosAIPPrintTextLine merchantNameT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "商户名称(MERCHANT NAME):");
		printData.add(merchantNameT);
		String merchantNameL;
		String merchantNameF;
		MPosAIPPrintTextLine merchantNameVL;
		MPosAIPPrintTextLine merchantNameVR;
		if (this.recvTradeData.getMerchant_name() != null) {
			int length = this.recvTradeData.getMerchant_name().length();
			// Names longer than 12 characters are split over two double-size lines; a 20-character
			// name prints as 12 and then 8 characters.
			if (length > 12) {
				merchantNameL = this.recvTradeData.getMerchant_name()
						.substring(0, 12);
				merchantNameF = this.recvTradeData.getMerchant_name()
						.substring(12, length);
				merchantNameVL = new MPosAIPPrintTextLine(AlignPosition.LEFT,
						Font.ZOME2X2, (byte) page, merchantNameL);
				printData.add(merchantNameVL);
				merchantNameVR = new MPosAIPPrintTextLine(AlignPosition.LEFT,
						Font.ZOME2X2, (byte) page, merchantNameF);
				printData.add(merchantNameVR);
			} else {
				merchantNameL = this.recvTradeData.getMerchant_name();
				merchantNameVL = new MPosAIPPrintTextLine(AlignPosition.LEFT,
						Font.ZOME2X2, (byte) page, merchantNameL);
				printData.add(merchantNameVL);
			}

		}

		MPosAIPPrintTextLine merchantNoT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "商户编码(MERCHANT NO):");
		printData.add(merchantNoT);
		MPosAIPPrintTextLine merchantNoV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				this.recvTradeData.getMerchant_id());
		printData.add(merchantNoV);

		MPosAIPPrintTextLine terminalT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		printData.add(terminalT);
		// The operator number on the receipt is always printed as "0001" after the terminal id.
		MPosAIPPrintTextLine terminalV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				this.recvTradeData.getTerminal_id() + "     0001");
		printData.add(terminalV);

		MPosAIPPrintTextLine cardnoT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "卡号(CARD NO):");
		printData.add(cardnoT);
		MPosAIPPrintTextLine cardnoV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				CommUtil.formatCard(this.recvTradeData.getPan()));
		printData.add(cardnoV);

		MPosAIPPrintTextLine bankT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"发卡机构(ISSUER):        收单机构(ACQUIRE):");
		printData.add(bankT);
		// Issuer and acquirer share one line, the bank name and the acquirer bank id separated by
		// spaces.
		MPosAIPPrintTextLine bankV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				this.recvTradeData.getBank_name() + "     "
						+ this.recvTradeData.getAcq_bank_id());
		printData.add(bankV);

		MPosAIPPrintTextLine transTypeT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "交易类别(TRANS TYPE):");
		printData.add(transTypeT);
		String order_str = "";
		// The note text is added later, below the amount, and is an empty line when isPrint is
		// false.
		if (isPrint) {
			order_str = "(需手动匹配收款)";
		}

		MPosAIPPrintTextLine transTypeV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				this.recvTradeData.getTrans_name());
		printData.add(transTypeV);

		MPosAIPPrintTextLine dateT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "日期/时间(DATE/TIME):");
		printData.add(dateT);
		MPosAIPPrintTextLine dateV;
		// If the host date or time cannot be parsed, the date/time label is printed with no value
		// line.
		try {
			dateV = new MPosAIPPrintTextLine(
					AlignPosition.LEFT,
					Font.ZOME2X2,
					(byte) page,
					DateUtil.formatDate(DateUtil.convertStringToDate(
							this.recvTradeData.getHost_date(),"yyyyMMdd"),"yyyy/MM/dd") + " " + 
							DateUtil.formatDate(DateUtil.convertStringToDate(
									this.recvTradeData.getHost_time(),"HHmmdd"),"HH:mm:dd"));
			printData.add(dateV);
		} catch (ParseException e) {
			log("日期转换错误");
			e.printStackTrace();
		}
		MPosAIPPrintTextLine expT = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				Font.NORMAL, (byte) page, "有效期(EXP DATE):");
		printData.add(expT);
		String expData = this.recvTradeData.getExpire_date();
		// Expiry becomes "12/34" for "1234"; null prints as empty and values shorter than 4
		// characters print unchanged.
		MPosAIPPrintTextLine expV = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) page, expData == null ? "" : expData.length() < 4 ? expData : expData.substring(0, 2) + "/"
						+ expData.substring(2, 4));
		printData.add(expV);

		// The order-number lines are left out when the number is blank, as after a rejected order.
		if (!orderNumber.trim().equals("")) {
			MPosAIPPrintTextLine orderT = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.NORMAL, (byte) page, "订单号(ORDER NUMBER):");
			printData.add(orderT);
			MPosAIPPrintTextLine orderV = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.ZOME2X2, (byte) page, orderNumber);
			printData.add(orderV);
		}

		MPosAIPPrintTextLine batchT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"批次号(BATCH NO):        凭证号(VOUCHER NO):");
		printData.add(batchT);
		// Batch and voucher numbers come from the request record, each formatted to width 6 by
		// StringUtil.intForString.
		MPosAIPPrintTextLine batchV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT,
				Font.ZOME2X2,
				(byte) page,
				StringUtil.intForString(this.sendTradeData.getlBatchNo(), 6)
						+ "       "
						+ StringUtil.intForString(
								this.sendTradeData.getTrace(), 6));
		printData.add(batchV);

		MPosAIPPrintTextLine referT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "参考号(REFER NO):");
		printData.add(referT);
		MPosAIPPrintTextLine referV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				this.recvTradeData.getRetriRefNum());
		printData.add(referV);

		MPosAIPPrintTextLine amountT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "金额(AMOUNT):");
		printData.add(amountT);
		MPosAIPPrintTextLine amountV = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.ZOME2X2, (byte) page, "RMB "
						+ CommUtil.recoverAmount(this.recvTradeData.getAmount()));
		printData.add(amountV);
		MPosAIPPrintTextLine orderAction = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.ZOME2X2, (byte) page, order_str);
		printData.add(orderAction);

		MPosAIPPrintTextLine signT = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page, "持卡人签名(CARDHOLDER SIGNATURE)");
		printData.add(signT);

		// Without a captured signature image, two blank lines leave room for a handwritten
		// signature.
		if (getSignJbgImage().length == 0) {
			MPosAIPPrintTextLine blank = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.NORMAL, (byte) page,
					"                ");
			printData.add(blank);
			printData.add(blank);
		} else {
			MPosAIPPrintElecSignCache signV = new MPosAIPPrintElecSignCache(
					AlignPosition.MID, (byte) page, getSignJbgImage());
			printData.add(signV);
		}

		// Prints the MAC-derived transCode set in sendDataToServer during the payment phase.
		MPosAIPPrintTextLine tranCodeV = new MPosAIPPrintTextLine(
				AlignPosition.RIGHT, Font.NORMAL, (byte) page,
				this.transCode.toUpperCase());
		printData.add(tranCodeV);

		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, "本人确认以上交易，同意将其记入本卡账户");
		printData.add(sureV);

		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page,
				"I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE GOODS SERVICES");
		printData.add(sureEngV);

	}
}

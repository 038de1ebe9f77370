/*
 * Runs one scan-code order trade on a card reader and a server socket, building on BaseTrade. The
 * caller fills the shared sendTradeData through the setters and then calls start, which reports
 * position "02" first and only runs the base flow once that result comes back. The base flow then
 * reaches the hooks here in turn: POS time is copied into the request, a MAC is taken by the
 * reader over an MD5 fold of the request JSON, and the JSON plus MAC is sent with a two-byte
 * length header. The reply (recvTradeData) feeds tradeCompleteProcess, which saves a local order
 * record when the code is "00". Receipt printing goes through the same reader, and a paper-out
 * error retries printing once paper is reported back.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.OrderDao;
import com.norvedex.core.model.OrderInfo;
import com.norvedex.core.model.PayInfo;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.membership.dao.MemberShip;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.DateUtil;
import com.norvedex.utils.MposLibUtils;
import com.alibaba.fastjson.JSON;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintElecSignCache;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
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
 * Holds request and reply data in the base's sendTradeData and recvTradeData, and the running
 * trace number in the global AipGlobalParams.TRACE shared by all trades.
 */
public class OrderScanCodeTrade extends BaseTrade {
	/**
	 * Page value for most receipt lines; the two stub headings in setPrintContent use 1 and 2
	 * instead.
	 */
	private static final int PAGE = 0;// 打印页次
	/**
	 * Handed to aipReader.print as its timeout argument.
	 */
	private static final int PRINT_TIMEOUT = 60000;
	private String order_type = null;// 支付类型
	private String order_no = null;// 订单号
	private String addJsonString = null;// 附加信息
	/**
	 * Static, so each new trade's constructor replaces the one instance that every trade and
	 * caller sees; it is filled and saved only on a "00" reply.
	 */
	public static OrderInfo orderInfo = null; // 定单信息记录
	private PayInfo payInfo = null;
	/**
	 * Assigned only after a successful reply, when the order record is written.
	 */
	public OrderDao orderDao = null;// 生成的本地订单信息
	/**
	 * Set once doPrint starts a real print, so that proError treats later reader errors as print
	 * errors rather than trade errors.
	 */
	private Boolean DO_PRINT = false;
	/**
	 * Reader chosen by the device name at construction; used both for MAC calculation and
	 * printing.
	 */
	private AIPReaderInterface aipReader;

	public OrderScanCodeTrade(String ip, int port, String certificate,
			String password, int timeout, AIPDeviceInfo deviceInfo,
			Context context, Handler handler) {
		super(ip, port, certificate, password, timeout, deviceInfo,
				context, handler);
		orderInfo = new OrderInfo();
		String deviceName = deviceInfo.getName();
		aipReader = AIPReaderFactoryManager.getFactory(deviceName)
				.getAIPReaderInstance();
	}

	/**
	 * Keeps the base's business_code field and the outgoing request in step.
	 */
	public void setBusinessCode(String businessCode) {
		business_code = businessCode;
		sendTradeData.setBusiness_code(businessCode);
	}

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

	public void setAccount2(String account) {
		sendTradeData.setAccount2(account);
	}

	/**
	 * The id is kept twice: getAddJSonString prefers the request's order number, and
	 * setPrintContent uses order_no, which it trims, so this must be called before printing.
	 */
	public void setOrderId(String recordId) {
		order_no = recordId;
		sendTradeData.setOrder_number(recordId);
	}

	/**
	 *
	 * @param addJsonString 附加信息(JSON字符串)
	 *
	 */
	public void setAddJsonString(String addJsonString) {
		// Parsed as a JSON object in getAddJSonString; null or blank text is skipped, and text
		// that is not a JSON object stops the build before pay_info is added.
		this.addJsonString = addJsonString;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	@Override
	public void start() {
		// The base start is deferred to onSendPositionResult, so nothing else of the trade runs
		// until the position reply arrives.
		sendPosition("02");
		if (mOnTradeProgressListener != null) {
			String message = "设备认证中";
			mOnTradeProgressListener.onTradeProgress(message);
		}
	}

	@Override
	public void onSendPositionResult(MemberShip.RequestResult result) {
		// The base flow starts whatever the position result was.
		super.start();
	}

	@Override
	public void onGetDateTime(String dateTime) {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		// The first 8 characters become the POS date and the rest the POS time; a string shorter
		// than 8 characters throws StringIndexOutOfBoundsException.
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));
		signature();
	}

	@Override
	protected void calculateMacToServer() {
		log("calculateMac");
		try {
			// The global trace is bumped before every MAC so invoice and trace carry the same new
			// value, and the MAC below covers it.
			AipGlobalParams.TRACE++;
			sendTradeData.setInvoice(AipGlobalParams.TRACE);
			sendTradeData.setTrace(AipGlobalParams.TRACE);
			sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);

			byte[] m = new byte[8];

			MessageDigest md5 = MessageDigest.getInstance("md5");
			// The JSON comes from getJsonString, which sets the batch number again, so the digest
			// matches what sendDataToServer later serializes.
			byte[] md5Result = md5.digest(getJsonString().getBytes("GBK"));

			// Folds the 16-byte MD5 into 8 bytes by XOR of the two halves, e.g. byte 0 is 0x12 and
			// byte 8 is 0x34 gives 0x26.
			for (int i = 0; i < 8; i++) {
				m[i] = (byte) (md5Result[i] ^ md5Result[i + 8]);
			}

			log("md5:" + ByteUtils.byteArray2HexString(md5Result));
			log("明文:" + ByteUtils.byteArray2HexString(m));
			calMacStep = 0;
			// The reader answers asynchronously: a MAC goes to onCalcMac, and any reader error is
			// reported as FF000002.
			aipReader.calculateMac(MposLibUtils.createCalculateMacParam(
					(byte) 0x01, (byte) 0x00, m), new AIPReaderListeners.CalcMacListener() {
				@Override
				public void onError(int errCode, String errDesc) {
					onReaderSocketFailed(TradeErrorCode
							.getErrorDesc("FF000002"));
				}

				@Override
				public void onCalcMacSucc(byte[] mac) {
					onCalcMac(mac);
				}
			});

		} catch (NoSuchAlgorithmException e) {
			// Digest and encoding failures are reported with different error codes so the caller
			// can tell them apart.
			Log.e(TAG, "生成MAC异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "getBytes(\"GBK\")异常", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
		}

	}

	@Override
	protected void sendDataToServer() {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("发送数据");
		}
		// Serialized again here rather than reused from the MAC step, so any field set between the
		// two calls is sent but not covered by the MAC.
		String json = JSON.toJSONString(sendTradeData);
		log("send json: " + json);
		byte[] data = null;
		try {
			// With a MAC the frame is JSON bytes followed by the raw MAC bytes, and its first 8
			// hex characters become transCode, which the receipt prints.
			if (toServerMac != null) {
				byte[] tommp = toServerMac;
				String macStr = StringUtil.bytesToHexString(tommp,
						tommp.length);
				// Needs a MAC of at least 4 bytes, since 8 hex characters come from 4 bytes.
				transCode = macStr.substring(0, 8);
				log("MAC:" + macStr);
				log("transCode:" + transCode);
				byte[] b2 = json.getBytes("GBK");
				int length = tommp.length + b2.length;
				byte[] sendData = new byte[length];
				System.arraycopy(b2, 0, sendData, 0, b2.length);
				System.arraycopy(tommp, 0, sendData, b2.length, tommp.length);
				data = sendData;
			} else {
				log("MAC is NULL");
				// Without a MAC only the JSON is sent and transCode keeps whatever value it had.
				data = json.getBytes("GBK");
			}
		} catch (UnsupportedEncodingException e1) {
			Log.e(TAG, "待发送的数据格式错误", e1);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
			return;
		}

		// 两字节长度头(高位在前) + 数据
		byte[] head = new byte[2];
		// Big-endian length of the body, e.g. 300 bytes gives 0x01 0x2C; only the low 16 bits are
		// kept, so a longer body would get a wrong header.
		head[0] = (byte) ((data.length >> 8) & 0xff);
		head[1] = (byte) (data.length & 0xff);
		byte[] sendData = new byte[data.length + 2];
		System.arraycopy(head, 0, sendData, 0, head.length);
		System.arraycopy(data, 0, sendData, 2, data.length);
		sslSocketOperator.send(sendData);
	}

	@Override
	protected void tradeCompleteProcess(String res) {
		// res is the server's return code; its text description is looked up first so the failure
		// branch can prefer it over the raw code.
		serverCode = new ServerCode();
		String resDes = serverCode.getCodeDesc(res);
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(944);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(res);
		tradeResult.setPayPan(CommUtil.formatCard(recvTradeData.getPan()));
		tradeResult.setAmount(recvTradeData.getAmount());// 交易金额
		tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
		tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
		// The trace number comes from what was sent, while trace and invoice come from the reply.
		tradeResult.setTraceNumber(sendTradeData.getTrace());// 发送数据
		tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum()); // 流水参考号
		tradeResult.setInvoice(recvTradeData.getInvoice());// 票据流水
		tradeResult.setTrace(recvTradeData.getTrace() + "");
		if (res.equals("00")) {
			// On "00" the order record is filled mostly from the reply, with the POS serial taken
			// from global params, and then written through a new OrderDao.
			if (orderInfo != null) {
				orderInfo.setJsonString(getAddJSonString().toString());
				orderInfo.setRetriRefNum(recvTradeData.getRetriRefNum());
				String realMoney = CommUtil.recoverAmount(recvTradeData
						.getAmount());
				orderInfo.setAmount(realMoney);
				String date = "";
				// Host date yyyyMMdd and time HHmmss become "yyyy/MM/dd HH:mm:ss"; if either fails
				// to parse, the trade time is saved as an empty string.
				try {
					date = DateUtil.formatDate(DateUtil
							.convertStringToDate(
									recvTradeData.getHost_date(), "yyyyMMdd"),
									"yyyy/MM/dd")
							+ " "
							+ DateUtil.formatDate(DateUtil.convertStringToDate(
									recvTradeData.getHost_time(), "HHmmss"),
									"HH:mm:ss");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				orderInfo.setTrade_time(date);
				orderInfo.setMember_no(recvTradeData.getMember_no());
				orderInfo.setPos_sn(AipGlobalParams.POSSN);
				orderInfo.setBusiness_code(recvTradeData.getBusiness_code());
				orderInfo.setPan(recvTradeData.getPan());
				orderInfo.setTrade_date(recvTradeData.getHost_date());

				orderDao = new OrderDao(context);
				orderDao.addData(orderInfo);
			}
		} else {
			// A blank code means the server answered without a usable result, so the caller is
			// told to query the last trade.
			if (res != null && res.trim().length() == 0) {// 通信成功但出现异常
				tradeResult.setNeedLastQuery(true);
			}
			if (resDes != null && resDes.trim().length() != 0) {
				tradeResult.setFailedDescription(resDes);
				tradeResult.setResultDescription(resDes);
			} else {
				tradeResult.setFailedDescription(res);
				tradeResult.setResultDescription(res);
			}
			// A failed reply still carries the signature image in the result.
			tradeResult.setSignPage(getSignJbgImage());
		}
		// The base is called last so it sees the fully built tradeResult.
		super.tradeCompleteProcess(res);
	}

	@Override
	protected void tradeFailedProcess(String errorInfo) {
		tradeResult = new TradeResult();
		tradeResult.setPayPan(sendTradeData.getPan());
		tradeResult.setTransactionType(944);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription("交易失败," + errorInfo);
		// Decided by substrings of the error text: a send or receive failure may have reached the
		// server, so a last-trade query is asked for, while anything else counts as a connection
		// failure.
		if (errorInfo.indexOf("发送数据失败") != -1
				|| errorInfo.indexOf("接收数据失败") != -1) {
			tradeResult.setSignPage(getSignJbgImage());
			tradeResult.setNeedLastQuery(true);
		} else {// 连接失败
			tradeResult.setNeedLastQuery(false);
		}
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		super.tradeFailedProcess(errorInfo);
	}

	/**
	 * Reads print capability from the stored device info; without it the trade completes at once
	 * through onPrint.
	 */
	private void doPrint() {

		if (AipSharedPreferences.getInstance(getContext()).getMPosDeviceInfo()
				.getCapability().isSupportPrint()) {
			DO_PRINT = true;
			mOnRequestPrintListener.requestPrint();
			ArrayList<MPosAIPPrintLine> list = new ArrayList<MPosAIPPrintLine>();
			setPrintContent(list, PAGE, order_no);
			// The copy count comes from shared preferences, and reader errors are routed to
			// proError.
			aipReader.print(
					AipSharedPreferences.getInstance(context).getPageCount(),
					list, PRINT_TIMEOUT, new AIPReaderListeners.PrintListener() {

						@Override
						public void onError(int errCode, String errDesc) {
							proError(errCode, errDesc);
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

	/**
	 * Completes through the base directly, so this class's tradeCompleteProcess does not save the
	 * order again.
	 */
	public void onPrint() {
		super.tradeCompleteProcess("00");
	}

	/**
	 * Appends receipt lines in printing order; only the two stub headings use fixed page values 1
	 * and 2, and every other line uses the page argument.
	 */
	public void setPrintContent(ArrayList<MPosAIPPrintLine> printData, int page,
			String order) {
		MPosAIPPrintTextLine cusorderT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) 1), "商户存根");
		printData.add(cusorderT);
		cusorderT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, new Byte((byte) 2), "持卡人存根");
		printData.add(cusorderT);
		MPosAIPPrintTextLine line13 = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "logo1");
		printData.add(line13);
		MPosAIPPrintTextLine line1T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "商户名称(MERCHANT NAME):");
		printData.add(line1T);
		if (recvTradeData.getMerchant_name() != null) {
			int mer_name_length = recvTradeData.getMerchant_name().length();
			String merchant_name_left = "";
			// A merchant name longer than 12 characters is split over two lines, e.g. 20
			// characters print as 12 then 8.
			if (mer_name_length > 12) {
				merchant_name_left = recvTradeData.getMerchant_name()
						.substring(0, 12);
				String merchant_name_right = recvTradeData.getMerchant_name()
						.substring(12, mer_name_length);
				MPosAIPPrintTextLine line1VL = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
						new Byte((byte) page), merchant_name_left);
				printData.add(line1VL);
				MPosAIPPrintTextLine line1VR = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
						new Byte((byte) page), merchant_name_right);
				printData.add(line1VR);
			} else {
				merchant_name_left = recvTradeData.getMerchant_name();
				MPosAIPPrintTextLine line1VL = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
						new Byte((byte) page), merchant_name_left);
				printData.add(line1VL);
			}
		}
		MPosAIPPrintTextLine line2T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "商户编码(MERCHANT NO):");
		printData.add(line2T);
		MPosAIPPrintTextLine line2V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				new Byte((byte) page), recvTradeData.getMerchant_id());
		printData.add(line2V);
		MPosAIPPrintTextLine line3T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		printData.add(line3T);
		// The operator number is printed as the fixed text 0001 after the terminal id.
		MPosAIPPrintTextLine line3V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				new Byte((byte) page), recvTradeData.getTerminal_id()
						+ "     0001");
		printData.add(line3V);
		MPosAIPPrintTextLine line4T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "卡号(CARD NO):");
		printData.add(line4T);
		MPosAIPPrintTextLine line4V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				new Byte((byte) page), CommUtil.formatCard(recvTradeData.getPan()));
		printData.add(line4V);
		MPosAIPPrintTextLine line5T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "发卡机构(ISSUER):        收单机构(ACQUIRE):");
		printData.add(line5T);
		MPosAIPPrintTextLine line5V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				new Byte((byte) page), recvTradeData.getBank_name() + "     "
						+ recvTradeData.getAcq_bank_id());
		printData.add(line5V);
		MPosAIPPrintTextLine line6T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "交易类别(TRANS TYPE):");
		printData.add(line6T);
		MPosAIPPrintTextLine line6V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				new Byte((byte) page), recvTradeData.getTrans_name());
		printData.add(line6V);
		MPosAIPPrintTextLine line7T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "日期/时间(DATE/TIME):");
		printData.add(line7T);
		try {
			MPosAIPPrintTextLine line7V = new MPosAIPPrintTextLine(
					MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
					new Byte((byte) page),
					DateUtil.formatDate(DateUtil.convertStringToDate(
							recvTradeData.getHost_date(), "yyyyMMdd"),
							"yyyy/MM/dd")
							+ " "
							+ DateUtil.formatDate(DateUtil.convertStringToDate(
									recvTradeData.getHost_time(), "HHmmss"),
									"HH:mm:ss"));
			printData.add(line7V);
		} catch (ParseException e1) {
			log("日期转换错误");
			e1.printStackTrace();
		}
		MPosAIPPrintTextLine line8T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "有效期(EXP DATE):");
		printData.add(line8T);
		// An expiry date of 4 or more characters, for example "2512", prints as "25/12"; a shorter
		// one prints as it is, and a missing one as an empty line.
		String date = recvTradeData.getExpire_date();
		MPosAIPPrintTextLine line8V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				new Byte((byte) page), date == null ? "" : date.length() < 4 ? date : date.substring(0, 2) + "/"
						+ date.substring(2, 4));
		printData.add(line8V);
		// The order number lines are printed only when the order text is not blank.
		if (!order.trim().equals("")) {
			MPosAIPPrintTextLine line8xT = new MPosAIPPrintTextLine(
					MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
					new Byte((byte) page), "订单号(ORDER NUMBER):");
			printData.add(line8xT);
			MPosAIPPrintTextLine line8xV = new MPosAIPPrintTextLine(
					MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
					new Byte((byte) page), order);
			printData.add(line8xV);
		}
		MPosAIPPrintTextLine line9T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "批次号(BATCH NO):        凭证号(VOUCHER NO):");
		printData.add(line9T);
		MPosAIPPrintTextLine line9V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				new Byte((byte) page), com.norvedex.utils.StringUtil.intForString(sendTradeData
						.getlBatchNo(), 6)
						+ "       "
						+ com.norvedex.utils.StringUtil.intForString(sendTradeData.getTrace(), 6));
		printData.add(line9V);
		MPosAIPPrintTextLine line10T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "参考号(REFER NO):");
		printData.add(line10T);
		MPosAIPPrintTextLine line10V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				new Byte((byte) page), recvTradeData.getRetriRefNum());
		printData.add(line10V);
		MPosAIPPrintTextLine line11T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "金额(AMOUNT):");
		printData.add(line11T);
		MPosAIPPrintTextLine line11V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.ZOME2X2,
				new Byte((byte) page), "RMB "
						+ CommUtil.recoverAmount(recvTradeData.getAmount()));
		printData.add(line11V);
		MPosAIPPrintTextLine line12T = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "持卡人签名(CARDHOLDER SIGNATURE)");
		printData.add(line12T);

		// Without an electronic signature, two blank lines leave room to sign by hand; otherwise
		// the stored signature image is printed.
		if (getSignJbgImage().length == 0) {
			MPosAIPPrintTextLine signV = new MPosAIPPrintTextLine(
					MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
					new Byte((byte) page), "                ");
			printData.add(signV);
			printData.add(signV);
		} else {
			MPosAIPPrintElecSignCache elecSignV = new MPosAIPPrintElecSignCache(
					MPosAIPPrintLine.AlignPosition.MID, new Byte(
							(byte) page), getSignJbgImage());
			printData.add(elecSignV);
		}
		// transCode is set only in sendDataToServer when a MAC was present.
		MPosAIPPrintTextLine line14V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.RIGHT, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), transCode.toUpperCase());
		printData.add(line14V);
		MPosAIPPrintTextLine line15V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page), "本人确认以上交易，同意将其记入本卡账户");
		printData.add(line15V);
		MPosAIPPrintTextLine line16V = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				new Byte((byte) page),
				"I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE GOODS SERVICES");
		printData.add(line16V);
	}

	@Override
	public void onPutPaperComplete() {
		doPrint();
	}

	@Override
	public void proError(int errCode, String errDesc) {
		// The code is compared in hex, e.g. errCode 36401 becomes "8e31", which matches
		// case-insensitively and asks for paper; onPutPaperComplete then runs doPrint again.
		String errcode = Integer.toHexString(errCode);
		if ("8E31".equalsIgnoreCase(errcode)) {
			mOnRequestPrintListener.requestPaper(this);
		} else {
			// Once printing has started, code 3 still completes the trade as successful.
			if (DO_PRINT) {
				if (errCode == 3) {
					onPrint();// 返回成功
				} else {
					if (tradeResult != null) {
						// After a "00" reply, the hex error code is passed through
						// tradeCompleteProcess, which takes its non-"00" branch; otherwise the
						// base completes with "00".
						if (tradeResult.getServerReturnCode().equals("00")) {
							tradeCompleteProcess(errcode);
						} else {
							super.tradeCompleteProcess("00");
						}
					} else {
						super.tradeCompleteProcess("00");
					}

				}
			} else {
				// Errors before printing starts are handled by the base.
				super.proError(errCode, errDesc);
			}
		}
	}

	/**
	 * Builds the order JSON saved with the local record; order_type is always "2502" here, and a
	 * JSONException returns whatever fields were already put.
	 */
	private JSONObject getAddJSonString() {
		JSONObject inJson = new JSONObject();
		try {
			inJson.put("merchant_id", recvTradeData.getMerchant_id());
			inJson.put("terminal_id", recvTradeData.getTerminal_id());
			inJson.put("order_type", "2502");

			// Prefers the order number on the request and falls back to order_no only when that is
			// null.
			if (sendTradeData.getOrder_number() == null) {
				inJson.put("order_no", order_no);
			} else {
				inJson.put("order_no", sendTradeData.getOrder_number());
			}
			if (addJsonString != null && addJsonString.trim().length() != 0) {
				JSONObject addJsonOb = new JSONObject(addJsonString);
				inJson.put("addtnl_data", addJsonOb);
			}
			JSONObject payJsonOb = new JSONObject(getPayString());

			inJson.put("pay_info", payJsonOb);

			if (AipGlobalParams.isLog) {
				Log.i(TAG, inJson.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return inJson;
	}

	/**
	 * Mixes the sent amount and expiry with reply fields; card number and trans code are fixed
	 * values, and the transaction time is the reply's POS date followed by its POS time.
	 */
	private String getPayString() {
		String trademp = new String();
		payInfo = new PayInfo();
		payInfo.setTrans_amt(sendTradeData.getAmount());
		payInfo.setCurrcy_code(AipGlobalParams.MONEYTYPE);
		payInfo.setCard_no("0000000000000000000");
		payInfo.setExp_date(sendTradeData.getExpire_date());
		payInfo.setReference(recvTradeData.getRetriRefNum());
		payInfo.setBank_code(recvTradeData.getBank_id());
		payInfo.setIns_id_cd(recvTradeData.getAcq_bank_id());
		payInfo.setTrans_code("1011");
		payInfo.setMerchant_id(recvTradeData.getMerchant_id());
		payInfo.setTerminal_id(recvTradeData.getTerminal_id());
		payInfo.setBatch_no("" + recvTradeData.getlBatchNo());
		payInfo.setTerm_ssn("" + recvTradeData.getInvoice());
		payInfo.setMcht_name(recvTradeData.getMerchant_name());
		String posData = recvTradeData.getPos_date()
				+ recvTradeData.getPos_time();
		payInfo.setTrans_datetime(posData);
		trademp = JSON.toJSONString(payInfo);

		return trademp;
	}

	/**
	 * Sets the batch number before serializing so the MD5 in calculateMacToServer covers it.
	 */
	private String getJsonString() {
		String trademp = new String();
		sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);
		trademp = JSON.toJSONString(sendTradeData);

		return trademp;
	}
}

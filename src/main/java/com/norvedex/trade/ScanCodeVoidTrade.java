/*
 * Carries out a scan-code void trade on top of BaseTrade and prints a receipt on the reader when
 * the server accepts it. start() reports position "02", and the base start() runs only once
 * onSendPositionResult fires. onGetDateTime stores the POS date and time, then calls signature().
 * calculateMacToServer raises the global trace, hashes the JSON request and asks the reader for a
 * MAC; sendDataToServer frames the JSON plus MAC with a two-byte length. tradeCompleteProcess and
 * tradeFailedProcess build the shared tradeResult. On "00" the code prints through doPrint, whose
 * callbacks end in onPrint or proError, and DO_PRINT tells proError that a print is under way.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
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
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.AlignPosition;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.Font;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintTextLine;
import com.vellerel.mpos.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * 
 * <p>Title: 扫码撤销交易</p>
 * <p>Description: 封装扫码撤销交易</p> 
 */
public class ScanCodeVoidTrade extends BaseTrade {

	/**
	 * Page byte for every receipt line except the two stub labels, which use 1 and 2.
	 */
	private static final int PAGE = 0;
	/**
	 * Picked in the constructor by device name; used for both MAC calculation and printing.
	 */
	private AIPReaderInterface aipReader;
	/**
	 * Set true only in doPrint when the device can print; proError reads it to tell print errors
	 * from other reader errors.
	 */
	private Boolean DO_PRINT = false; // 是否打印标志
	/**
	 * Passed as the timeout argument of every aipReader.print call.
	 */
	private static final int PRINT_TIMEOUT = 60000;

	public ScanCodeVoidTrade(String ipAddress, int port, String keyStoreName,
			String keyStorePassword, int timeout, AIPDeviceInfo aipDeviceInfo,
			Context context, Handler handler) {
		super(ipAddress, port, keyStoreName, keyStorePassword, timeout,
				aipDeviceInfo, context, handler);
		// aipDeviceInfo must be non-null, because its name selects the reader factory.
		aipReader = AIPReaderFactoryManager.getFactory(
				aipDeviceInfo.getName()).getAIPReaderInstance();
	}

	// 业务代码
	public void setBusinessCode(String businessCode) {
		// Kept both in the base-class field and in the outgoing request.
		business_code = businessCode;
		sendTradeData.setBusiness_code(businessCode);
	}

	public void setPan(String pan) {
		sendTradeData.setPan(pan);
	}

	/**
	 * 设置上一笔交易的参考号
	 * 
	 * @param retriRefNumber
	 *            参考号
	 */
	public void setOldRetriRefNum(String retriRefNumber) {
		sendTradeData.setOldRetriRefNum(retriRefNumber);
	}

	/**
	 * Goes out as old_trace and comes back through recvTradeData.getOld_trace() into the result.
	 */
	public void setOldTraceNum(int oldTraceNumber) {
		sendTradeData.setOld_trace(oldTraceNumber);
	}

	@Override
	public void start() {
		// Only the position report starts here; the trade itself begins in onSendPositionResult.
		sendPosition("02");
		if (mOnTradeProgressListener != null) {
			String message = "设备认证中";
			mOnTradeProgressListener.onTradeProgress(message);
		}
	}

	@Override
	public void onSendPositionResult(MemberShip.RequestResult requestResult) {
		// requestResult is not inspected, so the trade starts whether or not the position report
		// succeeded.
		super.start();
	}

	@Override
	public void onGetDateTime(String dateTime) {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}

		// The first eight characters become pos_date and the rest pos_time; a string shorter than
		// eight characters throws StringIndexOutOfBoundsException.
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));
		signature();
	}

	@Override
	protected void calculateMacToServer() { // 生成MAC请求

		log("calculateMac");
		try {
			// The trace is raised before serialising, so the new value is inside the hashed JSON
			// as both invoice and trace; each MAC request uses up one trace number.
			AipGlobalParams.TRACE++;
			sendTradeData.setInvoice(AipGlobalParams.TRACE);
			sendTradeData.setTrace(AipGlobalParams.TRACE);
			sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);
			String src = new String();

			// The whole request JSON is the MAC input; sendDataToServer serialises sendTradeData
			// again, so the object must not change between the two calls or the MAC will not
			// match.
			src = JSON.toJSONString(sendTradeData);

			MessageDigest md5 = MessageDigest.getInstance("md5"); // 获取md5加密对象
			byte[] md5MsgBytes = md5.digest(src.getBytes("UTF-8")); // 获取报文的MD5值

			// 对MD5值进行掩码处理，前8字节与后8字节异或
			byte[] byteOne = new byte[8];
			// MD5 gives 16 bytes, which are folded to 8 as byteOne[i] = md5[i] ^ md5[i+8]; for
			// example 0x12 at index 0 and 0x34 at index 8 give 0x26.
			for (int i = 0; i < 8; i++) {
				byteOne[i] = (byte) (md5MsgBytes[i] ^ md5MsgBytes[i + 8]);
			}

			log("md5:" + ByteUtils.byteArray2HexString(md5MsgBytes));
			log("明文:" + ByteUtils.byteArray2HexString(byteOne));

			// calMacStep is reset before each MAC request.
			calMacStep = 0;
			// On success the reader's MAC goes to onCalcMac; a reader error is reported as
			// FF000002.
			aipReader.calculateMac(MposLibUtils.createCalculateMacParam(
					(byte) 1, (byte) 0, byteOne),
					new AIPReaderListeners.CalcMacListener() {

						@Override
						public void onError(int errCode, String errMsg) {
							ScanCodeVoidTrade.this.onReaderSocketFailed(TradeErrorCode
									.getErrorDesc("FF000002"));
						}

						@Override
						public void onCalcMacSucc(byte[] result2) {
							ScanCodeVoidTrade.this.onCalcMac(result2);
						}

					});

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
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("发送数据");
		}
		String src = JSON.toJSONString(sendTradeData);
		log("send json: " + src);
		byte[] json;
		try {
			// With a MAC present, the payload is the UTF-8 JSON followed by the raw MAC bytes, and
			// transCode takes the first eight hex characters, which is the first four MAC bytes.
			// transCode is later printed on the receipt.
			if (toServerMac != null) {
				String mac = StringUtil.bytesToHexString(toServerMac,
						toServerMac.length);
				transCode = mac.substring(0, 8);
				log("MAC:" + mac);
				log("transCode:" + transCode);
				byte[] bytes = toServerMac;
				byte[] middles = src.getBytes("UTF-8");
				int length = bytes.length + middles.length;
				json = new byte[length];
				System.arraycopy(middles, 0, json, 0, middles.length);
				System.arraycopy(bytes, 0, json, middles.length, bytes.length);
			} else {
				log("MAC is NULL");
				json = src.getBytes("UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "待发送的数据格式错误", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
			return;
		}
		// Two-byte big-endian length prefix; for example a 300-byte payload gives 0x01 0x2C. Only
		// the low 16 bits of the length are kept.
		byte byte_MessageLeng[] = new byte[] {
				(byte) (json.length >> 8 & 0xFF), (byte) (json.length & 0xFF) }; // 报文长度
		byte send_data[] = new byte[json.length + 2];
		System.arraycopy(byte_MessageLeng, 0, send_data, 0,
				byte_MessageLeng.length);
		System.arraycopy(json, 0, send_data, 2, json.length);
		// The prefix and payload go out in a single send call.
		sslSocketOperator.send(send_data);
	}

	@Override
	protected void tradeCompleteProcess(String returnCode) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER); // 如果能跟服务器通讯，就算交易成功了
		tradeResult.setServerReturnCode(returnCode);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		serverCode = new ServerCode();
		String resDes = serverCode.getCodeDesc(returnCode);
		tradeResult.setAmount(recvTradeData.getAmount());
		// The card number comes from the response and is formatted by CommUtil.formatCard.
		tradeResult.setPayPan(CommUtil.formatCard(recvTradeData.getPan()));
		if (returnCode.equalsIgnoreCase("00")) {
			// 服务器成功返回
			tradeResult.setInvoice(sendTradeData.getTrace()); // 流水号
			tradeResult.setTradedate(recvTradeData.getHost_date()); // 交易日期
			tradeResult.setTradetime(recvTradeData.getHost_time()); // 交易时间
			tradeResult.setTerminal_id(recvTradeData.getTerminal_id()); // 终端号

			tradeResult.setMerchant_id(recvTradeData.getMerchant_id()); // 商户号
			tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum()); // 参考号
			tradeResult.setPosSN(AipGlobalParams.POSSN); // POS序列号
			tradeResult.setBank_id(recvTradeData.getBank_id()); // 发卡方标识码
			tradeResult.setBank_name(recvTradeData.getBank_name());// 发卡行名字
			tradeResult.setExpire_date(recvTradeData.getExpire_date()); // 卡有效期
			tradeResult
					.setlBathch_no(recvTradeData.getlBatchNo() + ""); // 批次号
			tradeResult.setOld_trace(recvTradeData.getOld_trace() + ""); // 原流水号
			tradeResult.setMerchant_name(recvTradeData.getMerchant_name()); // 商户全名
			tradeResult.setTrace(recvTradeData.getTrace() + ""); // 流水号
			tradeResult.setAuthNumber("");
			tradeResult.setNeedVoid(false);
			tradeResult.setResultDescription(resDes);
			tradeResult.setFailedDescription(null);
			// Completion is deferred here: doPrint ends in onPrint, which calls the base
			// completion with "00", either after printing or at once when the device cannot print.
			doPrint();
		} else {
			// An empty or whitespace-only return code marks the result for a last-transaction
			// query.
			if (returnCode != null && returnCode.trim().length() == 0) {
				tradeResult.setNeedLastQuery(true);
			}
			// If ServerCode has no text for the code, the raw code itself is used as the
			// description.
			if (resDes != null && resDes.trim().length() != 0) {
				tradeResult.setFailedDescription(resDes);
				tradeResult.setResultDescription(resDes);
			} else {
				tradeResult.setFailedDescription(returnCode);
				tradeResult.setResultDescription(returnCode);
			}
			// Non-"00" codes attach the signature image and complete through the base class at
			// once, without printing.
			tradeResult.setSignPage(getSignJbgImage());
			super.tradeCompleteProcess(returnCode);
		}
	}

	@Override
	protected void tradeFailedProcess(String errorMessage) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER); // 如果不能跟服务器通讯，交易未成功
		tradeResult.setServerReturnCode(null);
		// The card number comes from the request here, unformatted, whereas the success path
		// formats the response's card number.
		tradeResult.setPayPan(sendTradeData.getPan());
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(errorMessage);
		// 发送或接收数据失败时，才需要查询上一笔
		if (errorMessage.indexOf("发送数据失败") != -1
				|| errorMessage.indexOf("接收数据失败") != -1) {
			tradeResult.setSignPage(getSignJbgImage());
			tradeResult.setNeedLastQuery(true);
		} else {
			tradeResult.setNeedLastQuery(false);
		}
		tradeResult.setTraceNumber(sendTradeData.getTrace());

		// The global in-trade flag is cleared and the connection closed before the finish listener
		// hears of the failure; clearListeners() runs last.
		AipGlobalParams.isTradeProcess = false;
		disconnectServer();
		finishTrade();
		if (mOnTradeFinishListener != null) {
			mOnTradeFinishListener.onTradeFailed(tradeResult);
		}
		clearListeners();
	}

	private void doPrint() {
		// The print capability comes from the stored device info. When printing is supported,
		// mOnRequestPrintListener must be non-null.
		if (AipSharedPreferences.getInstance(getContext()).getMPosDeviceInfo()
				.getCapability().isSupportPrint()) {
			DO_PRINT = true;
			mOnRequestPrintListener.requestPrint();
			ArrayList<MPosAIPPrintLine> printData = new ArrayList<MPosAIPPrintLine>();
			setPrintContent(printData, PAGE);
			// The stored page count is the first argument. A print success goes to onPrint; any
			// print error goes to proError, which may retry or end the trade.
			aipReader.print(AipSharedPreferences.getInstance(context)
					.getPageCount(), printData, PRINT_TIMEOUT,
					new AIPReaderListeners.PrintListener() {
						@Override
						public void onError(int errCode, String errMsg) {
							ScanCodeVoidTrade.this.proError(errCode, errMsg);
						}

						@Override
						public void onPrintSucc() {
							ScanCodeVoidTrade.this.onPrint();
						}
					});
		} else {
			log("不支持打印");
			onPrint();
		}
	}

	public void onPrint() {
		// Ends the trade as "00" in the base class whether printing succeeded or was skipped.
		super.tradeCompleteProcess("00");
	}

	/*** 配置打印模板 */
	private void setPrintContent(ArrayList<MPosAIPPrintLine> printData, int page) {

		// Stub labels carry page bytes 1 and 2; every line after them uses the page argument.
		MPosAIPPrintTextLine seller = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) 1, "商户存根");
		printData.add(seller);
		MPosAIPPrintTextLine cardHolder = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) 2, "持卡人存根");
		printData.add(cardHolder);

		MPosAIPPrintTextLine logo = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, "logo1");
		printData.add(logo);

		MPosAIPPrintTextLine merchantName = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "商户名称(MERCHANT NAME):");
		printData.add(merchantName);
		if (recvTradeData.getMerchant_name() != null) {
			String merchantNameValue;
			int length = recvTradeData.getMerchant_name().length();

			// Names longer than 12 characters are split into two enlarged lines: the first 12
			// characters, then the rest unsplit. A 20-character name prints as 12 and then 8.
			if (length > 12) {
				merchantNameValue = recvTradeData.getMerchant_name()
						.substring(0, 12);
				String merchantNameValue2X2 = recvTradeData.getMerchant_name()
						.substring(12, length);

				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameValue);
				printData.add(merchantNameVL);

				MPosAIPPrintTextLine merchantNameVR = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameValue2X2);
				printData.add(merchantNameVR);
			} else {
				merchantNameValue = recvTradeData.getMerchant_name();

				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameValue);
				printData.add(merchantNameVL);
			}
		}
		MPosAIPPrintTextLine merchantNo = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "商户编码(MERCHANT NO):");
		printData.add(merchantNo);

		MPosAIPPrintTextLine merchantV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				recvTradeData.getMerchant_id());
		printData.add(merchantV);

		MPosAIPPrintTextLine terminal = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		printData.add(terminal);

		MPosAIPPrintTextLine terminal2X2 = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				recvTradeData.getTerminal_id() + "     0001");
		printData.add(terminal2X2);

		MPosAIPPrintTextLine transType = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "交易类别(TRANS TYPE):");
		printData.add(transType);

		String tranName = "扫码支付撤销";


		String reserved = recvTradeData.getReserved();
		// The discount stays "0.00" unless the last reserved field is exactly 26 characters after
		// trimming.
		String give = "0.00";
		if (reserved != null && reserved.trim().length() != 0) {
			String[] strs;
			if (reserved.endsWith("|")) {
				// A trailing "|" gets "0" appended so that split keeps a final field, and the
				// discount is skipped. For example "A|B|" becomes ["A","B","0"], which makes "A"
				// the third field from the end.
				reserved += "0";
				strs = reserved.split("\\|");
			} else {
				strs = reserved.split("\\|");
				String discount = strs[strs.length - 1];
				if (discount == null || discount.trim().length() != 26) {

				} else {
					// Characters 0–1 of the discount field are not read; [2,14) and [14,26) are
					// two 12-character amounts, each converted by recoverAmount and summed with
					// BigDecimal.
					String shangjiaDiscount = CommUtil.recoverAmount(discount
							.substring(2, 14));
					String itsDiscount = CommUtil.recoverAmount(discount
							.substring(14, 26));
					BigDecimal shagjaMs = new BigDecimal(shangjiaDiscount);
					BigDecimal itsMs = new BigDecimal(itsDiscount);
					give = shagjaMs.add(itsMs).toString();
				}
			}
			// The third field from the end names the payment channel; reserved with fewer than
			// three fields adds no channel.
			if (strs.length >= 3) {
				tranName += "—" + strs[strs.length - 3];
			}
		}

		MPosAIPPrintTextLine transTypeValue2X2 = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page, tranName);
		printData.add(transTypeValue2X2);

		MPosAIPPrintTextLine data = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				Font.NORMAL, (byte) page, "日期/时间(DATE/TIME):");
		printData.add(data);
		String dateStr, timeStr;
		try {
			// host_date is read as yyyyMMdd and printed as yyyy/MM/dd, host_time as HHmmss printed
			// as HH:mm:ss. A parse failure drops the whole date line from the receipt.
			dateStr = DateUtil.formatDate(
					DateUtil.convertStringToDate(recvTradeData.getHost_date(),
							"yyyyMMdd"), "yyyy/MM/dd");
			timeStr = DateUtil.formatDate(
					DateUtil.convertStringToDate(recvTradeData.getHost_time(),
							"HHmmss"), "HH:mm:ss");
			MPosAIPPrintTextLine data2X2 = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.ZOME2X2, (byte) page, dateStr
							+ " " + timeStr);
			printData.add(data2X2);
		} catch (ParseException e) {
			log("日期转换错误");
			e.printStackTrace();
		}

		MPosAIPPrintTextLine batch = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				Font.NORMAL, (byte) page, "批次号(BATCH NO):        凭证号(VOUCHER NO):");
		printData.add(batch);

		// Batch and voucher numbers come from the request, each passed through intForString with
		// width 6.
		MPosAIPPrintTextLine batch2X2 = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				com.norvedex.utils.StringUtil.intForString(sendTradeData.getlBatchNo(), 6)
						+ "       "
						+ com.norvedex.utils.StringUtil.intForString(sendTradeData.getTrace(), 6));
		printData.add(batch2X2);

		MPosAIPPrintTextLine refer = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				Font.NORMAL, (byte) page, "参考号(REFER NO):");
		printData.add(refer);

		MPosAIPPrintTextLine refer2X2 = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				recvTradeData.getRetriRefNum());
		printData.add(refer2X2);

		MPosAIPPrintTextLine amount = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				Font.NORMAL, (byte) page, "金额(AMOUNT):");
		printData.add(amount);

		// The amount comes from the response, converted by recoverAmount and prefixed with "RMB ".
		MPosAIPPrintTextLine amountM = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.ZOME2X2, (byte) page, "RMB "
						+ CommUtil.recoverAmount(recvTradeData.getAmount()));
		printData.add(amountM);

		MPosAIPPrintTextLine giveName = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				Font.NORMAL, (byte) page, "优惠金额(DISCOUNT AMOUNT):");
		printData.add(giveName);

		MPosAIPPrintTextLine giveValue = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.ZOME2X2, (byte) page, "RMB " + give);
		printData.add(giveValue);

		MPosAIPPrintTextLine sign = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, "持卡人签名(CARDHOLDER SIGNATURE)");
		printData.add(sign);

		// Without a required, non-empty signature image, the signature area holds freePrintInfo
		// and a blank line; otherwise the image is printed.
		if (!needSign || getSignJbgImage() == null
				|| getSignJbgImage().length == 0) {
			MPosAIPPrintTextLine blank1 = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.NORMAL, (byte) page, freePrintInfo);
			MPosAIPPrintTextLine blank2 = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.NORMAL, (byte) page, "                   ");
			printData.add(blank1);
			printData.add(blank2);
		} else {
			MPosAIPPrintElecSignCache signPic = new MPosAIPPrintElecSignCache(
					AlignPosition.MID, (byte) page, getSignJbgImage());
			printData.add(signPic);
		}

		// transCode must already be set, which in this class happens only in sendDataToServer when
		// a MAC was present.
		MPosAIPPrintTextLine tranCode = new MPosAIPPrintTextLine(
				AlignPosition.RIGHT, Font.NORMAL, (byte) page,
				transCode.toUpperCase());
		printData.add(tranCode);

		String sureStr = "本人确认以上交易，同意将其记入本卡账户";
		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, sureStr);
		printData.add(sureV);

		String sureStrEng = "I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE";
		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page, sureStrEng);
		printData.add(sureEngV);
		String sureStrEng1 = "GOODS SERVICES";
		MPosAIPPrintTextLine sureEngV1 = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page, sureStrEng1);
		printData.add(sureEngV1);
	}

	@Override
	public void onPutPaperComplete() {
		// After paper is loaded, the receipt list is rebuilt from scratch and printed again.
		doPrint();
	}

	@Override
	public void proError(int errCode, String errMsg) {
		// The code is compared as a hex string; toHexString gives lowercase, hence
		// equalsIgnoreCase. A match asks for paper and passes this object, so onPutPaperComplete
		// can resume printing.
		String errKeyStr = Integer.toHexString(errCode);
		if ("8E31".equalsIgnoreCase(errKeyStr)) {
			mOnRequestPrintListener.requestPaper(this);
		} else {
			if (DO_PRINT) {
				// During a print, error code 3 is handled as a finished print.
				if (errCode == 3) {
					onPrint();
				} else {
					if (tradeResult != null) {
						if (tradeResult.getServerReturnCode().equals("00")) {
							// The hex string re-enters tradeCompleteProcess as the return code.
							// toHexString never gives "00", so it always takes the failure branch,
							// describing the result by that code and completing through the base
							// class.
							tradeCompleteProcess(errKeyStr);
						} else {
							super.tradeCompleteProcess("00");
						}
					} else {
						super.tradeCompleteProcess("00");
					}
				}
			} else {
				// Errors raised when no print is under way go to the base handler.
				super.proError(errCode, errMsg);
			}
		}
	}
}

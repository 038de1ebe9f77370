/*
 * Runs a scan-code payment trade on a card reader, starting with start, which sends position "02",
 * and continuing into the base trade flow from onSendPositionResult. onGetDateTime stores the POS
 * date and time and calls signature. calculateMacToServer numbers the request from the shared
 * global TRACE, hashes its JSON and asks the reader for a MAC. sendDataToServer then frames the
 * JSON plus MAC behind a two-byte length. A "00" server reply fills the result and prints a
 * receipt through the reader, finishing in onPrint; printer errors come back through proError,
 * which can request paper and retry via onPutPaperComplete.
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

public class ScanCodeTrade extends BaseTrade {
	
	/**
	 * Reader chosen in the constructor by device name; used for both MAC calculation and receipt
	 * printing.
	 */
	private AIPReaderInterface aipReader;

	public ScanCodeTrade(String ip, int port, String socketRequestTag,
			String socketResponseTag, int socketTimeOut,
			AIPDeviceInfo mPosDeviceInfo, Context context,
			Handler handler) {
		super(ip, port, socketRequestTag, socketResponseTag, socketTimeOut,
				mPosDeviceInfo, context, handler);
		// The factory is looked up by the device's name, so mPosDeviceInfo must be non-null when
		// this class is constructed.
		aipReader = AIPReaderFactoryManager.getFactory(mPosDeviceInfo.getName()).getAIPReaderInstance();
	}

	/**
	 * Set true once doPrint starts a print job and never reset in this class; proError uses it to
	 * treat later errors as printer errors rather than passing them to the base class.
	 */
	private Boolean DO_PRINT = false;

	/**
	 * Page index passed as a byte to every receipt line except the two stub-title lines, which use
	 * 1 and 2.
	 */
	private static final int PAGE = 0;
	
	/**
	 * Print timeout in milliseconds: 1000*60 = 60000.
	 */
	private static final int PRINT_TIMEOUT = 1000*60;

	public void setBusinessCode(String business_code) {
		// Kept both in the field and in sendTradeData so the value is serialized into the JSON
		// that is MACed and sent.
		this.business_code = business_code;

		sendTradeData.setBusiness_code(business_code);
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

	public void setAccount2(String account2) {
		sendTradeData.setAccount2(account2);
	}

	@Override
	public void start() {

		// start only sends the position and reports progress; the base start is deferred until
		// onSendPositionResult.
		sendPosition("02");
		if (mOnTradeProgressListener != null) {
			String message = "设备认证中";
			mOnTradeProgressListener.onTradeProgress(message);
		}
	}
	
	@Override
	public void onSendPositionResult(MemberShip.RequestResult requestResult) {
		// The result is ignored, so the trade continues into the base start whatever the position
		// request returned.
		super.start();
	}

	@Override
	public void onGetDateTime(String posDateTime) {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}

		// posDateTime is split after 8 characters, so a 14-character value such as yyyyMMddHHmmss
		// gives an 8-digit date and a 6-digit time; a value shorter than 8 characters throws
		// StringIndexOutOfBoundsException.
		sendTradeData.setPos_date(posDateTime.substring(0, 8));
		sendTradeData.setPos_time(posDateTime.substring(8));
		signature();
	}
	
	@Override
	protected void calculateMacToServer() {
		log("calculateMac");
		try {
			// TRACE is a shared static, bumped before serialization so the MAC covers the new
			// number; every MAC attempt consumes one, even if it later fails.
			AipGlobalParams.TRACE = AipGlobalParams.TRACE + 1;
			sendTradeData.setInvoice(AipGlobalParams.TRACE);
			sendTradeData.setTrace(AipGlobalParams.TRACE);
			sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);

			String toMacMsg = new String();

			// sendDataToServer serializes the same object again, so sendTradeData must not change
			// between this MAC and the send.
			toMacMsg = JSON.toJSONString(sendTradeData);

			MessageDigest md5 = MessageDigest.getInstance("md5");
			byte[] digest = md5.digest(toMacMsg.getBytes("UTF-8"));
			// fold the 16-byte digest into 8 bytes: first half XOR second half
			byte[] byteArray = new byte[8];
			for (int i = 0; i < byteArray.length; i++) {
				// Folds the 16-byte MD5 into 8 bytes, e.g. digest[0]=0x12 and digest[8]=0x34 give
				// byteArray[0]=0x26.
				byteArray[i] = (byte) (digest[i] ^ digest[i + 8]);
			}

			log("md5:" + ByteUtils.byteArray2HexString(digest));
			log("明文:" + ByteUtils.byteArray2HexString(byteArray));
			calMacStep = 0;
			
			// The reader's own error code and text are dropped: any failure is reported as
			// FF000002, and success hands the MAC to onCalcMac.
			aipReader.calculateMac(MposLibUtils.createCalculateMacParam((byte) 1, (byte) 0, byteArray), new AIPReaderListeners.CalcMacListener() {
				
				@Override
				public void onError(int errCode, String errDesc) {
					ScanCodeTrade.this.onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
				}
				
				@Override
				public void onCalcMacSucc(byte[] mac) {
					ScanCodeTrade.this.onCalcMac(mac);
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
	protected void sendDataToServer(){
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("发送数据");
		}

		String jsonStr = JSON.toJSONString(sendTradeData);

		log("send json: " + jsonStr);

		byte[] sendBytes;
		byte[] data;
		try {
			// Without a MAC only the JSON is sent and transCode is left as it was.
			if (toServerMac != null) {
				String sMac = StringUtil.bytesToHexString(toServerMac, toServerMac.length);
				// transCode is the first 8 hex characters, i.e. the first 4 MAC bytes;
				// setPrintContent prints it upper-cased on the receipt.
				transCode = sMac.substring(0, 8);
				log("MAC:" + sMac);
				log("transCode:" + transCode);
				byte[] macBytes = toServerMac;
				byte[] tmpBytes = jsonStr.getBytes("UTF-8");
				data = new byte[macBytes.length + tmpBytes.length];
				// Payload layout is the JSON bytes followed directly by the raw MAC bytes.
				System.arraycopy(tmpBytes, 0, data, 0, tmpBytes.length);
				System.arraycopy(macBytes, 0, data, tmpBytes.length,
						macBytes.length);
			} else {
				log("MAC is NULL");
				data = jsonStr.getBytes("UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "待发送的数据格式错误", e);
			onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
			return;
		}

		sendBytes = new byte[data.length + 2];

		// two-byte big-endian length prefix
		byte[] length = new byte[2];
		// The data length goes into two big-endian bytes, e.g. 300 bytes become 0x01 0x2C; lengths
		// above 65535 keep only their low 16 bits.
		length[0] = (byte) ((data.length >> 8) & 0xFF);
		length[1] = (byte) ((data.length) & 0xFF);

		System.arraycopy(length, 0, sendBytes, 0, length.length);
		System.arraycopy(data, 0, sendBytes, 2, data.length);
		sslSocketOperator.send(sendBytes);
	}
	
	@Override
	protected void tradeCompleteProcess(String serverReturnCode) {

		// A new TradeResult replaces any earlier one on each completion, including the re-run
		// proError makes with a printer error code.
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverReturnCode);
		tradeResult.setTraceNumber(sendTradeData.getTrace());

		serverCode = new ServerCode();
		String resDes = serverCode.getCodeDesc(serverReturnCode);

		

		tradeResult.setAmount(recvTradeData.getAmount());
		tradeResult.setPayPan(CommUtil.formatCard(recvTradeData.getPan()));

		// On success the base completion is not called here; doPrint finishes the trade through
		// onPrint once printing succeeds or is skipped.
		if (serverReturnCode.equalsIgnoreCase("00")) {
			// 交易成功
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
			
			doPrint();
		} else {
			// Only a blank, whitespace-only code asks for a later query; other failure codes leave
			// needLastQuery unset.
			if (serverReturnCode != null
					&& serverReturnCode.trim().length() == 0) {
				tradeResult.setNeedLastQuery(true);
			}
			// 交易失败
			if (resDes == null || resDes.trim().length() == 0) {
				tradeResult.setFailedDescription(serverReturnCode);
				tradeResult.setResultDescription(serverReturnCode);
			} else {
				tradeResult.setFailedDescription(resDes);
				tradeResult.setResultDescription(resDes);
			}
			tradeResult.setSignPage(getSignJbgImage());
			
			super.tradeCompleteProcess(serverReturnCode);
		}

	}

	@Override
	protected void tradeFailedProcess(String errorInfo) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult
				.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setPayPan(sendTradeData.getPan());
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(errorInfo);
		// Only failures whose text contains one of these two messages attach the signature image
		// and ask for a later query.
		if (errorInfo.indexOf("发送数据失败") != -1
				|| errorInfo.indexOf("接收数据失败") != -1) {
			tradeResult.setSignPage(getSignJbgImage());
			tradeResult.setNeedLastQuery(true);
		} else {
			tradeResult.setNeedLastQuery(false);
		}
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		super.tradeFailedProcess(errorInfo);
	}
	
	private void doPrint() {
		// Print capability comes from the device info saved in shared preferences; without it
		// onPrint completes the trade at once.
		if(AipSharedPreferences.getInstance(getContext())
				.getMPosDeviceInfo().getCapability().isSupportPrint()){
		DO_PRINT = true;
		// The print-request listener is told before printing starts and must be set whenever the
		// device supports printing.
		mOnRequestPrintListener.requestPrint();
		ArrayList<MPosAIPPrintLine> printData = new ArrayList<>();
		setPrintContent(printData, PAGE);
		// Page count also comes from preferences; success completes through onPrint, and any error
		// goes to proError.
		aipReader.print(AipSharedPreferences.getInstance(context).getPageCount(), printData, PRINT_TIMEOUT, new AIPReaderListeners.PrintListener() {
			
			@Override
			public void onPrintSucc() {
				ScanCodeTrade.this.onPrint();
			}
			
			@Override
			public void onError(int errCode, String errDesc) {
				ScanCodeTrade.this.proError(errCode, errDesc);
			}
		});
		}else{
		log("不支持打印");
		onPrint();
		}
		}
		/**
		 * Completes the base trade with "00" after a print success, a skipped print or printer
		 * error code 3.
		 */
		public void onPrint() {
		super.tradeCompleteProcess("00");
		}

	private void setPrintContent(ArrayList<MPosAIPPrintLine> list, int page) {
		// The two stub-title lines use page bytes 1 and 2 rather than the page argument.
		MPosAIPPrintTextLine shangcunT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) 1, "商户存根");
		list.add(shangcunT);
		MPosAIPPrintTextLine cicunT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) 2, "持卡人存根");
		list.add(cicunT);
		//logo
		MPosAIPPrintTextLine logo = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page, "logo1");
		list.add(logo);
		//商户名称
		MPosAIPPrintTextLine merchantNameT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "商户名称(MERCHANT NAME):");
		list.add(merchantNameT);
		int nameLength = 0;
		String merchantNameL = null;
		if (recvTradeData.getMerchant_name() != null) {
			nameLength = recvTradeData.getMerchant_name().length();
			
			// Names over 12 characters print as two double-size lines, e.g. a 20-character name
			// gives 12 then 8 characters; the remainder is not split further.
			if (nameLength > 12) {
				merchantNameL = recvTradeData.getMerchant_name().substring(0,
						12);
				String merchantNameF = recvTradeData.getMerchant_name()
						.substring(12, nameLength);
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameL);
				list.add(merchantNameVL);
				MPosAIPPrintTextLine merchantNameVR = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameF);
				list.add(merchantNameVR);
			} else {
				merchantNameL = recvTradeData.getMerchant_name();
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameL);
				list.add(merchantNameVL);
			}
		
		}
		//商户号
		MPosAIPPrintTextLine merchantNoT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "商户编码(MERCHANT NO):");
		list.add(merchantNoT);
		MPosAIPPrintTextLine merchantNoV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page, recvTradeData.getMerchant_id());
		list.add(merchantNoV);
		//终端号
		MPosAIPPrintTextLine terminalT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		list.add(terminalT);
		MPosAIPPrintTextLine terminalV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page, recvTradeData.getTerminal_id()+"     0001");
		list.add(terminalV);
		
		//交易类别
		MPosAIPPrintTextLine transTypeT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "交易类别(TRANS TYPE):");
		list.add(transTypeT);
		String transTypeV_ = "扫码支付";
		String transDiscAmount = "0.00";
			String RESERVER = recvTradeData.getReserved();
			// reserved is pipe-separated; a trailing "|" gets "0" appended because split drops
			// trailing empty fields, so "a|b|" yields three fields instead of two.
			if(RESERVER != null && RESERVER.trim().length() != 0){
				if (RESERVER.endsWith("|")){
					RESERVER += "0";
				}
				String[] reserverStr = RESERVER.split("\\|");
				// last field: two 12-digit discount amounts starting at offset 2
				String req = reserverStr[reserverStr.length-1];
				// For a 26-character last field, characters 0-1 are skipped, 2-13 and 14-25 are
				// each recovered as an amount, and their BigDecimal sum is printed as the
				// discount; otherwise the discount stays "0.00".
				if (req!= null && req.trim().length() == 26) {
					String amt1 = CommUtil.recoverAmount(req.substring(2, 14));
					String amt2 = CommUtil.recoverAmount(req.substring(14, 26));
					BigDecimal mount1 = new BigDecimal(amt1);
					BigDecimal mount2 = new BigDecimal(amt2);
					mount1 = mount1.add(mount2);
					transDiscAmount = mount1.toString();
				}
				// The third field from the end names the payment type. A reserved string with
				// fewer than three fields adds no payment type.
				if (reserverStr.length >= 3) {
					// For "A|B|C|D" there are four fields, the third from the end is "B", and the
					// type line reads "扫码支付—B".
					transTypeV_ += "\u2014"+reserverStr[reserverStr.length-3];
				}
			}
		MPosAIPPrintTextLine transTypeV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page, transTypeV_);
		list.add(transTypeV);
		//日期/时间
		MPosAIPPrintTextLine dateT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "日期/时间(DATE/TIME):");
		list.add(dateT);
		// If the host date or time fails to parse, the date line is left out and the rest of the
		// receipt still prints.
		try {
			MPosAIPPrintTextLine dateV = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.ZOME2X2, (byte) page, DateUtil.formatDate(
							DateUtil.convertStringToDate(
									recvTradeData.getHost_date(), "yyyyMMdd"), "yyyy/MM/dd")
							+ " "
							+ DateUtil.formatDate(
									DateUtil.convertStringToDate(
											recvTradeData.getHost_time(),
											"HHmmss"), "HH:mm:ss"));
			list.add(dateV);
		} catch (ParseException e) {
			log("日期转换错误");
			e.printStackTrace();
		}
		//批次号
		MPosAIPPrintTextLine batchT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "批次号(BATCH NO):        凭证号(VOUCHER NO):");
		list.add(batchT);
		// Batch number and trace are each passed to intForString with width 6, separated by
		// spaces.
		MPosAIPPrintTextLine batchV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page, com.norvedex.utils.StringUtil.intForString(
						sendTradeData.getlBatchNo(), 6)
						+ "       "
						+ com.norvedex.utils.StringUtil.intForString(sendTradeData.getTrace(), 6));
		list.add(batchV);
		//参考号
		MPosAIPPrintTextLine referT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "参考号(REFER NO):");
		list.add(referT);
		MPosAIPPrintTextLine referV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page, recvTradeData.getRetriRefNum());
		list.add(referV);
		//金额
		MPosAIPPrintTextLine amountT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "金额(AMOUNT):");
		list.add(amountT);
		MPosAIPPrintTextLine amountV = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.ZOME2X2, (byte) page, "RMB "
						+ CommUtil.recoverAmount(recvTradeData.getAmount()));
		list.add(amountV);
		//优惠金额
		MPosAIPPrintTextLine discountAmountT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "优惠金额(DISCOUNT AMOUNT):");
		list.add(discountAmountT);
		MPosAIPPrintTextLine discountAmountV = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.ZOME2X2, (byte) page, "RMB "+transDiscAmount);
		list.add(discountAmountV);
		//签名
		MPosAIPPrintTextLine signT = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page, "持卡人签名(CARDHOLDER SIGNATURE)");
		list.add(signT);
		// An electronic signature prints only when signing is needed and an image exists;
		// otherwise freePrintInfo is printed with a blank line below it.
		if (needSign && getSignJbgImage() != null
				&& getSignJbgImage().length != 0) {
			MPosAIPPrintElecSignCache signV = new MPosAIPPrintElecSignCache(
					AlignPosition.MID, (byte) page, getSignJbgImage());
			list.add(signV);
		} else {
			MPosAIPPrintTextLine signV = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.NORMAL, (byte) page, freePrintInfo);
			MPosAIPPrintTextLine signV2 = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.NORMAL, (byte) page, "                   ");
			list.add(signV);
			list.add(signV2);
		}
		//交易码
		MPosAIPPrintTextLine tranCodeV = new MPosAIPPrintTextLine(
				AlignPosition.RIGHT, Font.NORMAL, (byte) page, transCode
						.toUpperCase());
		list.add(tranCodeV);
		//卡行提示
		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page, "本人确认以上交易，同意将其记入本卡账户");
		list.add(sureV);
		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page, "I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
		list.add(sureEngV);
		MPosAIPPrintTextLine sureEngV1 = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page, "GOODS SERVICES");
		list.add(sureEngV1);

	}
	
	@Override
	public void onPutPaperComplete() {
		// After paper is loaded, doPrint rebuilds the whole receipt and sends the full print job
		// again.
		doPrint();
	}
	
	@Override
	public void proError(int errorCode, String errorInfo) {
		// toHexString gives lowercase hex, e.g. 0x8E31 becomes "8e31", so the comparison must
		// ignore case.
		String eCode = Integer.toHexString(errorCode);
		if("8E31".equalsIgnoreCase(eCode)){
			// Passing this lets the paper prompt call back onPutPaperComplete, which retries
			// printing.
			mOnRequestPrintListener.requestPaper(this);
		}else{
			if (DO_PRINT) {
				if (errorCode == 3) {
					onPrint();
				} else {
					if (tradeResult != null) {
						// With a "00" server result, re-running tradeCompleteProcess with the hex
						// code takes its failure branch and rebuilds the result with that code;
						// any other result completes with "00".
						if(tradeResult.getServerReturnCode().equals("00")){
							tradeCompleteProcess(eCode);
							}else{
								super.tradeCompleteProcess("00");
							}
					} else {
						super.tradeCompleteProcess("00");
					}
				}
			} else {
				// Before any print job has started, errors go to the base class unchanged.
				super.proError(errorCode, errorInfo);
			}
		}
		
	}

}

/*
 * Re-queries the server for the outcome of an earlier trade, identified by the old trade type and
 * trace set on sendTradeData, and reports it. When the server answers "00", it also prints a
 * receipt on the card reader. Once onGetDateTime stamps the request with the POS date and time it
 * connects, and the base class then calls tradeCompleteProcess or tradeFailedProcess. Both retry
 * through connectServer while the shared tryTimes counter stays below
 * AipGlobalParams.LAST_QUERY_NUMBER. Printing starts in doPrint, whose reader callbacks lead to
 * onPrint or proError, and paper requests loop back through onPutPaperComplete.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.DateUtil;
import com.norvedex.utils.StringUtil;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintElecSignCache;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.AlignPosition;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.Font;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintTextLine;
import com.landicorp.mpos.network.SSLSocketOperator;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class AllipayAutoLastQueryTrade extends BaseTrade {

	/** 打印页码 */
	private static final int PAGE = 0;
	/** 打印超时时间 */
	private static final int PRINT_TIMEOUT = 60 * 1000; 
	/**
	 * Becomes true only when doPrint starts a print on a device that supports printing; proError
	 * uses it to tell print failures from earlier reader errors, and nothing here resets it.
	 */
	private Boolean DO_PRINT = false;
	/**
	 * Counts attempts across both the blank-return-code path and the failure path, so a mix of the
	 * two still stops at one limit; with post-increment and a limit of 3, the values 0, 1 and 2
	 * retry and the fourth check ends the trade.
	 */
	protected int tryTimes;
	/**
	 * Caller-supplied values read by key: "transactionType", "pan", "reserved" and "signPage", the
	 * last cast to byte[].
	 */
	private Map<String, Object> valueMap;
	private AIPReaderInterface aipReader;

	public AllipayAutoLastQueryTrade(String ip, int port, String certificate,
			String certificatePass, int timeout, AIPDeviceInfo deviceInfo, 
			Context context, Handler mainHandler, Map<String, Object> valueMap) {
		super(ip, port, certificate, certificatePass, timeout, deviceInfo, context, mainHandler);
		TAG = "AutoLastQueryTrade";
		tryTimes = 0;
		this.valueMap = valueMap;
		// The reader is looked up by the device name, so receipts go to the device described by
		// deviceInfo.
		aipReader = AIPReaderFactoryManager.getFactory(deviceInfo.getName()).getAIPReaderInstance();
	}
	
	/**
	 * 设置报文类别
	 * @param business_code
	 */
	public void setBusinessCode(String business_code) {
		// Kept both in the field and in the outgoing message.
		this.business_code = business_code;
		sendTradeData.setBusiness_code(business_code);
	}

	/**
	 * 设置被查交易类型
	 * @param old_trans_type
	 */
	public void setOldTransactionType(int old_trans_type) {
		sendTradeData.setOld_trans_type(old_trans_type);
	}
	
	/**
	 * 设置被查交易流水号
	 * @param old_trace
	 */
	public void setOldTrace(int old_trace) {
		sendTradeData.setOld_trace(old_trace);
	}

	/**
	 * 获取交易时间成功
	 * 将交易时间转换为日期和时间
	 */
	@Override
	public void onGetDateTime(String datetime) {
		
		if (mOnTradeProgressListener != null)
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");

		// Requires at least 8 characters: the first 8 become the date and the rest the time, so a
		// 14-character value yields an 8-character date and a 6-character time.
		sendTradeData.setPos_date(datetime.substring(0, 8));// 交易日期
		sendTradeData.setPos_time(datetime.substring(8));// 交易时间

		// Connecting only after both fields are set means every query carries the POS timestamp.
		connectServer();
	}

	@Override
	/**
	 * 交易完成
	 * 获取服务器返回码并取得对应信息
	 * 返回码为00时进行打印
	 * 调用交易完成回调接口
	 */
	protected void tradeCompleteProcess(String returncode) {
		
		// 返回码为空时重新查询
		if (returncode != null && returncode.trim().length() == 0 && tryTimes++ < AipGlobalParams.LAST_QUERY_NUMBER) {
			  
			// Retries only when the code is non-null but blank; because of the short-circuit,
			// tryTimes does not grow for any other code, and the current socket operator is
			// reused.
			connectServer();
			  
        } else {
			// The first setTransactionType is overwritten further down, so the reported type comes
			// from valueMap and not from the old trade type.
			tradeResult = new TradeResult();
			tradeResult.setTransactionType(sendTradeData.getOld_trans_type());
			tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(recvTradeData.getReturn_code());
	
			serverCode = new ServerCode();
			// When no description is found, or it is blank, the raw return code is used for both
			// descriptions below.
			String resDes = serverCode.getCodeDesc(returncode);
			
			tradeResult.setNeedLastQuery(false);
			tradeResult.setTraceNumber(sendTradeData.getTrace());
			tradeResult.setResultDescription(recvTradeData.getReturn_describe());
			tradeResult.setTransactionType(Integer.parseInt((String)valueMap.get("transactionType"))); //交易类型
			tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum()); //参考号
			tradeResult.setTerminal_id(recvTradeData.getTerminal_id()); //终端号
			tradeResult.setMerchant_id(recvTradeData.getMerchant_id()); //商户号
			tradeResult.setMerchant_name(recvTradeData.getMerchant_name()); //商户名称
			tradeResult.setOld_trans_type(recvTradeData.getOld_trans_type()); //原交易类型
			// The card number comes from valueMap rather than the response and is passed through
			// CommUtil.formatCard.
			tradeResult.setPayPan(CommUtil.formatCard((String)valueMap.get("pan")));
			tradeResult.setAmount(recvTradeData.getAmount());
			tradeResult.setBank_id(recvTradeData.getBank_id());
			tradeResult.setTrace(recvTradeData.getTrace() +"");
			if (resDes != null && resDes.trim().length() != 0) {
				tradeResult.setFailedDescription(resDes);
				tradeResult.setResultDescription(resDes);
				
			} else {
				tradeResult.setFailedDescription(returncode);
				tradeResult.setResultDescription(returncode);
			}
			
			// Printing is started before the result reaches the finish listener below.
			if(returncode.equalsIgnoreCase("00")){
				// 设置打印
				doPrint();
			}
			// The global in-progress flag is cleared before the connection closes and listeners
			// are notified.
			AipGlobalParams.isTradeProcess = false;
			disconnectServer();
			finishTrade();	
			if (mOnTradeFinishListener != null)
				mOnTradeFinishListener.onTradeResult(tradeResult);
			//清空所有Listener
			clearListeners();
        }
	}

	/**
	 * 交易失败
	 * 未达重试次数时重新查询
	 * 调用交易失败回调接口
	 */
	@Override
	protected void tradeFailedProcess(String errorcode) {

		// 重试次数未用完时重新查询
		if (tryTimes++ < AipGlobalParams.LAST_QUERY_NUMBER) {
			
			// With tryTimes already incremented, the log shows the 1-based retry number.
			log("Try Times:" + tryTimes + " Timeout:" + timeout);
			
			// 重新上送查询，故再一次实例化SocketOperator对象
			sslSocketOperator = new SSLSocketOperator(ip, port, certificate,
					password, timeout);
			// The fresh operator gets this trade as its listener so its callbacks reach this
			// object again.
			sslSocketOperator.setSocketOperatorListener(this);
			
			// 连接服务器
			connectServer();
			
		} else {
			tradeResult = new TradeResult();
			// Uses the base tradeType rather than the old type or valueMap, and reports no server
			// code because none was received.
			tradeResult.setTransactionType(tradeType);
			tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(null);
			tradeResult.setResultDescription("交易失败");
			tradeResult.setFailedDescription(errorcode);
			tradeResult.setNeedLastQuery(false);
			AipGlobalParams.isTradeProcess = false;
			disconnectServer();
			finishTrade();
			if (mOnTradeFinishListener != null)
				mOnTradeFinishListener.onTradeFailed(tradeResult);
			//清空所有Listener
			clearListeners();
		}
	}

	@Override
	protected boolean isNeedCalMac() {
		return true;
	}
	
	
	/**
	 * 打印
	 */
	private void doPrint() {
		// Reads the stored device capability; without a printer, onPrint runs directly so
		// completion still happens.
		if (AipSharedPreferences.getInstance(getContext()).getMPosDeviceInfo().getCapability().isSupportPrint()) {
			DO_PRINT = true;
			// DO_PRINT is already set, so any reader error from this print takes the print-failure
			// branch in proError.
			mOnRequestPrintListener.requestPrint();
			ArrayList<MPosAIPPrintLine> printData = new ArrayList<MPosAIPPrintLine>();
			setPrintContent(printData,PAGE);
			// 发给刷卡认数的那个设备进行打印
			aipReader.print(AipSharedPreferences.getInstance(context).getPageCount(), printData, 
					PRINT_TIMEOUT ,new AIPReaderListeners.PrintListener() {

				@Override
				public void onError(int errCode, String errDesc) {
					// proError decides between a paper request, completion and the base error
					// handling.
					AllipayAutoLastQueryTrade.this.proError(errCode, errDesc);
				}

				@Override
				public void onPrintSucc() {
					AllipayAutoLastQueryTrade.this.onPrint();
				}
			});
			
			
		} else{
			log("不支持打印");
			onPrint();
		}
	}
	/**
	 * 打印回调
	 */
	public void onPrint() {
		// Hands completion to the base class with "00", bypassing this class's retry and
		// result-building override.
		super.tradeCompleteProcess("00");
	}
	/**
	 * 打印内容
	 * @param data
	 * @param page
	 */
	private void setPrintContent(ArrayList<MPosAIPPrintLine> data, int page) {
		// The first two lines carry page values 1 and 2 with the two stub titles, while every
		// later line uses the page argument, which doPrint passes as PAGE.
		MPosAIPPrintTextLine merchantT = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) 1, "商户存根");
		data.add(merchantT);
		MPosAIPPrintTextLine consumerT = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) 2, "持卡人存根");
		data.add(consumerT);
		MPosAIPPrintTextLine logo = new MPosAIPPrintTextLine(AlignPosition.MID, Font.NORMAL, (byte) page, "logo1");
		data.add(logo);

		MPosAIPPrintTextLine merchantNameT = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) page, "商户名称(MERCHANT NAME):");
		data.add(merchantNameT);
		
		// A null merchant name prints only the title; a name over 12 characters is split, so a
		// 20-character name prints its first 12 characters on one line and the other 8 on the
		// next.
		if (recvTradeData.getMerchant_name() != null) {
			String merchantNameL = null;
			String merchantNameF = null;
			int len = recvTradeData.getMerchant_name().length();

			if (len > 12) {
				merchantNameL = recvTradeData.getMerchant_name().substring(0, 12);
				merchantNameF = recvTradeData.getMerchant_name().substring(12, len);
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.ZOME2X2, (byte) page, merchantNameL);
				data.add(merchantNameVL);
				MPosAIPPrintTextLine merchantNameVR = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.ZOME2X2, (byte) page, merchantNameF);
				data.add(merchantNameVR);
			} else {
				merchantNameL = recvTradeData.getMerchant_name();
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.ZOME2X2, (byte) page, merchantNameL);
				data.add(merchantNameVL);
			}
		}

		MPosAIPPrintTextLine merchantNoT = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) page, "商户编码(MERCHANT NO):");
		data.add(merchantNoT);
		MPosAIPPrintTextLine merchantNoV = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.ZOME2X2, (byte) page, recvTradeData.getMerchant_id());
		data.add(merchantNoV);

		MPosAIPPrintTextLine terminalT = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) page, "终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		data.add(terminalT);
		// The operator number is fixed text appended after the terminal id.
		MPosAIPPrintTextLine terminalV = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.ZOME2X2, (byte) page, recvTradeData.getTerminal_id() + "     0001");
		data.add(terminalV);

		MPosAIPPrintTextLine transTypeT = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) page, "交易类别(TRANS TYPE):");
		data.add(transTypeT);

		String type_name = null;
		String type_reserved = null;
		
		// Read through String.valueOf, so any value type works here; only codes 942 and 943 set a
		// name and a reserved source, and 943 reads "reserved" from valueMap instead of the
		// response.
		int tran_type = Integer.parseInt(String.valueOf(valueMap.get("transactionType")));
		
		if (tran_type == 942) {
			type_name = "扫码支付";
			type_reserved = recvTradeData.getReserved();
		}else if (tran_type == 943) {
			type_name = "扫码支付撤销";
			type_reserved = String.valueOf(valueMap.get("reserved"));
		}
		
		String discountAmt = "0.00";
		
		// The reserved text is split on "|": the last segment may hold the discount and the third
		// from last the channel.
		if(type_reserved != null && type_reserved.trim().length() != 0){
			
			String[] temp = null;
			// String.split drops trailing empty strings, so appending "0" keeps the empty last
			// field in place: "a|b|c|" becomes "a|b|c|0", splits into a, b, c, 0, gives no
			// discount since "0" is not 26 long, and picks b as the channel.
			if(type_reserved.endsWith("|")){
				type_reserved += "0";
				temp = type_reserved.split("\\|");
			}else{
				temp = type_reserved.split("\\|");
			}
			// 优惠金额
			String discount = temp[temp.length-1];
			// Only a 26-character segment counts: characters 2 to 13 and 14 to 25 are two
			// 12-character amounts, each passed through CommUtil.recoverAmount and summed with
			// BigDecimal; otherwise the discount prints as 0.00.
			if(discount != null && discount.trim().length() == 26){
				String shangjiaDiscount = CommUtil.recoverAmount(discount.substring(2,14));
				String itsDiscount = CommUtil.recoverAmount(discount.substring(14,26));
				discountAmt = (new BigDecimal(shangjiaDiscount).add(new BigDecimal(itsDiscount))).toString();
			}
			// 渠道
			if (temp.length >= 3) {
				// The channel is appended to the type name after a dash.
				type_name += "—"+temp[temp.length-3];
			}
		}
		
		MPosAIPPrintTextLine transTypeV = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.ZOME2X2, (byte) page, type_name);
		data.add(transTypeV);

		MPosAIPPrintTextLine dateT = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) page, "日期/时间(DATE/TIME):");
		data.add(dateT);
		
		// If either host field fails to parse, only the date line is left out and the rest of the
		// receipt is still built.
		try {
			Date datev = DateUtil.convertStringToDate(recvTradeData.getHost_date(), "yyyyMMdd");
			Date timev = DateUtil.convertStringToDate(recvTradeData.getHost_time(), "HHmmss");
			String dataString = DateUtil.formatDate(datev, "yyyy/MM/dd");
			String time = DateUtil.formatDate(timev, "HH:mm:ss");
			MPosAIPPrintTextLine dateV = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.ZOME2X2, (byte) page, dataString + " " + time);
			data.add(dateV);				
		} catch (ParseException e) {
			log("日期转换错误");
			e.printStackTrace();
		}

		MPosAIPPrintTextLine batchT = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) page, "批次号(BATCH NO):        凭证号(VOUCHER NO):");
		data.add(batchT);
		// Batch number and trace both come from the outgoing message, each passed to
		// StringUtil.intForString with width 6.
		MPosAIPPrintTextLine batchV = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.ZOME2X2, (byte) page, StringUtil.intForString(sendTradeData.getlBatchNo(),6) + "       " + StringUtil.intForString(sendTradeData.getTrace(), 6));
		data.add(batchV);

		MPosAIPPrintTextLine referT = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) page, "参考号(REFER NO):");
		data.add(referT);
		MPosAIPPrintTextLine referV = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.ZOME2X2, (byte) page, recvTradeData.getRetriRefNum());
		data.add(referV);
		
		MPosAIPPrintTextLine amountT = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) page, "金额(AMOUNT):");
		data.add(amountT);
		// The response amount goes through CommUtil.recoverAmount before the currency prefix is
		// added.
		MPosAIPPrintTextLine amountV = new MPosAIPPrintTextLine(AlignPosition.MID, Font.ZOME2X2, (byte) page, "RMB " + CommUtil.recoverAmount(recvTradeData.getAmount()));
		data.add(amountV);
		
		MPosAIPPrintTextLine discountAmountT = new MPosAIPPrintTextLine(AlignPosition.LEFT, Font.NORMAL, (byte) page, "优惠金额(DISCOUNT AMOUNT):");
		data.add(discountAmountT);
		MPosAIPPrintTextLine discountAmountV = new MPosAIPPrintTextLine(AlignPosition.MID, Font.ZOME2X2, (byte) page, "RMB "+discountAmt);
		data.add(discountAmountV);
		
		MPosAIPPrintTextLine signT = new MPosAIPPrintTextLine(AlignPosition.MID, Font.NORMAL, (byte) page, "持卡人签名(CARDHOLDER SIGNATURE)");
		data.add(signT);
		
		// The signature image bytes come from valueMap under "signPage".
		MPosAIPPrintElecSignCache  signV = new MPosAIPPrintElecSignCache(AlignPosition.MID, (byte) page, (byte[])valueMap.get("signPage"));
		data.add(signV);
		
		MPosAIPPrintTextLine tranCodeV = new MPosAIPPrintTextLine(AlignPosition.RIGHT, Font.NORMAL, (byte) page, transCode.toUpperCase());
		data.add(tranCodeV);
			
		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(AlignPosition.MID, Font.NORMAL, (byte) page, "本人确认以上交易，同意将其记入本卡账户");
		data.add(sureV);
		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(AlignPosition.MID, Font.NORMAL, (byte) page, "I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
		data.add(sureEngV);
		MPosAIPPrintTextLine sureEngV1 = new MPosAIPPrintTextLine(AlignPosition.MID, Font.NORMAL, (byte) page, "GOODS SERVICES");
		data.add(sureEngV1);
	}

	/**
	 * 打印纸设置完毕回调
	 */
	@Override
	public void onPutPaperComplete() {
		// Rebuilds and restarts the whole print once paper is in place.
		doPrint();
	}
	
	@Override
	public void proError(int result, String message) {
		
		// The code is compared as hex text, so the check below matches case-insensitively on its
		// hex form.
		String error = Integer.toHexString(result);

		// 缺纸时请求放纸
		if("8E31".equalsIgnoreCase(error)){
			mOnRequestPrintListener.requestPaper(this);
		}else{
			// 打印开始后的失败处理和其他失败处理
			if(DO_PRINT){
				// A result of 3 is handled as a finished print.
				if (result == 3) {
					onPrint();
				} else {
					if(tradeResult != null){
						// 交易成功时打印失败后回调交易回调
						if(tradeResult.getServerReturnCode().equals("00")){
							// The hex error text is fed back in as the return code; being
							// non-blank and not "00", it builds and delivers a fresh result
							// described by that code without printing again.
							tradeCompleteProcess(error);
						}else{
							// Otherwise completion goes to the base class with "00", as it does
							// when no result exists yet.
							super.tradeCompleteProcess("00");
						}
					}else{
						super.tradeCompleteProcess("00");
					}
				}
			}else{
				super.proError(result, message);
			}
		}
	}
}

/*
 * Runs a card-reader void of an earlier purchase, continuing from callbacks that the base class
 * triggers. Once the POS time arrives, the reader waits for a card, and the contactless start
 * result picks the path. An offline-approved card has a reader flow record read and, when online,
 * uploaded through QpbocTcUpload, whose callbacks return to this class. A turn-online result fills
 * sendTradeData and goes to PIN entry, while the other results report straight to the finish
 * listener. Completion builds a TradeResult, prints a receipt when the device can, and hands on to
 * the base class; DO_PRINT, shared by doPrint and proError, changes how reader errors end the
 * trade.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.core.model.QpbocTradeCount;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.trade.QpbocTcUpload.QpbocTcUploadListener;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.DateUtil;
import com.norvedex.utils.StringUtil;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.CardType;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.DeleteAOfflineFlowListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.GetOfflineFlowNumListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.PrintListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.QpbocStartTradeResult;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.ReadAOfflineFlowListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.WaitCardType;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintElecSignCache;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.AlignPosition;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintTextLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPQpbocReadFlowResult;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/***
 *
 * Voided Purchase 消费撤销
 *
 *
 */
public class VOIDTrade extends BaseTrade implements QpbocTcUploadListener {
	
	/**
	 * Reader chosen in the constructor by device name; it serves the offline flow queries, reads
	 * and deletes, and printing.
	 */
	private AIPReaderInterface aipReader;
	
	/**
	 * Page value cast to byte for every receipt line except the first two, which carry 1 and 2.
	 */
	private static final int PAGE = 0;	
	/**
	 * Print timeout in milliseconds: 60 * 1000 = 60000, one minute.
	 */
	private static final int PRINT_TIMEOUT = 60 * 1000;
	/**
	 * Flow count the reader reported before the record was read; after a successful upload, count
	 * minus one is written to the local database.
	 */
	private int offlineDataCount = 0;
	/**
	 * Holds the return of packTCUploadData, which is the sendTradeData object itself, so changes
	 * made through either name show in both.
	 */
	private JsonTradeData copyTradeData;
	/**
	 * Set to true when doPrint starts a print and never cleared here; from then on proError
	 * finishes the trade instead of passing errors to the base class.
	 */
	private Boolean DO_PRINT = false;//是否已经打印

	public VOIDTrade(
			String address, 
			int port, 
			String certificate, 
			String password,
			int pingParam, 
			AIPDeviceInfo dev, 
			Context context, 
			Handler h)
	{		
		super(address, port, certificate, password, pingParam, dev, context, h);
		this.TAG = "VOIDTrade";
		// The factory is looked up by the device name, so the reader implementation follows the
		// connected device.
		aipReader = AIPReaderFactoryManager.getFactory(dev.getName()).getAIPReaderInstance();
	}

	/**
	 * 设置业务代码
	 * @param businessCode 业务代码
	 */
	public void setBusinessCode(String businessCode){
		// The code is kept both in the inherited field and in the outgoing request data.
		this.business_code = businessCode;
		sendTradeData.setBusiness_code(businessCode);

	}
	
	/**
	 * 设置原检索参考号
	 * @param retriRefNumber 
	 */
	public void setOldRetriRefNum(String retriRefNumber){
		// Retrieval reference number of the original purchase being voided, carried in the
		// request.
		sendTradeData.setOldRetriRefNum(retriRefNumber);
	}
	
	/**
	 * Trace number of the original purchase, stored in the outgoing request.
	 */
	public void setOldTraceNum(int oldTraceNumber){
		sendTradeData.setOld_trace(oldTraceNumber);
	}
	
	@Override
	public void onGetDateTime(String dateTime) {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));
		WaitCardType wct = WaitCardType.MAGNETIC_IC_CARD;
		MPosAIPDeviceInfo mPosDevInfo = AipSharedPreferences.getInstance(getContext()).getMPosDeviceInfo();
		if (mPosDevInfo.getCapability().isSupportRFCard()) {
			wct = WaitCardType.MAGNETIC_IC_CARD_RFCARD;
		}
		waitingCard(wct);
	}
	
	@Override
	public void onPbocStartTrade(QpbocStartTradeResult tradeResult, final String onlineDol, final String pan, final String track2, String cardExpire, String expData) {
		this.tradeResult = new TradeResult();
		if(tradeResult == QpbocStartTradeResult.OFFLINE_APPROVE){
			// Offline approval runs three asynchronous steps in order: count the reader's flows,
			// read the record numbered by that count, then upload or store it; any reader error
			// goes to proError.
			aipReader.getOfflineFlowNum(new GetOfflineFlowNumListener() {

				@Override
				public void onError(int errorcode, String message) {
					proError(errorcode, message);
				}

				@Override
				public void onGetOfflineFlowNumSucc(int count) {
					offlineDataCount = count;
					Log.e(TAG, "读取终端流水总数" + count);
					aipReader.readAOfflineFlow(count, new ReadAOfflineFlowListener() {
						@Override
						public void onReadAOfflineFlowSucc(
								MPosAIPQpbocReadFlowResult flowResult) {
							// Connectivity is checked only after the record is read, so both
							// branches have copyTradeData ready.
							boolean isConnected = CommUtil.isConnectionState(getContext());
							copyTradeData = packTCUploadData(flowResult);
							// Trade type 920 makes tradeCompleteProcess take its receipt branch,
							// which reports success from sendTradeData.
							setTradeType(920);
							// Without a network the record stays on the reader and the local flow
							// count goes up by one; a SQLException is only logged, and the trade
							// still completes.
							if(!isConnected){
								AipGlobalParams.isTradeProcess = false;
								try {
									getHelper().addOrCutOneQqbpocFlow(true);
								} catch (SQLException e1) {
									e1.printStackTrace();
								}
								tradeCompleteProcess("交易成功");
							}else{
								// The socket listener is pointed back at this trade before the
								// upload starts.
								sslSocketOperator.setSocketOperatorListener(VOIDTrade.this);
								// The anonymous listener only forwards to this class's own upload
								// callbacks.
								QpbocTcUpload tcUpload = new QpbocTcUpload(aipReader, sslSocketOperator, copyTradeData, sendTradeData.getPan(), flowResult.getFlowData(), new QpbocTcUploadListener() {
									
									@Override
									public void onQpbocTcUploadSuccess(String resultCode) {
										VOIDTrade.this.onQpbocTcUploadSuccess(resultCode);
									}
									
									@Override
									public void onQpbocTcUploadFailed(String errorDescription) {
										VOIDTrade.this.onQpbocTcUploadFailed(errorDescription);
									}
								});
								// Amount, member number, progress listener and database helper are
								// handed over before start, which begins the upload.
								tcUpload.setTradeAmount(sendTradeData.getAmount());
								tcUpload.setMember_no(member_no);
								tcUpload.setOnTradeProgressListener(mOnTradeProgressListener);
								tcUpload.setDbHelper(getHelper());
								tcUpload.start();
							}
						}

						@Override
						public void onError(int errorcode, String message) {
							proError(errorcode, message);
						}
					});
				}
				
			});
		}else if(tradeResult == QpbocStartTradeResult.OFFLINE_REFUSE){
			// The process flag is cleared even with no finish listener; with one, it gets code
			// "01" and result type 0.
			AipGlobalParams.isTradeProcess = false;
			if(mOnTradeFinishListener != null){
				this.tradeResult.setServerReturnCode("01");
				this.tradeResult.setFailedDescription("脱机拒绝");
				this.tradeResult.setResultType(0);
				mOnTradeFinishListener.onTradeResult(this.tradeResult);
			}
		}else if(tradeResult == QpbocStartTradeResult.TURN_ONLINE){

				// A null cardExpire is sent as "000" in the EMV card number field.
				if(cardExpire!=null){
			sendTradeData.setEMVCardNo(cardExpire);
				}else {
					sendTradeData.setEMVCardNo("000");
				}
			sendTradeData.setExpire_date(expData);
			// Each "d" becomes "=" and each "f" is dropped, e.g. "1234d5678f" is sent as
			// "1234=5678".
			String sendTrack = track2.replaceAll("d", "=").replaceAll("f", "");
			sendTradeData.setTrack2(sendTrack);
			sendTradeData.setEMVData(onlineDol); 
			Log.i("onEMVContinueTrade", onlineDol);
			// Length counts bytes, half the hex characters, e.g. 200 characters give 100.
			sendTradeData.setEMVDataLen(onlineDol.length() / 2 );
			sendTradeData.setEntryMode("1000");
			sendTradeData.setPan(pan);
			sendTradeData.setCardFlag(4);
			inputPwd();
		}else if(tradeResult == QpbocStartTradeResult.OFFLINE_FLOW_FULL){
			// Same reporting as the refusal branch, with code "03".
			AipGlobalParams.isTradeProcess = false;
			if(mOnTradeFinishListener != null){
				this.tradeResult.setServerReturnCode("03");
				this.tradeResult.setFailedDescription("脱机流水满，请先结算");
				this.tradeResult.setResultType(0);
				mOnTradeFinishListener.onTradeResult(this.tradeResult);
			}
		}else if(tradeResult == QpbocStartTradeResult.QPBOC_TRADE_FAILED){
			// Same reporting as the refusal branch, with code "04".
			AipGlobalParams.isTradeProcess = false;
			if(mOnTradeFinishListener != null){
				this.tradeResult.setServerReturnCode("04");
				this.tradeResult.setFailedDescription("交易失败");
				this.tradeResult.setResultType(0);
				mOnTradeFinishListener.onTradeResult(this.tradeResult);
			}
		}
	}
	
	@Override
	public void onQpbocTcUploadSuccess(String resultCode) {
		if("00".equals(resultCode)){
			log("TC/脚本上送成功,删除终端流水数据");
			aipReader.deleteAOfflineFlow(1, new DeleteAOfflineFlowListener() {
				
				@Override
				public void onError(int errorcode, String message) {
					proError(errorcode, message);
				}
				
				@Override
				public void onDeleteAOfflineFlowSucc() {
				}
			});
			QpbocTradeCount model = new QpbocTradeCount();
			model.setCount(offlineDataCount - 1);
			try {
				if(getHelper().verifyQpbocFlowCount(model)){
					Log.e(TAG, "同步流水总数到本地数据库成功。");
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		tradeCompleteProcess("00");
	}

	@Override
	public void onQpbocTcUploadFailed(String errorDescription) {
		log("TC/脚本上送失败:= " + errorDescription + "本地app流水数+1");
		try {
			getHelper().addOrCutOneQqbpocFlow(true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		tradeCompleteProcess("00");
	}

	/**
	 * Overwrites fields of sendTradeData in place with the reader flow's card serial, PAN and
	 * amount and the device hardware serial number, then returns that same object; setting the
	 * business code to its own value leaves it unchanged.
	 */
	public JsonTradeData packTCUploadData(MPosAIPQpbocReadFlowResult flowResult){
		MPosAIPDeviceInfo deviceInfo = AipSharedPreferences.getInstance(context).getMPosDeviceInfo();
		JsonTradeData model = sendTradeData;
		model.setTrans_name("qpboc TC/SC上送");
		model.setBusiness_code(sendTradeData.getBusiness_code());
		model.setEMVCardNo(flowResult.getPanSerial());
		model.setPan(flowResult.getPan());
		model.setAmount(flowResult.getAmount());
		model.setPsam_no(deviceInfo.getHardwareSN());
		return model;
	}

	@Override
	protected boolean isNeedCalMac() {
		 return true;
	}
	
	@Override
	protected void tradeCompleteProcess(String serverReturnCode) {
		tradeResult = new TradeResult();

		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverReturnCode);
		
		serverCode = new ServerCode();
		String resDes = serverCode.getCodeDesc(serverReturnCode); //服务器返回码的描述
		
		tradeResult.setAmount(recvTradeData.getAmount());
		tradeResult.setPayPan(recvTradeData.getPan());
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setOld_trans_type(recvTradeData.getOld_trans_type());
		
		// For type 920, success is reported whatever serverReturnCode was passed.
		if (tradeType == 920){//脚本上送后打印		
			tradeResult.setAmount(sendTradeData.getAmount());
			tradeResult.setPayPan(sendTradeData.getPan());
			tradeResult.setServerReturnCode("00");
			tradeResult.setResultDescription("00交易成功");
			tradeResult.setFailedDescription("");
			tradeResult.setInvoice(sendTradeData.getTrace());
			doPrint();
		}else if(serverReturnCode.equalsIgnoreCase("00")){
			tradeResult.setTradedate(recvTradeData.getHost_date());
			tradeResult.setTradetime(recvTradeData.getHost_time());
			tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
			tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
			tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
			tradeResult.setAuthNumber("");
			tradeResult.setNeedVoid(false);
			tradeResult.setResultDescription(resDes);
			tradeResult.setFailedDescription(null);
			// doPrint finishes the trade later through onPrint or proError, not here.
			doPrint();
		}else{
			
			// Code "96", or a code string containing the card-refusal phrase, marks the trade as
			// needing a void and uses the raw code as its description.
			if (serverReturnCode.equalsIgnoreCase("96") ||
					serverReturnCode.indexOf("卡片拒绝") != -1) {
				tradeResult.setNeedVoid(true);
				tradeResult.setResultDescription(serverReturnCode);
			} else {
				tradeResult.setResultDescription(resDes);
				tradeResult.setNeedVoid(false);
			}
						
			tradeResult.setFailedDescription(null);
			super.tradeCompleteProcess(serverReturnCode);
		}
	}
		
	@Override
	protected void tradeFailedProcess(String errorInfo) {
		if (!this.tradeException && this.cardType == CardType.IC_CARD) {
			this.tradeException = true;
			this.errorInfo = errorInfo;
			emvStop();
		} else {
			tradeResult = new TradeResult();
			tradeResult.setTransactionType(tradeType);
			tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(null);
			tradeResult.setResultDescription("交易失败");
			tradeResult.setFailedDescription(errorInfo);
			tradeResult.setTraceNumber(sendTradeData.getTrace());
			if ((errorInfo.indexOf("发送数据失败") != -1) || (errorInfo.indexOf("接收数据失败") != -1)) {
				tradeResult.setNeedVoid(true);
			} else {
				tradeResult.setNeedVoid(false);
			}
			
			super.tradeFailedProcess(errorInfo);
		}
	}
	
	@Override
	public void proError(int errorcode, String message) {
		String hexcode = Integer.toHexString(errorcode);
		if("8E31".equalsIgnoreCase(hexcode)){
			mOnRequestPrintListener.requestPaper(this);
		}else{
			if(DO_PRINT){
				if(errorcode == 3){
					onPrint();
				}else{
					super.tradeCompleteProcess("00");
				}
			}else{
				super.proError(errorcode, message);
			}
		}
	}

	@Override
	public void onPutPaperComplete() {
		doPrint();
	}
	
	private void doPrint(){
		// With a printer, the lines are built and printed using the stored page count; success and
		// errors come back through onPrint and proError. Without one, the trade finishes at once.
		MPosAIPDeviceInfo deviceInfo = AipSharedPreferences.getInstance(getContext()).getMPosDeviceInfo();
		if(deviceInfo.getCapability().isSupportPrint()){
			DO_PRINT = true;
			mOnRequestPrintListener.requestPrint();
			ArrayList<MPosAIPPrintLine> printData = new ArrayList<MPosAIPPrintLine>();
			setPrintContent(printData, PAGE);
			aipReader.print(AipSharedPreferences.getInstance(context).getPageCount(), printData, PRINT_TIMEOUT, new PrintListener() {
				
				@Override
				public void onPrintSucc() {
					onPrint();
				}
				
				@Override
				public void onError(int errorcode, String message) {
					proError(errorcode, message);
				}
			});
		}else{
			log("不支持打印");
			onPrint();
		}
	}
	
	/**
	 * Calls the base class directly, skipping this class's override so the receipt is not printed
	 * a second time.
	 */
	public void onPrint(){
		super.tradeCompleteProcess("00");
	}
	
	/**
	 * Lines are appended in print order; most values come from recvTradeData, and the batch and
	 * trace numbers from sendTradeData.
	 */
	private void setPrintContent(ArrayList<MPosAIPPrintLine> printData, int page){
		MPosAIPPrintTextLine model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)1, "商户存根");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)2, "持卡人存根");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "logo1");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "商户名称(MERCHANT NAME):");
		printData.add(model);
		String merchantNameL;
		String merchantNameF;
		if(recvTradeData.getMerchant_name() != null){
			int length = recvTradeData.getMerchant_name().length();
			// Names over 12 characters print as two double-size lines, e.g. 20 characters as 12
			// then 8; a null name prints only the label.
			if(length > 12){
				merchantNameL = recvTradeData.getMerchant_name().substring(0, 12);
				merchantNameF = recvTradeData.getMerchant_name().substring(12, length);
				model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
						MPosAIPPrintLine.Font.ZOME2X2, (byte)page, merchantNameL);
				printData.add(model);
				model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
						MPosAIPPrintLine.Font.ZOME2X2, (byte)page, merchantNameF);
				printData.add(model);
			}else{
				merchantNameL = recvTradeData.getMerchant_name();
				model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
						MPosAIPPrintLine.Font.ZOME2X2, (byte)page, merchantNameL);
				printData.add(model);
			}
		}
		
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT, 
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "商户编码(MERCHANT NO):");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT, 
				MPosAIPPrintLine.Font.ZOME2X2, (byte)page, recvTradeData.getMerchant_id());
		printData.add(model);
		
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte)page, recvTradeData.getTerminal_id()+"     0001");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "卡号(CARD NO):");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte)page, CommUtil.formatCard(recvTradeData.getPan()));	
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "发卡机构(ISSUER):        收单机构(ACQUIRE):");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte)page, recvTradeData.getBank_name()+"     "+ recvTradeData.getAcq_bank_id());
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "交易类别(TRANS TYPE):");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte)page, recvTradeData.getTrans_name());
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "日期/时间(DATE/TIME):");
		printData.add(model);
		// If either value fails to parse, the date/time label stays but its value line is left
		// out.
		try {
			Date date = DateUtil.convertStringToDate(recvTradeData.getHost_date(), "yyyyMMdd");
			String hostDate = DateUtil.formatDate(date, "yyyy/MM/dd");
			
			Date time = DateUtil.convertStringToDate(recvTradeData.getHost_time(), "HHmmss");
			String hostTime = DateUtil.formatDate(time, "HH:mm:ss");
			model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
					MPosAIPPrintLine.Font.ZOME2X2, (byte)page, hostDate+" "+hostTime);
			printData.add(model);
		} catch (ParseException e) {
			log("日期转换错误");
			e.printStackTrace();
		}
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "有效期(EXP DATE):");
		printData.add(model);
		// An expire date of 4 or more characters is printed as "25/12" for "2512"; a shorter one is
		// printed as it is, and a missing one as an empty line.
		String expData = recvTradeData.getExpire_date();
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte)page, expData == null ? "" : expData.length() < 4 ? expData : expData.substring(0, 2)+"/"+expData.substring(2, 4));
		printData.add(model);

		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "批次号(BATCH NO):        凭证号(VOUCHER NO):");
		printData.add(model);
		
		// Batch number and trace are each passed to StringUtil.intForString with 6.
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte)page, 
				StringUtil.intForString(sendTradeData.getlBatchNo(), 6) + "       " + StringUtil.intForString(sendTradeData.getTrace(), 6)
				);
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "参考号(REFER NO):");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte)page, recvTradeData.getRetriRefNum());
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "金额(AMOUNT):");
		printData.add(model);
		
		// The received amount goes through CommUtil.recoverAmount and gets an "RMB " prefix.
		String printamount = recvTradeData.getAmount();
		printamount = CommUtil.recoverAmount(printamount);
		printamount = "RMB "+ printamount;
		model = new MPosAIPPrintTextLine(AlignPosition.MID,
				MPosAIPPrintLine.Font.ZOME2X2, (byte)page, printamount);
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "持卡人签名(CARDHOLDER SIGNATURE)");
		printData.add(model);
		// Without a signature image, the same blank line object is added twice; otherwise the
		// image is printed centred.
		if (getSignJbgImage().length == 0) {
			model = new MPosAIPPrintTextLine(AlignPosition.LEFT,
					MPosAIPPrintLine.Font.NORMAL, (byte)page, "                ");
		    printData.add(model);
			
		    printData.add(model);
		}else {
			MPosAIPPrintElecSignCache modelsign = new MPosAIPPrintElecSignCache(AlignPosition.MID, (byte)page, getSignJbgImage());
			printData.add(modelsign);
		}

		// The transaction code is printed upper-cased at the right.
		model = new MPosAIPPrintTextLine(AlignPosition.RIGHT,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, transCode.toUpperCase());
		printData.add(model);		
		
		model = new MPosAIPPrintTextLine(AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "本人确认以上交易，同意将其记入本卡账户");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
		printData.add(model);
		model = new MPosAIPPrintTextLine(AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte)page, "GOODS SERVICES");
		printData.add(model);
	}
}

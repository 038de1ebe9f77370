/*
 * Runs a revoke (void) trade on an mPOS card reader by reusing the ConsumeTrade flow and
 * overriding its card, result, failure and printing steps. Revoke-specific fields (business code,
 * original reference number, original trace) go into sendTradeData before the trade runs. Card
 * data from the EMV or track callbacks leads to signature(). When the server answers,
 * tradeCompleteProcess fills a TradeResult and starts doPrint, which prints a receipt built by
 * setPrintContent. Print success, print errors and a reload of paper all end up in onPrint or a
 * reprint, and the DO_PRINT flag links these paths.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;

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
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVProcessResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintElecSignCache;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintTextLine;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Acts as both the signature and the receipt listener, so the reader callbacks for those steps
 * arrive on this object.
 */
public class RevokeTrade  extends ConsumeTrade implements TradeInterfaces.OnSignatureListener,TradeInterfaces.OnReceiptListener{
	/**
	 * Reader used only for printing; it is fetched once per trade object in the constructor.
	 */
	private AIPReaderInterface aipReader;	
	public RevokeTrade(String url, int port, String certificate,
			String password,int timeout,AIPDeviceInfo deviceInfo, Context ctx,
			Handler handler) {
		super(url, port, certificate, password,timeout,deviceInfo, ctx, handler);
		TAG ="RevokeTrade";
		// The reader implementation is picked by the device name, so deviceInfo must name a device
		// the factory manager knows.
		aipReader = AIPReaderFactoryManager.getFactory(deviceInfo.getName()).getAIPReaderInstance();
	}
    @Override
    public void setBusinessCode(String businessCode){
    	this.business_code = businessCode;
    	sendTradeData.setBusiness_code(businessCode);
    }
    
    /**
     * Reference number of the original trade being revoked; it only goes into the outgoing data.
     */
    public void setOldRetriRefNum(String retriRefNumber){
    	sendTradeData.setOldRetriRefNum(retriRefNumber);
    }
    
    /**
     * Trace number of the original trade, stored as-is in sendTradeData.
     */
    public void setOldTraceNumber(int oldTraceNumber){
    	sendTradeData.setOld_trace(oldTraceNumber);
    }

	@Override
	public void onEMVProcess(MPosAIPEMVProcessResult result) {
		// The PAN is recorded before the authentication check, so it is set even when the trade
		// then fails.
		sendTradeData.setPan(result.getPan());
		// The EMV flow continues only for online-PIN authentication. Any other authentication
		// result fails the trade.
		if (result.getAuthentication() == MPosAIPEMVProcessResult.CardHolderAuthentication.ONLINE_PIN_AUTH) {
			emvContinueTrade();
		} else {
			tradeFailedProcess(TradeErrorCode.getErrorDesc("FFF"));
		}
	}
	
	@Override
	public void onGetTrackDataCipher(String track1, String track2, String track3) {
		if(mOnTradeProgressListener != null){
			mOnTradeProgressListener.onTradeProgress("终端加密数据成功");
		}
	    // Only tracks 2 and 3 are kept; the track1 argument is not used here.
	    sendTradeData.setTrack2(track2);
	    sendTradeData.setTrack3(track3);

		// Card data is complete at this point, so the flow moves on to the signature step.
		signature();
	}

	/**
	 * Answers true in every case, so this trade always takes the MAC branch of the base flow.
	 */
	@Override
	protected boolean isNeedCalMac() {
		return true;
	}

	/**
	 * Set to true once doPrint starts a real print and never cleared in this class; proError reads
	 * it to tell print errors from other errors.
	 */
	private Boolean DO_PRINT = false;
	
	/**
	 * Builds the success result and prints, or hands a non-"00" server code back to ConsumeTrade.
	 */
	@Override
	protected void tradeCompleteProcess(String serverReturnCode) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverReturnCode);
		
		serverCode = new ServerCode();
		// The description is looked up for every code but used only on the "00" path.
		String resDes = serverCode.getCodeDesc(serverReturnCode);
	
		tradeResult.setAmount(recvTradeData.getAmount());
		tradeResult.setPayPan(recvTradeData.getPan());
		
		// For trade type 920, amount, PAN and invoice come from the sent data rather than the
		// reply, and the code is forced to "00" whatever the server returned.
		if (tradeType == 920) {
			tradeResult.setAmount(sendTradeData.getAmount());
			tradeResult.setPayPan(sendTradeData.getPan());
			tradeResult.setServerReturnCode("00");
			tradeResult.setResultDescription("00交易成功");
			tradeResult.setFailedDescription("");
			tradeResult.setInvoice(sendTradeData.getTrace());
			doPrint();
			
		} else {
			// Dates, IDs and the reference number are read from the server reply; the trace comes
			// from what this terminal sent.
			if (serverReturnCode.equalsIgnoreCase("00")) {
				//交易成功
				
				tradeResult.setTradedate(recvTradeData.getHost_date());
				tradeResult.setTradetime(recvTradeData.getHost_time());
				tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
				tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
				tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
				tradeResult.setAuthNumber("");
				tradeResult.setNeedVoid(false);
				tradeResult.setTraceNumber(sendTradeData.getTrace());
				tradeResult.setResultDescription(resDes);
				tradeResult.setFailedDescription(null);
				
				doPrint();
				
			} else {
				// 服务器返回非“00”
				super.tradeCompleteProcess(serverReturnCode);
			}
		}
	}

	

	/**
	 * Builds a failure result, but for IC cards it first stops the EMV session.
	 */
	@Override
	protected void tradeFailedProcess(final String errorInfo) {
		// On the first failure with an IC card the error is saved, tradeException is set and
		// emvStop is called without building a result. A later call finds tradeException already
		// set and falls through to the code below.
		if (!tradeException && cardType == AIPReaderListeners.CardType.IC_CARD) {
			tradeException = true;
			this.errorInfo = errorInfo;
			emvStop();
			return;
		}

		// The failure result has a null server code and needVoid false, then the base class takes
		// over.
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(errorInfo);
		tradeResult.setNeedVoid(false);
		tradeResult.setTraceNumber(sendTradeData.getTrace());

		super.tradeFailedProcess(errorInfo);
	}

	/**
	 * Handles reader errors, including those from the print callback in doPrint.
	 */
	@Override
	public void proError(int errorCode, String errorInfo) {
		//处理打印机缺纸的情况
		String errCode = Integer.toHexString(errorCode);
		// Integer.toHexString gives lower-case digits, hence the case-insensitive match. For
		// example, 0x8E31 (36401) becomes "8e31" and goes to requestPaper.
		if("8E31".equalsIgnoreCase(errCode)){
			mOnRequestPrintListener.requestPaper(this);
		}else if(DO_PRINT){
			super.onPrint();
		}else{
			super.proError(errorCode, errorInfo);
		}
	}
	
	/**
	 * After paper is loaded the whole receipt is built and sent again from the start.
	 */
	@Override
	public void onPutPaperComplete() {
		// 这里可以处理放好纸后的逻辑
		doPrint();
	}

	/**
	 * Timeout in milliseconds passed to aipReader.print.
	 */
	private final static int PRINT_TIMEOUT = 60*1000;//1min超时
	
    /**
     * Page value given to setPrintContent for every line except the two stub titles.
     */
    private final static int PAGE = 0;
	/**
	 * Prints the receipt when the stored device capability allows it; otherwise it goes straight
	 * to onPrint, so both branches reach the same end.
	 */
	private void doPrint(){
		if(AipSharedPreferences.getInstance(getContext()).getMPosDeviceInfo().getCapability().isSupportPrint()){
			DO_PRINT = true;
			// The listener is told about the print before the lines are built and sent.
			mOnRequestPrintListener.requestPrint();
			ArrayList<MPosAIPPrintLine> printData = new ArrayList<MPosAIPPrintLine>();
			setPrintContent(printData, PAGE);
			// The copy count comes from shared preferences. Success leads to onPrint, and an error
			// goes through proError, where DO_PRINT is already true.
			aipReader.print(AipSharedPreferences.getInstance(context).getPageCount(),printData, PRINT_TIMEOUT, new AIPReaderListeners.PrintListener() {
				
				@Override
				public void onPrintSucc() {
					onPrint();
				}
				
				@Override
				public void onError(int errCode, String errDesc) {
					proError(errCode,errDesc);
				}
			});
		}else{
			// With no printer the trade still finishes through onPrint.
			log("不支持打印");
			onPrint();
		}
	}
	@Override
	public void onPrint() {
		// ConsumeTrade.onPrint ends the trade; its tradeCompleteProcess would print again
		super.onPrint();
	}
	/**
	 * Fills printData in receipt order. Every value line uses the 2x2 font under a normal-font
	 * title line.
	 */
	private void setPrintContent(ArrayList<MPosAIPPrintLine> printData,int page){
		// The two stub titles carry page values 1 and 2, while all other lines carry the page
		// argument.
		MPosAIPPrintTextLine merchantT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) 1, "商户存根");
		printData.add(merchantT);

		MPosAIPPrintTextLine consumerT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) 2, "持卡人存根");
		printData.add(consumerT);

		MPosAIPPrintTextLine logo = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL, (byte) page, "logo1");
		printData.add(logo);

		MPosAIPPrintTextLine merchantNameT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "商户名称(MERCHANT NAME):");
		printData.add(merchantNameT);
		// A null merchant name prints only its title. A name over 12 characters is split once: a
		// 20-character name prints as 12 and then 8, and a 30-character name as 12 and then 18.
		if(recvTradeData.getMerchant_name() != null){
			int length = recvTradeData.getMerchant_name().length();
			String merchantNameL = null;
			if(length > 12){// 需要换行
				merchantNameL = recvTradeData.getMerchant_name().substring(0, 12);
				String merchantNameF = recvTradeData.getMerchant_name().substring(12, length);
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, merchantNameL);
				printData.add(merchantNameVL);

				MPosAIPPrintTextLine merchantNameVR = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, merchantNameF);
				printData.add(merchantNameVR);
			}else{
				merchantNameL = recvTradeData.getMerchant_name();
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, merchantNameL);
				printData.add(merchantNameVL);
			}
		}
		MPosAIPPrintTextLine merchantNoT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "商户编码(MERCHANT NO):");
		printData.add(merchantNoT);

		MPosAIPPrintTextLine merchantNoV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, recvTradeData.getMerchant_id());
		printData.add(merchantNoV);

		MPosAIPPrintTextLine terminalT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		printData.add(terminalT);

		MPosAIPPrintTextLine terminalV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, recvTradeData.getTerminal_id() + "     0001");
		printData.add(terminalV);

		MPosAIPPrintTextLine cardnoT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "卡号(CARD NO):");
		printData.add(cardnoT);

		// The PAN from the reply is passed through CommUtil.formatCard before printing.
		MPosAIPPrintTextLine cardnoV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, CommUtil.formatCard(recvTradeData.getPan()));
		printData.add(cardnoV);

		MPosAIPPrintTextLine bankT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "发卡机构(ISSUER):        收单机构(ACQUIRE):");
		printData.add(bankT);

		MPosAIPPrintTextLine bankV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, recvTradeData.getBank_name() + "     " + recvTradeData.getAcq_bank_id());
		printData.add(bankV);

		MPosAIPPrintTextLine transTypeT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "交易类别(TRANS TYPE):");
		printData.add(transTypeT);

		MPosAIPPrintTextLine transTypeV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, recvTradeData.getTrans_name());
		printData.add(transTypeV);

		MPosAIPPrintTextLine dateT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "日期/时间(DATE/TIME):");
		printData.add(dateT);

		// If the host date or time fails to parse, only the date value line is left out and the
		// title above it still prints.
		try {
			MPosAIPPrintTextLine dateV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, DateUtil.formatDate(DateUtil.convertStringToDate(recvTradeData.getHost_date(),"yyyyMMdd"), "yyyy/MM/dd") + " " + DateUtil.formatDate(DateUtil.convertStringToDate(recvTradeData.getHost_time(),"HHmmss"),"HH:mm:ss"));
			printData.add(dateV);
		} catch (ParseException e) {
			log("日期转换错误");
			e.printStackTrace();
		}

		MPosAIPPrintTextLine expT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "有效期(EXP DATE):");
		printData.add(expT);
		String expData = recvTradeData.getExpire_date();
		// An expiry of 4 or more characters prints as "25/12" for "2512"; a shorter one prints as it
		// is, and a missing one as an empty line.
		MPosAIPPrintTextLine expV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, expData == null ? "" : expData.length() < 4 ? expData : expData.substring(0, 2) + "/" + expData.substring(2, 4));
		printData.add(expV);

		MPosAIPPrintTextLine batchT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "批次号(BATCH NO):        凭证号(VOUCHER NO):");
		printData.add(batchT);

		MPosAIPPrintTextLine batchV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page,  StringUtil.intForString(sendTradeData.getlBatchNo(), 6) + "       " +  StringUtil.intForString(sendTradeData.getTrace(), 6));
		printData.add(batchV);

		MPosAIPPrintTextLine referT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "参考号(REFER NO):");
		printData.add(referT);

		MPosAIPPrintTextLine referV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, recvTradeData.getRetriRefNum());
		printData.add(referV);

		MPosAIPPrintTextLine amountT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "金额(AMOUNT):");
		printData.add(amountT);

		MPosAIPPrintTextLine amountV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.ZOME2X2, (byte) page, "RMB " + CommUtil.recoverAmount(recvTradeData.getAmount()));
		printData.add(amountV);

		MPosAIPPrintTextLine signT = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL, (byte) page, "持卡人签名(CARDHOLDER SIGNATURE)");
		printData.add(signT);
		// With no signature image, the same blank line is added twice to keep the space. Otherwise
		// the image is printed as an electronic-signature entry.
		if(getSignJbgImage().length == 0){
			MPosAIPPrintTextLine blank = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL, (byte) page, "                ");
			printData.add(blank);
			printData.add(blank);
		}else{
			MPosAIPPrintElecSignCache signV = new MPosAIPPrintElecSignCache(MPosAIPPrintLine.AlignPosition.MID, (byte) page, getSignJbgImage());
			printData.add(signV);
		}


		// The transaction code is printed in upper case, aligned right, followed by the fixed
		// confirmation text.
		MPosAIPPrintTextLine tranCodeV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.RIGHT, MPosAIPPrintLine.Font.NORMAL, (byte) page, transCode.toUpperCase());
		printData.add(tranCodeV);

		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL, (byte) page, "本人确认以上交易，同意将其记入本卡账户");
		printData.add(sureV);

		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL, (byte) page, "I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
		printData.add(sureEngV);

		MPosAIPPrintTextLine sureEngV1 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL, (byte) page, "GOODS SERVICES");
		printData.add(sureEngV1);
	}

}

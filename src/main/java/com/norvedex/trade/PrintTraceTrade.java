/*
 * Prints a duplicate sales slip for a stored transaction record on a card reader that has a
 * printer. The caller sets the listeners and then calls openDevice. Success leads to a capability
 * check, then to doPrint, which builds the slip lines and sends them to the reader. Every outcome,
 * success or failure, ends in onPrint. onPrint reports a TradeResult, closes the device and drops
 * the listeners. When paper runs out, control goes to the print handler. It calls back
 * onPutPaperComplete, which rebuilds and resends the whole slip. The DO_PRINT flag and the global
 * AipGlobalParams.isTradeProcess flag are the state shared across these callbacks.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.LastQuertTraceReponse;
import com.norvedex.core.model.TraceData;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.CommUtil;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintTextLine;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PrintTraceTrade implements TradeInterfaces.OnPutPaperListener {

	public static final String TAG = "PrintSalesSlipTrade";
	protected Context context;
	protected AIPDeviceInfo deviceInfo;
	private AIPReaderInterface aipReader;
	private TradeInterfaces.onCloseTradeProcessActivityListener closeTradeProcessActivityListener;
	protected TradeInterfaces.OnTradeProgressListener mOnTradeProgressListener;
	protected TradeInterfaces.OnTradeFinishListener mOnTradeFinishListener;
	protected TradeInterfaces.OnTradeStartListener mOnTradeStartListener;
	protected int timeout;
	private int position = 0;
	/**
	 * Page byte given to every slip line after the first two. The first two lines carry page bytes
	 * 1 and 2.
	 */
	private static final int PAGE = 0;
	/**
	 * Passed unchanged to the reader's print call as its timeout argument.
	 */
	private static final int PRINT_TIMEOUT = 60000;
	private AipSharedPreferences aipSharedPreferences = null;
	private LastQuertTraceReponse quertTrace;
	private TraceData traceData;
	private Message errorMsg = null;
	protected TradeInterfaces.PrintHandler mOnRequestPrintListener;
	/**
	 * Set to true when doPrint starts sending. It goes back to false only in the print error
	 * callback. While it is true, proError keeps quiet about error codes other than the two it
	 * handles by name.
	 */
	private Boolean DO_PRINT = false;
    
	/**
	 * Reads the saved reader info from preferences and gets the reader instance from the factory
	 * key "M35". The reader is not opened here; that waits for openDevice.
	 */
	public PrintTraceTrade(Context context,TraceData traceData) {
		this.context = context;
		this.traceData = traceData;
		this.deviceInfo = AipSharedPreferences.getInstance(context)
				.getDeviceInfo();
		aipSharedPreferences = AipSharedPreferences.getInstance(context);
		aipReader = AIPReaderFactoryManager.getFactory("M35")
				.getAIPReaderInstance();
	}
	
	/**
	 * The close listener is not cleared by clearListeners. It stays set across later runs on the
	 * same object.
	 */
	public void setOnCloseTradeProcessActivityListener(
			TradeInterfaces.onCloseTradeProcessActivityListener l) {
		this.closeTradeProcessActivityListener = l;
	}

	public void setRequestPaperListener(TradeInterfaces.PrintHandler l) {
		this.mOnRequestPrintListener = l;
	}
	public void setTradeStartListener(TradeInterfaces.OnTradeStartListener l) {
		this.mOnTradeStartListener = l;
	}

	public void setTradeProgressListener(TradeInterfaces.OnTradeProgressListener l) {
		this.mOnTradeProgressListener = l;
	}

	public void setTradeFinishListener(TradeInterfaces.OnTradeFinishListener l) {
		this.mOnTradeFinishListener = l;
	}

	/**
	 * Starts the whole flow, so call it only after the listeners are set. On success, the device
	 * info is saved back to preferences before the capability query runs. On failure, the result
	 * goes straight to onPrint with code "02", which also closes the device and clears the
	 * listeners.
	 */
	public void openDevice(){
		aipReader.openDevice(context, deviceInfo, new AIPReaderListeners.OpenDeviceListener() {
			@Override
			public void openSucc() {
				AipSharedPreferences.getInstance(context).setDeviceInfo(deviceInfo);
				getDeviceInfo(traceData);
			}

			@Override
			public void openFail() {
				onPrint("打开蓝牙失败", "02");
			}
		});
	}
	
	/**
	 * mOnTradeProgressListener must be non-null here, because it is called without a check. The
	 * capability comes from the info the reader returns, and only a printer-capable reader goes on
	 * to doPrint.
	 */
	private void getDeviceInfo(final TraceData traceData) {
		mOnTradeProgressListener.onTradeProgress("获取设备信息中...");
		aipReader.getDeviceInfo(new AIPReaderListeners.GetDeviceInfoListener() {
			@Override
			public void onGetDeviceInfoSucc(MPosAIPDeviceInfo deviceInfo) {
				if (deviceInfo.getCapability().isSupportPrint()) {
					mOnTradeProgressListener.onTradeProgress("正在打印中.....");
					doPrint(traceData);
				} else {
					onPrint(TradeErrorCode.getErrorDesc("8E13"), "8E13");
				}
			}

			@Override
			public void onError(int errCode, String errDesc) {
				// Whatever the reader reports, the result code is "8E13". The description is
				// looked up from the decimal text of errCode, while proError uses the hex form.
				onPrint(TradeErrorCode.getErrorDesc(errCode+""), "8E13");
			}
		});
	}

	/**
	 * Asks the reader to close. The close callback does nothing, so nothing waits for the device
	 * to finish closing.
	 */
	public void finishTrade() {
		aipReader.closeDevice(new AIPReaderListeners.CloseDeviceListener() {
			@Override
			public void closeSucc() {
			}
		});
	}

	
	/**
	 * Turns a reader error code into an action. The code is first changed to lowercase hex, and
	 * equalsIgnoreCase lets it match the uppercase constants. For example, 36401 becomes "8e31"
	 * and matches "8E31". A negative code gives eight hex digits, such as "ffff8e31", so it
	 * matches neither constant and falls to the generic branch.
	 */
	public void proError(int code, String msg) {
			String codeStr = Integer.toHexString(code);
			if ("8E31".equalsIgnoreCase(codeStr)) {
				// Paper case: no result is reported and the trade stays open. The handler receives
				// this object and is expected to call onPutPaperComplete once paper is loaded.
				mOnRequestPrintListener.requestPaper(this);
			} else if ("8E30".equalsIgnoreCase(codeStr)) {
				onPrint("电压不足", codeStr);
			} else {
			// Only reached while no print is in progress. The print error callback clears DO_PRINT
			// before calling here, so errors from a failed print do get reported.
			if(!DO_PRINT){//已开始打印走打印的回调
				Log.e(TAG, "读卡器错误 code: " + codeStr + " " + "message: " + msg);
				//成功或错误，都返回tradeResult对象，在回调中处理
				String errorDesc = TradeErrorCode.getErrorDesc(codeStr);
				// Codes with no entry in the table are reported with the description stored under
				// "FFF". The result code is "02" in either case.
				if (errorDesc == null) {
					errorDesc = TradeErrorCode.getErrorDesc("FFF");
				}
				Log.e(TAG, "TradeErrorCode.desc msg: " + errorDesc);
				onPrint(errorDesc, "02");
			}
			}
	}

	@Override
	public void onPutPaperComplete() {
		 doPrint(traceData);
	}

	private void doPrint(TraceData traceData) {
		// The printer check reads the device info stored in preferences, not the value just
		// returned by getDeviceInfo. Both must report print support for printing to happen.
		boolean canPrint = AipSharedPreferences.getInstance(context)
				.getMPosDeviceInfo().getCapability().isSupportPrint();

		if (canPrint) {
			DO_PRINT =true;//开始打印
			// The print handler is told before the lines are built and sent.
			mOnRequestPrintListener.requestPrint();
			final ArrayList<MPosAIPPrintLine> printData = new ArrayList<MPosAIPPrintLine>();
			String transType = traceData.getTransType();
			// Transaction types starting with the "扫码支付" prefix get the scan-code layout, which
			// adds the discount lines. Every other type, and a null type, gets the card layout.
			if(transType!=null&&transType.startsWith("扫码支付")){
				setPrintScanCodeContent(printData, traceData, PAGE);
			}else{
				setPrintContent(printData, traceData, PAGE);
			}
			// The number of copies comes from the stored page count. The same line list is sent
			// for all copies; the first two lines carry page bytes 1 and 2 so the reader can tell
			// the copies apart.
			aipReader
					.print(AipSharedPreferences.getInstance(context)
							.getPageCount(), printData, PRINT_TIMEOUT,
							new AIPReaderListeners.PrintListener() {

								@Override
								public void onError(int errCode, String errDesc) {
									// DO_PRINT is cleared before proError, so that errors which
									// are not about paper get reported. If paper runs out,
									// proError asks for paper, and the next doPrint sets DO_PRINT
									// again.
									DO_PRINT =false;
									AipGlobalParams.isTradeProcess = false;
									proError(errCode, errDesc);
								}

								@Override
								public void onPrintSucc() {
									String result = "打印签购单成功";
									String resultCode = "00";
									// 成功或错误，都返回tradeResult对象，在回调中处理
									onPrint(result, resultCode);
								}
							});

		} else {
			AipGlobalParams.isTradeProcess = false;
			Log.i(TAG, "不支持打印");
			onPrint(TradeErrorCode.getErrorDesc("8E13"), "8E13");
		}

	}

	/**
	 * The only exit point for results. It fills one TradeResult and hands it to the finish
	 * listener and then the close listener, each only if set. It also sends the text to the
	 * progress listener, which must be set because it is not checked. Only code "00" counts as
	 * success; anything else is an error type. The same text is used for both the result and
	 * failure descriptions, and the transaction type is always 935.
	 */
	private void onPrint(String reslut, String retureCode) {

		TradeResult tradeResult = new TradeResult();
		// /得到交易结果描述通过tradeResult.getResultDescription();
		tradeResult.setResultDescription(reslut);
		// /失败原因,失败的话，给出明确的失败原因
		tradeResult.setFailedDescription(reslut);
		tradeResult.setTransactionType(935);
		// /结果类型
		if (retureCode.equals("00")) {
			tradeResult
					.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		} else {
			tradeResult
					.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		}
		// /返回码
		tradeResult.setServerReturnCode(retureCode);
		if (mOnTradeFinishListener != null) {
			mOnTradeFinishListener.onTradeResult(tradeResult);
		}
		if (closeTradeProcessActivityListener != null) {
			closeTradeProcessActivityListener.onCloseTradeProcessActivity(
					tradeResult);
		}
		mOnTradeProgressListener.onTradeProgress(reslut);
		// The device is closed and the listeners are cleared on every path, success included.
		// Another run needs fresh listeners and a new openDevice.
		finishTrade();
		clearListeners();
	}

	/**
	 * Resets the global trade flag and drops the finish, progress and start listeners. The close
	 * listener and the print handler are kept.
	 */
	protected void clearListeners() {
		AipGlobalParams.isTradeProcess = false;
		mOnTradeFinishListener = null;
		mOnTradeProgressListener = null;
		mOnTradeStartListener = null;
	}

	/**
	 * Appends the card-slip lines to printData in print order. Each field is a NORMAL-font caption
	 * followed by a ZOME2X2 value line.
	 */
	private void setPrintContent(ArrayList<MPosAIPPrintLine> printData,
			TraceData queryTrace, int page) {
		MPosAIPPrintTextLine merchantT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) 1, "商户存根");
		printData.add(merchantT);
		MPosAIPPrintTextLine consumerT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) 2, "持卡人存根");
		printData.add(consumerT);
		MPosAIPPrintTextLine logo = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				(byte) page, "logo1");
		printData.add(logo);

		String merchantNameL = AipSharedPreferences.getInstance(context).getMerchantName();
		String merchantIdL = AipSharedPreferences.getInstance(context).getMerchantId();
		// The merchant name is printed only when the stored merchant id equals the record's
		// merchant code. Records from another merchant show the code alone. A null stored id would
		// throw here.
		if(merchantIdL.equals(queryTrace.getMchtCd())){
			MPosAIPPrintTextLine merchantNameT = new MPosAIPPrintTextLine(
					MPosAIPPrintLine.AlignPosition.LEFT,
					MPosAIPPrintLine.Font.NORMAL, (byte) page, "商户名称(MERCHANT NAME):");
			printData.add(merchantNameT);
			
			int length = merchantNameL.length();
			// Names longer than 12 characters are split at character 12 across two lines. A
			// 20-character name prints as 12, then 8. Names of exactly 12 characters stay on one
			// line.
			if (length > 12) {
				String merchantNameLeft = merchantNameL.substring(0, 12);
				String merchantNameF = merchantNameL.substring(12, length);
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT,
						MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
						merchantNameLeft);
				printData.add(merchantNameVL);
				MPosAIPPrintTextLine merchantNameVR = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT,
						MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
						merchantNameF);
				printData.add(merchantNameVR);
			} else {
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT,
						MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
						merchantNameL);
				printData.add(merchantNameVL);
			}
		}
		
		MPosAIPPrintTextLine merchantNoT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "商户编码(MERCHANT NO):");
		printData.add(merchantNoT);
		MPosAIPPrintTextLine merchantNoV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, queryTrace.getMchtCd());
		printData.add(merchantNoV);

		MPosAIPPrintTextLine terminalT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page,
				"终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		printData.add(terminalT);
		MPosAIPPrintTextLine terminalV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, queryTrace.getTermCd() + "     0001");
		printData.add(terminalV);

		MPosAIPPrintTextLine cardnoT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "卡号(CARD NO):");
		printData.add(cardnoT);
		MPosAIPPrintTextLine cardnoV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, queryTrace.getPan());
		printData.add(cardnoV);

		MPosAIPPrintTextLine bankT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page,
				"发卡机构(ISSUER):        收单机构(ACQUIRE):");
		printData.add(bankT);
		MPosAIPPrintTextLine bankV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, queryTrace.getBankName()+"     "+queryTrace.getAcqInsIdCd());
		printData.add(bankV);

		MPosAIPPrintTextLine transTypeT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "交易类别(TRANS TYPE):");
		printData.add(transTypeT);
		MPosAIPPrintTextLine transTypeV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, queryTrace.getTransType().toString());
		printData.add(transTypeV);

		
		
		MPosAIPPrintTextLine dateT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "日期/时间(DATE/TIME):");
		printData.add(dateT);
		// Dashes in the date text become slashes. For example, "2024-01-05" would print as
		// "2024/01/05", followed by a space and the time.
		String data = queryTrace.getDate().toString().replace("-", "/");
		MPosAIPPrintTextLine dateV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, data+" "+queryTrace.getTime());
		printData.add(dateV);

		MPosAIPPrintTextLine expT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "有效期(EXP DATE):");
		printData.add(expT);
		String expData = queryTrace.getDateExpr();
		// Empty or null expiry dates leave the caption with no value line. A non-empty value needs
		// at least four characters: "2512" prints as "25/12".
		if(expData!=null&&!expData.equals("")){
			MPosAIPPrintTextLine expV = new MPosAIPPrintTextLine(
					MPosAIPPrintLine.AlignPosition.LEFT,
					MPosAIPPrintLine.Font.ZOME2X2, (byte) page, expData.substring(0,2)+"/"+expData.substring(2,4));
			printData.add(expV);
		}

		MPosAIPPrintTextLine batchT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "批次号(BATCH NO):        凭证号(VOUCHER NO):");
		printData.add(batchT);
		
		String partno="";
		String tranno="";
		// A missing batch or voucher number prints as empty text, not "null". The batch number
		// passes through CommUtil.formatSixData first.
		if(queryTrace.getPartno()!=null){
			partno = CommUtil.formatSixData(queryTrace.getPartno().toString());
		}
		if(queryTrace.getTransNo()!=null){
			tranno = queryTrace.getTransNo();
		}
		
		MPosAIPPrintTextLine batchV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, partno+"      "+tranno);
		printData.add(batchV);

		MPosAIPPrintTextLine referT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "参考号(REFER NO):");
		printData.add(referT);
		MPosAIPPrintTextLine referV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, queryTrace.getRetriRefNum().toString());
		printData.add(referV);
		
		MPosAIPPrintTextLine amountT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "金额(AMOUNT):");
		printData.add(amountT);
		MPosAIPPrintTextLine amountV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, "RMB "+queryTrace.getAmount());
		printData.add(amountV);

		String rePrint ="重打印凭证(DUPLICATED)";
		MPosAIPPrintTextLine rePrintT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, rePrint);
		printData.add(rePrintT);
		
		MPosAIPPrintTextLine signT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte) page,
				"持卡人签名(CARDHOLDER SIGNATURE)");
		printData.add(signT);
		
		// The same blank line object is added twice, which leaves room for the signature.
		MPosAIPPrintTextLine blank = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page,
				"                   ");
		printData.add(blank);
		printData.add(blank);

		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "本人确认以上交易，同意将其记入本卡账户");
		printData.add(sureV);
		
		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte) page,
				"I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
		printData.add(sureEngV);
		
		MPosAIPPrintTextLine sureEngV1= new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "GOODS SERVICES");
		printData.add(sureEngV1);
	}
	
	/**
	 * Builds the scan-code slip. It matches the card layout, except that it has no card number,
	 * issuer or expiry lines, puts one blank signature line instead of two, and adds a discount
	 * field. The transaction type can also be extended with a field taken from smData.
	 */
	private void setPrintScanCodeContent(ArrayList<MPosAIPPrintLine> printData,
			TraceData queryTrace, int page) {
		MPosAIPPrintTextLine merchantT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) 1, "商户存根");
		printData.add(merchantT);
		MPosAIPPrintTextLine consumerT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) 2, "持卡人存根");
		printData.add(consumerT);
		MPosAIPPrintTextLine logo = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				(byte) page, "logo1");
		printData.add(logo);

		String merchantNameL = AipSharedPreferences.getInstance(context).getMerchantName();
		String merchantIdL = AipSharedPreferences.getInstance(context).getMerchantId();
		if(merchantIdL.equals(queryTrace.getMchtCd())){
			MPosAIPPrintTextLine merchantNameT = new MPosAIPPrintTextLine(
					MPosAIPPrintLine.AlignPosition.LEFT,
					MPosAIPPrintLine.Font.NORMAL, (byte) page, "商户名称(MERCHANT NAME):");
			printData.add(merchantNameT);
			
			int length = merchantNameL.length();
			if (length > 12) {
				String merchantNameLeft = merchantNameL.substring(0, 12);
				String merchantNameF = merchantNameL.substring(12, length);
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT,
						MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
						merchantNameLeft);
				printData.add(merchantNameVL);
				MPosAIPPrintTextLine merchantNameVR = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT,
						MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
						merchantNameF);
				printData.add(merchantNameVR);
			} else {
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT,
						MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
						merchantNameL);
				printData.add(merchantNameVL);
			}
		}
		
		MPosAIPPrintTextLine merchantNoT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "商户编码(MERCHANT NO):");
		printData.add(merchantNoT);
		MPosAIPPrintTextLine merchantNoV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, queryTrace.getMchtCd());
		printData.add(merchantNoV);

		MPosAIPPrintTextLine terminalT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page,
				"终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		printData.add(terminalT);
		MPosAIPPrintTextLine terminalV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, queryTrace.getTermCd() + "     0001");
		printData.add(terminalV);

		MPosAIPPrintTextLine transTypeT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "交易类别(TRANS TYPE):");
		printData.add(transTypeT);
		
		String smData = queryTrace.getSmData();
		String transTypeName = queryTrace.getTransType().toString();
		String discountAmt = "0.00";//总折扣金额
		// smData is treated as "|"-separated fields read from the end. Null or blank smData leaves
		// the discount at "0.00" and the type name unchanged.
		if(smData != null && smData.trim().length() != 0){
			// String.split drops trailing empty fields. Adding "0" keeps the count from the end
			// stable: "A|B|C|" becomes "A|B|C|0", which splits into four fields.
			if(smData.endsWith("|")){
				smData = smData + "0";
			}
			// 按照"|"截取，折扣数据取倒数第一个
			String[] temp = smData.split("\\|");

			// The discount is taken only from a last field exactly 26 characters long, ignoring
			// surrounding spaces. Characters 2 to 14 and 14 to 26 are two 12-character amounts.
			// Each goes through CommUtil.recoverAmount, and the two are summed with BigDecimal. A
			// recovered value that is not numeric would throw. Any other length keeps "0.00".
			String discount = temp[temp.length-1];
			if(discount != null && discount.trim().length() == 26){
				String shangjiaDiscount = CommUtil.recoverAmount(discount.substring(2, 14));
				String itsDiscount = CommUtil.recoverAmount(discount.substring(14, 26));
				discountAmt = new BigDecimal(shangjiaDiscount).add(new BigDecimal(itsDiscount)).toString();
			}	
			// The third field from the end is added to the type name when smData has at least
			// three "|"-separated fields.
			if (temp.length >= 3) {
				// In the "A|B|C|0" example, temp[1] is "B", so the type prints as the type name,
				// then "—B".
				transTypeName += "—"+temp[temp.length-3];
			}
			
		}
		MPosAIPPrintTextLine transTypeV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, transTypeName);
		printData.add(transTypeV);

		MPosAIPPrintTextLine dateT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "日期/时间(DATE/TIME):");
		printData.add(dateT);
		String data = queryTrace.getDate().toString().replace("-", "/");
		MPosAIPPrintTextLine dateV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, data+" "+queryTrace.getTime());
		printData.add(dateV);

		MPosAIPPrintTextLine batchT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "批次号(BATCH NO):        凭证号(VOUCHER NO):");
		printData.add(batchT);
		String partno="";
		String tranno="";
		if(queryTrace.getPartno()!=null){
			partno = CommUtil.formatSixData(queryTrace.getPartno().toString());
		}
		if(queryTrace.getTransNo()!=null){
			tranno = queryTrace.getTransNo();
		}
		MPosAIPPrintTextLine batchV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, partno+"      "+tranno);
		printData.add(batchV);

		MPosAIPPrintTextLine referT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "参考号(REFER NO):");
		printData.add(referT);
		MPosAIPPrintTextLine referV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, queryTrace.getRetriRefNum().toString());
		printData.add(referV);
		
		MPosAIPPrintTextLine amountT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "金额(AMOUNT):");
		printData.add(amountT);
		MPosAIPPrintTextLine amountV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, "RMB "+queryTrace.getAmount());
		printData.add(amountV);
		
		MPosAIPPrintTextLine disCountAmountT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "优惠金额(DISCOUNT AMOUNT):");
		printData.add(disCountAmountT);
		MPosAIPPrintTextLine discountAmountV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.ZOME2X2, (byte) page, "RMB "+discountAmt);
		printData.add(discountAmountV);

		String rePrint ="重打印凭证(DUPLICATED)";
		MPosAIPPrintTextLine rePrintT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, rePrint);
		printData.add(rePrintT);
		
		MPosAIPPrintTextLine signT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte) page,
				"持卡人签名(CARDHOLDER SIGNATURE)");
		printData.add(signT);
		MPosAIPPrintTextLine blank = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT,
				MPosAIPPrintLine.Font.NORMAL, (byte) page,
				"                   ");
		printData.add(blank);

		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "本人确认以上交易，同意将其记入本卡账户");
		printData.add(sureV);
		
		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte) page,
				"I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
		printData.add(sureEngV);
		
		MPosAIPPrintTextLine sureEngV1= new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID,
				MPosAIPPrintLine.Font.NORMAL, (byte) page, "GOODS SERVICES");
		printData.add(sureEngV1);
	}
}

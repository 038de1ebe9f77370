/*
 * Reprints the receipt of the most recent transaction on a card reader with a printer, through a
 * chain of asynchronous callbacks. The caller sets the listeners, then calls getLastTrace. That
 * call signals start, opens the reader, reads its device info, signs the query with the app public
 * key, fetches the last trace from the membership service, then builds and sends the print lines.
 * Most outcomes end in onPrint, which reports a TradeResult, closes the device and drops the
 * listeners; an empty or failed trace fetch only clears the listeners. A print failure with code
 * 8E31 hands this object to the PrintHandler's requestPaper, whose later onPutPaperComplete call
 * prints the stored trace again.
 */
package com.norvedex.trade;

import android.content.Context;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.LastQuertTraceReponse;
import com.norvedex.core.model.TradeResult;
import com.norvedex.listener.LastFlowingListener;
import com.norvedex.membership.dao.MemberShip;
import com.norvedex.membership.dao.MemberShip.RequestResult;
import com.norvedex.membership.model.QueryTraceRequest;
import com.norvedex.trade.TradeInterfaces.OnPutPaperListener;
import com.norvedex.trade.TradeInterfaces.OnTradeFinishListener;
import com.norvedex.trade.TradeInterfaces.OnTradeProgressListener;
import com.norvedex.trade.TradeInterfaces.OnTradeStartListener;
import com.norvedex.trade.TradeInterfaces.PrintHandler;
import com.norvedex.utils.AIPMembershipEncryptUtil;
import com.norvedex.utils.APKUtil;
import com.norvedex.utils.CommUtil;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.CloseDeviceListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.GetDeviceInfoListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.OpenDeviceListener;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.AlignPosition;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.Font;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintTextLine;

import java.security.PublicKey;
import java.util.ArrayList;

/**
 * 加载流水单据
 */

public class RePrintTrade implements OnPutPaperListener {
	/**
	 * Tag used for every log line written here.
	 */
	public static final String TAG = "PrintSalesSlipTrade";
	/**
	 * Print timeout in milliseconds, 60 * 1000 = 60000, passed to the reader's print call.
	 */
	private static final int PRINT_TIMEOUT = 60 * 1000;
	/**
	 * Passed to setPrintContent as the page value, which most lines carry as a byte.
	 */
	private static final int PAGE = 0;
	protected int timeout;
	protected AIPDeviceInfo deviceInfo;
	protected Context context;

	protected OnTradeStartListener mOnTradeStartListener;
	protected OnTradeProgressListener mOnTradeProgressListener;
	protected OnTradeFinishListener mOnTradeFinishListener;

	private LastQuertTraceReponse quertTrace;
	private AipSharedPreferences aipSharedPreferences = null;
	/**
	 * Set true when a print starts and reset by the print error callback; proError reports a
	 * failure through onPrint only while this is false.
	 */
	private Boolean DO_PRINT = false;

	protected PrintHandler mOnRequestPrintListener;

	private AIPReaderInterface aipReader;

	/**
	 * Reads the saved device info and the shared preferences, and takes a reader instance from the
	 * factory registered under "M35".
	 */
	public RePrintTrade(Context mContext) {
		this.context = mContext;
		this.deviceInfo = AipSharedPreferences.getInstance(mContext)
				.getDeviceInfo();
		aipSharedPreferences = AipSharedPreferences.getInstance(mContext);
		aipReader = AIPReaderFactoryManager.getFactory(
				"M35").getAIPReaderInstance();
	}

	/**
	 * doPrint and proError call this handler without a null check, so it must be set before a
	 * print can start or fail.
	 */
	public void setRequestPaperListener(PrintHandler l) {
		mOnRequestPrintListener = l;
	}

	public void setTradeStartListener(OnTradeStartListener l) {
		mOnTradeStartListener = l;
	}

	public void setTradeProgressListener(OnTradeProgressListener l) {
		mOnTradeProgressListener = l;
	}

	public void setTradeFinishListener(OnTradeFinishListener l) {
		mOnTradeFinishListener = l;
	}

	/**
	 * Entry point: notifies the start listener if one is set, then begins the callback chain by
	 * opening the device.
	 */
	public void getLastTrace(final QueryTraceRequest queryTraceRequest) {
		if (mOnTradeStartListener != null) {
			mOnTradeStartListener.onTradeStart();
		}
		openDevice(queryTraceRequest);
	}

	/**
	 * On success the device info is saved and the chain moves to reading device info; on failure
	 * the trade ends through onPrint with code "02".
	 */
	public void openDevice(final QueryTraceRequest queryTraceRequest) {
		aipReader.openDevice(context, deviceInfo,
				new OpenDeviceListener() {
					@Override
					public void openSucc() {
						// Saving the info here lets the next RePrintTrade built from the same
						// context reuse this device.
						AipSharedPreferences.getInstance(context)
								.setDeviceInfo(deviceInfo);
						getDeviceInfo(queryTraceRequest);
					}

					@Override
					public void openFail() {
						onPrint("打开蓝牙失败", "02");
					}
				});
	}

	/**
	 * The progress listener is used without a null check, so it must be set before this runs.
	 */
	private void getDeviceInfo(final QueryTraceRequest queryTraceRequest) {
		mOnTradeProgressListener.onTradeProgress("获取设备信息中...");
		aipReader.getDeviceInfo(new GetDeviceInfoListener() {
			@Override
			public void onGetDeviceInfoSucc(
					MPosAIPDeviceInfo mPosAIPDeviceInfo) {
				// The device serial number is copied into the request as devicecd here because
				// conn signs it into the request text.
				if (mPosAIPDeviceInfo.getCapability().isSupportPrint()) {
					mOnTradeProgressListener.onTradeProgress("正在打印中.....");
					queryTraceRequest.setDevicecd(mPosAIPDeviceInfo.getDeviceSN());
					conn(queryTraceRequest);
				} else {
					onPrint(TradeErrorCode.getErrorDesc("8E13"), "8E13");
				}
			}

			@Override
			public void onError(int errcode, String errmsg) {
				// The numeric error code is turned into a decimal string for the lookup, while the
				// result code reported is always "8E13".
				onPrint(TradeErrorCode.getErrorDesc(errcode + ""), "8E13");
			}
		});
	}

	/**
	 * Builds the sign text from a fixed prefix, app version, device code and user name, and signs
	 * it with a public key taken from the request buffer. The login password in the request is
	 * then replaced by its signed form before the query is sent.
	 */
	private void conn(QueryTraceRequest queryTraceRequest) {
		PublicKey puk = APKUtil.getAPPPublicKey(queryTraceRequest.getBuffer());
		String apkVision = queryTraceRequest.getAppver();
		String userName = queryTraceRequest.getUsername();
		// For app version "1.2", device code "SN01" and user "u", the text is "10000|1.2|SN01|u".
		String text = "10000" + "|" + apkVision + "|"
				+ queryTraceRequest.getDevicecd() + "|" + userName;
		String sign = AIPMembershipEncryptUtil.Sign(text, puk);
		queryTraceRequest.setSign(sign);
		String loginPws = queryTraceRequest.getPassword();
		String pws = AIPMembershipEncryptUtil.Sign(loginPws, puk);
		queryTraceRequest.setPassword(pws);
		String url = "https://payment.example/mus/smart/lastQuery.service";
		MemberShip memberShip = new MemberShip(context);
		memberShip.qursyLastTrace(url, queryTraceRequest,
				new LastFlowingListener() {
					public void onLastFlowingResult(RequestResult result,
							LastQuertTraceReponse lastQuertTraceReponse) {
						if (result == RequestResult.REQUEST_SUCCESS) {
							// A successful reply with no details reports progress and clears the
							// listeners; the device is not closed on this path.
							if(lastQuertTraceReponse.getDetails() == null){
								mOnTradeProgressListener.onTradeProgress("暂无流水");
								clearListeners();
							}else{
								// Kept so that onPutPaperComplete can print the same trace again
								// after paper is loaded.
								quertTrace = lastQuertTraceReponse;
								mOnTradeProgressListener.onTradeProgress("打开设备");
								doPrint(lastQuertTraceReponse);
							}
						} else {
							// A non-success result clears the listeners without going through
							// onPrint, so no TradeResult is sent and the device stays open.
							mOnTradeProgressListener.onTradeProgress("获取流水失败");
							clearListeners();
						}
					}

					public void onOpenFail() {
						onPrint("获取流水失败", "02");
					}

					public void onError(int errorCode, String errorMsg) {
						onPrint("获取流水失败", "02");
					}
				});
	}

	/**
	 * Closes the reader; the close callback does nothing.
	 */
	public void finishTrade() {
		aipReader.closeDevice(new CloseDeviceListener() {
			@Override
			public void closeSucc() {
			}
		});
	}

	/**
	 * The code is rendered in lowercase hex, so the match ignores case; for example 36401 becomes
	 * "8e31" and leads to requestPaper.
	 */
	public void proError(int code, String message) {
		String errorCode = Integer.toHexString(code);
		if ("8E31".equalsIgnoreCase(errorCode)) {
			mOnRequestPrintListener.requestPaper(this);
		} else {
			if (!DO_PRINT) {
				Log.e(TAG, "读卡器错误 code: " + errorCode + " message: " + message);
				// A code with no known description falls back to the description for "FFF".
				String msg = TradeErrorCode.getErrorDesc(errorCode);
				if (msg == null) {
					msg = TradeErrorCode.getErrorDesc("FFF");
				}
				Log.e(TAG, "TradeErrorCode.desc msg: " + msg);
				onPrint(msg, "02");
			}
		}
	}

	/**
	 * Called after paper is loaded; prints the trace stored by conn.
	 */
	public void onPutPaperComplete() {
		doPrint(quertTrace);
	}

	/**
	 * Print support is read from the device info saved in preferences, not from the info passed to
	 * the getDeviceInfo callback. On support, DO_PRINT is set, the handler is told a print is
	 * starting, and the lines are built and sent with the page count stored in preferences.
	 */
	private void doPrint(LastQuertTraceReponse lastQuertTraceReponseParams) {
		boolean isPrintEnable = AipSharedPreferences.getInstance(context)
				.getMPosDeviceInfo().getCapability().isSupportPrint();
		if (isPrintEnable) {
			DO_PRINT = true;
			mOnRequestPrintListener.requestPrint();
			ArrayList<MPosAIPPrintLine> printData = new ArrayList<MPosAIPPrintLine>();
			setPrintContent(printData, lastQuertTraceReponseParams, PAGE);
			aipReader.print(AipSharedPreferences.getInstance(context)
					.getPageCount(), printData, PRINT_TIMEOUT,
					new AIPReaderListeners.PrintListener() {
						// Both flags are cleared before proError, so its DO_PRINT check lets the
						// failure be reported.
						public void onError(int errorCode, String errorMsg) {
							AipGlobalParams.isTradeProcess = false;
							DO_PRINT = false;
							proError(errorCode, errorMsg);
						}

						// A successful print ends the trade with return code "00".
						public void onPrintSucc() {
							String reslut = "打印签购单成功";
							String retureCode = "00";
							onPrint(reslut, retureCode);
						}
					});
		} else {
			// Without print support the global trade flag is cleared and the trade ends with code
			// 8E13.
			AipGlobalParams.isTradeProcess = false;
			Log.i(TAG, "不支持打印");
			// 不支持打印
			onPrint(TradeErrorCode.getErrorDesc("8E13"), "8E13");
		}

	}

	/**
	 * Sends the result to the finish listener if one is set, reports the same text as progress,
	 * closes the device and clears the listeners. Because the progress listener is cleared here,
	 * no chain step that reports progress should run after this.
	 */
	private void onPrint(String reslut, String retureCode) {
		TradeResult tr = new TradeResult();
		tr.setResultDescription(reslut);
		tr.setServerReturnCode(retureCode);
		if (mOnTradeFinishListener != null) {
			mOnTradeFinishListener.onTradeResult(tr);
		}
		mOnTradeProgressListener.onTradeProgress(reslut);
		finishTrade();
		// 清空 listener
		clearListeners();
	}

	/**
	 * Also resets the global trade-in-progress flag; the print handler is left in place.
	 */
	protected void clearListeners() {
		AipGlobalParams.isTradeProcess = false;
		mOnTradeFinishListener = null;
		mOnTradeProgressListener = null;
		mOnTradeStartListener = null;
	}

	/**
	 * Appends lines in print order; the first two lines carry byte values 1 and 2 instead of page,
	 * and the rest carry page.
	 */
	private void setPrintContent(ArrayList<MPosAIPPrintLine> printData,
			LastQuertTraceReponse queryTrace, int page) {
		MPosAIPPrintTextLine merchantT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) 1, "商户存根");
		printData.add(merchantT);

		MPosAIPPrintTextLine consumerT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) 2, "持卡人存根");
		printData.add(consumerT);

		MPosAIPPrintTextLine logo = new MPosAIPPrintTextLine(AlignPosition.MID, Font.NORMAL, (byte) page, "logo1");
		printData.add(logo);

		// 商户名称超过12个字符时分两行打印
		String merchantNameL = AipSharedPreferences.getInstance(context).getMerchantName();
		String merchantIdL = AipSharedPreferences.getInstance(context).getMerchantId();
		// The merchant name block is printed only when the stored merchant id equals the trace's
		// merchant code; equals is called on the stored id.
		if (merchantIdL.equals(queryTrace.getDetails().getMchtCd())) {
			MPosAIPPrintTextLine merchantNameT = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.NORMAL, (byte) page,
					"商户名称(MERCHANT NAME):");
			printData.add(merchantNameT);

			int length = merchantNameL.length();
			// A 15-character name prints as a 12-character line and a 3-character line, both in
			// the large font.
			if (length > 12) {
				String merchantNameLeft = merchantNameL.substring(0, 12);
				String merchantNameF = merchantNameL.substring(12, length);
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameLeft);
				printData.add(merchantNameVL);
				MPosAIPPrintTextLine merchantNameVR = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameF);
				printData.add(merchantNameVR);
			} else {
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameL);
				printData.add(merchantNameVL);
			}
		}

		MPosAIPPrintTextLine merchantNoT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "商户编码(MERCHANT NO):");
		printData.add(merchantNoT);

		MPosAIPPrintTextLine merchantNoV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page, queryTrace.getDetails().getMchtCd());
		printData.add(merchantNoV);

		MPosAIPPrintTextLine terminalT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		printData.add(terminalT);

		// The terminal code is followed by a fixed operator number, "0001".
		MPosAIPPrintTextLine terminalV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				queryTrace.getDetails().getTermCd() + "     " + "0001");
		printData.add(terminalV);

		MPosAIPPrintTextLine cardnoT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "卡号(CARD NO):");
		printData.add(cardnoT);

		MPosAIPPrintTextLine cardnoV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				CommUtil.formatCard(queryTrace.getDetails().getPan()));
		printData.add(cardnoV);

		MPosAIPPrintTextLine bankT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"发卡机构(ISSUER):        收单机构(ACQUIRE):");
		printData.add(bankT);

		MPosAIPPrintTextLine bankV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				queryTrace.getDetails().getBankName() + "     " + queryTrace.getDetails().getAcqInsIdCd());
		printData.add(bankV);

		MPosAIPPrintTextLine transTypeT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"交易类别(TRANS TYPE):");
		printData.add(transTypeT);

		MPosAIPPrintTextLine transTypeV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				queryTrace.getDetails().getTransType());
		printData.add(transTypeV);

		MPosAIPPrintTextLine dateT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"日期/时间(DATE/TIME):");
		printData.add(dateT);

		// Dashes in the date become slashes, so a yyyy-MM-dd date prints as yyyy/MM/dd, followed
		// by the time.
		String data = queryTrace.getDetails().getTransDate().replace("-", "/");
		MPosAIPPrintTextLine dateV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page, data + " "
						+ queryTrace.getDetails().getTransTime());
		printData.add(dateV);

		MPosAIPPrintTextLine expT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "有效期(EXP DATE):");
		printData.add(expT);

		String expData = queryTrace.getDetails().getDateExpr();
		// A missing expiry, or one shorter than 4 characters, skips only the value line; the title
		// is still printed. "1225" prints as "12/25".
		if (expData != null && expData.length() >= 4) {
			MPosAIPPrintTextLine expV = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
					expData.substring(0, 2) + "/" + expData.substring(2, 4));
			printData.add(expV);
		}
		MPosAIPPrintTextLine batchT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"批次号(BATCH NO):        凭证号(VOUCHER NO):");
		printData.add(batchT);

		// The batch number goes through CommUtil.formatSixData, then six spaces, then the voucher
		// number.
		MPosAIPPrintTextLine batchV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				CommUtil.formatSixData(queryTrace.getDetails().getPartno()) + "      "
						+ queryTrace.getDetails().getTransNo());
		printData.add(batchV);

		MPosAIPPrintTextLine referT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "参考号(REFER NO):");
		printData.add(referT);

		MPosAIPPrintTextLine referV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				queryTrace.getDetails().getSysTraceNum());
		printData.add(referV);

		MPosAIPPrintTextLine amountT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "金额(AMOUNT):");
		printData.add(amountT);

		// The amount string from the trace is printed as it is, after the "RMB " prefix, centred
		// in the large font.
		MPosAIPPrintTextLine amountV = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.ZOME2X2, (byte) page, "RMB "
						+ queryTrace.getDetails().getAmount());
		printData.add(amountV);

		MPosAIPPrintTextLine rePrintT = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page, "重打印凭证(DUPLICATED)");
		printData.add(rePrintT);

		MPosAIPPrintTextLine signT = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page,
				"持卡人签名(CARDHOLDER SIGNATURE)");
		printData.add(signT);

		// The same blank line object is added twice, leaving two empty lines below the signature
		// title.
		MPosAIPPrintTextLine blank = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"                   ");
		printData.add(blank);
		printData.add(blank);

		// Closing acknowledgement text, printed centred in the normal font.
		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page,
				"本人确认以上交易，同意将其记入本卡账户");
		printData.add(sureV);

		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page,
				"I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
		printData.add(sureEngV);

		MPosAIPPrintTextLine sureEngV1 = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.NORMAL, (byte) page,
				"GOODS SERVICES");
		printData.add(sureEngV1);
	}

}

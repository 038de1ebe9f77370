/*
 * Runs a card payment on a mobile POS reader through to a printed receipt and a final trade
 * result. start reports a position first, and the base trade begins only when that report answers.
 * Once the POS time arrives, the code asks for a card whose allowed types depend on the amount and
 * the reader's capability. Online cards go through PIN entry and the server, then finish the EMV
 * exchange with the server's reply. Contactless cards the reader approves offline have their
 * stored record read and, when a network connection exists, uploaded by QpbocTcUpload.
 * tradeCompleteProcess, doPrint and proError share tradeType and DO_PRINT to decide between
 * printing, finishing as success and reporting failure.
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
import com.norvedex.membership.dao.MemberShip;
import com.norvedex.trade.QpbocTcUpload.QpbocTcUploadListener;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.DateUtil;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.CardType;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.EMVCompleteListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.GetOfflineFlowNumListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.PrintListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.QpbocStartTradeResult;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.ReadAOfflineFlowListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.WaitCardType;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPBOCOnlineData;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintElecSignCache;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.AlignPosition;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine.Font;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintTextLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPQpbocReadFlowResult;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.StringUtil;
import com.landicorp.mpos.util.TlvUtils;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 出租车支付交易
 *
 */
public class TaxiPayTrade extends BaseTrade implements
		QpbocTcUploadListener {

	/**
	 * Holds what packTCUploadData returned, which is sendTradeData itself after being rewritten
	 * for the TC upload, not a separate copy.
	 */
	private JsonTradeData copyTradeData;

	/**
	 * Record count reported by the reader. It is passed as the record index to readAOfflineFlow,
	 * and after a successful upload the local database count is set to this value minus one.
	 */
	private int offlineDataCount = 0;

	/**
	 * Page byte for most print lines; the two stub heading lines use 1 and 2 instead.
	 */
	private static final int PAGE = 0;

	/**
	 * Milliseconds passed to aipReader.print, so sixty seconds.
	 */
	private static final int PRINT_TIMEOUT = 60 * 1000;

	/**
	 * Becomes true in doPrint once printing starts. From then on, proError finishes the trade as
	 * "00" instead of reporting the error.
	 */
	private Boolean DO_PRINT = false;

	private AIPReaderInterface aipReader;

	public TaxiPayTrade(String ip, int port, String certificate,
			String password, int timeout, AIPDeviceInfo useDeviceInfo,
			Context context, Handler handler) {
		// The base class holds the server connection settings and the shared trade state used
		// below.
		super(ip, port, certificate, password, timeout, useDeviceInfo, context, handler);
		// The reader instance is looked up by the device name, so useDeviceInfo must be non-null
		// and name a reader known to the factory manager.
		aipReader = AIPReaderFactoryManager.getFactory(useDeviceInfo.getName())
				.getAIPReaderInstance();
	}

	/**
	 * 设定折扣金额
	 * 
	 * @param disCount
	 */
	public void setDiscount(String disCount) {
		// Stored as the additional amount; for an offline approval it is later passed to
		// QpbocTcUpload as the discount.
		sendTradeData.setAddi_amount(CommUtil.formatAmount(disCount));
	}

	/**
	 * 设定业务代码
	 * 
	 * @param businessCode
	 */
	public void setBusinessCode(String businessCode) {
		// Keeps the base field and the outgoing data in step. packTCUploadData later overwrites
		// only the outgoing business code.
		business_code = businessCode;
		sendTradeData.setBusiness_code(businessCode);
	}


	@Override
	public void onGetDateTime(String dateTime) {
		
		// The listener is optional, so progress text is only sent when one is set.
		if(mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		// The first eight characters are taken as the date and the rest as the time, so a string
		// shorter than eight characters throws here.
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));

		WaitCardType waitCardType = WaitCardType.MAGNETIC_IC_CARD;

		// Amounts are compared as strings, which orders them like numbers only because both sides
		// are zero-padded to twelve digits. For example, "000000050000" sorts before the threshold
		// and allows contactless cards if the reader supports them, while "000000200000" sorts
		// after it and leaves magnetic and IC only.
		if (sendTradeData.getAmount().compareTo("000000100000") <= 0
				&& AipSharedPreferences.getInstance(getContext())
						.getMPosDeviceInfo().getCapability()
						.isSupportRFCard()) {
			waitCardType = WaitCardType.MAGNETIC_IC_CARD_RFCARD;
		}

		waitingCard(waitCardType);
	}

	@Override
	protected void emvComplete() {
		Log.d(TAG, "emvComplete");
		// The server's EMV data is a hex string; it is turned into bytes and split into a
		// tag-keyed TLV map.
		String data = recvTradeData.getEMVData();
		MPosAIPPBOCOnlineData onlineData = new MPosAIPPBOCOnlineData();
		try {
			byte[] bytes = StringUtil.hexStringToBytes(data);
			Hashtable<String, BERTLV> tlvs = TlvUtils.parseTLV(bytes);

			// Tag 91 carries issuer authentication data; without it the card gets none.
			BERTLV t = tlvs.get("91");
			if (t != null) {
				log("has 91 tag");
				byte[] issuerAuth = t.getValueBytes();
				onlineData.setIssuerAuthentication(issuerAuth);
			}

			String returnCode = recvTradeData.getReturn_code();
			// The card is only ever told "00" or "01". For example, a server code of "51" is sent
			// to the card as "01".
			if ("00".equals(returnCode)) {
				onlineData.setAuthorizationRespCode(returnCode.getBytes());
			} else {
				onlineData.setAuthorizationRespCode("01".getBytes());
			}

			// Tags 71 and 72 are issuer scripts run before and after the final card decision; each
			// is passed on only when present.
			BERTLV t1 = tlvs.get("71");
			if (t1 != null) {
				log("has 71 tag");
				onlineData.setScript71(t1.getValueBytes());
			}

			BERTLV t2 = tlvs.get("72");
			if (t2 != null) {
				log("has 72 tag");
				onlineData.setScript72(t2.getValueBytes());
			}
		} catch (Exception e) {
			// If the reply cannot be parsed, the issuer data and scripts are dropped. The response
			// code follows the same "00"/"01" rule, so the card exchange still completes.
			Log.e(TAG, "服务器响应数据解析错误", e);
			onlineData.setAuthorizationRespCode(
					"00".equals(recvTradeData.getReturn_code()) ? "00".getBytes() : "01".getBytes());
		}

		// The reader's final result goes to onEMVComplete in the base class, and errors go to
		// proError.
		aipReader.EMVComplete(onlineData, new EMVCompleteListener() {

			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
			}

			@Override
			public void onEMVCompleteSucc(MPosAIPEMVCompleteResult result) {
				onEMVComplete(result);
			}
		});
	}

	@Override
	public void start() {
		// Only the position report is sent here; the base start runs later in
		// onSendPositionResult.
		sendPosition("02");
		if(mOnTradeProgressListener != null) {
			String message = "设备认证中";
			mOnTradeProgressListener.onTradeProgress(message);
		}
	}

	@Override
	public void onSendPositionResult(MemberShip.RequestResult requestResult) {
		// The request result is not checked, so the trade starts whether or not the position
		// report succeeded.
		super.start();
	}

	/**
	 * 当成功输入密码后的处理
	 */
	@Override
	protected void onInputMagneticCardPin() {
		// The caller is told that communication is about to begin before the server connection
		// opens.
		mOnRequestCommListener.requestCommunication();
		connectServer();
	}

	/**
	 * EMV继续交易完成后连接服务器
	 */
	@Override
	protected void onEMVContinueTradeCompleted() {
		// Same sequence as after PIN entry: request communication, then connect.
		mOnRequestCommListener.requestCommunication();
		connectServer();
	}

	@Override
	public void onPbocStartTrade(QpbocStartTradeResult result, String onlineDol,
			String pan, String track2, String cardExpire, String expData) {
		// A fresh result is built for every contactless outcome, so nothing leaks in from an
		// earlier trade.
		tradeResult = new TradeResult();
		if (result == QpbocStartTradeResult.OFFLINE_APPROVE) {
			// Offline approval: first ask the reader how many records it holds, then read the
			// record at that index.
			aipReader
					.getOfflineFlowNum(new GetOfflineFlowNumListener() {

						@Override
						public void onError(int errCode, String errDesc) {
							proError(errCode, errDesc);
						}

						@Override
						public void onGetOfflineFlowNumSucc(int count) {
							offlineDataCount = count;
							Log.e(TAG, "读取终端流水总数"+count);
							aipReader
									.readAOfflineFlow(
											count,
											new ReadAOfflineFlowListener() {

												@Override
												public void onReadAOfflineFlowSucc(
														MPosAIPQpbocReadFlowResult flowResult) {
													// Connectivity is checked only after the record is
													// read, which decides between uploading now and
													// keeping the record for later.
													boolean falg = CommUtil
															.isConnectionState(getContext());
													// packTCUploadData rewrites sendTradeData in place,
													// so every later read of sendTradeData here sees the
													// record's PAN and amount.
													copyTradeData = packTCUploadData(flowResult);
													// 设置交易类型为TC上传
													setTradeType(920);
													if (falg) {
														// Socket events must reach this object while the
														// upload uses the shared socket.
														sslSocketOperator.setSocketOperatorListener(TaxiPayTrade.this);
														// The uploader's callbacks go straight to this
														// class's own upload handlers.
														QpbocTcUpload tcUpload = new QpbocTcUpload(
																aipReader,sslSocketOperator,
																copyTradeData,
																sendTradeData
																		.getPan(),
																flowResult
																		.getFlowData(),
																new QpbocTcUploadListener() {

																	@Override
																	public void onQpbocTcUploadFailed(
																			String msg) {
																		TaxiPayTrade.this.onQpbocTcUploadFailed(msg);
																	}

																	@Override
																	public void onQpbocTcUploadSuccess(
																			String return_code) {
																		TaxiPayTrade.this.onQpbocTcUploadSuccess(return_code);
																	}
																});
														tcUpload.setTradeAmount(sendTradeData.getAmount());
														tcUpload.setOnTradeProgressListener(mOnTradeProgressListener);
														tcUpload.setDbHelper(getHelper());
														tcUpload.setMember_no(sendTradeData
																		.getMember_no());
														
														tcUpload.setDiscount(sendTradeData
																		.getAddi_amount());
														// Called only after every setter above, so the
														// upload has the amount, listener, database helper,
														// member number and discount.
														tcUpload.start();

													} else {
														// Without a network the record stays on the reader
														// and the local count is raised by one. A database
														// error is only printed, so the trade still
														// completes.
														AipGlobalParams.isTradeProcess = false;
														try {
															getHelper().addOrCutOneQqbpocFlow(true);
														} catch (SQLException e) {
															e.printStackTrace();
														}
														// tradeType is already 920 here, so
														// tradeCompleteProcess replaces this text with "00".
														tradeCompleteProcess("交易成功");
													}
												}

												@Override
												public void onError(
														int errCode,
														String errDesc) {
													proError(errCode, errDesc);
												}
											});
						}
					});

		} else if (result == QpbocStartTradeResult.OFFLINE_REFUSE) {
			// A declined offline trade clears the process flag whether or not a listener is set;
			// the listener gets "01".
			AipGlobalParams.isTradeProcess = false;
			if (mOnTradeFinishListener != null) {
				tradeResult.setServerReturnCode("01");
				tradeResult.setFailedDescription("脱机拒绝");
				tradeResult.setResultType(0);
				mOnTradeFinishListener.onTradeResult(tradeResult);
			}
		} else if (result == QpbocStartTradeResult.TURN_ONLINE) {
			// The cardExpire value is stored as the EMV card number, with "000" when it is null.
			if (cardExpire != null) {
			    sendTradeData.setEMVCardNo(cardExpire);
			} else {
				sendTradeData.setEMVCardNo("000");
			}
			sendTradeData.setExpire_date(expData);
			// Only lowercase letters are replaced: each 'd' becomes '=' and each 'f' is removed.
			// For example, "1234d5678f" becomes "1234=5678".
			String sendTrack = track2.replaceAll("d", "=").replaceAll("f", "");
			sendTradeData.setTrack2(sendTrack);
			sendTradeData.setEMVData(onlineDol);
			Log.i("onEMVContinueTrade", onlineDol);
			// The length is given in bytes, two hex characters each; for example, 300 characters
			// gives 150.
			sendTradeData.setEMVDataLen(onlineDol.length() / 2);
			sendTradeData.setEntryMode("1000");
			sendTradeData.setPan(pan);
			sendTradeData.setCardFlag(4);
			// The online branch goes on to PIN entry.
			inputPwd();
		} else if (result == QpbocStartTradeResult.OFFLINE_FLOW_FULL) {
			// A full offline store is reported as "03", and a failed contactless trade as "04";
			// neither talks to the server.
			AipGlobalParams.isTradeProcess = false;
			if (mOnTradeFinishListener != null) {
				tradeResult.setServerReturnCode("03");
				tradeResult.setFailedDescription("脱机流水满，请先结算");
				tradeResult.setResultType(0);
				mOnTradeFinishListener.onTradeResult(tradeResult);
			}
		} else if (result == QpbocStartTradeResult.QPBOC_TRADE_FAILED) {
			AipGlobalParams.isTradeProcess = false;
			if (mOnTradeFinishListener != null) {
				tradeResult.setServerReturnCode("04");
				tradeResult.setFailedDescription("交易失败");
				tradeResult.setResultType(0);
				mOnTradeFinishListener.onTradeResult(tradeResult);
			}
		}
	}

	/**
	 * Tc 上传成功
	 * 
	 * @param return_code
	 */
	@Override
	public void onQpbocTcUploadSuccess(String return_code) {
		// Only a "00" reply removes the record from the reader and syncs the local count.
		if ("00".equals(return_code)) {
			log("TC/脚本上送成功,删除终端流水数据");
			// Record 1 is deleted without waiting for the outcome; its success callback does
			// nothing, and only a failure goes to proError.
			aipReader.deleteAOfflineFlow(1,
					new AIPReaderListeners.DeleteAOfflineFlowListener() {

						@Override
						public void onError(int errCode, String errDesc) {
							proError(errCode, errDesc);
						}

						@Override
						public void onDeleteAOfflineFlowSucc() {
						}
					});
			QpbocTradeCount model = new QpbocTradeCount();
			// For example, if the reader reported 5 records, the local count is set to 4.
			model.setCount(offlineDataCount-1);
			try {
				// A false result only skips the log line.
				if (getHelper().verifyQpbocFlowCount(model)) {
					Log.e(TAG, "同步流水总数到本地数据库成功。");
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// The trade completes as "00" whatever return_code was, because tradeCompleteProcess
		// forces success when tradeType is 920.
		tradeCompleteProcess("00");
	}

	/**
	 * Tc上传失败
	 * 
	 * @param msg
	 */
	@Override
	public void onQpbocTcUploadFailed(String msg) {
		log("TC/脚本上送失败:= " + msg+ "本地app流水数+1");
		try {
			// After a failed upload the record stays on the reader and the local count goes up,
			// matching the no-network case.
			getHelper().addOrCutOneQqbpocFlow(true);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		tradeCompleteProcess("00");
	}

	/**
	 * 封装数据
	 * @param result
	 * @return
	 */
	public JsonTradeData packTCUploadData(MPosAIPQpbocReadFlowResult result) {
		// The reader's hardware serial number is used as the PSAM number below.
		MPosAIPDeviceInfo mPosDeviceInfo = AipSharedPreferences.getInstance(
				context).getMPosDeviceInfo();

		// This is a reference to sendTradeData, not a copy, so each setter below changes the
		// outgoing trade data itself.
		JsonTradeData tcTrade = sendTradeData;
		tcTrade.setTrans_name("qpboc TC/SC上送");
		// 交易代码
		tcTrade.setBusiness_code("0000000001");
		// The record's PAN serial goes into the EMV card number field.
		tcTrade.setEMVCardNo(result.getPanSerial());
		tcTrade.setPan(result.getPan());
		tcTrade.setAmount(result.getAmount());
		tcTrade.setPsam_no(mPosDeviceInfo.getHardwareSN());

		return tcTrade;
	}

	@Override
	protected void tradeCompleteProcess(String serverReturnCode) {
		// Each completion builds a new result, tagged with the current tradeType.
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		// 服务器返回响应码和关联应用参数
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverReturnCode);
		tradeResult.setServerReturnCode(serverReturnCode);
		tradeResult.setTraceNumber(sendTradeData.getTrace());

		// For TC upload the result comes from the rewritten sendTradeData and is always "00",
		// since the reader has already approved offline.
		if (tradeType == 920) {
			tradeResult.setAmount(sendTradeData.getAmount());
			tradeResult.setPayPan(sendTradeData.getPan());
			tradeResult.setServerReturnCode("00");
			tradeResult.setResultDescription("00" + "交易成功");
			tradeResult.setFailedDescription("");
			// 打印数据
			doPrint();
		} else {
			// The description is looked up from the server code table.
			serverCode = new ServerCode();
			String resDes = serverCode.getCodeDesc(serverReturnCode);

			tradeResult.setAmount(recvTradeData.getAmount());
			tradeResult.setPayPan(recvTradeData.getPan());
			// On approval the result is filled from the server reply and the receipt is printed.
			// The base completion is reached later through onPrint or proError, not here.
			if (serverReturnCode.equalsIgnoreCase("00")) {
				tradeResult.setTradedate(recvTradeData.getHost_date());
				tradeResult.setTradetime(recvTradeData.getHost_time());
				tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
				tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
				// 参考号
				tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
				tradeResult.setPosSN(AipGlobalParams.POSSN);
				// 发卡行代码
				tradeResult.setBank_id(recvTradeData.getBank_id());
				// 发卡行名称
				tradeResult.setBank_name(recvTradeData.getBank_name());
				// 有效期
				tradeResult.setExpire_date(recvTradeData.getExpire_date());
				// 批次号
				tradeResult.setlBathch_no(recvTradeData.getlBatchNo() + "");
				// 原流水号
				tradeResult.setOld_trace(recvTradeData.getOld_trace() + "");
				// 商户名称
				tradeResult.setMerchant_name(recvTradeData.getMerchant_name());
				// 流水号
				tradeResult.setTrace(recvTradeData.getTrace() + "");
				tradeResult.setAuthNumber("");
				tradeResult.setNeedVoid(false);
				tradeResult.setResultDescription(resDes);
				tradeResult.setFailedDescription(null);
				// 打印数据
				doPrint();
			} else if (serverReturnCode.equalsIgnoreCase("96")
					|| serverReturnCode.indexOf("卡片拒绝") != -1) {
				tradeResult.setNeedVoid(true);
				tradeResult.setResultDescription(serverReturnCode);
				tradeResult.setFailedDescription(null);
				super.tradeCompleteProcess(serverReturnCode);
			} else {
				tradeResult.setNeedVoid(false);
				tradeResult.setResultDescription(resDes);
				tradeResult.setFailedDescription(null);
				super.tradeCompleteProcess(serverReturnCode);
			}

		}
	}

	@Override
	protected void tradeFailedProcess(String errorInfo) {
		// The first failure on an IC card only saves the error and stops the EMV session. A later
		// call, when tradeException is already set, or any failure on another card type, builds
		// the failure result and passes it to the base class.
		if (!tradeException
				&& cardType == CardType.IC_CARD) {
			tradeException = true;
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
			tradeResult.setNeedVoid(false);
			super.tradeFailedProcess(errorInfo);
		}
	}

	/**
	 * 处理异常
	 * @param code
	 * @param msg
	 */
	@Override
	public void proError(int code, String msg) {
		// Integer.toHexString gives lowercase digits, so the compare ignores case. For example,
		// 0x8E31 gives "8e31", which matches and asks the caller to load paper.
		String codeStr = Integer.toHexString(code);
		if ("8E31".equalsIgnoreCase(codeStr)) {
			mOnRequestPrintListener.requestPaper(this);
		} else if (DO_PRINT) {
			super.tradeCompleteProcess("00");
		} else {
			super.proError(code, msg);
		}
	}

	/**
	 * 当放入纸张完成后操作
	 */
	@Override
	public void onPutPaperComplete() {
		// Paper loaded: the whole receipt is rebuilt and printed again.
		doPrint();
	}

	/**
	 * 打印数据
	 */
	private void doPrint() {
		// The printer capability is read from the saved device info each time.
		MPosAIPDeviceInfo mPosDeviceInfo = AipSharedPreferences.getInstance(
				getContext()).getMPosDeviceInfo();
		boolean supportPrint = mPosDeviceInfo.getCapability().isSupportPrint();
		if (supportPrint) {
			// Set before the print request so that errors during printing take the print-stage
			// path in proError.
			DO_PRINT = true;

			mOnRequestPrintListener.requestPrint();

			ArrayList<MPosAIPPrintLine> printData = new ArrayList<MPosAIPPrintLine>();
			// TC upload receipts have no server reply and are built from sendTradeData. Other
			// receipts use the server reply in recvTradeData.
			if (tradeType == 920) {
				qpbocSetPrintContent(printData, PAGE);
			} else {
				setPrintContent(printData, PAGE);
			}
			// The number of copies comes from the saved page count.
			aipReader.print(
					AipSharedPreferences.getInstance(context).getPageCount(),
					printData, PRINT_TIMEOUT, new PrintListener() {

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
			// Without a printer the trade completes at once, just as after a successful print.
			onPrint();
		}
	}

	/**
	 * 当打印完成后操作
	 */
	public void onPrint() {
		// Calls the base completion directly. Calling this class's tradeCompleteProcess would
		// print again, because both the 920 and "00" branches call doPrint.
		super.tradeCompleteProcess("00");
	}

	/**
	 * qpboc设置打印内容
	 * 
	 * @param printData
	 * @param page
	 */
	private void qpbocSetPrintContent(ArrayList<MPosAIPPrintLine> printData,
			int page) {
		// The two stub headings use page bytes 1 and 2; every other line uses the page argument.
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
		String merchantName = AipSharedPreferences.getInstance(getContext())
				.getMerchantName();
		// Names longer than twelve characters are split into two lines at index 12; for example, a
		// fifteen-character name prints as twelve, then three. A null name prints only the label.
		if (merchantName != null) {
			int length = merchantName.length();
			if (length > 12) {
				String merchantNameL = merchantName.substring(0, 12);
				String merchantNameF = merchantName.substring(12, length);
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameL);
				printData.add(merchantNameVL);
				MPosAIPPrintTextLine merchantNameVR = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameF);
				printData.add(merchantNameVR);
			} else {
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantName);
				printData.add(merchantNameVL);
			}
		}
		MPosAIPPrintTextLine merchantNoT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "商户编码(MERCHANT NO):");
		printData.add(merchantNoT);
		MPosAIPPrintTextLine merchantNoV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				AipSharedPreferences.getInstance(getContext()).getMerchantId());
		printData.add(merchantNoV);
		MPosAIPPrintTextLine terminalT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		printData.add(terminalT);
		// The operator number is fixed at "0001" after the terminal ID.
		MPosAIPPrintTextLine terminalV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				AipSharedPreferences.getInstance(getContext()).getTerminalId()
						+ "     0001");
		printData.add(terminalV);
		MPosAIPPrintTextLine cardnoT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "卡号(CARD NO):");
		printData.add(cardnoT);
		MPosAIPPrintTextLine cardnoV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				CommUtil.formatCard(sendTradeData.getPan()));
		printData.add(cardnoV);
		MPosAIPPrintTextLine transTypeT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"交易类别(TRANS TYPE):");
		printData.add(transTypeT);
		// The transaction type is fixed text rather than taken from the trade data.
		MPosAIPPrintTextLine transTypeV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page, "消费");
		printData.add(transTypeV);
		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, "本人确认以上交易，同意将其记入本卡账户");
		printData.add(sureV);
	
		
		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, "I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
		printData.add(sureEngV);
		MPosAIPPrintTextLine sureEngV1 = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, "GOODS SERVICES");
		printData.add(sureEngV1);
	}

	/**
	 * 设置打印内容
	 * 
	 * @param printData
	 * @param page
	 */
	private void setPrintContent(ArrayList<MPosAIPPrintLine> printData, int page) {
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
		// Uses the same twelve-character split as the offline receipt, but on the server's
		// merchant name.
		if (recvTradeData.getMerchant_name() != null) {
			int length = recvTradeData.getMerchant_name().length();
			String merchantNameL;
			if (length > 12) {
				merchantNameL = recvTradeData.getMerchant_name().substring(0,
						12);
				String merchantNameF = recvTradeData.getMerchant_name()
						.substring(12, length);
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameL);
				printData.add(merchantNameVL);
				MPosAIPPrintTextLine merchantNameVR = new MPosAIPPrintTextLine(
						AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
						merchantNameF);
				printData.add(merchantNameVR);
			} else {
				merchantNameL = recvTradeData.getMerchant_name();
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
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				recvTradeData.getMerchant_id());
		printData.add(merchantNoV);
		MPosAIPPrintTextLine terminalT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		printData.add(terminalT);
		MPosAIPPrintTextLine terminalV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				recvTradeData.getTerminal_id() + "     0001");
		printData.add(terminalV);
		MPosAIPPrintTextLine cardnoT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "卡号(CARD NO):");
		printData.add(cardnoT);
		MPosAIPPrintTextLine cardnoV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				CommUtil.formatCard(recvTradeData.getPan()));
		printData.add(cardnoV);
		MPosAIPPrintTextLine bankT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"发卡机构(ISSUER):        收单机构(ACQUIRE):");
		printData.add(bankT);
		MPosAIPPrintTextLine bankV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				recvTradeData.getBank_name() + "     "
						+ recvTradeData.getAcq_bank_id());
		printData.add(bankV);
		MPosAIPPrintTextLine transTypeT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"交易类别(TRANS TYPE):");
		printData.add(transTypeT);
		MPosAIPPrintTextLine transTypeV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				recvTradeData.getTrans_name());
		printData.add(transTypeV);
		MPosAIPPrintTextLine dateT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "日期/时间(DATE/TIME):");
		printData.add(dateT);
		String expData;
		// If either date or time fails to parse, only the value line is skipped; the label above
		// is still printed.
		try {
			MPosAIPPrintTextLine dateV = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
					DateUtil.formatDate(
							DateUtil.convertStringToDate(
									recvTradeData.getHost_date(), "yyyyMMdd"),
							"yyyy/MM/dd")
							+ " "
							+ DateUtil
									.formatDate(DateUtil.convertStringToDate(
											recvTradeData.getHost_time(),
											"HHmmdd"), "HH:mm:dd"));
			printData.add(dateV);
		} catch (ParseException e) {
			log("日期转换错误");
			e.printStackTrace();
		}
		MPosAIPPrintTextLine expT = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				Font.NORMAL, (byte) page, "有效期(EXP DATE):");
		printData.add(expT);
		expData = recvTradeData.getExpire_date();
		// This prints "YYMM" as "YY/MM", for example "2612" as "26/12"; a shorter value prints as
		// it is, and null as an empty line.
		MPosAIPPrintTextLine expV = new MPosAIPPrintTextLine(AlignPosition.LEFT,
				Font.ZOME2X2, (byte) page, expData == null ? "" : expData.length() < 4 ? expData : expData.substring(0, 2) + "/"
						+ expData.substring(2, 4));
		printData.add(expV);

		MPosAIPPrintTextLine batchT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page,
				"批次号(BATCH NO):        凭证号(VOUCHER NO):");
		printData.add(batchT);
		// Batch and voucher numbers come from the outgoing data, each passed to intForString with
		// a width of 6.
		MPosAIPPrintTextLine batchV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				com.norvedex.utils.StringUtil.intForString(sendTradeData.getlBatchNo(), 6)
						+ "       "
						+ com.norvedex.utils.StringUtil.intForString(sendTradeData.getTrace(), 6));
		printData.add(batchV);
		MPosAIPPrintTextLine referT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "参考号(REFER NO):");
		printData.add(referT);
		MPosAIPPrintTextLine referV = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.ZOME2X2, (byte) page,
				recvTradeData.getRetriRefNum());
		printData.add(referV);
		MPosAIPPrintTextLine amountT = new MPosAIPPrintTextLine(
				AlignPosition.LEFT, Font.NORMAL, (byte) page, "金额(AMOUNT):");
		printData.add(amountT);
		// The server's amount is converted back for display by recoverAmount and prefixed with
		// "RMB ".
		MPosAIPPrintTextLine amountV = new MPosAIPPrintTextLine(
				AlignPosition.MID, Font.ZOME2X2, (byte) page, "RMB "
						+ CommUtil.recoverAmount(recvTradeData.getAmount()));
		printData.add(amountV);
		MPosAIPPrintTextLine signT = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, "持卡人签名(CARDHOLDER SIGNATURE)");
		printData.add(signT);

		// A signature image is printed only when a signature is needed and the image is non-empty.
		// Otherwise freePrintInfo and a blank line take its place.
		if (needSign && getSignJbgImage() != null
				&& getSignJbgImage().length != 0) {
			MPosAIPPrintElecSignCache signV = new MPosAIPPrintElecSignCache(
					AlignPosition.MID, (byte) page, getSignJbgImage());
			printData.add(signV);
		} else {
			MPosAIPPrintTextLine blank1 = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.NORMAL, (byte) page, freePrintInfo);
			MPosAIPPrintTextLine blank2 = new MPosAIPPrintTextLine(
					AlignPosition.LEFT, Font.NORMAL, (byte) page,
					"                   ");
			printData.add(blank1);
			printData.add(blank2);
		}
		// The transaction code is printed right-aligned in upper case.
		MPosAIPPrintTextLine tranCodeV = new MPosAIPPrintTextLine(
				AlignPosition.RIGHT, Font.NORMAL, (byte) page,
				transCode.toUpperCase());
		printData.add(tranCodeV);

		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, "本人确认以上交易，同意将其记入本卡账户");
		printData.add(sureV);
		
		
		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, "I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
		printData.add(sureEngV);
		MPosAIPPrintTextLine sureEngV1 = new MPosAIPPrintTextLine(AlignPosition.MID,
				Font.NORMAL, (byte) page, "GOODS SERVICES");
		printData.add(sureEngV1);
	}
}

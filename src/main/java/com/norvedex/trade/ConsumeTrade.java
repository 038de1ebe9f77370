/*
 * Runs a card purchase on an mPOS reader, from device-position reporting through card reading,
 * online or offline approval, receipt printing and the final result. start() reports the position
 * first, and the base flow begins only in onSendPositionResult. onGetDateTime stamps the POS date
 * and time and picks which card types to wait for. A qPBOC offline approval reads the reader's
 * latest offline record and uploads it when a network is present; a "turn online" result fills
 * sendTradeData and asks for a PIN. Online IC answers go back to the reader through emvComplete.
 * tradeType 920 marks the offline-upload path. The DO_PRINT flag makes proError finish the trade
 * once printing has begun.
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
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.DateUtil;
import com.j256.ormlite.dao.Dao;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPBOCOnlineData;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintElecSignCache;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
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
 * Also serves as the QpbocTcUpload listener. The offline-upload path forwards both upload outcomes
 * to the two callbacks implemented here.
 */
public class ConsumeTrade extends BaseTrade implements QpbocTcUpload.QpbocTcUploadListener {
	/**
	 * Print timeout in milliseconds (60 s), passed to aipReader.print on every receipt.
	 */
	private static final int PRINT_TIMEOUT = 60 * 1000;
	/**
	 * Set by packTCUploadData, which returns sendTradeData itself. This field therefore refers to
	 * the same object as sendTradeData, not a separate copy.
	 */
	private JsonTradeData copyTradeData;
	protected Dao<QpbocTradeCount, Integer> creditCardPaymentsResultDao;
	/**
	 * Only read and written through the getter and setter below; no branch in this class consults
	 * it.
	 */
	protected Boolean isPbocTrade = false;
	/**
	 * Number of offline flow records the reader reported in the offline-approve path. After a
	 * successful upload, the local database is synced to this value minus one.
	 */
	private int offlineDataCount = 0;
	/**
	 * Page value passed as pageNum to both print-content builders; every line except the two stub
	 * labels carries it.
	 */
	private static final int PAGE = 0;
	/**
	 * Reader instance used for EMV completion, offline flow access and printing.
	 */
	private AIPReaderInterface aipReader;
	//消费
	public ConsumeTrade(String ip, int port, String certificate,
						String password, int timeout, AIPDeviceInfo mAipDeviceInfo, Context mContext,
						final Handler mHandler) {
		super(ip, port, certificate, password, timeout, mAipDeviceInfo, mContext, mHandler);
		// The reader is looked up by the device name, so mAipDeviceInfo must be non-null and name
		// a device the factory knows.
		aipReader = AIPReaderFactoryManager.getFactory(
				mAipDeviceInfo.getName()).getAIPReaderInstance();
		// Assigned after super(...) so that this class's log tag replaces whatever the base
		// constructor set.
		TAG = "ConsumeTrade";
	}

	public void setBusinessCode(String businessCode) {
		// Stored in two places: the field and the outgoing request. Callers should use this setter
		// rather than change only one of them.
		business_code = businessCode;
		sendTradeData.setBusiness_code(businessCode);
	}
	public void setOrderNumber(String orderNumber) {
		sendTradeData.setOrder_number(orderNumber);
	}
	public Boolean getIsPbocTrade() {
		return isPbocTrade;
	}

	public void setIsPbocTrade(Boolean isPbocTrade) {
		this.isPbocTrade = isPbocTrade;
	}

	@Override
	protected void emvComplete() {
		Log.d(TAG, "emvComplete");
		String data = recvTradeData.getEMVData();
		MPosAIPPBOCOnlineData onlineData = new MPosAIPPBOCOnlineData();
		try {
			byte[] bytes = StringUtil.hexStringToBytes(data);
			Hashtable<String, BERTLV> tlvs = TlvUtils.parseTLV(bytes);
			BERTLV t = tlvs.get("91");
			if (t != null) {
				log("has 91 tag");
				// 发卡行认证数据
				byte[] issuerAuth = t.getValueBytes();
				onlineData.setIssuerAuthentication(issuerAuth);
			}

			String returnCode = recvTradeData.getReturn_code();
			// The card is told "00" only when the host approved. Any other return code is reduced
			// to "01"; for example, a host code "05" reaches the card as "01".
			if("00".equals(returnCode)){
				onlineData.setAuthorizationRespCode(returnCode.getBytes());
			}else{
				onlineData.setAuthorizationRespCode("01".getBytes());
			}

			BERTLV t1 = tlvs.get("71");
			if (t1 != null) {
				log("has 71 tag");
				// 脚本71
				onlineData.setScript71((t1.getValueBytes()));
			}
			BERTLV t2 = tlvs.get("72");
			if (t2 != null) {
				log("has 72 tag");
				// 脚本72
				onlineData.setScript72((t2.getValueBytes()));
			}
		} catch (Exception e) {
			// A malformed or missing EMV field must not stop completion. The response code is
			// still set from the host return code, so the reader gets a decision without the
			// issuer data or scripts.
			Log.e(TAG, "服务器响应数据解析错误", e);
			onlineData.setAuthorizationRespCode(
					"00".equals(recvTradeData.getReturn_code()) ? "00".getBytes() : "01".getBytes());
		}
		aipReader.EMVComplete(onlineData,
				new AIPReaderListeners.EMVCompleteListener() {

					@Override
					public void onError(int errCode, String errDesc) {
						// Marks that the card-side completion failed after the host answered.
						// tradeCompleteProcess and tradeFailedProcess both read this flag to force
						// needVoid to true.
						IC_COMPELETE_TIMEOUT = true;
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
		// Reports position "02" first. The base start() runs from onSendPositionResult, which
		// calls it whatever the result of the position request.
		sendPosition("02");
		if (mOnTradeProgressListener != null) {
			String message = "设备认证中";
			mOnTradeProgressListener.onTradeProgress(message);
		}
	}

	@Override
	public void onSendPositionResult(MemberShip.RequestResult result) {
		// Continues the base trade flow for any result, including a failed position request.
		super.start();
	}

	@Override
	protected boolean isNeedCalMac() {
		// Every request of this trade is sent with a MAC calculated.
		return true;
	}

	@Override
	public void onGetDateTime(String dateTime) {
		if(mOnTradeProgressListener!=null){
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		// The first eight characters become the POS date, and the remainder the POS time.
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));

		AIPReaderListeners.WaitCardType type = AIPReaderListeners.WaitCardType.MAGNETIC_IC_CARD;
		// This is a string comparison, so it orders amounts correctly only when the amount has the
		// same fixed width and zero padding as "000000100000". For example, "000000050000" passes
		// and allows a contactless card, while "000000150000" keeps magnetic and contact IC only.
		if(sendTradeData.getAmount().compareTo("000000100000")<=0){
			// Contactless is offered only when the amount passes and the stored device capability
			// reports RF card support.
			if(AipSharedPreferences.getInstance(getContext()).getMPosDeviceInfo().getCapability().isSupportRFCard()){
				type = AIPReaderListeners.WaitCardType.MAGNETIC_IC_CARD_RFCARD;
			}
		}
		waitingCard(type);
	}

	@Override
	public void onPbocStartTrade(AIPReaderListeners.QpbocStartTradeResult result,String pbocData,String pan,String track2,String cardSerial,String cardSequenceNumber) {
		// A fresh result object per qPBOC outcome, so fields from an earlier attempt are not
		// carried into this report.
		this.tradeResult = new TradeResult();
		if (result == AIPReaderListeners.QpbocStartTradeResult.OFFLINE_APPROVE) {
			// 离线批准
			aipReader.getOfflineFlowNum(new AIPReaderListeners.GetOfflineFlowNumListener() {
				
				@Override
				public void onError(int errCode, String errDesc) {
					proError(errCode,errDesc);
				}
				
				@Override
				public void onGetOfflineFlowNumSucc(int count) {
					// The reader's total of stored offline flow records. The same count is then
					// passed as the index of the record to read.
					offlineDataCount = count;
					Log.e(TAG, "读取终端流水总数"+count);
					aipReader.readAOfflineFlow(count,new AIPReaderListeners.ReadAOfflineFlowListener() {
						
						@Override
						public void onError(int errCode, String errDesc) {
							proError(errCode, errDesc);
						}
						
						@Override
						public void onReadAOfflineFlowSucc(MPosAIPQpbocReadFlowResult flowResult) {
							boolean isOnline = CommUtil.isConnectionState(getContext());
							// Overwrites pan, amount, card serial and PSAM number on sendTradeData
							// with the values from the stored flow record. Both the printed
							// receipt and the completion use these values.
							copyTradeData = packTCUploadData(flowResult);
							// Type 920 switches tradeCompleteProcess and doPrint to the
							// offline-upload branch.
							setTradeType(920);
							if(isOnline){
								// Routes the socket operator's callbacks to this trade object
								// before the upload starts using the same socket.
								sslSocketOperator.setSocketOperatorListener(ConsumeTrade.this);
								
								// The anonymous listener forwards to this class's own callbacks,
								// so both upload outcomes end in tradeCompleteProcess("00").
								QpbocTcUpload tcUpload = new QpbocTcUpload(
										aipReader, sslSocketOperator,copyTradeData, sendTradeData.getPan(), flowResult.getFlowData(),
										new QpbocTcUpload.QpbocTcUploadListener() {
											
											@Override
											public void onQpbocTcUploadFailed(String msg) {
												ConsumeTrade.this.onQpbocTcUploadFailed(msg);
											}
											
											@Override
											public void onQpbocTcUploadSuccess(String code) {
												ConsumeTrade.this.onQpbocTcUploadSuccess(code);
											}
										});
								tcUpload.setTradeAmount(sendTradeData.getAmount());
								tcUpload.setMember_no(member_no);
								tcUpload.setOnTradeProgressListener(mOnTradeProgressListener);
								tcUpload.setDbHelper(getHelper());
								tcUpload.start();	
							}else{
								// With no connection, the offline approval still stands. The local
								// pending-flow count is raised by one so the record can be
								// uploaded later.
								AipGlobalParams.isTradeProcess = false;
								try {
									getHelper().addOrCutOneQqbpocFlow(true);
								} catch (SQLException e) {
									e.printStackTrace();
								}
								// The text passed here does not reach the result. The 920 branch
								// of tradeCompleteProcess overwrites the server return code with
								// "00".
								tradeCompleteProcess("交易成功");
							}
						}
					});
				}
			});
		} else if (result == AIPReaderListeners.QpbocStartTradeResult.OFFLINE_REFUSE) {
			//脱机拒绝
			AipGlobalParams.isTradeProcess = false;
			// Offline refusal is reported with code "01" only when a finish listener is
			// registered; otherwise nothing is delivered.
			if (mOnTradeFinishListener != null) {
				tradeResult.setServerReturnCode("01");
				tradeResult.setFailedDescription("脱机拒绝");
				tradeResult.setResultType(0);
				mOnTradeFinishListener.onTradeResult(tradeResult);
			}
		} else if (result == AIPReaderListeners.QpbocStartTradeResult.TURN_ONLINE) {
			//转联机
			if (cardSerial != null) {
				// When the reader gives no card serial, "000" is sent in its place.
				sendTradeData.setEMVCardNo(cardSerial);
			} else {
				sendTradeData.setEMVCardNo("000");
			}
			// The card sequence number from the reader is stored in the expire-date field
			// unchanged.
			sendTradeData.setExpire_date(cardSequenceNumber);
			// Converts the reader's track-2 encoding: 'd' separators become '=' and 'f' padding is
			// removed. For example, "12d34f" becomes "12=34".
			String sendTrack = track2.replaceAll("d", "=").replaceAll("f", "");
			sendTradeData.setTrack2(sendTrack);
			sendTradeData.setEMVData(pbocData);//pbocOnLineData
			Log.i("onEMVContinueTrade", pbocData);
			// The EMV data is a hex string, so its byte length is half the character count; 140
			// hex characters give 70.
			sendTradeData.setEMVDataLen(pbocData.length() / 2);
			sendTradeData.setEntryMode("1000");
			sendTradeData.setPan(pan);
			sendTradeData.setCardFlag(4);
			// The online path continues with PIN entry. The host answer later returns through
			// emvComplete.
			inputPwd();
		} else if (result == AIPReaderListeners.QpbocStartTradeResult.OFFLINE_FLOW_FULL) {
			//离线流水满
			AipGlobalParams.isTradeProcess = false;
			if (mOnTradeFinishListener != null) {
				// A full offline store is reported as code "03", telling the operator to settle
				// first.
				tradeResult.setServerReturnCode("03");
				tradeResult.setFailedDescription("脱机流水满，请先结算");
				tradeResult.setResultType(0);
				mOnTradeFinishListener.onTradeResult(tradeResult);
			}
		}else if (result == AIPReaderListeners.QpbocStartTradeResult.QPBOC_TRADE_FAILED) {
			//交易失败
			AipGlobalParams.isTradeProcess = false;
			if (mOnTradeFinishListener != null) {
				// A reader-side qPBOC failure is reported as code "04". Results not matched by any
				// branch produce no report from this method.
				tradeResult.setServerReturnCode("04");
				tradeResult.setFailedDescription("交易失败");
				tradeResult.setResultType(0);
				mOnTradeFinishListener.onTradeResult(tradeResult);
			}
		}
	}

	@Override
	public void onQpbocTcUploadSuccess(String code) {
		if("00".equals(code)){
			log("TC/脚本上送成功,删除终端流水数据");
			// Deletes one record on the reader. The success callback does nothing, and the local
			// count below is updated without waiting for this call to finish.
			aipReader.deleteAOfflineFlow(1, new AIPReaderListeners.DeleteAOfflineFlowListener() {
				
				@Override
				public void onError(int errCode, String errDesc) {
					proError(errCode, errDesc);
				}
				
				@Override
				public void onDeleteAOfflineFlowSucc() {
				}
			});
			QpbocTradeCount model = new QpbocTradeCount();
			// With 5 records reported earlier, the local database is set to 4.
			model.setCount(offlineDataCount - 1);
			//终端流水减一
			try {
				if (getHelper().verifyQpbocFlowCount(model)) {
					Log.e(TAG, "同步流水总数到本地数据库成功。");
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		tradeCompleteProcess("00");
	}

	@Override
	public void onQpbocTcUploadFailed(String msg) {
		log("TC/脚本上送失败:= " + msg + "本地app流水数+1");
		try {
			getHelper().addOrCutOneQqbpocFlow(true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		tradeCompleteProcess("00");
	}

	/**
	 * 包装TC上送数据
	 *
	 * @param flowResult
	 */
	public JsonTradeData packTCUploadData(MPosAIPQpbocReadFlowResult flowResult) {
		MPosAIPDeviceInfo mMPosAIPDeviceInfo = AipSharedPreferences
				.getInstance(context).getMPosDeviceInfo();
		JsonTradeData data = sendTradeData;
		data.setTrans_name("qpboc TC/SC上送");
		data.setBusiness_code(sendTradeData.getBusiness_code());
		data.setEMVCardNo(flowResult.getPanSerial());
		data.setPan(flowResult.getPan());
		data.setAmount(flowResult.getAmount());
		// The reader's hardware serial number is sent in the PSAM number field of the upload.
		data.setPsam_no(mMPosAIPDeviceInfo.getHardwareSN());
		return data;
	}

	@Override
	protected void tradeCompleteProcess(String errorCode) {
		this.tradeResult = new TradeResult();
		this.tradeResult.setTransactionType(tradeType);
		this.tradeResult
				.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		this.tradeResult.setServerReturnCode(errorCode);
		this.tradeResult.setTraceNumber(this.sendTradeData.getTrace());

		// Offline-upload trades always report success from sendTradeData, which now holds the flow
		// record's pan and amount, whatever errorCode was passed in.
		if(tradeType == 920){
			this.tradeResult.setAmount(sendTradeData.getAmount());
			this.tradeResult.setPayPan(sendTradeData.getPan());
			this.tradeResult.setServerReturnCode("00");
			this.tradeResult.setResultDescription("00交易成功");
			this.tradeResult.setFailedDescription("");
			tradeResult.setInvoice(sendTradeData.getTrace());
			doPrint();
		}else{
			serverCode = new ServerCode();
			// The human-readable description for the host code is looked up once and used for both
			// success and ordinary failure.
			String resDes = serverCode.getCodeDesc(errorCode);
			tradeResult.setAmount(recvTradeData.getAmount());
			tradeResult.setPayPan(CommUtil.formatCard(recvTradeData.getPan()));
			// 00交易成功
			if (errorCode.equalsIgnoreCase("00")) {
				tradeResult.setInvoice(this.sendTradeData.getTrace());
				tradeResult.setTradedate(recvTradeData.getHost_date());
				tradeResult.setTradetime(recvTradeData.getHost_time());
				tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
				tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
				tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
				tradeResult.setPosSN(AipGlobalParams.POSSN);
				tradeResult.setBank_id(recvTradeData.getBank_id());
				tradeResult.setBank_name(recvTradeData.getBank_name());
				tradeResult.setExpire_date(recvTradeData.getExpire_date());
				tradeResult.setlBathch_no(recvTradeData.getlBatchNo()+"");
				tradeResult.setOld_trace(recvTradeData.getOld_trace()+"");
				tradeResult.setMerchant_name(recvTradeData.getMerchant_name());
				tradeResult.setTrace(recvTradeData.getTrace() + "");
				tradeResult.setAuthNumber("");
				tradeResult.setNeedVoid(false);
				tradeResult.setResultDescription(resDes);
				tradeResult.setFailedDescription(null);
				doPrint();
			} else {
				// Code "96", or any message containing the card-refused text, marks the trade as
				// needing a void. In these cases the raw code is kept as the description.
				if (errorCode.equalsIgnoreCase("96")
						|| errorCode.indexOf("卡片拒绝") != -1) {
					tradeResult.setNeedVoid(true);
					tradeResult.setResultDescription(errorCode);
				} else if (errorCode.equalsIgnoreCase("8E10")) {
					tradeResult.setNeedVoid(true);
					tradeResult.setResultDescription(errorCode);
				} else {
					tradeResult.setNeedVoid(false);
					tradeResult.setResultDescription(resDes);
				}
				// A failed EMV completion forces a void, whichever code branch ran above.
				if(IC_COMPELETE_TIMEOUT){
					tradeResult.setNeedVoid(true);
				}
				tradeResult.setFailedDescription(null);
				super.tradeCompleteProcess(errorCode);
			}
		}
	}

	@Override
	protected void tradeFailedProcess(String errorInfo) {
		if (!tradeException && cardType == AIPReaderListeners.CardType.IC_CARD) {
			tradeException = true;
			this.errorInfo = errorInfo;
			emvStop();
		} else {
			tradeResult = new TradeResult();
			tradeResult.setTransactionType(tradeType);
			tradeResult
					.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(null);
			tradeResult.setResultDescription("交易失败");
			tradeResult.setFailedDescription(errorInfo);
			// Send or receive failures mean the host state is unknown, so they are flagged for a
			// void; other messages are not.
			if (errorInfo.indexOf("发送数据失败") != -1
					|| errorInfo.indexOf("接收数据失败") != -1) {
				tradeResult.setNeedVoid(true);
			} else {
				tradeResult.setNeedVoid(false);
			}
			if(IC_COMPELETE_TIMEOUT){
				tradeResult.setNeedVoid(true);
			}
			tradeResult.setTraceNumber(sendTradeData.getTrace());
			super.tradeFailedProcess(errorInfo);
		}
	}

	@Override
	public void proError(int code, String message) {
		// Integer.toHexString gives lowercase digits, which is why the comparisons against hex
		// codes here and in tradeCompleteProcess ignore case. For example, 0x8E31 becomes "8e31".
		String codeStr = Integer.toHexString(code);
		if ("8E31".equalsIgnoreCase(codeStr)) {
			// 打印机缺纸，请求装纸
			mOnRequestPrintListener.requestPaper(this);
		} else if(DO_PRINT){
			// Error code 3 during printing is treated as a finished print.
			if(code == 3){
				onPrint();
			}else if(tradeResult!=null){
				// The result code decides the exit path while printing. A successful online trade
				// re-enters tradeCompleteProcess with the hex error code. Any other result,
				// including an offline qPBOC trade, skips this class and completes through the
				// base class with "00".
				if(tradeType != 920 && tradeResult.getServerReturnCode().equals("00")){
					// The hex string reaches the failure branch of tradeCompleteProcess. For
					// example, 0x8E10 gives "8e10", which sets needVoid before the base
					// completion.
					tradeCompleteProcess(codeStr);	
				}else{
					super.tradeCompleteProcess("00");
				}
			}else{
				super.tradeCompleteProcess("00");
			}				
		}else{
			// Before printing starts, reader errors are handled by the base class.
			super.proError(code,message);
		}
	}

	@Override
	public void onPutPaperComplete() {
		// Reprints from the start after paper is loaded, rebuilding the receipt lines from the
		// current trade data.
		doPrint();
	}

	/**
	 * Set to true when printing begins, and this class only ever sets it to true. From then on,
	 * reader errors end the trade through the printing branch of proError.
	 */
	private Boolean DO_PRINT = false;

	private void doPrint() {
		// Printing depends on the stored device capability. Devices without a printer skip
		// straight to onPrint, so the trade still completes.
		if (AipSharedPreferences.getInstance(getContext()).getMPosDeviceInfo().getCapability().isSupportPrint()) {
			DO_PRINT = true;
			// The listener is told printing is starting before the receipt lines are built and
			// sent.
			mOnRequestPrintListener.requestPrint();
			ArrayList<MPosAIPPrintLine> data = new ArrayList<MPosAIPPrintLine>();
			// Offline-upload receipts use the shorter layout from sendTradeData. Online receipts
			// use host data from recvTradeData.
			if(tradeType == 920){
				qpbocSetPrintContent(data, PAGE);
			}else{
				setPrintContent(data, PAGE);
			}
			// The page count comes from stored preferences. A print error goes through proError,
			// and a successful print goes to onPrint.
			aipReader.print(
					AipSharedPreferences.getInstance(context).getPageCount(),
					data, PRINT_TIMEOUT, new AIPReaderListeners.PrintListener() {

						@Override
						public void onError(int errorCode, String errDesc) {
							proError(errorCode, errDesc);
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
	 * Finishes through the base class with "00" and skips this class's override, so the result
	 * built earlier is not rebuilt.
	 */
	public void onPrint(){
		super.tradeCompleteProcess("00");
	}

	/**
	 * qPBOC脱机交易打印内容
	 * 
	 * @param dataList
	 * @param pageNum
	 */
	private void qpbocSetPrintContent(ArrayList<MPosAIPPrintLine> dataList, int pageNum) {
		
		//商户存根
		MPosAIPPrintTextLine merchantT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) 1, "商户存根");
		dataList.add(merchantT);
		
		//持卡人存根
		MPosAIPPrintTextLine consumerT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) 2, "持卡人存根");
		dataList.add(consumerT);
		
		//LOGO
		MPosAIPPrintTextLine logo = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "logo1");
		dataList.add(logo);

		//商户名称
		MPosAIPPrintTextLine merchantNameT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "商户名称(MERCHANT NAME):");
		dataList.add(merchantNameT);
		String merchant_name = AipSharedPreferences.getInstance(getContext()).getMerchantName();
		if(merchant_name!=null){
			final int length = merchant_name.length();
			// Names longer than 12 characters print on two lines; a 20-character name prints as 12
			// characters and then 8. A null name prints only the heading.
			if (length > 12) {
				final String merchantNameL = merchant_name
						.substring(0, 12);
				final String merchantNameF = merchant_name.substring(
						12, length);
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
						(byte) pageNum, merchantNameL);  
				dataList.add(merchantNameVL);
				MPosAIPPrintTextLine merchantNameVR = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
						(byte) pageNum, merchantNameF);
				dataList.add(merchantNameVR);
			} else {
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
						(byte) pageNum, merchant_name);
				dataList.add(merchantNameVL);
			}
		}

		//商户编码
		MPosAIPPrintTextLine merchantNoT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "商户编码(MERCHANT NO):");
		dataList.add(merchantNoT);
		MPosAIPPrintTextLine merchantNoV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, AipSharedPreferences.getInstance(getContext())
				.getMerchantId());
		dataList.add(merchantNoV);

		//终端号及操作号
		MPosAIPPrintTextLine terminalT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		dataList.add(terminalT);
		// The operator number is fixed as "0001" after the terminal ID.
		MPosAIPPrintTextLine terminalV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum,
				AipSharedPreferences.getInstance(getContext())
				.getTerminalId()+"     0001");
		dataList.add(terminalV);
		
		//卡号
		MPosAIPPrintTextLine cardnoT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "卡号(CARD NO):");
		dataList.add(cardnoT);
		MPosAIPPrintTextLine cardnoV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, CommUtil.formatCard(this.sendTradeData.getPan()));
		dataList.add(cardnoV);

		//交易类型
		MPosAIPPrintTextLine transTypeT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "交易类别(TRANS TYPE):");
		dataList.add(transTypeT);
		MPosAIPPrintTextLine transTypeV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, "消费");
		dataList.add(transTypeV);
		
		//金额
		MPosAIPPrintTextLine amountT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "金额(AMOUNT):");
		dataList.add(amountT);
		MPosAIPPrintTextLine amountV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, "RMB " + CommUtil.recoverAmount(this.sendTradeData.getAmount()));
		dataList.add(amountV);

		//确认信息
		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "本人确认以上交易，同意将其记入本卡账户");
		dataList.add(sureV);

		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
		dataList.add(sureEngV);

		MPosAIPPrintTextLine sureEngV1 = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "GOODS SERVICES");
		dataList.add(sureEngV1);

	}


	/**
	 * 普通联机交易(带IC卡数据)
	 * 
	 * @param dataList
	 * @param pageNum
	 */
	private void setPrintContent(ArrayList<MPosAIPPrintLine> dataList, int pageNum) {

		//商户存根
		MPosAIPPrintTextLine merchantT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) 1, "商户存根");
		dataList.add(merchantT);
		
		//持卡人存根
		MPosAIPPrintTextLine consumerT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) 2, "持卡人存根");
		dataList.add(consumerT);
		
		//LOGO
		MPosAIPPrintTextLine logo = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "logo1");
		dataList.add(logo);

		//商户名称
		MPosAIPPrintTextLine merchantNameT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "商户名称(MERCHANT NAME):");
		dataList.add(merchantNameT);
		if (recvTradeData.getMerchant_name() != null) {
			final int length = recvTradeData.getMerchant_name().length();
			// Same 12-character split as the offline layout, applied to the host's merchant name.
			if (length > 12) {
				final String merchantNameL = recvTradeData.getMerchant_name()
						.substring(0, 12);
				final String merchantNameF = recvTradeData.getMerchant_name()
						.substring(12, length);
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
						(byte) pageNum, merchantNameL);
				dataList.add(merchantNameVL);
				MPosAIPPrintTextLine merchantNameVR = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
						(byte) pageNum, merchantNameF);
				dataList.add(merchantNameVR);
			} else {
				String merchantNameL = recvTradeData.getMerchant_name();
				MPosAIPPrintTextLine merchantNameVL = new MPosAIPPrintTextLine(
						MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
						(byte) pageNum, merchantNameL);
				dataList.add(merchantNameVL);
			}
		}

		//商户编码
		MPosAIPPrintTextLine merchantNoT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "商户编码(MERCHANT NO):");
		dataList.add(merchantNoT);
		MPosAIPPrintTextLine merchantNoV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, recvTradeData.getMerchant_id());
		dataList.add(merchantNoV);

		//终端号及操作号
		MPosAIPPrintTextLine terminalT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
		dataList.add(terminalT);
		MPosAIPPrintTextLine terminalV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, recvTradeData.getTerminal_id()+"     0001");
		dataList.add(terminalV);
		
		//卡号
		MPosAIPPrintTextLine cardnoT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "卡号(CARD NO):");
		dataList.add(cardnoT);
		MPosAIPPrintTextLine cardnoV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, CommUtil.formatCard(recvTradeData.getPan()));
		dataList.add(cardnoV);

		//发卡机构及收单机构
		MPosAIPPrintTextLine bankT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "发卡机构(ISSUER):        收单机构(ACQUIRE):");
		dataList.add(bankT);
		MPosAIPPrintTextLine bankV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, recvTradeData.getBank_name()+"     "+recvTradeData.getAcq_bank_id());
		dataList.add(bankV);

		//交易类型
		MPosAIPPrintTextLine transTypeT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "交易类别(TRANS TYPE):");
		dataList.add(transTypeT);
		MPosAIPPrintTextLine transTypeV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, recvTradeData.getTrans_name());
		dataList.add(transTypeV);

		//日期/时间
		MPosAIPPrintTextLine dateT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "日期/时间(DATE/TIME):");
		dataList.add(dateT);

		// Host date and time are reformatted from yyyyMMdd and HHmmss. If parsing fails, the date
		// line is left out and the rest of the receipt still prints.
		try {
			MPosAIPPrintTextLine dateV = new MPosAIPPrintTextLine(
					MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
					(byte) pageNum, DateUtil.formatDate(
							DateUtil.convertStringToDate(recvTradeData.getHost_date(),
									"yyyyMMdd"), "yyyy/MM/dd")
							+ " "
							+ DateUtil
									.formatDate(DateUtil.convertStringToDate(
											recvTradeData.getHost_time(),
											"HHmmss"), "HH:mm:ss"));
			dataList.add(dateV);
		} catch (ParseException e) {
			log("日期转换错误");
			e.printStackTrace();
		}

		//有效期
		MPosAIPPrintTextLine expT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "有效期(EXP DATE):");
		dataList.add(expT);
		// An expiry of 4 or more characters prints as the first two characters, a slash, then the
		// next two; a shorter one prints as it is, and a missing one as an empty line.
		String expData = recvTradeData.getExpire_date();
		MPosAIPPrintTextLine expV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, expData == null ? "" : expData.length() < 4 ? expData : expData.substring(0, 2) + "/"
						+ expData.substring(2, 4));
		dataList.add(expV);

		//批次号及凭证号
		MPosAIPPrintTextLine batchT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "批次号(BATCH NO):        凭证号(VOUCHER NO):");
		dataList.add(batchT);
		// Batch and trace numbers come from the request, not the response, each formatted by
		// intForString with width 6.
		MPosAIPPrintTextLine batchV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum,
				com.norvedex.utils.StringUtil.intForString(this.sendTradeData.getlBatchNo(), 6)
						+ "       "
						+ com.norvedex.utils.StringUtil.intForString(this.sendTradeData.getTrace(), 6));
		dataList.add(batchV);

		//参考号
		MPosAIPPrintTextLine referT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "参考号(REFER NO):");
		dataList.add(referT);
		MPosAIPPrintTextLine referV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, recvTradeData.getRetriRefNum());
		dataList.add(referV);
		
		//金额
		MPosAIPPrintTextLine amountT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "金额(AMOUNT):");
		dataList.add(amountT);
		MPosAIPPrintTextLine amountV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.ZOME2X2,
				(byte) pageNum, "RMB " + CommUtil.recoverAmount(recvTradeData.getAmount()));
		dataList.add(amountV);

		//持卡人签名
		MPosAIPPrintTextLine signT = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "持卡人签名(CARDHOLDER SIGNATURE)");
		dataList.add(signT);

		// The signature image prints only when a signature was required and a non-empty image
		// exists. Otherwise freePrintInfo and a blank line fill the signature area.
		if(needSign && getSignJbgImage() != null && getSignJbgImage().length != 0){
			MPosAIPPrintElecSignCache signV = new MPosAIPPrintElecSignCache(
					MPosAIPPrintLine.AlignPosition.MID, (byte)pageNum, getSignJbgImage());
			dataList.add(signV);
		}else{
			MPosAIPPrintTextLine blank1 = new MPosAIPPrintTextLine(
					MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
					(byte)pageNum, freePrintInfo);
			MPosAIPPrintTextLine blank2 = new MPosAIPPrintTextLine(
					MPosAIPPrintLine.AlignPosition.LEFT, MPosAIPPrintLine.Font.NORMAL,
					(byte)pageNum, "                   ");
			dataList.add(blank1);
			dataList.add(blank2);
		}
		//交易码
		MPosAIPPrintTextLine tranCodeV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.RIGHT, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, transCode.toUpperCase());
		dataList.add(tranCodeV);

		//确认信息
		MPosAIPPrintTextLine sureV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "本人确认以上交易，同意将其记入本卡账户");
		dataList.add(sureV);

		MPosAIPPrintTextLine sureEngV = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
		dataList.add(sureEngV);

		MPosAIPPrintTextLine sureEngV1 = new MPosAIPPrintTextLine(
				MPosAIPPrintLine.AlignPosition.MID, MPosAIPPrintLine.Font.NORMAL,
				(byte) pageNum, "GOODS SERVICES");
		dataList.add(sureEngV1);

	}
}

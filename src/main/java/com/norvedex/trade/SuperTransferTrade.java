/*
 * Runs a card-funded transfer on top of TransferTrade. The caller sets the amount, payer details
 * and order number, and the terminal time then starts a wait for a swiped or inserted card. The
 * card type decides between the IC, contactless and magnetic paths. Before the request goes out, a
 * summary row is written to a local table that is trimmed to its latest entries. For IC cards the
 * server's EMV reply is written back to the reader, and the final result is built from the server
 * code and field 57, reported to the finish listener, and then the listeners are released.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.SuperTransferResult;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.CommUtil;
import com.j256.ormlite.dao.Dao;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPBOCOnlineData;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.StringUtil;
import com.landicorp.mpos.util.TlvUtils;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

public class SuperTransferTrade extends TransferTrade{

	public SuperTransferTrade(String host, int port, String certFile,
			String certPwd, int serverTimeout, AIPDeviceInfo aipDeviceInfo,
			Context aipTransactionActivity, Handler handler) {
		super(host, port, certFile, certPwd, serverTimeout, aipDeviceInfo,
				aipTransactionActivity, handler);
		TAG = "SuperTransferTrade";
	}
	
	/**
	 * 设置金额
	 */
	@Override
	public void setAmount(String amount) {
		// A value ending in ".0" gets one more zero, so "12.0" becomes "12.00"; a string of two
		// characters or fewer is left as is.
		if(amount.length()>2
				&&(amount.substring(amount.length()-2,amount.length()).equals(".0"))){
			amount=amount+"0";
		}
		// The raw string is stored first. The request amount is replaced by the formatted form
		// only when the value is numeric and shorter than 11 characters; otherwise the trade fails
		// with error code "17", but only if a finish listener is set.
		this.amount=amount;
		sendTradeData.setAmount(amount);
		if (amount.length() < 11 && CommUtil.isNumber(amount)) {
			sendTradeData.setAmount(CommUtil.formatAmount(amount));
		} else {
			if (mOnTradeFinishListener != null) {
				tradeFailedProcess(TradeErrorCode.getErrorDesc("17"));
			}
		}
	}
	
	/**
	 * When true, the stored transfer record gets an empty order number instead of the one in the
	 * request.
	 */
	private boolean isOrderNumEmpty = false;
	public void setOrderNumEmpty(boolean isOrderNumEmpty){
		this.isOrderNumEmpty = isOrderNumEmpty;
	}
	
	
	public void setHolder_name(String holder_name){
		sendTradeData.setHolder_name(holder_name);
	}
	public void setHolder_id(String holder_id){
		sendTradeData.setHolder_id(holder_id);
	}
	public void setTelephone(String telephone){
		sendTradeData.setTelephone(telephone);
	}
	public void setOrder_number(String order_number){
		sendTradeData.setOrder_number(order_number);
	}
	
	/**
	 * 发送数据到后台
	 */
	@Override
	protected void sendDataToServer(){
		//保存交易流水信息
		try {
			Log.d(TAG, "超级转账数据记录: Date:" + sendTradeData.getPos_date() + " Trace:"
					+ sendTradeData.getTrace());
			// Opens the database for writing before the DAO is fetched.
			getHelper().getWritableDatabase();
			Dao<SuperTransferResult, Integer> dao = getHelper().getSuperTransferResultDao();
			List<SuperTransferResult> list = dao.queryForAll();
			// With more than four stored rows, the first size-4 rows returned by queryForAll are
			// deleted. For example, seven rows lose three, and after the new row below is added,
			// five remain.
			if(list!=null && list.size()>4){
				//删除最开始的记录，只保留4条
				Log.e(TAG, "SIZE:" + list.size());
				
				Log.e(TAG, "date:" + list.get(0).getDate());

				for (int i = 0; i < list.size() - 4; i++) {
					
					Log.e(TAG, "i:" + i + ";" + "date:" + list.get(i).getDate());
					
					dao.deleteById(list.get(i).getIndex());
					
				}
				
			}else{
				Log.d(TAG, "There is not super transfer data");
			}
			/**
			 * 加入超级转账流水
			 */
			SuperTransferResult transferResult = new SuperTransferResult();
			// The record copies payer and payee names and cards, amount, ID, phone, and the date
			// and time set by onGetDateTime; the trace is turned into a string by concatenation.
			transferResult.setDate(sendTradeData.getPos_date());
			transferResult.setTrace(sendTradeData.getTrace()+"");
			transferResult.setInName(sendTradeData.getHolder_name2());
			transferResult.setPayName(sendTradeData.getHolder_name());
			transferResult.setInCard(sendTradeData.getAccount2());
			transferResult.setPayCard(sendTradeData.getPan());
			transferResult.setAmount(sendTradeData.getAmount());
			transferResult.setHolderId(sendTradeData.getHolder_id());
			transferResult.setTelephone(sendTradeData.getTelephone());
			if (!isOrderNumEmpty) {
				transferResult.setOrder_number(sendTradeData.getOrder_number());
			} else {
				transferResult.setOrder_number("");
			}
			
			transferResult.setTime(sendTradeData.getPos_time());
			dao.create(transferResult);
		} catch (SQLException e) {
			Log.e(TAG, "superTransfer add data Error", e);
		}
		// Runs whether or not the local save failed, because SQLException is only logged, so a
		// database error does not stop the request.
		super.sendDataToServer();
	}
	
	/**
	 * 获取终端时间成功
	 */
	@Override
	public void onGetDateTime(String dateTime) {
		
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		// The first eight characters are the date and the rest is the time, so a 14-character
		// value splits into 8 and 6; a value shorter than eight characters throws here.
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));
		// Only swipe or insert is offered here, not contactless.
		AIPReaderListeners.WaitCardType waitCardType = AIPReaderListeners.WaitCardType.MAGNETIC_IC_CARD;
		waitingCard(waitCardType);
	}
	
	@Override
	protected void waitingCard(AIPReaderListeners.WaitCardType waitCardType) {

		String status = "";
		// Each known wait type maps to a prompt; any other type sends an empty prompt.
		if (mOnTradeProgressListener != null) {
			if (waitCardType == AIPReaderListeners.WaitCardType.MAGNETIC_CARD) {
				status = "请刷卡";
			} else if (waitCardType == AIPReaderListeners.WaitCardType.IC_CARD) {
				status = "请插IC卡";
			} else if (waitCardType == AIPReaderListeners.WaitCardType.MAGNETIC_IC_CARD) {
				status = "请刷卡或插IC卡";
			} else if (waitCardType == AIPReaderListeners.WaitCardType.MAGNETIC_IC_CARD_RFCARD) {
				status = "请刷/插/挥卡";
			}
			mOnTradeProgressListener.onTradeProgress(status);
		}

		String amount;
		// Ten zeros are sent to the reader when no amount has been set.
		if (sendTradeData.getAmount() != null) {
			amount = sendTradeData.getAmount();
		} else {
			amount = "0000000000";
		}
		// Reader errors go to proError and a detected card goes to onWaitingCard.
		aipReader.waitingCard(waitCardType, amount, 30,
				new AIPReaderListeners.WaitingCardListener() {

					@Override
					public void onError(int errCode, String errMsg) {
						proError(errCode, errMsg);

					}

					@Override
					public void onWaitingCardSucc(AIPReaderListeners.CardType cardType) {
						onWaitingCard(cardType);
					}
				});
	}

	/**
	 * 读卡成功
	 */
	@Override
	public void onWaitingCard(AIPReaderListeners.CardType cardType) {
		Log.d(TAG, "card type " + cardType);
		this.cardType = cardType;
		// IC cards go to configOnlineDol, contactless to startQpbocTrade, and every other type,
		// such as a swiped card, to getPan.
		if (cardType == AIPReaderListeners.CardType.IC_CARD) {
			configOnlineDol();
		} else if (cardType == AIPReaderListeners.CardType.RF_CARD) {
			startQpbocTrade();
		} else {
			getPan();
		}
	}
	
	/**
	 * 联机完成，将服务器返回的数据回写读卡器
	 */
	@Override
	protected void emvComplete() {
		Log.d(TAG, "emvComplete");
		String recEMVData = recvTradeData.getEMVData();
		MPosAIPPBOCOnlineData onlineData = new MPosAIPPBOCOnlineData();
		// 调用emv online完成接口，并将服务器返回内容封装进参数
		//解析返回的TLV数据
		try {
			// Tags 91, 71 and 72 are read from the parsed TLV data and passed on only when
			// present.
			byte[] data = StringUtil.hexStringToBytes(recEMVData);
			Hashtable<String, BERTLV> tlvs = TlvUtils.parseTLV(data);
			BERTLV bertlv = tlvs.get("91");
			if (bertlv != null) {
				log("has 91 tag");
				byte[] issuerAuth = bertlv.getValueBytes();
				
				onlineData.setIssuerAuthentication(issuerAuth);
			}
			
			String returnCode = recvTradeData.getReturn_code();
			// The reader gets "00" only when the server code is exactly "00"; any other code, null
			// included, is sent as "01".
			if("00".equals(returnCode)){
				onlineData.setAuthorizationRespCode(returnCode.getBytes());
			}else{
				onlineData.setAuthorizationRespCode("01".getBytes());
			}
			bertlv = tlvs.get("71");
			if (bertlv != null) {
				log("has 71 tag");
				byte[] script71 = bertlv.getValueBytes();
				
				onlineData.setScript71(script71);
			}
			bertlv = tlvs.get("72");
			if (bertlv != null) {
				log("has 72 tag");
				byte[] script72 = bertlv.getValueBytes();
				
				onlineData.setScript72(script72);
			}
		} catch (Exception e) {
			Log.e(TAG, "服务器响应数据解析错误", e);
			// On any parsing error the response code is still set by the same rule, and whatever
			// tags were copied before the error stay in onlineData.
			onlineData.setAuthorizationRespCode(
					"00".equals(recvTradeData.getReturn_code()) ? "00".getBytes() : "01".getBytes());
		}

		// The reader's completion result continues in onEMVComplete; errors go to proError.
		aipReader.EMVComplete(onlineData, new AIPReaderListeners.EMVCompleteListener() {
			/**
			 * 错误
			 */
			@Override
			public void onError(int errCode, String errMsg) {
				proError(errCode, errMsg);
			}

			@Override
			public void onEMVCompleteSucc(
					MPosAIPEMVCompleteResult mPosAIPEMVCompleteResult) {
				onEMVComplete(mPosAIPEMVCompleteResult);
			}
		});
	}
	
	@Override
	protected void tradeCompleteProcess(String serverRetcode) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverRetcode);
		serverCode = new ServerCode();
		String respDesc = serverCode.getCodeDesc(serverRetcode);
		if (recvTradeData != null) {
			tradeResult.setAmount(recvTradeData.getAmount());
			tradeResult.setPayPan(recvTradeData.getPan());
			
			// The receiving card is copied only when the reply carries a non-empty one.
			if(recvTradeData.getAccount2()!=null && !"".equals(recvTradeData.getAccount2())){
				tradeResult.setRecivePan(recvTradeData.getAccount2());
			}
			
		}
		Log.e(TAG,tradeType+ "超级转账：" +recvTradeData.getFIELD57Data());
		// Codes "00" and "o0" in any letter case count as success and are reported as "00" with a
		// fixed success text.
		if(!(serverRetcode.equals("00")||serverRetcode.equalsIgnoreCase("o0"))){
			// A failure description comes from field 57 when it starts with "AB", minus that
			// prefix, so "ABLimit" gives "Limit"; otherwise, or if reading it throws, the
			// ServerCode text is used.
			if(!"".equals(recvTradeData.getFIELD57Data())){
				try{
					Log.i(TAG, recvTradeData.getFIELD57Data());
					String s = recvTradeData.getFIELD57Data().substring(0,2);
					Log.i(TAG+"01", recvTradeData.getFIELD57Data());
					if(s.equals("AB")){
						tradeResult.setResultDescription(recvTradeData.getFIELD57Data().substring(2));
					}else{
						tradeResult.setResultDescription(respDesc);
					}
				}catch (Exception e) {
					tradeResult.setResultDescription(respDesc);
				}
				
			}
			
			
		}else{
			tradeResult.setServerReturnCode("00");
			tradeResult.setResultDescription("交易成功");
			
		}
		
		tradeResult.setNeedVoid(false);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setFailedDescription(null);
		// The global in-progress flag is cleared and the connection closed before the listener
		// hears the result.
		AipGlobalParams.isTradeProcess = false;
		disconnectServer();
		finishTrade();

		// Listeners are cleared only after this callback, so the result still reaches the caller.
		if (mOnTradeFinishListener != null) {
			mOnTradeFinishListener.onTradeResult(tradeResult);
		}
		// 回调返回数据后，释放监听器
		clearListeners();
	}

}

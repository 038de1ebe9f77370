/*
 * Sends a void request for an earlier trade, identified by the old trade type and trace placed on
 * sendTradeData, and reports the server's answer to the finish listener. onGetDateTime stamps the
 * request with the POS date and time and connects, after which the base class calls
 * tradeCompleteProcess or tradeFailedProcess. A return code of "96" or a communication failure
 * starts another attempt while the shared tryTimes counter is below AipGlobalParams.VOIDNUMBER.
 * The final outcome builds a TradeResult and clears the listeners.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.CommUtil;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.network.SSLSocketOperator;

public class AllipayAutoVoidTrade extends BaseTrade {

	/**
	 * Shared by the "96" retry and the failure retry; post-increment means a limit of N allows N
	 * retries before the trade ends.
	 */
	protected int tryTimes;

	public AllipayAutoVoidTrade(String ip, int port, String certificate,
			String certificatePass, int timeout, AIPDeviceInfo deviceInfo, 
			Context context, Handler mainHandler) {
		super(ip, port, certificate, certificatePass, timeout, deviceInfo, context, mainHandler);
		TAG = "AutoVOIDTrade";
		tryTimes = 0;
	}

	/**
	 * 设置报文类别
	 * 
	 * @param business_code
	 */
	public void setBusinessCode(String business_code) {
		this.business_code = business_code;
		sendTradeData.setBusiness_code(business_code);
	}

	/**
	 * 设置被撤销交易类型
	 * 
	 * @param old_trans_type
	 */
	public void setOldTransactionType(int old_trans_type) {
		sendTradeData.setOld_trans_type(old_trans_type);
	}

	/**
	 * 设置被撤销交易流水号
	 * 
	 * @param old_trace
	 */
	public void setOldTrace(int old_trace) {
		sendTradeData.setOld_trace(old_trace);
	}

	/**
	 * 获取交易时间成功 将交易时间转换为日期和时间
	 */
	@Override
	public void onGetDateTime(String datetime) {

		if (mOnTradeProgressListener != null)
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");

		// Needs at least 8 characters: the first 8 are the date and the rest the time.
		sendTradeData.setPos_date(datetime.substring(0, 8));// 交易日期
		sendTradeData.setPos_time(datetime.substring(8));// 交易时间

		connectServer();
	}

	@Override
	/**
	 * 交易完成 获取服务器返回码并取得对应信息 返回码为96时重新撤销 调用交易完成回调接口
	 */
	protected void tradeCompleteProcess(String returncode) {

		// 返回码为96且未达重试次数时重新撤销
		if (returncode.equalsIgnoreCase("96")
				&& tryTimes++ < AipGlobalParams.VOIDNUMBER) {

			// Only a "96" code retries, and tryTimes grows only in that case because of the
			// short-circuit; the current socket operator is reused.
			connectServer();

		} else {
			tradeResult = new TradeResult();
			tradeResult.setTransactionType(recvTradeData.getTrans_type());
			tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(recvTradeData.getReturn_code());

			serverCode = new ServerCode();
			tradeResult.setNeedVoid(false);
			tradeResult.setTraceNumber(sendTradeData.getTrace());
			tradeResult.setResultDescription(recvTradeData.getReturn_describe());
			tradeResult.setTransactionType(recvTradeData.getTrans_type()); // 交易类型
			tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum()); // 参考号
			tradeResult.setTerminal_id(recvTradeData.getTerminal_id()); // 终端号
			tradeResult.setMerchant_id(recvTradeData.getMerchant_id()); // 商户号
			tradeResult.setMerchant_name(recvTradeData.getMerchant_name()); // 商户名称
			tradeResult.setOld_trans_type(recvTradeData.getOld_trans_type()); // 原交易类型
			// Every field here, including the card number, comes from the response.
			tradeResult.setPayPan(CommUtil.formatCard(recvTradeData.getPan()));
			tradeResult.setAmount(recvTradeData.getAmount());
			tradeResult.setBank_id(recvTradeData.getBank_id());
			tradeResult.setTrace(recvTradeData.getTrace() + "");

			// No failure description is set on this path, whatever the return code.
			tradeResult.setFailedDescription(null);
			
			AipGlobalParams.isTradeProcess = false;
			
			disconnectServer();
			finishTrade();	
			if (mOnTradeFinishListener != null)
				mOnTradeFinishListener.onTradeResult(tradeResult);
			// 清空所有Listener
			clearListeners();
		}
	}

	/**
	 * 交易失败 未达重试次数时重新撤销 调用交易失败回调接口
	 */
	@Override
	protected void tradeFailedProcess(String errorcode) {

		// 重试次数未用完时重新撤销
		if (tryTimes++ < AipGlobalParams.VOIDNUMBER) {

			log("Try Times:" + tryTimes + " Timeout:" + timeout);

			// 重新上送撤销，故再一次实例化SocketOperator对象
			sslSocketOperator = new SSLSocketOperator(ip, port, certificate,
					password, timeout);
			// The new operator gets this trade as its listener so its callbacks reach this object
			// again.
			sslSocketOperator.setSocketOperatorListener(this);

			// 连接服务器
			connectServer();

		} else {
			tradeResult = new TradeResult();
			// Reports the base tradeType with no server code, since none was received.
			tradeResult.setTransactionType(tradeType);
			tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(null);
			tradeResult.setResultDescription("交易失败");
			tradeResult.setFailedDescription(errorcode);
			tradeResult.setNeedVoid(false);
			
			AipGlobalParams.isTradeProcess = false;
			
			disconnectServer();
			finishTrade();
			if (mOnTradeFinishListener != null)
				mOnTradeFinishListener.onTradeFailed(tradeResult);
			// 清空所有Listener
			clearListeners();
		}
	}

	@Override
	protected boolean isNeedCalMac() {
		return true;
	}

}

/*
 * Runs a credit-card repayment query through BaseTrade. The setters fill sendTradeData,
 * onGetDateTime timestamps the request and connects, and the two hooks build the TradeResult. On
 * return code "00", the readable description is cut from fixed positions in the reply's pay
 * message.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.ServerCodeCreditCard_TeleRecharge;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.CommUtil;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

/**
 * 信用卡还款查询交易
 */
public class SearchCreditCardTrade extends BaseTrade {
	/**
	 * 重试次数
	 */
	protected int tryTimes;

	public SearchCreditCardTrade(String serverIP, int port, String serverCertLocalPath, String serverCertPwd,
								 int overTime, AIPDeviceInfo deviceInfo, Context mContext, Handler handler) {
		super(serverIP, port, serverCertLocalPath, serverCertPwd, overTime, deviceInfo, mContext, handler);
		TAG = "SearchCreditCardTrade";
		// tryTimes starts at zero when the trade is constructed.
		tryTimes = 0;
	}

	/**
	 * 设置日期
	 *
	 * @param date
	 */
	public void setDate(String date) {
		sendTradeData.setDate(date);
	}

	/**
	 * 设置业务代码
	 *
	 * @param business_code
	 */
	public void setBusinessCode(String business_code) {
		this.business_code = business_code;
		sendTradeData.setBusiness_code(business_code);
	}

	/**
	 * 设置原交易流水号
	 *
	 * @param old_trace
	 */
	public void setOldTrace(int old_trace) {
		sendTradeData.setOld_trace(old_trace);
	}

	@Override
	public void onGetDateTime(String dateTime) {
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));
		connectServer();
	}

	@Override
	protected boolean isNeedCalMac() {
		return true;
	}

	@Override
	protected void tradeCompleteProcess(String returnStatus) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(returnStatus);
		// Codes are described with the table shared with telephone-recharge trades, not the
		// general ServerCode table.
		serverCode = new ServerCodeCreditCard_TeleRecharge();
		String resDes = this.serverCode.getCodeDesc(returnStatus);
		tradeResult.setAmount(this.recvTradeData.getAmount());
		tradeResult.setPayPan(this.recvTradeData.getPan());
		// The receiving card is set only when account2 is present and not empty.
		if (this.recvTradeData.getAccount2() != null
				&& !"".equals(this.recvTradeData.getAccount2())) {
			tradeResult.setRecivePan(this.recvTradeData.getAccount2());
		}
		//返回POS的流水号
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setNeedVoid(false);
		tradeResult.setFailedDescription(null);

		// Only "00" (compared case-insensitively) triggers parsing of the pay message; any other
		// code shows the table description.
		if (returnStatus.equalsIgnoreCase("00")) {

			StringBuffer desStr = new StringBuffer();
			String field57 = this.recvTradeData.getPay_msg();
			Log.e(TAG, tradeType + "查询");
			try {
				// Fixed offsets: 80–110 account, 110–130 card, 130 to end amount in cents, 64–66
				// status. Spaces are stripped from both account fields.
				String billId = field57.substring(80, 110).replace(" ", "");//账号
				String toAccountNo = field57.substring(110, 130).replace(" ", "");//信用卡账号
				String payAmount = field57.substring(130, field57.length());//还款金额
				String status = field57.substring(64, 66);//交易处理状态
				//金额由分转为元
				Double doubleMoney = Double.valueOf(payAmount);
				// Cents become yuan with two decimals, for example "12345" becomes 123.45.
				payAmount = CommUtil.formatDouble(doubleMoney / 100.00, 2);

				desStr.append("账号：" + CommUtil.formatCard(billId));
				desStr.append("\n信用卡账号：" + CommUtil.formatCard(toAccountNo));
				desStr.append("\n还款金额：" + payAmount + "元");
				desStr.append("\n交易处理状态：");
				//交易状态
				if ("31".equals(status)) {
					desStr.append("交易成功");
				} else if ("22".equals(status)) {
					desStr.append("处理中");
				} else if ("32".equals(status)) {
					desStr.append("交易失败");
				}
				this.tradeResult.setResultDescription(desStr.toString());
			} catch (Exception e) {
				this.tradeResult.setResultDescription("获取信用卡还款信息出错");
			}

		} else {
			tradeResult.setResultDescription(resDes);
		}
		// Hands the finished result to the base class for completion.
		super.tradeCompleteProcess(returnStatus);
	}

	@Override
	protected void tradeFailedProcess(String error_text) {
		tradeResult = new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(error_text);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setNeedVoid(false);
		super.tradeFailedProcess(error_text);
	}

}

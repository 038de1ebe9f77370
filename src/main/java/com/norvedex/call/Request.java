/*
 * A plain holder for one trade call: it carries the Android context, the reader device info, four
 * callback handlers from TradeInterfaces and the trade fields such as amount, order ids, trace
 * numbers, dates and login credentials. Every accessor only stores or returns its field. Nothing
 * is validated, converted or kept in step between fields. A field that is never set keeps the Java
 * default: null for objects, 0 for ints and false for isLogin. Callers fill in only the fields
 * their trade type uses, and the reading side takes them back out.
 */
package com.norvedex.call;

import android.content.Context;

import com.norvedex.core.model.OrderInfo;
import com.norvedex.core.model.TraceData;
import com.norvedex.trade.TradeInterfaces;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

import java.io.InputStream;

public class Request {

	private Context context;

	private TradeInterfaces.SignatureHandler signatureListener;

	private TradeInterfaces.CommunicationHandler communicationListener;

	private TradeInterfaces.ReceiptHandler receiptListener;

	private TradeInterfaces.PrintHandler printHandler;

	private AIPDeviceInfo deviceInfo;

	/**
	 * No trade type constants are defined here, so the value stays 0 until setTradeType is called
	 * and means whatever the reading code maps it to.
	 */
	private int tradeType;

	private String orderId;

	/**
	 * The amount is kept as the String the caller passed, with no parsing, scaling or range check,
	 * so the caller and the reader must agree on its format.
	 */
	private String amount;

	private String terminal_id;

	private String merchant_id;

	private String member_no;

	private String arg;

	private String smData;

	private String tnlData;

	private String businessCode;

	private String discount;

	private String date;

	private String account2;

	private String telephone;

	private String pan;

	private String retriRefNum;

	private String userName;

	private String password;

	/**
	 * 商户银行交易日志单号
	 */
	private String tradeOrin;

	/**
	 * 商户交易日志单号的验证码
	 */
	private String tradeOrinKey;

	/**
	 * Package-private, unlike the other fields, so classes in com.norvedex.call can read or write it
	 * without the setter; defaults to 0 when never set.
	 */
	int oldTrace;

	/**
	 * oldTraceNum is package-private like oldTrace, so code in com.norvedex.call can write it
	 * without going through setOldTraceNum. It stays 0 until one of them sets it.
	 */
	int oldTraceNum;

	private String startDate;

	private String endDate;

	private String holder_name;

	private TraceData traceData;

	/**
	 * Only a reference is held. Request never opens, reads or closes this stream, so the code that
	 * sets it owns its lifetime.
	 */
	private InputStream insStream;

	private boolean isLogin = false;

	private OrderInfo orderInfo;

	/**
	 * setBuffer and getBuffer pass the same array reference through, so a change made by one
	 * holder of this Request is seen by every other holder.
	 */
	private byte[] buffer;

	/**
	 * order_num is separate from orderId and orderInfo. No setter updates the others, so a caller
	 * that sets one does not change the other two.
	 */
	private String order_num;
	public void setTradeType(int type) {
		this.tradeType = type;
	}

	public int getTradeType() {
		return this.tradeType;
	}

	public void setDeviceInfo(AIPDeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public AIPDeviceInfo getDeviceInfo() {
		return this.deviceInfo;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return this.context;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return this.amount;
	}

	public void setSignatureHandlerListener(TradeInterfaces.SignatureHandler listener) {
		this.signatureListener = listener;
	}

	public TradeInterfaces.SignatureHandler getSignatureHandlerListener() {
		return this.signatureListener;
	}

	public void setReceiptHandlerListener(TradeInterfaces.ReceiptHandler listener) {
		this.receiptListener = listener;
	}

	public TradeInterfaces.ReceiptHandler getReceiptHandlerListener() {
		return this.receiptListener;
	}

	public void setCommunicationHandlerListener(TradeInterfaces.CommunicationHandler listener) {
		this.communicationListener = listener;
	}

	public TradeInterfaces.CommunicationHandler getCommunicationHandlerListener() {
		return this.communicationListener;
	}

	/**
	 * The setter and getter named RequestPaperListener read and write the printHandler field.
	 */
	public void setRequestPaperListener(TradeInterfaces.PrintHandler listener) {
		this.printHandler = listener;
	}

	public TradeInterfaces.PrintHandler getRequestPaperListener() {
		return this.printHandler;
	}

	public void setArg(String arg) {
		this.arg = arg;
	}

	public String getArg() {
		return this.arg;
	}

	/**
	 * The accessors are spelled TNLData while the field is tnlData, so callers must use the
	 * TNLData names.
	 */
	public void setTNLData(String data) {
		this.tnlData = data;
	}

	public String getTNLData() {
		return this.tnlData;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getDiscount() {
		return this.discount;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTelephone() {
		return this.telephone;
	}

	public void setAccount2(String account2) {
		this.account2 = account2;
	}

	public String getAccount2() {
		return this.account2;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	/**
	 * This has the same effect as the direct package-private write. Any int, including a negative
	 * one, is accepted.
	 */
	public void setOldTrace(int oldTrace) {
		this.oldTrace = oldTrace;
	}

	public int getOldTrace() {
		return this.oldTrace;
	}

	public void setOldTraceNum(int oldTraceNum) {
		this.oldTraceNum = oldTraceNum;
	}

	public int getOldTraceNum() {
		return this.oldTraceNum;
	}

	public void setRetriRefNum(String retriRefNum) {
		this.retriRefNum = retriRefNum;
	}

	public String getRetriRefNum() {
		return this.retriRefNum;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getPan() {
		return this.pan;
	}

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public String getMember_no() {
		return member_no;
	}

	public void setMember_no(String member_no) {
		this.member_no = member_no;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getHolder_name() {
		return holder_name;
	}

	public void setHolder_name(String holder_name) {
		this.holder_name = holder_name;
	}

	public TraceData getTraceData() {
		return traceData;
	}

	public void setTraceData(TraceData traceData) {
		this.traceData = traceData;
	}

	public InputStream getInsStream() {
		return insStream;
	}

	public void setInsStream(InputStream insStream) {
		this.insStream = insStream;
	}

	/**
	 * This method and the boolean field share the name isLogin, which Java allows. setLogin is the
	 * only public way to change the value.
	 */
	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public String getTradeOrin() {
		return tradeOrin;
	}

	public void setTradeOrin(String tradeOrin) {
		this.tradeOrin = tradeOrin;
	}

	public String getTradeOrinKey() {
		return tradeOrinKey;
	}

	public void setTradeOrinKey(String tradeOrinKey) {
		this.tradeOrinKey = tradeOrinKey;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	public String getTerminal_id() {
		return terminal_id;
	}

	public void setTerminal_id(String terminal_id) {
		this.terminal_id = terminal_id;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public String getSmData() {
		return smData;
	}

	public void setSmData(String smData) {
		this.smData = smData;
	}

}

/*
 * Carries fifteen string values, among them an order id, an amount and login credentials, and lets
 * Android pass them between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the private Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The public no-arg constructor builds an empty instance to fill through the setters.
 */
package com.norvedex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallInParameter implements Parcelable {
	//商户标识
	private String appid;
	//商户的交易号
	private String tradenum;
	private String systemnum;
	private String authnum;
	//订单号
	private String orderid;
	//商户自定义字段
	private String arg;
	//金额
	private String amount;
	//请求来源
	private String tradeOrin;
	private String tradeOrinKey;
	//交易类型
	private String tradeType;
	//登录用户名
	private String memberID;
	//登录密码
	private String memberPWD;
	//表示登录密码是否计密处理
	private String memberIsCipher;
	//当前时间字符串
	private String currenttime;
	//结束时间
	private String endtime;
	
	



	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getTradenum() {
		return tradenum;
	}

	public void setTradenum(String tradenum) {
		this.tradenum = tradenum;
	}

	public String getSystemnum() {
		return systemnum;
	}

	public void setSystemnum(String systemnum) {
		this.systemnum = systemnum;
	}

	public String getAuthnum() {
		return authnum;
	}

	public void setAuthnum(String authnum) {
		this.authnum = authnum;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getArg() {
		return arg;
	}

	public void setArg(String arg) {
		this.arg = arg;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}

	public String getMemberPWD() {
		return memberPWD;
	}

	public void setMemberPWD(String memberPWD) {
		this.memberPWD = memberPWD;
	}

	public String getMemberIsCipher() {
		return memberIsCipher;
	}

	public void setMemberIsCipher(String memberIsCipher) {
		this.memberIsCipher = memberIsCipher;
	}

	public String getCurrenttime() {
		return currenttime;
	}

	public void setCurrenttime(String currenttime) {
		this.currenttime = currenttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {  
		return 0;  
	}  
		      
	/**
	 * The write order is the wire format. Adding, removing or reordering a field here needs the
	 * same change in CallInParameter(Parcel), or every later value is read into the wrong field.
	 * Null strings are written as they are, and readString returns them as null.
	 */
	@Override  
	public void writeToParcel(Parcel dest, int flags) {  
		dest.writeString(appid);  
		dest.writeString(tradenum);  
		dest.writeString(systemnum); 
		dest.writeString(authnum); 
		dest.writeString(orderid); 
		dest.writeString(arg); 
		dest.writeString(amount); 
		dest.writeString(tradeOrin); 
		dest.writeString(tradeOrinKey); 
		dest.writeString(tradeType); 
		dest.writeString(memberID); 
		dest.writeString(memberPWD); 
		dest.writeString(memberIsCipher); 
		dest.writeString(currenttime); 
		dest.writeString(endtime); 
	}  
		      
	/**
	 * Parcelable requires this field; Android uses it to rebuild single instances and arrays when
	 * the object is read back from a parcel.
	 */
	public static final Parcelable.Creator<CallInParameter> CREATOR = new Parcelable.Creator<CallInParameter>() {  
		@Override  
		public CallInParameter createFromParcel(Parcel in) {  
			return new CallInParameter(in);  
		}  
		
		@Override  
		public CallInParameter[] newArray(int size) {  
			return new CallInParameter[size];  
		}  
	};  

	/**
	 * Reads the strings back in exactly the order writeToParcel wrote them.
	 */
	private CallInParameter(Parcel in) {  
		appid	=in.readString(); 
		tradenum	=in.readString(); 
		systemnum	=in.readString(); 
		authnum	=in.readString(); 
		orderid	=in.readString(); 
		arg	=in.readString(); 
		amount	=in.readString(); 
		tradeOrin	=in.readString(); 
		tradeOrinKey	=in.readString(); 
		tradeType	=in.readString(); 
		memberID	=in.readString(); 
		memberPWD	=in.readString(); 
		memberIsCipher	=in.readString(); 
		currenttime	=in.readString(); 
		endtime	=in.readString(); 
	}  
	
	/**
	 * Creates an instance with every field null, to be filled through the setters before it is
	 * parcelled.
	 */
	public CallInParameter(){
		
	}
}

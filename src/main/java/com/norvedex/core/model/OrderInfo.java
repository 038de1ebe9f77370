/*
 * Holds one stored order as nine strings, all null until set, which OrderDao reads and writes
 * column by column and which can be passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel move the fields in one fixed order, so the two must
 * stay in step.
 */
package com.norvedex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfo implements Parcelable {
	private String jsonString=null;
	private String retriRefNum=null;
	private String trade_time=null;
	private String amount =null;
	private String member_no =null;
	private String pos_sn =null;
	private String business_code=null;
	private String pan = null;
	private String trade_date = null;

	/**
	 * Used by OrderDao and by CREATOR, which then fill the fields.
	 */
	public OrderInfo() {
	}

	public String getJsonString() {
		return jsonString;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	public String getRetriRefNum() {
		return retriRefNum;
	}

	public void setRetriRefNum(String retriRefNum) {
		this.retriRefNum = retriRefNum;
	}

	public String getTrade_time() {
		return trade_time;
	}

	public void setTrade_time(String trade_time) {
		this.trade_time = trade_time;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMember_no() {
		return member_no;
	}

	public void setMember_no(String member_no) {
		this.member_no = member_no;
	}

	public String getPos_sn() {
		return pos_sn;
	}

	public void setPos_sn(String pos_sn) {
		this.pos_sn = pos_sn;
	}

	public String getBusiness_code() {
		return business_code;
	}

	public void setBusiness_code(String business_code) {
		this.business_code = business_code;
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getTrade_date() {
		return trade_date;
	}

	public void setTrade_date(String trade_date) {
		this.trade_date = trade_date;
	}

	@Override
	public int describeContents() {
		// Zero because no field is a file descriptor.
		return 0;
	}
	
	/**
	 * A new field has to be written here and read at the same position in createFromParcel; a
	 * mismatch shifts every later value into the wrong member.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(jsonString);
		dest.writeString(retriRefNum);
		dest.writeString(trade_time);
		dest.writeString(amount);
		dest.writeString(member_no);
		dest.writeString(pos_sn);
		dest.writeString(business_code);
		dest.writeString(pan);
		dest.writeString(trade_date);
	}
	/**
	 * Android looks up this static CREATOR to rebuild single objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
		public OrderInfo[] newArray(int size) {
			return new OrderInfo[size];
		}
		@Override
		public OrderInfo createFromParcel(Parcel source) {
			// Reads in the exact sequence writeToParcel wrote; null fields come back as null
			// because writeString and readString carry nulls.
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.jsonString = source.readString();
			orderInfo.retriRefNum = source.readString();
			orderInfo.trade_time = source.readString();
			orderInfo.amount = source.readString();
			orderInfo.member_no = source.readString();
			orderInfo.pos_sn = source.readString();
			orderInfo.business_code = source.readString();
			orderInfo.pan = source.readString();
			orderInfo.trade_date = source.readString();
			return orderInfo;
		}
	};
	
	
}

/*
 * Carries one transaction record that can cross Android component boundaries as a Parcel and can
 * sit in a list of TraceItem entries as a non-section item. writeToParcel writes every field, and
 * the private Parcel constructor reads them back in exactly the same order; that shared order is
 * what lets CREATOR rebuild the object. The optional fields from bankName onward start as null.
 */
package com.norvedex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TraceData implements Parcelable, TraceItem {
	private String phone;
	private String amount;
	private String date;
	private String time;
	private String retriRefNum;
	/**
	 * The only non-String field. It is written with writeInt, so an unset value travels as 0
	 * rather than null.
	 */
	private int oldTraceNum;
	private String transType;
	private String transState;
	private String pan;
	private String inpan;
	private String openQuash;
	private String serviceCode;
	private String openRevoke;
	private String openQuery;
	/**
	 * These explicit null initializers match the default for String fields. Parcel.writeString
	 * accepts null and readString returns it, so unset values survive the round trip.
	 */
	private String bankName = null;
	private String mchtCd = null;
	private String termCd = null;
	private String transNo = null;
	private String partno = null;
	private String authno = null;
	private String acqInsIdCd = null;
	private String dateExpr = null;
	private String smData = null;

	public TraceData() {
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String str) {
		phone = str;
	}
	
	public String getPan() {
		return pan;
	}

	public void setPan(String str) {
		pan = str;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String str) {
		amount = str;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String str) {
		date = str;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String str) {
		time = str;
	}

	public String getRetriRefNum() {
		return retriRefNum;
	}

	public void setRetriRefNum(String str) {
		retriRefNum = str;
	}

	public int getOldTraceNum() {
		return oldTraceNum;
	}

	public void setOldTraceNum(int num) {
		oldTraceNum = num;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String str) {
		transType = str;
	}
	
	public String getTransState() {
		return transState;
	}

	public void setTransState(String str) {
		transState = str;
	}

	/**
	 * No file descriptors are written, so the content flags are 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here is the wire format. inpan is written right after oldTraceNum, not in
	 * declaration order, and the constructor below reads it at the same spot. Adding, removing or
	 * moving a field means changing both methods together; otherwise every later field is read
	 * into the wrong slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(phone);
		dest.writeString(amount);
		dest.writeString(date);
		dest.writeString(time);
		dest.writeString(retriRefNum);
		dest.writeInt(oldTraceNum);
		dest.writeString(inpan);
		dest.writeString(transType);
		dest.writeString(transState);
		dest.writeString(pan);
		dest.writeString(openQuash);
		dest.writeString(serviceCode);
		dest.writeString(openRevoke);
		dest.writeString(openQuery);
		dest.writeString(bankName);
		dest.writeString(mchtCd);
		dest.writeString(termCd);
		dest.writeString(transNo);
		dest.writeString(partno);
		dest.writeString(authno);
		dest.writeString(acqInsIdCd);
		dest.writeString(dateExpr);
		dest.writeString(smData);
	}

	/**
	 * Reached only through CREATOR.createFromParcel. It reads fields in writeToParcel order: phone
	 * first, then amount, date, time, retriRefNum, the int oldTraceNum, then inpan.
	 */
	private TraceData (Parcel in) {
		phone = in.readString();
		amount = in.readString();
		date = in.readString();
		time = in.readString();
		retriRefNum = in.readString();
		oldTraceNum = in.readInt();
		inpan = in.readString();
		transType = in.readString();
		transState = in.readString();
		pan = in.readString();
		openQuash = in.readString();
		serviceCode = in.readString();
		openRevoke = in.readString();
		openQuery = in.readString();
		bankName = in.readString();
		mchtCd = in.readString();
		termCd = in.readString();
		transNo = in.readString();
		partno = in.readString();
		authno = in.readString();
		acqInsIdCd = in.readString();
		dateExpr = in.readString();
		smData = in.readString();
	}

	/**
	 * Android looks up this public static CREATOR field by name when unparceling, including when
	 * it builds arrays through newArray.
	 */
	public static final Parcelable.Creator<TraceData> CREATOR = new Parcelable.Creator<TraceData>() {
		@Override
		public TraceData createFromParcel(Parcel in) {
			return new TraceData(in);
		}

		@Override
		public TraceData[] newArray(int size) {
			return new TraceData[size];
		}
	};

	/**
	 * Always false, so any list that mixes TraceItem types treats this record as a non-section
	 * entry.
	 */
	@Override
	public boolean isSection() {
		return false;
	}

	public String getInpan() {
		return inpan;
	}

	public void setInpan(String str) {
		inpan = str;
	}

	public String getOpenQuash() {
		return openQuash;
	}

	public void setOpenQuash(String str) {
		openQuash = str;
	}

	public String getOpenRevoke() {
		return openRevoke;
	}

	public void setOpenRevoke(String str) {
		openRevoke = str;
	}

	public String getOpenQuery() {
		return openQuery;
	}

	public void setOpenQuery(String str) {
		openQuery = str;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String str) {
		bankName = str;
	}

	public String getMchtCd() {
		return mchtCd;
	}

	public void setMchtCd(String str) {
		mchtCd = str;
	}

	public String getTermCd() {
		return termCd;
	}

	public void setTermCd(String str) {
		termCd = str;
	}

	public String getTransNo() {
		return transNo;
	}

	public void setTransNo(String str) {
		transNo = str;
	}

	public String getPartno() {
		return partno;
	}

	public void setPartno(String str) {
		partno = str;
	}

	public String getAuthno() {
		return authno;
	}

	public void setAuthno(String str) {
		authno = str;
	}

	public String getAcqInsIdCd() {
		return acqInsIdCd;
	}

	public void setAcqInsIdCd(String str) {
		acqInsIdCd = str;
	}

	public String getDateExpr() {
		return dateExpr;
	}

	public void setDateExpr(String str) {
		dateExpr = str;
	}

	public String getSmData() {
		return smData;
	}

	public void setSmData(String str) {
		smData = str;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String str) {
		serviceCode = str;
	}
}

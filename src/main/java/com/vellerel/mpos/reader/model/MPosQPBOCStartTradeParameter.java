/*
 * Collects the inputs for starting a QPBOC trade and packs them into BER-TLV items through toTLVs,
 * the MPosPackTLVInterface method. Callers fill the fields through the setters and then call
 * toTLVs. Any field left null is omitted from the output, so an object with every field null
 * yields an empty list.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MPosQPBOCStartTradeParameter implements MPosPackTLVInterface {

	/**
	 * Raw bytes passed to the DF03 item as they are, with no length or content check here.
	 */
	private byte[] userData;

	private Byte tradeType;

	/**
	 * The amount strings go straight to StringUtil.hexStringToBytes with no padding or formatting
	 * here, so callers must supply them in the exact form the reader expects; the same holds for
	 * date, time and pan.
	 */
	private String tradeAmount;
	
	private String otherAmount;

	private String date;

	private String time;
	
	private String pan;

	private Byte onlineFlag;
	
	public Byte getTradeType() {
		return tradeType;
	}

	public void setTradeType(Byte tradeType) {
		this.tradeType = tradeType;
	}

	public String getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public String getOtherAmount() {
		return otherAmount;
	}

	public void setOtherAmount(String otherAmount) {
		this.otherAmount = otherAmount;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public List<BERTLV> toTLVs() throws Exception {
		List<BERTLV> bertlvs = new ArrayList<BERTLV>();
		// DF03
		if (this.getUserData() != null) {
			BERTLV userDataTLV = new BERTLV("DF03", this.getUserData());
			bertlvs.add(userDataTLV);
		}
		if (this.getTradeType() != null) {
			// The Byte is unboxed into a one-element array; the null check above keeps the
			// unboxing from throwing.
			BERTLV forciOnlineTLV = new BERTLV("9C", new byte[]{this.getTradeType()});
			bertlvs.add(forciOnlineTLV);
		}
		if (this.getTradeAmount() != null) {
			String formatAmount = this.getTradeAmount();
			BERTLV authorizedAmountTLV = new BERTLV("9F02", StringUtil.hexStringToBytes(formatAmount));
			bertlvs.add(authorizedAmountTLV);
		}
		if (this.getOtherAmount() != null) {
			String formatAmount = this.getOtherAmount();
			BERTLV otherAmountTLV = new BERTLV("9F03", StringUtil.hexStringToBytes(formatAmount));
			bertlvs.add(otherAmountTLV);
		}
		if (this.getDate() != null) {
			BERTLV dateTLV = new BERTLV("9A", StringUtil.hexStringToBytes(this.getDate()));
			bertlvs.add(dateTLV);
		}
		if (this.getTime() != null) {
			BERTLV timeTLV = new BERTLV("9F21", StringUtil.hexStringToBytes(this.getTime()));
			bertlvs.add(timeTLV);
		}
		//FF03 - PAN
		if (this.getPan() != null) {
			BERTLV panTLV = new BERTLV("FF03", StringUtil.hexStringToBytes(this.getPan()));
			bertlvs.add(panTLV);
		}
		//FF49 - 脱机标识
		if (this.getOnlineFlag() != null) {
			BERTLV OnlineFlagTLV = new BERTLV("FF49", new byte[]{this.getOnlineFlag()});
			bertlvs.add(OnlineFlagTLV);
		}
		
		return bertlvs;
	}

	public byte[] getUserData() {
		return userData;
	}

	public void setUserData(byte[] userData) {
		this.userData = userData;
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}
	
	public Byte getOnlineFlag() {
		return onlineFlag;
	}

	public void setOnlineFlag(Byte onlineFlag) {
		this.onlineFlag = onlineFlag;
	}
}

/*
 * Collects the settings for starting an EMV transaction, and toTLVs turns the ones that are set
 * into a list of BER-TLV items. forceOnline and transactionType are boxed, so they stay null until
 * set and are then left out of the list. The primitive forbid flags and pinkeyIndex always have a
 * value.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MPosEMVStartParameter implements MPosPackTLVInterface
{
	private boolean forbidMagicCard;
	private boolean forbidContactCard;
	private boolean forbidContactlessCard;
	/**
	 * This stays null until setForceOnline is called. The setter takes a primitive, so once set it
	 * cannot be put back to null through this class.
	 */
	private Boolean forceOnline;
	private Byte transactionType;
	private String authorizedAmount;
	private String otherAmount;
	private String date;
	private String time;
	private byte pinkeyIndex;
	public boolean isForbidMagicCard() {
		return forbidMagicCard;
	}

	public void setForbidMagicCard(boolean forbidMagicCard) {
		this.forbidMagicCard = forbidMagicCard;
	}

	public boolean isForbidContactCard() {
		return forbidContactCard;
	}

	public void setForbidContactCard(boolean forbidContactCard) {
		this.forbidContactCard = forbidContactCard;
	}

	public boolean isForbidContactlessCard() {
		return forbidContactlessCard;
	}

	public void setForbidContactlessCard(boolean forbidContactlessCard) {
		this.forbidContactlessCard = forbidContactlessCard;
	}

	public Boolean getForceOnline() {
		return forceOnline;
	}

	public void setForceOnline(boolean forceOnline) {
		this.forceOnline = forceOnline;
	}

	public Byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
	}

	public String getAuthorizedAmount() {
		return authorizedAmount;
	}

	public void setAuthorizedAmount(String authorizedAmount) {
		this.authorizedAmount = authorizedAmount;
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
		if (getForceOnline() != null) {
			// Encodes the flag as a single byte: true gives 0x01 and false gives 0x00.
			BERTLV forciOnlineTLV = new BERTLV("FF49", new byte[] { (byte) (getForceOnline() ? 1 : 0) });
			bertlvs.add(forciOnlineTLV);
		}
		if (getTransactionType() != null) {
			BERTLV transactionTypeTLV = new BERTLV("9C", new byte[] { getTransactionType() });
			bertlvs.add(transactionTypeTLV);
		}
		if (getAuthorizedAmount() != null) {
			// The amount string is handed to StringUtil.hexStringToBytes unchanged, so the caller
			// must already supply it in the digit layout the reader expects. Nothing here pads it
			// or checks its length.
			String formatAmount = getAuthorizedAmount();
			BERTLV authorizedAmountTLV = new BERTLV("9F02", StringUtil.hexStringToBytes(formatAmount));
			bertlvs.add(authorizedAmountTLV);
		}
		if (getOtherAmount() != null) {
			String formatAmount = getOtherAmount();
			BERTLV otherAmountTLV = new BERTLV("9F03", StringUtil.hexStringToBytes(formatAmount));
			bertlvs.add(otherAmountTLV);
		}
		if (getDate() != null) {
			// Date and time follow the same rule as the amounts: they pass through as hex-digit
			// strings with no formatting.
			BERTLV dateTLV = new BERTLV("9A", StringUtil.hexStringToBytes(getDate()));
			bertlvs.add(dateTLV);
		}
		if(getTime() != null){
			BERTLV timeTLV = new BERTLV("9F21",StringUtil.hexStringToBytes(getTime()));
			bertlvs.add(timeTLV);
		}
		return bertlvs;
	}

	public byte getPinkeyIndex() {
		return pinkeyIndex;
	}

	public void setPinkeyIndex(byte pinkeyIndex) {
		this.pinkeyIndex = pinkeyIndex;
	}
}

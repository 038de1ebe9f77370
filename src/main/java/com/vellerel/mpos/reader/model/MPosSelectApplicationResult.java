/*
 * Carries the outcome of application selection: a SelectApplication status, the candidate AID list
 * and card data strings, each null until set.
 */
package com.vellerel.mpos.reader.model;

import java.util.List;

public class MPosSelectApplicationResult {

	public enum SelectApplication {
		SELECT_COMPLETE, SELECT_MANUAL, IC_CARD_FALLBACK, IC_CARD_DATA_ERROR
	}

	private SelectApplication result = null;

	/**
	 * The getter returns this list itself and the setter stores the caller's list, so changes made
	 * to it through either stay visible here.
	 */
	private List<MPosCandidateAID> aids = null;
	/**
	 * The card fields are stored as given, with no format checks here; each stays null unless its
	 * setter assigns it.
	 */
	private String pan;
	private String track2;
	private String expireDate;
	private String panSerial;
	private String cardHolderName;
	private String tracke2Cipher;
	private String randomCode;

	public SelectApplication getResult() {
		return result;
	}

	public void setResult(SelectApplication result) {
		this.result = result;
	}

	public List<MPosCandidateAID> getAids() {
		return aids;
	}

	public void setAids(List<MPosCandidateAID> aids) {
		this.aids = aids;
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getTrack2() {
		return track2;
	}

	public void setTrack2(String track2) {
		this.track2 = track2;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getPanSerial() {
		return panSerial;
	}

	public void setPanSerial(String panSerial) {
		this.panSerial = panSerial;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	public String getTracke2Cipher() {
		return tracke2Cipher;
	}

	public void setTracke2Cipher(String tracke2Cipher) {
		this.tracke2Cipher = tracke2Cipher;
	}

	public String getRandomCode() {
		return randomCode;
	}

	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}

}

/*
 * Carries the card details gathered while processing an EMV transaction as plain get/set
 * properties with no checks. Any field stays null until a caller sets it. The authentication field
 * records, as a CardHolderAuthentication constant, how the cardholder was verified.
 */
package com.vellerel.mpos.reader.model;

public class MPosEMVProcessResult
{
	private CardHolderAuthentication authentication;
	private String pan;
	private String credentialType;//身份证等
	private String credentialNo;
	private String track2;
	private String expireData;
	private String panSerial;
	private String cardHolderName;//持卡人姓名
	private String randomCode;//磁条卡随机码
	private String tracke2Cipher;//磁条卡密文数据

	public CardHolderAuthentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(CardHolderAuthentication authentication) {
		this.authentication = authentication;
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}

	public String getCredentialNo() {
		return credentialNo;
	}

	public void setCredentialNo(String credentialNo) {
		this.credentialNo = credentialNo;
	}

	public String getTrack2() {
		return track2;
	}

	public void setTrack2(String track2) {
		this.track2 = track2;
	}

	public String getExpireData() {
		return expireData;
	}

	public void setExpireData(String expireData) {
		this.expireData = expireData;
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

	public String getRandomCode() {
		return randomCode;
	}

	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}

	public String getTracke2Cipher() {
		return tracke2Cipher;
	}

	public void setTracke2Cipher(String tracke2Cipher) {
		this.tracke2Cipher = tracke2Cipher;
	}

	/**
	 * Each constant holds a one-byte code from 0x00 to 0x05, which value() returns. This enum
	 * defines no lookup from a byte back to its constant.
	 */
	public enum CardHolderAuthentication
	{
		WITHOUT_ONLINE_PIN((byte)0x00),
		ONLINE_PIN_AUTH((byte)0x01),
		OFFLINE_PIN_AUTH((byte)0x02),
		CREDENTIAL_AUTH((byte)0x03),
		IC_FALL_BACK((byte)0x04),
		IC_CARD_DATA_ERROR((byte)0x05);
		
		private byte value;

		private CardHolderAuthentication(byte value) {
			this.value = value;
		}

		public byte value() {
			return value;
		}
	}
}

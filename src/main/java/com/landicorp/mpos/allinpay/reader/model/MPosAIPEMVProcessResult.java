/*
 * Collects what IC card processing returns: the cardholder verification method plus card data as
 * strings. The card data covers PAN, track 2, expiry, card serial, holder name and credential type
 * and number. MPosAIPCardHolderValidResult reuses the nested CardHolderAuthentication enum to
 * record which method was applied.
 */
package com.landicorp.mpos.allinpay.reader.model;

/**
 * Descirption: IC卡交易
 */
public class MPosAIPEMVProcessResult {
	/**
	 * Each method maps to a one-byte code from value(), from 0x01 for online PIN to 0x04 for IC
	 * fallback, so the codes follow declaration order.
	 */
	public enum CardHolderAuthentication {
		ONLINE_PIN_AUTH((byte) 0x01),
		OFFLINE_PIN_AUTH((byte) 0x02),
		CREDENTIAL_AUTH((byte) 0x03),
		IC_FALL_BACK((byte) 0x04);

		private byte value;

		private CardHolderAuthentication(byte value) {
			this.value = value;
		}

		public byte value() {
			return value;
		}
	}

	/**
	 * 持卡人验证方式
	 */
	private CardHolderAuthentication authentication;
	/**
	 * pan
	 */
	private String pan;
	/**
	 * 证件类型
	 */
	private String credentialType;
	/**
	 * 证件号
	 */
	private String credentialNo;
	/**
	 * 二磁道数据
	 */
	private String track2;
	/**
	 * 有效期
	 */
	private String expireData;
	/**
	 * 卡序列号
	 */
	private String panSerial;
	/**
	 * 持卡人姓名
	 */
	private String cardHolderName;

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

	/**
	 * Stored exactly as given; no parsing or masking happens here.
	 */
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
}

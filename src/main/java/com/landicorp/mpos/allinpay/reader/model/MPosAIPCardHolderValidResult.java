/*
 * Reports how cardholder verification ended: the step reached, the verification way from
 * MPosAIPEMVProcessResult, and an offline password string when there is one.
 */
package com.landicorp.mpos.allinpay.reader.model;

public class MPosAIPCardHolderValidResult {
	/**
	 * Each constant's byte code comes from value(): 0x00 for cancel, 0x01 for complete, 0x02 when
	 * the credential is not usable.
	 */
	public enum CardHolderValidationStep{
		VALID_CANCEL(	(byte)0x00),//取消
		COMPLETE		((byte)0x01),//完成
		CREDENTIAL_INVAILD((byte)0x02); //证件不可用
		private byte value;
		private CardHolderValidationStep(byte value){
			this.value = value;
		}
		public byte value(){
			return value;
		}
		
	}
	/**
	 * 执行步骤
	 */
	private CardHolderValidationStep step;
	/**
	 * 持卡人验证方式
	 */
	private MPosAIPEMVProcessResult.CardHolderAuthentication way;
	/**
	 *  离线密码
	 */
	private String offlinePassword;
	public CardHolderValidationStep getStep() {
		return step;
	}
	public void setStep(CardHolderValidationStep step) {
		this.step = step;
	}
	public MPosAIPEMVProcessResult.CardHolderAuthentication getWay() {
		return way;
	}
	public void setWay(MPosAIPEMVProcessResult.CardHolderAuthentication way) {
		this.way = way;
	}
	public String getOfflinePassword() {
		return offlinePassword;
	}
	public void setOfflinePassword(String offlinePassword) {
		this.offlinePassword = offlinePassword;
	}
}

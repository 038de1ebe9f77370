/*
 * Holds the inputs for starting a card transaction: transaction type, the authorized and other
 * amounts, date and time as strings, and a force-online flag. It also holds three forbid flags:
 * forbidContactCard, forbidContactlessCard and forbidMagicCard. The class only stores these values
 * and checks nothing.
 */
package com.landicorp.mpos.allinpay.reader.model;

public class MPosAIPEMVStartParameter {
	/**
	 * 交易类型
	 */
	private Byte transactionType;
	private String authorizedAmount;
	private String otherAmount;
	private String date;
	private String time;
	/**
	 * 强制联机标志
	 * 1:强制联机
	 * 0:不强制联机
	 */
	private Boolean forceOnline;
	/**
	 * 是否禁止IC卡交易.
	 */
	private boolean forbidContactCard;
	private boolean forbidContactlessCard;
	private boolean forbidMagicCard;
	/**
	 * The forbid flags are primitives that default to false, so nothing is forbidden unless a
	 * setter says so.
	 */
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
	/**
	 * Returns a Boolean that is null until setForceOnline runs, so unboxing it before then throws
	 * NullPointerException.
	 */
	public Boolean getForceOnline() {
		return forceOnline;
	}
	public void setForceOnline(boolean forceOnline) {
		this.forceOnline = forceOnline;
	}
	public Byte getTransactionType() {
		return transactionType;
	}
	/**
	 * This takes a primitive byte, so the type can be set but not cleared. getTransactionType
	 * returns null until this is called.
	 */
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
}

/*
 * Carries the fields of one AID parameter entry to be added to the reader, as raw byte arrays or
 * boxed Bytes. The class only stores values and does no encoding, validation or defaulting.
 * Whatever builds the TLV must therefore decide how to treat a field left null. Every field starts
 * null, including aidVersion, which has no initializer.
 */
package com.landicorp.mpos.allinpay.reader.model;

/**
 * @Description:添加AID参数（TLV格式）
 */
public class MPosAIPAddAIDParameter {
	/**
	 * AID参数版本号
	 */
	private byte[] aidVersion;
	/**
	 * AID类型
	 */
	private Byte aidType = null;
	/**
	 * AID
	 */
	private byte[] aid = null;
	/**
	 * 部分选择标志
	 */
	private Byte asi = null;
	/**
	 * 应用版本号
	 */
	private byte[] appVer = null;
	/**
	 * 终端行为代码（缺省）
	 * */
	private byte[] TACDefault = null;
	/** 
	 * 终端行为代码（联机）
	 */
	private byte[] TACOnline = null;
	/**
	 * 终端行为代码（拒绝）
	 */
	private byte[] TACDenial = null;
	/**
	 * 最小限额
	 */
	private byte[] floorLmt = null;
	/**
	 * 阈值
	 */
	private byte[] randomLmt = null;
	/**
	 * 最大目标百分比
	 */
	private Byte randomPerMax = null;
	/**
	 * 目标百分比
	 */
	private Byte randomPer = null;
	/**
	 * 默认 DDOL
	 */
	private byte[] DDOL = null;
	
	public byte[] getAidVersion() {
		return aidVersion;
	}
	/**
	 * Stores the array reference as given, so later changes to the caller's array show through
	 * here.
	 */
	public void setAidVersion(byte[] aidVersion) {
		this.aidVersion = aidVersion;
	}
	public Byte getAidType() {
		return aidType;
	}
	/**
	 * A boxed Byte lets the type be set back to null, which a zero byte cannot express.
	 */
	public void setAidType(Byte aidType) {
		this.aidType = aidType;
	}
	public byte[] getAid() {
		return aid;
	}
	public void setAid(byte[] aid) {
		this.aid = aid;
	}
	public Byte getAsi() {
		return asi;
	}
	public void setAsi(Byte asi) {
		this.asi = asi;
	}
	public byte[] getAppVer() {
		return appVer;
	}
	public void setAppVer(byte[] appVer) {
		this.appVer = appVer;
	}
	public byte[] getTACDefault() {
		return TACDefault;
	}
	public void setTACDefault(byte[] tACDefault) {
		TACDefault = tACDefault;
	}
	public byte[] getTACOnline() {
		return TACOnline;
	}
	public void setTACOnline(byte[] tACOnline) {
		TACOnline = tACOnline;
	}
	public byte[] getTACDenial() {
		return TACDenial;
	}
	public void setTACDenial(byte[] tACDenial) {
		TACDenial = tACDenial;
	}
	public byte[] getFloorLmt() {
		return floorLmt;
	}
	/**
	 * Kept as raw bytes; any encoding of the amount is left to the caller.
	 */
	public void setFloorLmt(byte[] floorLmt) {
		this.floorLmt = floorLmt;
	}
	public byte[] getRandomLmt() {
		return randomLmt;
	}
	public void setRandomLmt(byte[] randomLmt) {
		this.randomLmt = randomLmt;
	}
	public Byte getRandomPerMax() {
		return randomPerMax;
	}
	/**
	 * Like the other Byte setters, this accepts null to leave the value unset.
	 */
	public void setRandomPerMax(Byte randomPerMax) {
		this.randomPerMax = randomPerMax;
	}
	public Byte getRandomPer() {
		return randomPer;
	}
	public void setRandomPer(Byte randomPer) {
		this.randomPer = randomPer;
	}
	public byte[] getDDOL() {
		return DDOL;
	}
	public void setDDOL(byte[] dDOL) {
		DDOL = dDOL;
	}
}

/*
 * Pairs the input bytes for a MAC calculation with a key index; the boxed Byte index stays null
 * until it is set.
 */
package com.landicorp.mpos.allinpay.reader.model;

/** 
* @Description: 计算MAC的数据
 */
public class MPosAIPCalculateMacDataIn {
	private byte[] macDataIn;
	private Byte macKeyIndex;
	public byte[] getMacDataIn() {
		return macDataIn;
	}
	public void setMacDataIn(byte[] macDataIn) {
		this.macDataIn = macDataIn;
	}
	public Byte getMacKeyIndex() {
		return macKeyIndex;
	}
	public void setMacKeyIndex(Byte macKeyIndex) {
		this.macKeyIndex = macKeyIndex;
	}
}

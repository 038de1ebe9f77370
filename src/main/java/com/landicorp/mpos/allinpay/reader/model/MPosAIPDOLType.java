/*
 * Maps each DOL kind, contact or contactless and online or response, to the one-byte code 0x01 to
 * 0x04 that value() returns.
 */
package com.landicorp.mpos.allinpay.reader.model;

/**
 * 
 * Descirption: DOL类型
 */
public enum MPosAIPDOLType {
	ONLINE_DOL((byte)0x01),
	RESPONSE_DOL((byte)0x02),
	CONTACTLESS_ONLINE_DOL((byte)0x03),
	CONTACTLESS_RESPONSE_DOL((byte)0x04);
	private byte value;
	private MPosAIPDOLType(byte value){
		this.value =value;
	}
	public byte value(){
		return value;
	}
}

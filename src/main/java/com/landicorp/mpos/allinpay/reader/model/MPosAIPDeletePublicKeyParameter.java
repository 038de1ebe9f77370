/*
 * Identifies a public key to delete by owner type, index and RID.
 */
package com.landicorp.mpos.allinpay.reader.model;

/**
 * 删除公钥
 * 
 */
public class MPosAIPDeletePublicKeyParameter {
	/**
	 * 公钥所属
	 */
	private Byte type;
	/**
	 * 公钥索引
	 */
	private Byte index;
	/**
	 * RID
	 */
	private byte[] rid;
	
	public Byte getType() {
		return type;
	}
	/**
	 * This takes a primitive byte, so the type can be set but never cleared back to null.
	 */
	public void setType(byte type) {
		this.type = type;
	}
	public Byte getIndex() {
		return index;
	}
	public void setIndex(byte index) {
		this.index = index;
	}
	public byte[] getRid() {
		return rid;
	}
	public void setRid(byte[] rid) {
		this.rid = rid;
	}
}

/*
 * Holds the decision from continuing an EMV transaction, which is approve, decline, go online or
 * IC fallback, together with DOL bytes. Both fields stay null until set.
 */
package com.landicorp.mpos.allinpay.reader.model;

/** 
* @Description: EMV继续交易
 */
public class MPosAIPEMVContinueTradeResult {
	public enum EMVContinueTradeOption{
		APPROVE,
		DENIAL,
		ONLINE_REQUEST,
		IC_FALL_BACK
	}
	private EMVContinueTradeOption option = null;
	private byte [] dol = null;
	public EMVContinueTradeOption getOption() {
		return option;
	}
	public void setOption(EMVContinueTradeOption option) {
		this.option = option;
	}
	public byte[] getDol() {
		return dol;
	}
	public void setDol(byte[] dol) {
		this.dol = dol;
	}
	
}

/*
 * Holds the result of ending an EMV transaction: the cryptogram outcome (decline, approve or IC
 * failure) and the response DOL bytes, both null until set.
 */
package com.landicorp.mpos.allinpay.reader.model;

/** 
* @Description: 交易结束请求返回值
 */
public class MPosAIPEMVCompleteResult {
	public enum AC{
		AC_DENIAL,
		AC_APPROVE,
		IC_TRADE_FAILED
	}
	private AC ac = null;
	private byte [] responDOL = null;
	
	public AC getAc() {
		return ac;
	}
	public void setAc(AC ac) {
		this.ac = ac;
	}
	public byte[] getResponDOL() {
		return responDOL;
	}
	public void setResponDOL(byte[] responDOL) {
		this.responDOL = responDOL;
	}
	
}

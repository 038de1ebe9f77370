/*
 * Holds the outcome of a QPBOC trade start: one of five QpbocStartTradeOption values plus optional
 * DOL bytes, both null until their setters are called.
 */
package com.vellerel.mpos.reader.model;

public class MPosQpbocStartTradeResult {

	public static enum QpbocStartTradeOption {
		OFFLINE_APPROVE, OFFLINE_REFUSE, TURN_ONLINE, TURN_PAYOFF, FAILURE
	}

	private QpbocStartTradeOption option = null;
	private byte[] dol = null;
	
	public QpbocStartTradeOption getOption() {
		return option;
	}

	public void setOption(QpbocStartTradeOption option) {
		this.option = option;
	}

	public byte[] getDol() {
		return dol;
	}

	public void setDol(byte[] dol) {
		this.dol = dol;
	}
}

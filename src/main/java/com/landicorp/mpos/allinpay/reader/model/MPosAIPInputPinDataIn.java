/*
 * Carries the inputs of a PIN-entry request: card number, amount bytes, the index of the key that
 * encrypts the PIN, and a timeout. Setters store values as given, with no checks or copying, and
 * the boxed Byte fields read null until set.
 */
package com.landicorp.mpos.allinpay.reader.model;

public class MPosAIPInputPinDataIn {
    
	/** 卡号*/
	private String cardNO;
    
    /** 交易金额 */
    private byte[]   amount;
    
    /** 指定PIN加密的秘钥ID */
    private Byte    pinKeyIndex;
    
    /** 超时时间 */
    private Byte	timeout;

	public String getCardNO() {
		return cardNO;
	}

	public void setCardNO(String cardNO) {
		this.cardNO = cardNO;
	}

    public byte[] getAmount() {
        return amount;
    }

    public void setAmount(byte[] amount) {
        this.amount = amount;
    }

    public Byte getPinKeyIndex() {
        return pinKeyIndex;
    }

    public void setPinKeyIndex(Byte pinKeyIndex) {
        this.pinKeyIndex = pinKeyIndex;
    }

	public Byte getTimeout() {
		return timeout;
	}

	public void setTimeout(Byte timeout) {
		this.timeout = timeout;
	}
}

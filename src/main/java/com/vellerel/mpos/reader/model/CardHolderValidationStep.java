/*
 * Enumerates the cardholder verification outcomes. Each constant carries the one-byte code, 0x00
 * to 0x02, that value() returns when the outcome is packed into a TLV.
 */
package com.vellerel.mpos.reader.model;

/**
 * 持卡人验证结果.
 * 
 */
public enum CardHolderValidationStep {

    /**
     * 取消/跳过.
     */
    VALID_CANCEL((byte) 0x00),

    /**
     * 完成.
     */
    COMPLETE((byte) 0x01),

    /**
     * 脱机PIN输入错误.
     */
    CREDENTIAL_INVAILD((byte) 0x02);

    private byte value;

    private CardHolderValidationStep(byte value) {
        this.value = value;
    }

    public byte value() {
        return value;
    }

}

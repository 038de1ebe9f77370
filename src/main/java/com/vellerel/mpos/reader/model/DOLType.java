/*
 * Enumerates the four DOL data kinds, contact and contactless. Each kind holds a fixed one-byte
 * code from 0x01 to 0x04, which value() returns.
 */
package com.vellerel.mpos.reader.model;

/**
 * 动态数据授权数据类型
 *
 */
public enum DOLType {

    /**
     * 联机数据认证（PDOL）.
     */
    ONLINE_DOL((byte) 0x01),

    /**
     * 与交易相关的数据（Response PDOL）.
     */
    RESPONSE_DOL((byte) 0x02),
    /**
     * 非接联机数据认证（PDOL）.
     */
    CONTACTLESS_ONLINE_DOL((byte) 0x03),

    /**
     * 与交易相关的数据（Response PDOL） (Contactless).
     */
    CONTACTLESS_RESPONSE_DOL((byte) 0x04);

    private byte value;

    private DOLType(byte value) {
        this.value = value;
    }

    public byte value() {
        return value;
    }

}

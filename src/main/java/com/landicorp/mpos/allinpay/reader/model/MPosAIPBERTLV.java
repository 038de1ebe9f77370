/*
 * A tag-and-value pair that is fixed at construction and has no setters. createBERTLVList turns
 * each one into a base-library BERTLV with the same tag and value bytes.
 */
package com.landicorp.mpos.allinpay.reader.model;

/**
 * A TLV for the AIP reader interface: tag as hex text and the value bytes.
 */
public class MPosAIPBERTLV {
    private String tag;
    private byte[] value;

    public MPosAIPBERTLV(String tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value;
    }
}

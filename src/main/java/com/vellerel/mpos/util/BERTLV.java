/*
 * The two-argument constructors build the length field through TlvUtils.makeLength and hand all
 * parts to the four-argument one, which stores them as given. toBERTLVByteArray writes tag, length
 * and value one after another.
 */
package com.vellerel.mpos.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One BER-TLV data object: tag, length and value. Built from a hex tag and a value, the length
 * field is made in BER form (short form below 128, else 0x8n and n big-endian bytes).
 */
public class BERTLV {
    private final byte[] tagBytes;
    private final int length;
    private final byte[] lengthBytes;
    private final byte[] valueBytes;

    public BERTLV(String tag, byte[] value) {
        // The hex tag goes through hexString2ByteArray, so for example "9F06" becomes {0x9F,
        // 0x06}.
        this(ByteUtils.hexString2ByteArray(tag), value);
    }

    public BERTLV(byte[] tag, byte[] value) {
        // A null value is treated as empty: length 0 and an empty value array.
        this(tag, value == null ? 0 : value.length,
                TlvUtils.makeLength(value == null ? 0 : value.length), value == null ? new byte[0] : value);
    }

    /**
     * Nothing checks that length and lengthBytes agree with valueBytes.
     */
    public BERTLV(byte[] tagBytes, int length, byte[] lengthBytes, byte[] valueBytes) {
        this.tagBytes = tagBytes;
        this.length = length;
        this.lengthBytes = lengthBytes;
        this.valueBytes = valueBytes;
    }

    public byte[] getTagBytes() {
        return tagBytes;
    }

    public String getTag() {
        return ByteUtils.byteArray2HexString(tagBytes).toUpperCase();
    }

    public int getLength() {
        return length;
    }

    public byte[] getLengthBytes() {
        return lengthBytes;
    }

    public byte[] getValueBytes() {
        return valueBytes;
    }

    /** Tag, length and value as they go on the wire. */
    public byte[] toBERTLVByteArray() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tagBytes);
        out.write(lengthBytes);
        out.write(valueBytes);
        return out.toByteArray();
    }

    public byte[] getBytes() {
        try {
            return toBERTLVByteArray();
        } catch (IOException e) {
            // ByteArrayOutputStream writes to memory, so the checked IOException declared by write
            // is wrapped unchecked here.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        // Hex of tag, length and value joined with no separators.
        return getTag() + ByteUtils.byteArray2HexString(lengthBytes) + ByteUtils.byteArray2HexString(valueBytes);
    }
}

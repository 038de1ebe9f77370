/*
 * Walks a BER-TLV buffer with the cursor pos, which each parseOneTlv call moves past one tag,
 * length and value. tag keeps the last tag read, so getTag is only meaningful after a non-null
 * result.
 */
package com.norvedex.utils;

/**
 * Reads TLVs one at a time from a buffer: parseOneTlv returns the next value (null at the end or
 * on bad data) and getTag the tag read with it.
 */
public class TlvParser {
    private final byte[] data;
    private int pos;
    private byte[] tag;

    public TlvParser(byte[] data) {
        this.data = data;
    }

    public byte[] getTag() {
        return tag;
    }

    public byte[] parseOneTlv() {
        if (data == null || pos >= data.length) {
            return null;
        }
        int start = pos;
        // A first byte whose low five bits are all set starts a multi-byte tag. The tag runs
        // through the first later byte without bit 8, so 9F 06 gives tag 9F06.
        if ((data[pos++] & 0x1f) == 0x1f) {
            while (pos < data.length && (data[pos] & 0x80) != 0) {
                pos++;
            }
            pos++;
        }
        if (pos >= data.length) {
            return null;
        }
        tag = new byte[pos - start];
        System.arraycopy(data, start, tag, 0, tag.length);
        int len = data[pos++] & 0xff;
        // Above 0x80 the low bits count the length bytes that follow, so 81 C8 gives a length of
        // 200.
        if (len > 0x80) {
            int n = len & 0x7f;
            len = 0;
            for (int i = 0; i < n && pos < data.length; i++) {
                len = (len << 8) | (data[pos++] & 0xff);
            }
        }
        if (len < 0 || pos + len > data.length) {
            // A length that runs past the end, or that overflowed int, moves pos to the end, so
            // every later call also returns null.
            pos = data.length;
            return null;
        }
        byte[] value = new byte[len];
        System.arraycopy(data, pos, value, 0, len);
        pos += len;
        return value;
    }
}

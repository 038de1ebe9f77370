/*
 * fromBytes splits a raw reply into data and the two status bytes, and toBytes joins them back in
 * the same order.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.AbstractPacket;

/**
 * A reader's reply: data followed by the two status bytes SW1 SW2 (0x90 0x00 is success).
 */
public class BasicResponsePacket extends AbstractPacket {
    private byte[] data;
    private byte sw1;
    private byte sw2;

    public byte[] getData() {
        return data;
    }

    public byte getSw1() {
        return sw1;
    }

    public void setSw1(byte sw1) {
        this.sw1 = sw1;
    }

    public byte getSw2() {
        return sw2;
    }

    public void setSw2(byte sw2) {
        this.sw2 = sw2;
    }

    @Override
    public AbstractPacket fromBytes(byte[] stream) {
        // Needs at least two bytes; for example, a 5-byte stream gives 3 data bytes, sw1 =
        // stream[3] and sw2 = stream[4].
        data = new byte[stream.length - 2];
        System.arraycopy(stream, 0, data, 0, data.length);
        sw1 = stream[stream.length - 2];
        sw2 = stream[stream.length - 1];
        return this;
    }

    @Override
    public byte[] toBytes() {
        // data has no setter, so fromBytes must run first.
        byte[] out = new byte[data.length + 2];
        System.arraycopy(data, 0, out, 0, data.length);
        out[data.length] = sw1;
        out[data.length + 1] = sw2;
        return out;
    }
}

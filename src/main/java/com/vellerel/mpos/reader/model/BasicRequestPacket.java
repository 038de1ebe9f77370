/*
 * Builds a command packet for the reader as one byte array, laid out as CLA, INS, P1, P2, a
 * two-byte length, the data bytes and then LE. setData keeps the length field in step with the
 * data array, and toBytes uses that length to size the output. fromBytes is a stub that returns
 * null, so this type is only ever serialized.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.AbstractPacket;

/**
 * 交易请求包.
 * 
 * <pre>
 * 报文格式：CLA INS P1 P2 数据长度(2字节) 数据 LE
 * </pre>
 * 
 */
public class BasicRequestPacket extends AbstractPacket {
    private static final String DEBUG_TAG = "BasicRequestPacket";

    /**
     * instruction class.
     */
    private byte cla;
    /**
     * 业务类型.
     */
    private byte ins;
    /**
     * 参数1.
     */
    private byte p1;
    /**
     * 参数2.
     */
    private byte p2;
    
    /**
     * 业务数据.
     */
    private byte[] data;
    /**
     * 业务数据长度.
     */
    private int length;

    /**
     * 期望获得应用返回数据的长度.
     */
    private byte le;

    /**
     * Initialize.
     */
    public BasicRequestPacket() {
    }

    /**
     * Initialize.
     * 
     * @param cla class.
     * @param ins 业务类型.
     * @param p1 参数1.
     * @param p2 参数2.
     * @param data 业务数据.
     * @param len 期望获得返回数据长度.
     */
    public BasicRequestPacket(byte cla, byte ins, byte p1, byte p2, byte[] data, byte len) {
        this.cla = cla;
        this.ins = ins;
        this.p1 = p1;
        this.p2 = p2;
        // Goes through setData rather than assigning the field, so length is set at the same time
        // and a null array becomes length 0.
        this.setData(data);
        this.le = len;
    }

    public byte getCla() {
        return cla;
    }

    public void setCla(byte cla) {
        this.cla = cla;
    }

    public byte getIns() {
        return ins;
    }

    public void setIns(byte ins) {
        this.ins = ins;
    }

    public byte getP1() {
        return p1;
    }

    public void setP1(byte p1) {
        this.p1 = p1;
    }

    public byte getP2() {
        return p2;
    }

    public void setP2(byte p2) {
        this.p2 = p2;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * length always mirrors data.length, or is 0 for null, and toBytes relies on it to size the
     * buffer and choose a branch.
     */
    public void setData(byte[] data) {
        if (data != null) {
            this.length = data.length;
            this.data = data;
        } else {
            this.length = 0;
            this.data = null;
        }
    }

    public byte getLe() {
        return le;
    }

    public void setLe(byte le) {
        this.le = le;
    }

    @Override
    public byte[] toBytes() {
        // The 7 fixed bytes are 4 header bytes, 2 length bytes and 1 LE byte; for example 3 data
        // bytes give a 10-byte packet.
        byte[] requestByte = new byte[7 + length];
        int index = 0;
        requestByte[index++] = this.cla;
        requestByte[index++] = this.ins;
        requestByte[index++] = this.p1;
        requestByte[index++] = this.p2;
        if (this.length != 0) {
            // The length is big-endian, high byte first; for example 300 data bytes give 0x01 then
            // 0x2C.
            requestByte[index++] = (byte) ((data.length >> 8) & 0xFF);
            requestByte[index++] = (byte) (data.length & 0xFF);
            System.arraycopy(this.data, 0, requestByte, index, data.length);
            index += data.length;
        } else {
            // A non-null but empty array also lands here because its length is 0, so the length
            // field is 00 00 and no data follows.
            requestByte[index++] = 0x00;
            requestByte[index++] = 0x00;
        }
        
        // LE always sits in the last slot, at index 6 + length.
        requestByte[index] = this.le;

        return requestByte;
    }

    @Override
    public AbstractPacket fromBytes(byte[] reponeByte) {
        // 请求包不做解析。
        return null;
    }

}

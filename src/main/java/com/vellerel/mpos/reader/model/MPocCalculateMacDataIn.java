/*
 * Collects the inputs for a MAC calculation (manufacturer code, MAC block, input data, random
 * number and key index). toTLVs turns each field that is set into a BER-TLV item, always in the
 * order FF1C, FF19, FF10, FF40, FF43. Null fields are left out rather than given defaults, so the
 * list holds anywhere from zero to five items, and callers must set every field the device needs.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

/**
 * MAC计算输入数据.
 */
public class MPocCalculateMacDataIn implements MPosPackTLVInterface {

    /**
     * 生产商代码.
     */
    private Byte manufacturerCode;

    /**
     * MAC块.
     */
    private byte[] formatMacBlock;

    /**
     * MACDataIn.
     */
    private byte[] macDataIn;

    /**
     * 随机数.
     */
    private byte[] random;

    /**
     * 密钥索引.
     */
    private Byte macKeyIndex;

    public Byte getManufacturerCode() {
        return manufacturerCode;
    }

    public void setManufacturerCode(Byte manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }

    public byte[] getFormatMacBlock() {
        return formatMacBlock;
    }

    public void setFormatMacBlock(byte[] formatMacBlock) {
        this.formatMacBlock = formatMacBlock;
    }

    public byte[] getMacDataIn() {
        return macDataIn;
    }

    public void setMacDataIn(byte[] macDataIn) {
        this.macDataIn = macDataIn;
    }

    public byte[] getRandom() {
        return random;
    }

    public void setRandom(byte[] random) {
        this.random = random;
    }

    public Byte getMacKeyIndex() {
        return macKeyIndex;
    }

    public void setMacKeyIndex(Byte macKeyIndex) {
        this.macKeyIndex = macKeyIndex;
    }

    @Override
    public List<BERTLV> toTLVs() throws Exception {
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        if (getManufacturerCode() != null) {
            // The Byte field is unboxed into a one-byte value. The array fields below are passed
            // to BERTLV as they are.
            BERTLV manufacturerCodeTLV = new BERTLV("FF1C", new byte[] { getManufacturerCode() });
            bertlvs.add(manufacturerCodeTLV);
        }

        if (getFormatMacBlock() != null) {
            BERTLV formatMacBlockTLV = new BERTLV("FF19", getFormatMacBlock());
            bertlvs.add(formatMacBlockTLV);
        }

        if (getMacDataIn() != null) {
            BERTLV macDataInTLV = new BERTLV("FF10", getMacDataIn());
            bertlvs.add(macDataInTLV);
        }

        if (getRandom() != null) {
            BERTLV randomTLV = new BERTLV("FF40", getRandom());
            bertlvs.add(randomTLV);
        }

        if (getMacKeyIndex() != null) {
            // The key index is a single byte, for example index 3 gives the value 0x03 under FF43.
            BERTLV keyIndexTLV = new BERTLV("FF43", new byte[] { getMacKeyIndex() });
            bertlvs.add(keyIndexTLV);
        }

        return bertlvs;
    }
}

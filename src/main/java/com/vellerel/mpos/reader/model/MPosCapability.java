/*
 * Decodes the first byte of a capability array into eight boolean flags, one per feature, and can
 * list them as text.
 */
package com.vellerel.mpos.reader.model;

public class MPosCapability {

    /**
     * The flags are read once here, from bit 8 (the high bit) down to bit 1, so later changes to
     * the array do not update them. The array must hold at least one byte, or construction throws.
     * For example 0xC0 sets only audio and Bluetooth.
     */
    public MPosCapability(byte[] capability) {
        this.capability = capability;
        isSupportAudio = this.isBitSet(1, 8);
        isSupportBlueTooth = this.isBitSet(1, 7);
        isSupportUSB = this.isBitSet(1, 6);
        isSupportMagCard = this.isBitSet(1, 5);
        isSupportICCard = this.isBitSet(1, 4);
        isSupportRFCard = this.isBitSet(1, 3);
        isSupportPrint = this.isBitSet(1, 2);
        isSupportElecSign = this.isBitSet(1, 1);
    }

    private byte[] capability;

    public boolean isSupportAudio;
    public boolean isSupportBlueTooth;
    public boolean isSupportUSB;
    public boolean isSupportMagCard;
    public boolean isSupportICCard;
    public boolean isSupportRFCard;
    public boolean isSupportPrint;
    public boolean isSupportElecSign;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints the flags in the same order as the constructor, one line each, with 是 for true
        // and 否 for false.
        sb.append("是否支持音频：").append(isSupportAudio ? "是":"否").append("\n");
        sb.append("是否支持蓝牙：").append(isSupportBlueTooth ? "是":"否").append("\n");
        sb.append("是否支持USB：").append(isSupportUSB ? "是":"否").append("\n");
        sb.append("是否支持磁条卡：").append(isSupportMagCard ? "是":"否").append("\n");
        sb.append("是否支持接触式IC卡：").append(isSupportICCard ? "是":"否").append("\n");
        sb.append("是否支持非接触式IC卡：").append(isSupportRFCard ? "是":"否").append("\n");
        sb.append("是否支持打印：").append(isSupportPrint ? "是":"否").append("\n");
        sb.append("是否支持电子签名：").append(isSupportElecSign ? "是":"否").append("\n");
        return sb.toString();
    }

    /**
     * 判断第word字节的第bit位（从1开始，低位起）是否置位.
     */
    private boolean isBitSet(int word, int bit) {
        // The mask is 1 shifted left by bit - 1; for bit 8 that is 0x80, which as a byte is -128.
        // Both operands are widened to int with sign extension, so the test still works: 0x80 &
        // 0x80 gives -128, which is nonzero, so the result is true.
        return (capability[word - 1] & (byte) (1 << (bit - 1))) != 0;
    }
}

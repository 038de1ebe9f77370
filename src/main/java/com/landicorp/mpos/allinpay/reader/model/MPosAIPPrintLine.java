/*
 * Describes one item for the reader's printer: its kind, alignment, font, start page and payload
 * bytes. The base constructor sets nothing, so each subclass fills the protected fields itself.
 * The text, QR code and signature-cache subclasses each reject pages outside 0 to 4 before doing
 * so.
 */
package com.landicorp.mpos.allinpay.reader.model;

import java.io.Serializable;

public class MPosAIPPrintLine implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 数据类型
     */
    public enum DataType {
        /**
         * Each constant carries its own byte code, so reordering the constants does not change
         * what toByte returns; QRCODE, for example, always gives 1.
         */
        TEXT((byte) 0), QRCODE((byte) 1), ELEC_SIGN_CACHE((byte) 2);

        private byte value;

        private DataType(byte b) {
            this.value = b;
        }

        public byte toByte() {
            return value;
        }
    }

    /**
     * 对齐方式 0 居中靠齐 1 居左靠齐 2 居右靠齐
     */
    public enum AlignPosition {
        MID((byte) 0), LEFT((byte) 1), RIGHT((byte) 2);

        private byte value;

        private AlignPosition(byte b) {
            this.value = b;
        }

        public byte toByte() {
            return value;
        }
    }

    /**
     * 字体参数
     */
    public enum Font {
        NORMAL((byte) 0), ZOME2X2((byte) 1), ZOME3X3((byte) 2);

        private byte value;

        private Font(byte b) {
            this.value = b;
        }

        public byte toByte() {
            return value;
        }
    }

    protected DataType type;
    protected AlignPosition alignPos;
    protected Font font;
    protected byte page;
    /**
     * Raw payload bytes. The text subclass stores the GBK encoding of its string, and the QR
     * subclass rejects anything over 1000 bytes.
     */
    protected byte[] content;

    protected MPosAIPPrintLine() {
    }

    public DataType getDataType() {
        return type;
    }

    public AlignPosition getAlignPos() {
        return alignPos;
    }

    public Font getFont() {
        return font;
    }

    public byte getPage() {
        return page;
    }

    public byte[] getContent() {
        return content;
    }

}

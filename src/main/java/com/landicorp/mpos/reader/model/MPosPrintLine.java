/*
 * Models one line of print data and serialises it into a byte command: a fixed two-byte prefix,
 * then the page, content type, alignment and font codes, then a two-byte length and the content
 * itself. The constructor is protected, so lines are built by subclasses or same-package code that
 * fill the protected fields before toByteArray is called.
 */
package com.landicorp.mpos.reader.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class MPosPrintLine implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum DataType{
        TEXT((byte)0),                  //打印的是mpos内置字库支持的ASCII和GB2312汉字
        QRCODE((byte)1),                //根据字符串生成二维码,二维码点数据随2  *n的倍数而逐渐变大，
        ELEC_SIGN_CACHE((byte)2);       //打印通过 电子签名指令存放在设备缓存区的签名

        private byte value;

        DataType(byte value) {
            this.value = value;
        }

        public byte toByte(){
            return  this.value;
        }
    }

    public enum AlignPosition{
        MID((byte)0),
        LEFT((byte)1),
        RIGHT((byte)2);

        private byte value;

        AlignPosition(byte value) {
            this.value = value;
        }

        public byte toByte(){
            return this.value;
        }
    }


    public enum Font{
        NORMAL((byte)0),            // 默认小字体 1 x 2  ASC/1 x 4 GB2312
        ZOME2X2((byte)1),           // 默认放大字体1 x 4 ASCII / 2 x 4 GB2312
        ZOME3X3((byte)2);           // 默认放大字体       1 x 6 ASCII / 3 x 6 GB2312

        private byte value;

        Font(byte value) {
            this.value = value;
        }

        public byte toByte(){
            return this.value;
        }

        /**
         * Enum constants are shared singletons, so changing the byte here alters the code written
         * for every line that uses this font constant.
         */
        public void setByte(byte value) {
            this.value = value;
        }
    }


    protected byte page = 0;
    protected  DataType type;               //内容格式

    /*对齐方式*/
    protected  MPosPrintLine.AlignPosition alignPos;

    /*字体*/
    protected MPosPrintLine.Font font;

    /*内容*/
    protected byte[] content;

    protected MPosPrintLine(){

    }

    /**
     * type, alignPos, font and content must all be set, because a null in any of them makes this
     * throw NullPointerException.
     */
    public byte[] toByteArray(){
        ByteArrayOutputStream printDataOps = new ByteArrayOutputStream();

        printDataOps.write(0x1B);
        printDataOps.write(0x04);
        printDataOps.write(page);
        printDataOps.write(type.toByte());
        printDataOps.write(alignPos.toByte());
        printDataOps.write(font.toByte());

        // The length is written big-endian in two bytes. For 300 bytes of content, 300/256 = 1 and
        // 300%256 = 44, giving 0x01 0x2C; content longer than 65535 bytes cannot be represented.
        printDataOps.write((byte)(content.length/256));
        printDataOps.write((byte)(content.length%256));

        // ByteArrayOutputStream.write(byte[]) is inherited from OutputStream and declares
        // IOException, so the catch is needed to compile even though writing to memory does not
        // fail.
        try {
            printDataOps.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return printDataOps.toByteArray();
    }

}

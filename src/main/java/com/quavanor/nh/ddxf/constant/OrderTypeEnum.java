/*
 * Order kinds stored as a byte code, booking (1) or purchase (2), with findByValue mapping a
 * stored code back to the constant.
 */
package com.quavanor.nh.ddxf.constant;

/**
 *订单类型
 */

public enum OrderTypeEnum {
    /**
     * 订单类型
     */
    BOOKING((byte) 1,"预约单"),
    PURCHASE((byte) 2,"认购单"),
    ;

    private Byte type;
    private String desc;

    OrderTypeEnum(Byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Byte getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Byte.equals compares by value, so any Byte 2 finds PURCHASE. Null or an unlisted code
     * returns null.
     */
    public static OrderTypeEnum findByValue(Byte byteType){
        for(OrderTypeEnum te : values()){
            if(te.getType().equals(byteType)){
                return te;
            }
        }
        return null;
    }
}

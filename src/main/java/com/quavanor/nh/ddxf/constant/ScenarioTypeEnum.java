/*
 * Kind of application form, either a receipt request (1) or a refund request (2), stored as a
 * byte.
 */
package com.quavanor.nh.ddxf.constant;

/**
 *场景类型
 */

public enum ScenarioTypeEnum {
    RECEIPT_TICKET((byte) 1,"收款申请单"),
    REFUND_TICKET((byte) 2,"退款申请单"),
    ;

    private Byte type;
    private String desc;

    ScenarioTypeEnum(Byte type, String desc) {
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
     * A Byte 2 finds REFUND_TICKET by value. Null or any other code returns null.
     */
    public static ScenarioTypeEnum findByValue(Byte byteType){
        for(ScenarioTypeEnum te : values()){
            if(te.getType().equals(byteType)){
                return te;
            }
        }
        return null;
    }
}

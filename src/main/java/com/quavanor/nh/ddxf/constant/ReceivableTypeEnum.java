/*
 * Kinds of receivable, stored as a byte code, with predicates that sort codes into groups and a
 * lookup from code to constant.
 */
package com.quavanor.nh.ddxf.constant;

/**
 * 收款类型
 */

public enum ReceivableTypeEnum {

    MEMBER_SERVICE_FEE((byte) 1,"会员服务费"),
    DEVELOPER_COMMISSION((byte) 2,"开发商基本佣金"),
    DEVELOPER_COMMISSION_INCREMENT((byte) 3,"开发商跳点佣金"),
    DEVELOPER_MONTHLY_CHARGE((byte) 4,"开发商月费"),
    DEVELOPER_BONUS((byte) 5,"开发商奖励"),
    SUBSCRIBE_FEE((byte) 6,"预约金"),
    SALE_PREMIUM((byte) 7,"包销溢价"),
    HUOKETONG((byte) 30,"获客通"),
    CASH_COUPON((byte) 31,"现金券"),
    OTHER((byte) 0,"其他"),
    ;

    private Byte type;
    private String desc;

    ReceivableTypeEnum(Byte type, String desc) {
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
     * True unless the code is 1, 2 or 6. For example, 4 gives true and 2 gives false. Any unlisted
     * code, such as 99, also gives true. Null gives false.
     */
    public static boolean isNotApportionReceivable(Byte type) {
        if (type == null) return false;
        return type.byteValue() != MEMBER_SERVICE_FEE.getType().byteValue()
                && type.byteValue() != DEVELOPER_COMMISSION.getType().byteValue()
                && type.byteValue() != SUBSCRIBE_FEE.getType().byteValue();
    }

    /**
     * True unless the code is 1, 4 or 6. For example, 2 gives true and 4 gives false. Codes 3, 5,
     * 7, 30, 31 and 0 make both this and isNotApportionReceivable true.
     */
    public static boolean isApportionReceivable(Byte type) {
        if (type == null) return false;
        return type.byteValue() != MEMBER_SERVICE_FEE.getType().byteValue()
                && type.byteValue() != DEVELOPER_MONTHLY_CHARGE.getType().byteValue()
                && type.byteValue() != SUBSCRIBE_FEE.getType().byteValue();
    }

    /**
     * True only for 1 (member service fee) or 6 (booking deposit). Null gives false.
     */
    public static boolean isCustomerFee(Byte type){
        if (type == null) return false;
        return type.byteValue() == MEMBER_SERVICE_FEE.getType().byteValue()
                || type.byteValue() == SUBSCRIBE_FEE.getType().byteValue();
    }


    public static ReceivableTypeEnum findByValue(Byte byteType){
        for(ReceivableTypeEnum te : values()){
            if(te.getType().equals(byteType)){
                return te;
            }
        }
        return null;
    }
}

/*
 * Ways a payment can be received, stored as a byte code, with two preset subsets and a code
 * lookup. Declaration order does not follow the codes, and 5 is unused.
 */
package com.quavanor.nh.ddxf.constant;

import java.util.Arrays;
import java.util.List;

/**
 *收款方式
 */

public enum ReceiptWayEnum {
    /**
     * 类型
     */
    BANK_TRANSFER((byte) 2,"银行转账"),
    THIRD_PARTY((byte) 1,"POS收款"),
    CHEQUE((byte) 3,"支票"),
    CASH((byte) 4,"现金"),
    HOUSE((byte) 7,"房款抵"),
    PAYBACK((byte) 6,"返款抵"),
    OTHER_FEE((byte) 0,"其他"),
    ;

    private Byte type;
    private String desc;

    ReceiptWayEnum(Byte type, String desc) {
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
     * The customer subset leaves out the house-payment (7) and refund (6) offset ways that the
     * developer list includes. Arrays.asList gives a fixed-size list, so add or remove throws.
     */
    public static List<ReceiptWayEnum> getCustReceiptWays(){
        return Arrays.asList(BANK_TRANSFER,THIRD_PARTY,CHEQUE,CASH,OTHER_FEE);
    }

    public static List<ReceiptWayEnum> getDevRecepitWays(){
        return Arrays.asList(BANK_TRANSFER,THIRD_PARTY,CHEQUE,CASH,HOUSE,PAYBACK,OTHER_FEE);
    }

    /**
     * Value comparison through Byte.equals. For example, 4 yields CASH. Null or 5 yields null.
     */
    public static ReceiptWayEnum findByValue(Byte byteType){
        for(ReceiptWayEnum te : values()){
            if(te.getType().equals(byteType)){
                return te;
            }
        }
        return null;
    }
}

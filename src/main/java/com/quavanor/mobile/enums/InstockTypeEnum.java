/*
 * Maps stock types 0 to 2 to constants with display text; get scans values() and returns null for
 * any other code, e.g. get(3), so callers must check the result.
 */
package com.quavanor.mobile.enums;

public enum InstockTypeEnum {
    GENERAL(0, "普通"),
    DEPOSIT(1, "小房源宝"),
    UNDERWRITED(2, "大房源宝");

    private int type;
    private String desc;

    InstockTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public static InstockTypeEnum get(int type) {
        for (InstockTypeEnum instockTypeEnum : values()) {
            if (instockTypeEnum.type == type) {
                return instockTypeEnum;
            }
        }
        return null;
    }
}

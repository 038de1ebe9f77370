/*
 * Two-state flag for whether something may be released: 0 for not allowed, 1 for allowed.
 */
package com.quavanor.nh.ddxf.constant;

/**
 *是否可释放
 */

public enum ReleasableEnum {
    NO_ALLOW((byte) 0, "不允许"),
    ALLOW((byte) 1, "允许"),
    ;

    private Byte type;
    private String desc;

    ReleasableEnum(Byte type, String desc) {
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
     * Null or any code other than 0 and 1 returns null, not NO_ALLOW, so callers must handle null.
     */
    public static ReleasableEnum findByValue(Byte byteType){
        for(ReleasableEnum te : values()){
            if(te.getType().equals(byteType)){
                return te;
            }
        }
        return null;
    }
}

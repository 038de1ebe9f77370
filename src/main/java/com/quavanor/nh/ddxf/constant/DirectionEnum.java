/*
 * Two fixed directions, each with a one-character Chinese label that getDesc returns.
 */
package com.quavanor.nh.ddxf.constant;

/**
 * 收支方向
 */
public enum DirectionEnum {
    INCOMING("收"),
    OUTGOING("付"),
    ;

    private String desc;

    DirectionEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}

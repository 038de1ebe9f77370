/*
 * Each constant carries an int code and a display label; get walks values() and returns the first
 * constant whose code matches.
 */
package com.quavanor.mobile.enums;

/**
 * How a project is sold: by distribution (agencies) or directly.
 */
public enum MarketingModeEnum {
    DISTRIBUTION(1, "分销"),
    DIRECT(2, "直销");

    private int type;
    private String desc;

    MarketingModeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns null for any code other than 1 or 2.
     */
    public static MarketingModeEnum get(int type) {
        // For 2, the loop passes DISTRIBUTION and returns DIRECT on its second step.
        for (MarketingModeEnum mode : values()) {
            if (mode.type == type) {
                return mode;
            }
        }
        return null;
    }
}

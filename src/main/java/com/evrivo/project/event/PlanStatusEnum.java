/*
 * Maps the integer plan status codes 1 to 4 to constants, each with a display description.
 */
package com.evrivo.project.event;

public enum  PlanStatusEnum {
    STAGING(1, "待提交"),        //待提交
    TBC(2, "待确认"),            //待确认
    CONFIRMED(3, "已确认"),      //已确认
    REJECTED(4, "已打回");       //已打回

    private int type;
    private String desc;

    PlanStatusEnum(int type, String desc) {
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
     * Linear scan over values(): get(3) returns CONFIRMED, and an unknown code such as 0 or 5
     * returns null, so callers must check.
     */
    public static PlanStatusEnum get(int type){
        for (PlanStatusEnum e : values()){
            if (e.type == type) {
                return e;
            }
        }
        return null;
    }

}

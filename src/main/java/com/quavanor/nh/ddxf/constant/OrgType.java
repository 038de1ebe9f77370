/*
 * Kinds of organisational unit, from the platform itself (0) through operator, branch and the
 * other levels up to 6. NewRoleEnum tags each role with one of these.
 */
package com.quavanor.nh.ddxf.constant;

public enum OrgType {

    /**
     * 机构类型
     */
    PLATFORM(0, "平台本身"),
    CARRIER(1, "运营商"),
    BRANCH(2, "分支"),
    REGION(3, "军区"),
    FIELD(4, "战区"),
    PROJECT(5, "项目"),
    AREA(6, "大区");

    private Integer type;
    private String desc;

    OrgType(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public static OrgType findByValue(Integer type){
        // Returns early on null. The loop would also end with null, because equals never matches
        // null.
        if (type == null) {
            return null;
        }

        // An unlisted code, such as 7, finds no match and yields null.
        for(OrgType ot : values()){
            if(ot.getType().equals(type)){
                return ot;
            }
        }
        return null;
    }
}

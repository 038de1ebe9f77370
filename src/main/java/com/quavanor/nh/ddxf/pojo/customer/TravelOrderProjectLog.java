/*
 * Plain holder for one logged operation: its type code, a text description, the time and the id of
 * the business object it concerns.
 */
package com.quavanor.nh.ddxf.pojo.customer;

public class TravelOrderProjectLog {
    /**
     * All fields are wrappers, so each may be null, and unboxing an unset one throws
     * NullPointerException.
     */
    private Byte operateType;
    private String operateTypeDesc;
    private Long operateTime;
    private Long businessId;

    public Byte getOperateType() {
        return operateType;
    }

    public void setOperateType(Byte operateType) {
        this.operateType = operateType;
    }

    public String getOperateTypeDesc() {
        return operateTypeDesc;
    }

    public void setOperateTypeDesc(String operateTypeDesc) {
        this.operateTypeDesc = operateTypeDesc;
    }

    public Long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Long operateTime) {
        this.operateTime = operateTime;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }
}

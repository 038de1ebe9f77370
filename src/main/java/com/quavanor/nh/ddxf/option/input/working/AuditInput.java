/*
 * Carries one approval decision: the ID and type of the business record, an action code and a
 * free-text remark.
 */
package com.quavanor.nh.ddxf.option.input.working;

import java.io.Serializable;

public class AuditInput implements Serializable {
    private static final long serialVersionUID = 37496397437889960L;
    /**
     * Only remark can be null. The numeric fields read 0 until set, so a businessId that was never
     * set cannot be told apart from ID 0.
     */
    private long businessId;

    private int approveAction;
    
    private int businessType;

    private String remark;

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public int getApproveAction() {
        return approveAction;
    }

    public void setApproveAction(int approveAction) {
        this.approveAction = approveAction;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

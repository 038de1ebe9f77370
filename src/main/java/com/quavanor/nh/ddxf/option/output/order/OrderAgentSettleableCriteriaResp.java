/*
 * Pairs a Byte programType with a Long businessCriteria; both are boxed and null until set, and
 * nothing here ties one value to the other.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderAgentSettleableCriteriaResp implements Serializable {
    private Byte programType;
    private Long businessCriteria;

    public Byte getProgramType() {
        return programType;
    }

    public void setProgramType(Byte programType) {
        this.programType = programType;
    }

    public Long getBusinessCriteria() {
        return businessCriteria;
    }

    public void setBusinessCriteria(Long businessCriteria) {
        this.businessCriteria = businessCriteria;
    }
}

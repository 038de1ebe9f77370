/*
 * Serializable criterion made of a program type code, a commission type code and a Long business
 * criteria value.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;

public class SettlementAgentSettleableCriteriaDto implements Serializable {
    private Byte programType;
    private Byte commissionType;
    /**
     * Stored as a raw Long with no check against the two type codes. Any null field here means the
     * producer left it unset.
     */
    private Long businessCriteria;

    public Byte getProgramType() {
        return programType;
    }

    public void setProgramType(Byte programType) {
        this.programType = programType;
    }

    public Byte getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(Byte commissionType) {
        this.commissionType = commissionType;
    }

    public Long getBusinessCriteria() {
        return businessCriteria;
    }

    public void setBusinessCriteria(Long businessCriteria) {
        this.businessCriteria = businessCriteria;
    }
}

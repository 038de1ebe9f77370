/*
 * Carries a settlement id with new status, factoring and business id values as primitives, so
 * unset fields read as 0 rather than null.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape and changing fields
 * alters it.
 */
public class UpdateSettlementDto implements Serializable {


    private long settlementId;
    private int status;
    private int factoring;
    private long businessId;

    public long getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(long settlementId) {
        this.settlementId = settlementId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFactoring() {
        return factoring;
    }

    public void setFactoring(int factoring) {
        this.factoring = factoring;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }
}

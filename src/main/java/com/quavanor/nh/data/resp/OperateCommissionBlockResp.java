/*
 * Holds a commission receivable rate and two amounts, all as Strings that are set and returned
 * unchanged.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class OperateCommissionBlockResp implements Serializable {
    /**
     * As text, the rate and the amounts carry no numeric type or scale here, so callers comparing
     * or adding them must parse first; the setters accept any string, including null or empty.
     */
    private String commissionReceivableRate;
    private String newAgentReceivableAmount;
    private String newSettlementAmount;

    public String getCommissionReceivableRate() {
        return commissionReceivableRate;
    }

    public void setCommissionReceivableRate(String commissionReceivableRate) {
        this.commissionReceivableRate = commissionReceivableRate;
    }

    public String getNewAgentReceivableAmount() {
        return newAgentReceivableAmount;
    }

    public void setNewAgentReceivableAmount(String newAgentReceivableAmount) {
        this.newAgentReceivableAmount = newAgentReceivableAmount;
    }

    public String getNewSettlementAmount() {
        return newSettlementAmount;
    }

    public void setNewSettlementAmount(String newSettlementAmount) {
        this.newSettlementAmount = newSettlementAmount;
    }
}

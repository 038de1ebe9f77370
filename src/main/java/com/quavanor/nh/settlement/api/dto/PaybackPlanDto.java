/*
 * Serializable payback plan entry: an id, a cycle length, a receivable share given both as a
 * BigDecimal percentage and as a Long amount, and the responsible user's name and mobile.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaybackPlanDto implements Serializable {
    private Long id;
    /**
     * Cycle length is a wrapper Integer with no range check; it is null when unset.
     */
    private Integer cycleLength;
    /**
     * The percentage and the amount are separate fields, and nothing here computes one from the
     * other. A producer that sets only one leaves the other null.
     */
    private BigDecimal receivablePercentOfPrice;
    private Long receivableAmount;
    private String responsibleUserName;
    private String responsibleUserMobile;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCycleLength() {
        return cycleLength;
    }

    public void setCycleLength(Integer cycleLength) {
        this.cycleLength = cycleLength;
    }

    public BigDecimal getReceivablePercentOfPrice() {
        return receivablePercentOfPrice;
    }

    public void setReceivablePercentOfPrice(BigDecimal receivablePercentOfPrice) {
        this.receivablePercentOfPrice = receivablePercentOfPrice;
    }

    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public String getResponsibleUserName() {
        return responsibleUserName;
    }

    public void setResponsibleUserName(String responsibleUserName) {
        this.responsibleUserName = responsibleUserName;
    }

    public String getResponsibleUserMobile() {
        return responsibleUserMobile;
    }

    public void setResponsibleUserMobile(String responsibleUserMobile) {
        this.responsibleUserMobile = responsibleUserMobile;
    }
}

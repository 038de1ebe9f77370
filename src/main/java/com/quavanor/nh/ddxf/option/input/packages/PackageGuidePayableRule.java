/*
 * Holds one payable rule for a package: an ID, a formula code and two possible bases, a fixed
 * amount as a Long and a share of the price as a BigDecimal.
 */
package com.quavanor.nh.ddxf.option.input.packages;

import java.io.Serializable;
import java.math.BigDecimal;

public class PackageGuidePayableRule implements Serializable {
    private Long ruleId;
    /**
     * Nothing in this class ties the formula code to which base is filled; all four fields are
     * independent, and any of them may be null.
     */
    private Byte payableFormula;
    private Long payableAmount;
    private BigDecimal payablePercentOfPrice;

    public Long getRuleId() {
        return ruleId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public Byte getPayableFormula() {
        return payableFormula;
    }

    public void setPayableFormula(Byte payableFormula) {
        this.payableFormula = payableFormula;
    }

    public Long getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(Long payableAmount) {
        this.payableAmount = payableAmount;
    }

    public BigDecimal getPayablePercentOfPrice() {
        return payablePercentOfPrice;
    }

    public void setPayablePercentOfPrice(BigDecimal payablePercentOfPrice) {
        this.payablePercentOfPrice = payablePercentOfPrice;
    }
}

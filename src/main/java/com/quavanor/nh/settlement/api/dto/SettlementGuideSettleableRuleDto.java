/*
 * Serializable settleable rule with an id, a BigDecimal percent of price and a Long settleable
 * amount.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class SettlementGuideSettleableRuleDto implements Serializable {
    private Long ruleId;
    /**
     * The percent and the amount are stored independently. Nothing here derives one from the other
     * or checks that both are set.
     */
    private BigDecimal settleablePercentOfPrice;
    private Long settleableAmount;

    public Long getRuleId() {
        return ruleId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public BigDecimal getSettleablePercentOfPrice() {
        return settleablePercentOfPrice;
    }

    public void setSettleablePercentOfPrice(BigDecimal settleablePercentOfPrice) {
        this.settleablePercentOfPrice = settleablePercentOfPrice;
    }

    public Long getSettleableAmount() {
        return settleableAmount;
    }

    public void setSettleableAmount(Long settleableAmount) {
        this.settleableAmount = settleableAmount;
    }
}

/*
 * Reports two amounts for an order, receivable and settleable, each given as a Long together with
 * a BigDecimal share of the price.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderReceivableSettleableResp implements Serializable {
    private Long receivableAmount;
    /**
     * The percentage fields are BigDecimal, whose equals also compares scale, so 0.5 and 0.50 are
     * unequal; use compareTo to compare values.
     */
    private BigDecimal receivablePercentOfPrice;
    /**
     * Each amount and its percentage are set separately; this class never derives one from the
     * other.
     */
    private Long settleableAmount;
    private BigDecimal settleablePercentOfPrice;

    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public BigDecimal getReceivablePercentOfPrice() {
        return receivablePercentOfPrice;
    }

    public void setReceivablePercentOfPrice(BigDecimal receivablePercentOfPrice) {
        this.receivablePercentOfPrice = receivablePercentOfPrice;
    }

    public Long getSettleableAmount() {
        return settleableAmount;
    }

    public void setSettleableAmount(Long settleableAmount) {
        this.settleableAmount = settleableAmount;
    }

    public BigDecimal getSettleablePercentOfPrice() {
        return settleablePercentOfPrice;
    }

    public void setSettleablePercentOfPrice(BigDecimal settleablePercentOfPrice) {
        this.settleablePercentOfPrice = settleablePercentOfPrice;
    }
}

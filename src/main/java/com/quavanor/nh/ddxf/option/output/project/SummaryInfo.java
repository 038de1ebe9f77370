/*
 * Holds totals of receivable and payable amounts and their shares of price as primitives that are
 * stored and returned unchanged and read 0 when unset.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;

/**
 * Suppresses all compiler warnings for the class.
 */
@SuppressWarnings("all")
public class SummaryInfo  implements Serializable{
    private long sumReceivableAmount;
    /**
     * A double, so summed percentages carry binary rounding; for example, 0.1 + 0.2 yields
     * 0.30000000000000004.
     */
    private double sumReceivablePercentOfPrice;
    private long sumPayableAmount;
    private double sumPayablePercentOfPrice;

    public long getSumReceivableAmount() {
        return sumReceivableAmount;
    }

    public void setSumReceivableAmount(long sumReceivableAmount) {
        this.sumReceivableAmount = sumReceivableAmount;
    }

    public double getSumReceivablePercentOfPrice() {
        return sumReceivablePercentOfPrice;
    }

    public void setSumReceivablePercentOfPrice(double sumReceivablePercentOfPrice) {
        this.sumReceivablePercentOfPrice = sumReceivablePercentOfPrice;
    }

    public long getSumPayableAmount() {
        return sumPayableAmount;
    }

    public void setSumPayableAmount(long sumPayableAmount) {
        this.sumPayableAmount = sumPayableAmount;
    }

    public double getSumPayablePercentOfPrice() {
        return sumPayablePercentOfPrice;
    }

    public void setSumPayablePercentOfPrice(double sumPayablePercentOfPrice) {
        this.sumPayablePercentOfPrice = sumPayablePercentOfPrice;
    }
}

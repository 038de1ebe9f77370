/*
 * Extends the budget cost response with factoring settings: a commission percentage, a top-up
 * percentage and a display string for the factoring fund cost. It inherits every cost field and
 * accessor.
 */
package com.quavanor.nh.ddxf.pojo.trade;

import java.math.BigDecimal;

public class BudgetFactoringCostResp extends BudgetCostResp {
    /**
     * 0.00 佣金放弃比例
     */
    private BigDecimal factoringCommissionPercent;
    /**
     * 0.00 信保费用上浮比例
     */
    private BigDecimal factoringTopPercent;

    /**
     * Separate from the inherited fundCostAmountFormat. Setting one leaves the other unchanged, so
     * both can appear in one response.
     */
    private String factoringFundCostAmountFormat;


    public BigDecimal getFactoringCommissionPercent() {
        return factoringCommissionPercent;
    }

    public void setFactoringCommissionPercent(BigDecimal factoringCommissionPercent) {
        this.factoringCommissionPercent = factoringCommissionPercent;
    }

    public BigDecimal getFactoringTopPercent() {
        return factoringTopPercent;
    }

    public void setFactoringTopPercent(BigDecimal factoringTopPercent) {
        this.factoringTopPercent = factoringTopPercent;
    }

    public String getFactoringFundCostAmountFormat() {
        return factoringFundCostAmountFormat;
    }

    public void setFactoringFundCostAmountFormat(String factoringFundCostAmountFormat) {
        this.factoringFundCostAmountFormat = factoringFundCostAmountFormat;
    }
}

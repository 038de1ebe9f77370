/*
 * Holds seven long-valued amounts for a payment and award breakdown of actual receipts, filled
 * through setters and read back through getters in any order. None of the amounts is derived from
 * another inside the class: no total is computed, so a caller wanting a sum must add the getters
 * itself, and all values start at zero.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

/**
 * 实收交易认筹打赏详情
 */
public class ActualReceivePayAward implements Serializable {


    /**
     * Explicit serial version; keep it unchanged while the field set stays compatible, or
     * previously serialized objects will be rejected on deserialization.
     */
    private static final long serialVersionUID = 8130958926830708493L;

    /**
     * 实收交易月费
     */
    private long monthFeeAmount;

    /**
     * 实收交易打赏
     */
    private long awardAmount;

    /**
     * 新增开发商佣金
     */
    private long developerCommissionIncrement;

    /**
     * 认筹保证金 金额
     */
    private long marketingTreasureAmount;


    /**
     * 实收交易认购 金额
     */
    private long actualReceivePayAmount;

    /**
     * 未知回款
     */
    private long unknowReceiptAmount;


    /**
     * 认筹回款，购房意健金 金额
     */
    private long underwritingPremiumAmount;

    public long getMonthFeeAmount() {
        return monthFeeAmount;
    }

    public void setMonthFeeAmount(long monthFeeAmount) {
        this.monthFeeAmount = monthFeeAmount;
    }

    public long getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(long awardAmount) {
        this.awardAmount = awardAmount;
    }

    public long getMarketingTreasureAmount() {
        return marketingTreasureAmount;
    }

    public void setMarketingTreasureAmount(long marketingTreasureAmount) {
        this.marketingTreasureAmount = marketingTreasureAmount;
    }

    public long getActualReceivePayAmount() {
        return actualReceivePayAmount;
    }

    public void setActualReceivePayAmount(long actualReceivePayAmount) {
        this.actualReceivePayAmount = actualReceivePayAmount;
    }

    public long getUnderwritingPremiumAmount() {
        return underwritingPremiumAmount;
    }

    public void setUnderwritingPremiumAmount(long underwritingPremiumAmount) {
        this.underwritingPremiumAmount = underwritingPremiumAmount;
    }

    public long getUnknowReceiptAmount() {
        return unknowReceiptAmount;
    }

    /**
     * Stores the value unchanged; zero is also what an unset field reads as, so zero cannot tell
     * an empty amount from one never set.
     */
    public void setUnknowReceiptAmount(long unknowReceiptAmount) {
        this.unknowReceiptAmount = unknowReceiptAmount;
    }

    public long getDeveloperCommissionIncrement() {
        return developerCommissionIncrement;
    }

    /**
     * Accepts any long, negative values included, with no check against the other amounts.
     */
    public void setDeveloperCommissionIncrement(long developerCommissionIncrement) {
        this.developerCommissionIncrement = developerCommissionIncrement;
    }
}

/*
 * Holds receivable amounts owed by developers, split into commission, monthly fee, reward,
 * marketing fee and underwriting income, plus a year-end estimate and an increment figure. Every
 * field is a primitive long with a direct getter and setter, so an amount that was never set reads
 * as 0 and cannot be told apart from a real zero.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

/**
 *  应收开发商 项目
 */
public class ShouldReceiveDevReward implements Serializable {
    private static final long serialVersionUID = -1370937401399040978L;

    /**
     * 应收项目佣金
     */
    private long shouldReceiveDevReward;

    /**
     *   月费应收项目
     */
    private long monthFeeReceivable;

    /**
     * 奖励费用应收
     */
    private long rewardFeeReceivable;

    /**
     *  营销费用应收
     */
    private long marketingFeeReceivable;

    /**
     * 承保收入应收
     */
    private long underWriteReceivable;

    /**
     * 根据目前客户预估到年底到开发商佣金
     */
    private long unknowReceivableAmount;

    /**
     * 根据目前新增到开发商佣金
     */
    private long developerCommissionIncrement;



    /**
     * The class and this property share the name shouldReceiveDevReward, but the getter returns
     * only the commission figure, not a total of the other receivables.
     */
    public long getShouldReceiveDevReward() {
        return shouldReceiveDevReward;
    }

    public void setShouldReceiveDevReward(long shouldReceiveDevReward) {
        this.shouldReceiveDevReward = shouldReceiveDevReward;
    }

    public long getMonthFeeReceivable() {
        return monthFeeReceivable;
    }

    public void setMonthFeeReceivable(long monthFeeReceivable) {
        this.monthFeeReceivable = monthFeeReceivable;
    }

    public long getRewardFeeReceivable() {
        return rewardFeeReceivable;
    }

    public void setRewardFeeReceivable(long rewardFeeReceivable) {
        this.rewardFeeReceivable = rewardFeeReceivable;
    }

    public long getMarketingFeeReceivable() {
        return marketingFeeReceivable;
    }

    public void setMarketingFeeReceivable(long marketingFeeReceivable) {
        this.marketingFeeReceivable = marketingFeeReceivable;
    }

    public long getUnderWriteReceivable() {
        return underWriteReceivable;
    }

    public void setUnderWriteReceivable(long underWriteReceivable) {
        this.underWriteReceivable = underWriteReceivable;
    }

    /**
     * The estimate is stored as supplied; nothing in the class projects it from the other fields.
     */
    public long getUnknowReceivableAmount() {
        return unknowReceivableAmount;
    }

    public void setUnknowReceivableAmount(long unknowReceivableAmount) {
        this.unknowReceivableAmount = unknowReceivableAmount;
    }

    /**
     * The increment is kept apart from shouldReceiveDevReward, and neither is added to the other
     * here.
     */
    public long getDeveloperCommissionIncrement() {
        return developerCommissionIncrement;
    }

    public void setDeveloperCommissionIncrement(long developerCommissionIncrement) {
        this.developerCommissionIncrement = developerCommissionIncrement;
    }
}

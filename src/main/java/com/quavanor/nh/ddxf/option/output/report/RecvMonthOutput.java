/*
 * Carries one month's collection figures for a report: the month's target and its completion rate,
 * a purchase amount, a projected full-year figure, and the change and ratio against the previous
 * month. Every field is a primitive set and read one at a time, with no checks or computation
 * between them, so a field that was never set reads back as 0.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

/**
 *  月度奖励目标完成率
 */
public class RecvMonthOutput implements Serializable {
    private static final long serialVersionUID = -2742878140608610373L;

    /**
     * 当月目标收款
     */
    private long monthTargetAmount;

    /**
     * 当月目标完成率
     */
    private float monthTargetCompletePercent;


    /**
     * 当天收款
     */
    private int purchaseAmount;

    /**
     * 预计全年完成
     */
    private long avgAmount;

    /**
     * 与上月相比收款
     */
    private long increaseRecvAmount;

    /**
     * 环比百分比
     */
    private float  linkRatioPercent;

    public long getIncreaseRecvAmount() {
        return increaseRecvAmount;
    }

    public void setIncreaseRecvAmount(long increaseRecvAmount) {
        this.increaseRecvAmount = increaseRecvAmount;
    }

    public float getLinkRatioPercent() {
        return linkRatioPercent;
    }

    public void setLinkRatioPercent(float linkRatioPercent) {
        this.linkRatioPercent = linkRatioPercent;
    }

    public int getPurchaseAmount() {
        return purchaseAmount;
    }

    /**
     * purchaseAmount is an int while the other amounts here are long, so a caller holding a long
     * total must narrow it to pass it in, and values beyond about 2.1 billion cannot be stored.
     */
    public void setPurchaseAmount(int purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public long getAvgAmount() {
        return avgAmount;
    }

    public void setAvgAmount(long avgAmount) {
        this.avgAmount = avgAmount;
    }

    public float getMonthTargetCompletePercent() {
        return monthTargetCompletePercent;
    }

    public void setMonthTargetCompletePercent(float monthTargetCompletePercent) {
        this.monthTargetCompletePercent = monthTargetCompletePercent;
    }

    public long getMonthTargetAmount() {
        return monthTargetAmount;
    }

    public void setMonthTargetAmount(long monthTargetAmount) {
        this.monthTargetAmount = monthTargetAmount;
    }
}

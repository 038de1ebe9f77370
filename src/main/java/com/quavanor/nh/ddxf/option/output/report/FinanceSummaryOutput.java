/*
 * Carries one finance summary report as plain properties: receivable, actually received,
 * pre-received and payable totals as long amounts, percentages as preformatted strings, and four
 * nested summary objects whose contents are defined elsewhere. No method computes, validates or
 * cross-checks anything; each setter stores its argument and each getter returns it. Any agreement
 * between a total and its parts, such as the overall receivable against the party A and party B
 * summaries, depends entirely on the code that fills the object. Because the class is
 * Serializable, Java serialization writes every non-transient field, including the nested objects.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

/**
 * The four nested types (ShouldReceiveDevReward, ActualReceiveCustSummary, ActualReceivePayAward,
 * BookReceiveCustSummary) must themselves be serializable. Otherwise writing a populated instance
 * with ObjectOutputStream fails with NotSerializableException. A null nested field serializes
 * without that requirement.
 */
public class FinanceSummaryOutput implements Serializable {

    /**
     * Java serialization compares this value when reading an object back. If it changes, bytes
     * written with the old value are rejected with InvalidClassException.
     */
    private static final long serialVersionUID = -2609294155194475675L;

    /**
     * 月应收总金额
     */
    private long monthShouldReceiveAmount;

    /**
     * 月应收目标金额
     */
    private long monthTargetShouldReceiveAmount;

    /**
     * 月目标完成百分比
     */
    private String monthTargetCompletePercent;

    /**
     * 应收总金额
     */
    private long shouldReceiveSummaryAmount;

    /**
     * 应收(周期)甲方汇总
     */
    private long shouldReceiveCustSummary;

    /**
     * 应收（周期）乙方汇总
     */
    private long shouldReceiveDevSummary;

    /**
     * 应收乙方奖励
     */
    private ShouldReceiveDevReward shouldReceiveDevReward;

    /**
     * 实收总金额
     */
    private long actualReceiveSummaryAmount;

    /**
     * 实收(周期)甲方汇总
     */
    private ActualReceiveCustSummary actualReceiveCustSummary;

    /**
     * 实收(周期)乙方汇总
     */
    private long actualReceiveDevSummary;

    /**
     * 实收乙方奖励
     */
    private ActualReceivePayAward actualReceivePayAward;

    /**
     * 已收：拿佣金的成交占比
     */
    private String agentDealReceivePercent;

    /**
     * 已收：不拿佣金的成交占比
     */
    private String staffDealReceivePercent;

    /**
     * 已收：不走佣金的成交占比
     */
    private String otherDealReceivePercent;

    /**
     * 甲方预计预收总金额
     */
    private long bookReceiveSummary;

    /**
     * 甲方本月预收（预认购）
     */
    private BookReceiveCustSummary bookReceiveCustSummary;

    /**
     * 应付总金额
     */
    private long shouldPaySummary;

    /**
     * 应付总佣金
     */
    private long shouldPayCommissionSummary;

    /**
     * 实付总金额
     */
    private long actualPaySummaryAmount;

    /**
     * 实付总佣金
     */
    private long actualPayCommissionSummary;

    /**
     * 实付项目总金额
     */
    private long actualPayProjectAmount;

    /**
     * All amount fields are primitive long, so any amount never set reads as 0. A missing figure
     * therefore cannot be told apart from a real zero.
     */
    public long getMonthShouldReceiveAmount() {
        return monthShouldReceiveAmount;
    }

    public void setMonthShouldReceiveAmount(long monthShouldReceiveAmount) {
        this.monthShouldReceiveAmount = monthShouldReceiveAmount;
    }

    public long getMonthTargetShouldReceiveAmount() {
        return monthTargetShouldReceiveAmount;
    }

    public void setMonthTargetShouldReceiveAmount(long monthTargetShouldReceiveAmount) {
        this.monthTargetShouldReceiveAmount = monthTargetShouldReceiveAmount;
    }

    /**
     * The percent string is kept separately from the monthly amount and the monthly target amount.
     * Changing either amount does not update it, so the caller must set all three together.
     */
    public String getMonthTargetCompletePercent() {
        return monthTargetCompletePercent;
    }

    public void setMonthTargetCompletePercent(String monthTargetCompletePercent) {
        this.monthTargetCompletePercent = monthTargetCompletePercent;
    }

    /**
     * The overall receivable total is stored on its own. Nothing here checks it against
     * shouldReceiveCustSummary plus shouldReceiveDevSummary.
     */
    public long getShouldReceiveSummaryAmount() {
        return shouldReceiveSummaryAmount;
    }

    public void setShouldReceiveSummaryAmount(long shouldReceiveSummaryAmount) {
        this.shouldReceiveSummaryAmount = shouldReceiveSummaryAmount;
    }

    public long getShouldReceiveCustSummary() {
        return shouldReceiveCustSummary;
    }

    public void setShouldReceiveCustSummary(long shouldReceiveCustSummary) {
        this.shouldReceiveCustSummary = shouldReceiveCustSummary;
    }

    public long getShouldReceiveDevSummary() {
        return shouldReceiveDevSummary;
    }

    public void setShouldReceiveDevSummary(long shouldReceiveDevSummary) {
        this.shouldReceiveDevSummary = shouldReceiveDevSummary;
    }

    /**
     * The getter returns the stored reference itself, or null if the setter was never called. A
     * caller that modifies the returned object also changes this report.
     */
    public ShouldReceiveDevReward getShouldReceiveDevReward() {
        return shouldReceiveDevReward;
    }

    public void setShouldReceiveDevReward(ShouldReceiveDevReward shouldReceiveDevReward) {
        this.shouldReceiveDevReward = shouldReceiveDevReward;
    }

    public long getActualReceiveSummaryAmount() {
        return actualReceiveSummaryAmount;
    }

    public void setActualReceiveSummaryAmount(long actualReceiveSummaryAmount) {
        this.actualReceiveSummaryAmount = actualReceiveSummaryAmount;
    }

    public ActualReceiveCustSummary getActualReceiveCustSummary() {
        return actualReceiveCustSummary;
    }

    public void setActualReceiveCustSummary(ActualReceiveCustSummary actualReceiveCustSummary) {
        this.actualReceiveCustSummary = actualReceiveCustSummary;
    }

    public long getActualReceiveDevSummary() {
        return actualReceiveDevSummary;
    }

    public void setActualReceiveDevSummary(long actualReceiveDevSummary) {
        this.actualReceiveDevSummary = actualReceiveDevSummary;
    }

    public ActualReceivePayAward getActualReceivePayAward() {
        return actualReceivePayAward;
    }

    public void setActualReceivePayAward(ActualReceivePayAward actualReceivePayAward) {
        this.actualReceivePayAward = actualReceivePayAward;
    }

    /**
     * The pre-received total is a long, while its monthly breakdown is a separate nested object.
     * The two are set independently.
     */
    public long getBookReceiveSummary() {
        return bookReceiveSummary;
    }

    public void setBookReceiveSummary(long bookReceiveSummary) {
        this.bookReceiveSummary = bookReceiveSummary;
    }

    public BookReceiveCustSummary getBookReceiveCustSummary() {
        return bookReceiveCustSummary;
    }

    public void setBookReceiveCustSummary(BookReceiveCustSummary bookReceiveCustSummary) {
        this.bookReceiveCustSummary = bookReceiveCustSummary;
    }

    public long getShouldPaySummary() {
        return shouldPaySummary;
    }

    public void setShouldPaySummary(long shouldPaySummary) {
        this.shouldPaySummary = shouldPaySummary;
    }

    /**
     * The commission total sits beside the overall payable total as a separate value. It is not
     * derived from or limited by it here, and the same holds for the actual-pay pair.
     */
    public long getShouldPayCommissionSummary() {
        return shouldPayCommissionSummary;
    }

    public void setShouldPayCommissionSummary(long shouldPayCommissionSummary) {
        this.shouldPayCommissionSummary = shouldPayCommissionSummary;
    }

    public long getActualPaySummaryAmount() {
        return actualPaySummaryAmount;
    }

    public void setActualPaySummaryAmount(long actualPaySummaryAmount) {
        this.actualPaySummaryAmount = actualPaySummaryAmount;
    }

    public long getActualPayCommissionSummary() {
        return actualPayCommissionSummary;
    }

    public void setActualPayCommissionSummary(long actualPayCommissionSummary) {
        this.actualPayCommissionSummary = actualPayCommissionSummary;
    }

    public long getActualPayProjectAmount() {
        return actualPayProjectAmount;
    }

    public void setActualPayProjectAmount(long actualPayProjectAmount) {
        this.actualPayProjectAmount = actualPayProjectAmount;
    }

    /**
     * The three share strings for agent, staff and other deals are stored independently. No code
     * makes them add up or enforces a number format, and each stays null until set.
     */
    public String getAgentDealReceivePercent() {
        return agentDealReceivePercent;
    }

    public void setAgentDealReceivePercent(String agentDealReceivePercent) {
        this.agentDealReceivePercent = agentDealReceivePercent;
    }

    public String getStaffDealReceivePercent() {
        return staffDealReceivePercent;
    }

    public void setStaffDealReceivePercent(String staffDealReceivePercent) {
        this.staffDealReceivePercent = staffDealReceivePercent;
    }

    public String getOtherDealReceivePercent() {
        return otherDealReceivePercent;
    }

    public void setOtherDealReceivePercent(String otherDealReceivePercent) {
        this.otherDealReceivePercent = otherDealReceivePercent;
    }
}

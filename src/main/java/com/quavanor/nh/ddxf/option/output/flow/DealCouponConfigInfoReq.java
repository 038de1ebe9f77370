/*
 * Holds the settings of one deal-coupon activity: ids, coupon base amount, start and expiry times,
 * exchange node, target deal count, competitor codes, gross profit, commission period and average
 * amount. activityId, projectId and commissionAverage are primitive longs that read 0 when unset,
 * while the other numbers are boxed and read null when unset. Every value is stored and returned
 * as given, with no checks between fields.
 */
package com.quavanor.nh.ddxf.option.output.flow;

import java.io.Serializable;
import java.math.BigDecimal;

public class DealCouponConfigInfoReq implements Serializable {
    /**
     * Fixed version id for serialization; change it only when the field layout changes in a way
     * that breaks old serialized data.
     */
    private static final long serialVersionUID = 5234854951247645695L;
    /**
     * 活动标识
     */
    private long activityId;


    /**
     * 项目标识
     */
    private long projectId;


    /**
     * 佣金标准
     */
    private Long couponBaseAmount;

    /**
     * 活动开始时间
     */
    private Long startTime;
    /**
     * 活动结束时间
     */
    private Long expireTime;

    /**
     * 兑换节点
     */
    private String exchangeNode;

    /**
     * 目标成交量
     */
    private Long targetDealNum;

    /**
     * 是否存在竞品
     */
    private Byte existCompetitor;

    /**
     * 竞品优势
     */
    private Byte competitorAdvance;

    /**
     * 竞品详情
     */
    private Byte competitor;

    /**
     * 项目毛利
     */
    private BigDecimal projectGrossProfit;

    /**
     * 项目佣金周期（月）
     */
    private Byte projectCommissionPeriod;

    /**
     * 平均客单价
     */
    private long commissionAverage;

    /**
     * Primitive long: 0 here means either the id 0 or a value that was never set.
     */
    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    /**
     * Boxed Long, so an unset coupon base amount is null, not 0; unbox it only after a null check.
     */
    public Long getCouponBaseAmount() {
        return couponBaseAmount;
    }

    public void setCouponBaseAmount(Long couponBaseAmount) {
        this.couponBaseAmount = couponBaseAmount;
    }

    /**
     * Set independently of expireTime; this class does not enforce any order between the start and
     * end times.
     */
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public String getExchangeNode() {
        return exchangeNode;
    }

    public void setExchangeNode(String exchangeNode) {
        this.exchangeNode = exchangeNode;
    }

    /**
     * Boxed target deal count; null when never set.
     */
    public Long getTargetDealNum() {
        return targetDealNum;
    }

    public void setTargetDealNum(Long targetDealNum) {
        this.targetDealNum = targetDealNum;
    }

    /**
     * existCompetitor, competitorAdvance and competitor are bare Byte codes with no description
     * fields beside them, so their meaning has to come from the caller.
     */
    public Byte getExistCompetitor() {
        return existCompetitor;
    }

    public void setExistCompetitor(Byte existCompetitor) {
        this.existCompetitor = existCompetitor;
    }

    public Byte getCompetitorAdvance() {
        return competitorAdvance;
    }

    public void setCompetitorAdvance(Byte competitorAdvance) {
        this.competitorAdvance = competitorAdvance;
    }

    public Byte getCompetitor() {
        return competitor;
    }

    public void setCompetitor(Byte competitor) {
        this.competitor = competitor;
    }

    /**
     * BigDecimal keeps the profit as an exact decimal; because BigDecimal is immutable, holding on
     * to the returned object cannot change this field.
     */
    public BigDecimal getProjectGrossProfit() {
        return projectGrossProfit;
    }

    public void setProjectGrossProfit(BigDecimal projectGrossProfit) {
        this.projectGrossProfit = projectGrossProfit;
    }

    /**
     * Period in months held in a Byte, so the largest value it can hold is 127 months.
     */
    public Byte getProjectCommissionPeriod() {
        return projectCommissionPeriod;
    }

    public void setProjectCommissionPeriod(Byte projectCommissionPeriod) {
        this.projectCommissionPeriod = projectCommissionPeriod;
    }

    /**
     * Primitive long average amount, 0 when unset, unlike the boxed amounts above.
     */
    public long getCommissionAverage() {
        return commissionAverage;
    }

    public void setCommissionAverage(long commissionAverage) {
        this.commissionAverage = commissionAverage;
    }
}

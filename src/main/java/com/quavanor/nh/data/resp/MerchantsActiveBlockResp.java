/*
 * Serializable holder for merchant activity counts: active stores, active agents, and newly
 * referring, guiding and dealing agents. Every count is a boxed Long that stays null until set.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

/**
 * The accessors come in a different order from the fields, and the store-count pair is last.
 */
public class MerchantsActiveBlockResp implements Serializable {
    /**
     * 活跃门店数量
     */
    private Long activeStoreNum;
    /**
     * 活跃经纪人数量
     */
    private Long activeAgentNum;
    /**
     * 新增推荐经纪人数量
     */
    private Long referralAgentNum;
    /**
     * 新增带看经纪人数量
     */
    private Long guideAgentNum;
    /**
     * 新增成交经纪人数量
     */
    private Long dealAgentNum;

    public Long getActiveAgentNum() {
        return activeAgentNum;
    }

    public void setActiveAgentNum(Long activeAgentNum) {
        this.activeAgentNum = activeAgentNum;
    }

    public Long getReferralAgentNum() {
        return referralAgentNum;
    }

    public void setReferralAgentNum(Long referralAgentNum) {
        this.referralAgentNum = referralAgentNum;
    }

    public Long getGuideAgentNum() {
        return guideAgentNum;
    }

    public void setGuideAgentNum(Long guideAgentNum) {
        this.guideAgentNum = guideAgentNum;
    }

    public Long getDealAgentNum() {
        return dealAgentNum;
    }

    public void setDealAgentNum(Long dealAgentNum) {
        this.dealAgentNum = dealAgentNum;
    }

    /**
     * The active store count is independent of the agent counts, and nothing checks that they are
     * consistent.
     */
    public Long getActiveStoreNum() {
        return activeStoreNum;
    }

    public void setActiveStoreNum(Long activeStoreNum) {
        this.activeStoreNum = activeStoreNum;
    }

}

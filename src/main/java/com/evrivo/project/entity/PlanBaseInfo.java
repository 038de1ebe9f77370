/*
 * Holds the base fields of one distribution plan under a project: its title, descriptive texts and
 * flags. All accessors pass values straight through. The only non-zero default is marketStatus,
 * which starts at 1 on every new instance.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * 分销方案基础信息
 */
public class PlanBaseInfo implements Serializable {

    private long marketId;
    /**
     * projectId is an int while marketId is a long, and RuleGuideInfo keeps projectId as a long,
     * so copying between them needs narrowing.
     */
    private int projectId;
    //方案名称（列表）
    private String marketTitle;
    private boolean investTravel;
    /**
     * Starts at 1 rather than 0, so a freshly constructed plan reports status 1 until
     * setMarketStatus is called.
     */
    private int marketStatus = 1;
    //楼盘利好（特点）
    private String sellingPoint;
    //项目支持
    private String projectSupport;
    //优势
    private String marketSummary;
    /**
     * The accessors are isDefault() and setDefault(), so bean-style mappers expose this as a
     * property named default.
     */
    private boolean isDefault; //是否默认方案

    public long getMarketId() {
        return marketId;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getMarketTitle() {
        return marketTitle;
    }

    public void setMarketTitle(String marketTitle) {
        this.marketTitle = marketTitle;
    }

    public boolean isInvestTravel() {
        return investTravel;
    }

    public void setInvestTravel(boolean investTravel) {
        this.investTravel = investTravel;
    }

    public int getMarketStatus() {
        return marketStatus;
    }

    public void setMarketStatus(int marketStatus) {
        this.marketStatus = marketStatus;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public String getProjectSupport() {
        return projectSupport;
    }

    public void setProjectSupport(String projectSupport) {
        this.projectSupport = projectSupport;
    }

    public String getMarketSummary() {
        return marketSummary;
    }

    public void setMarketSummary(String marketSummary) {
        this.marketSummary = marketSummary;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}

/*
 * Serializable holder for six RatioMetric targets: revenue, receipt, gross profit, purchase,
 * cooperation projects and deal agents. Each setter stores the reference it is given.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

/**
 * Every metric field starts as null, so a response that lacks one leaves its getter returning
 * null.
 */
public class ManageTargetMetricCardResp implements Serializable {

    /**
     * 收入指标
     */
    private RatioMetric revenue;

    /**
     * 实收指标
     */
    private RatioMetric receipt;

    /**
     * 到账毛利指标
     */
    private RatioMetric grossProfit;

    /**
     * 见证采购指标
     */
    private RatioMetric purchase;

    /**
     * 合作项目指标
     */
    private RatioMetric cooperationProject;

    /**
     * 成交经纪人指标
     */
    private RatioMetric dealAgent;


    /**
     * Returns the stored reference itself, so changes made through it are visible to every holder
     * of this object.
     */
    public RatioMetric getRevenue() {
        return revenue;
    }

    public void setRevenue(RatioMetric revenue) {
        this.revenue = revenue;
    }

    public RatioMetric getReceipt() {
        return receipt;
    }

    public void setReceipt(RatioMetric receipt) {
        this.receipt = receipt;
    }

    public RatioMetric getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(RatioMetric grossProfit) {
        this.grossProfit = grossProfit;
    }

    public RatioMetric getPurchase() {
        return purchase;
    }

    public void setPurchase(RatioMetric purchase) {
        this.purchase = purchase;
    }

    public RatioMetric getCooperationProject() {
        return cooperationProject;
    }

    public void setCooperationProject(RatioMetric cooperationProject) {
        this.cooperationProject = cooperationProject;
    }

    public RatioMetric getDealAgent() {
        return dealAgent;
    }

    public void setDealAgent(RatioMetric dealAgent) {
        this.dealAgent = dealAgent;
    }
}

/*
 * Combines three int totals for stores, agents and registered customers with a list of channel
 * distribution entries into one serializable result.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;
import java.util.List;

public class ChannelDataOutput implements Serializable {

    /**
     * Explicit serial version; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = 5202391491883234808L;

    /**
     * 店铺总数
     */
    private int shopTotal;

    /**
     * 经纪人总数
     */
    private int agentTotal;

    /**
     * 注册客户数
     */
    private int num;

    /**
     * 渠道分布
     */
    private List<ChannelDistribution> channelDistributions;

    public int getShopTotal() {
        return shopTotal;
    }

    public void setShopTotal(int shopTotal) {
        this.shopTotal = shopTotal;
    }

    public int getAgentTotal() {
        return agentTotal;
    }

    public void setAgentTotal(int agentTotal) {
        this.agentTotal = agentTotal;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<ChannelDistribution> getChannelDistributions() {
        return channelDistributions;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through the getter; it reads as null until set.
     */
    public void setChannelDistributions(List<ChannelDistribution> channelDistributions) {
        this.channelDistributions = channelDistributions;
    }
}

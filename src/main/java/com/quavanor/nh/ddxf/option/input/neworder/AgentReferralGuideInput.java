/*
 * Gathers one agent's mobile, an estate id and a list of customer mobiles into a single
 * serializable request, so several customers can be submitted against one agent and estate at
 * once.
 */
package com.quavanor.nh.ddxf.option.input.neworder;

import java.io.Serializable;
import java.util.List;

public class AgentReferralGuideInput implements Serializable {

    private static final long serialVersionUID = 5506946339053152589L;

    private String              agentMobile;// 经纪人号码

    private Long                estateId;// 楼盘ID

    private List<String>        customerMobiles;// 客户号码列表

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public List<String> getCustomerMobiles() {
        return customerMobiles;
    }

    /**
     * Stores the list reference directly; an empty list or duplicate numbers pass through
     * unchanged, since nothing here checks them.
     */
    public void setCustomerMobiles(List<String> customerMobiles) {
        this.customerMobiles = customerMobiles;
    }

}

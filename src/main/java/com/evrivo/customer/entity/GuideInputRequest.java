/*
 * Holds the fields of a hand-entered guide order as plain properties with getters and setters, and
 * does no checking of its own.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A guide order entered by hand: project, agent, customer, time and proof images.
 */
public class GuideInputRequest implements Serializable {
    /**
     * The primitive fields projectId, agentId, customerGender and guideTime read 0 until set, so a
     * 0 cannot be told apart from a value that was never filled in.
     */
    private int projectId;
    private long agentId;
    private String customerName;
    private String customerMobile;
    private int customerGender;
    private long guideTime;
    private String remark;
    /**
     * Null until set; the setter keeps the list reference it is given, not a copy, so later
     * changes to the caller's list show up here as well.
     */
    private List<String> proofUrlList;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public int getCustomerGender() {
        return customerGender;
    }

    public void setCustomerGender(int customerGender) {
        this.customerGender = customerGender;
    }

    public long getGuideTime() {
        return guideTime;
    }

    public void setGuideTime(long guideTime) {
        this.guideTime = guideTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getProofUrlList() {
        return proofUrlList;
    }

    public void setProofUrlList(List<String> proofUrlList) {
        this.proofUrlList = proofUrlList;
    }
}

/*
 * Describes one referral process for a customer: the estate, agent, branch, store and agent
 * company involved, the events so far, the current node, ids and two times. CustomerInfo holds a
 * list of these, one per process. Nothing is derived; nested objects and the event list stay null
 * until set.
 */
package com.evrivo.customer.entity;

import com.quavanor.nh.ddxf.option.output.project.EstateInfo;

import java.io.Serializable;
import java.util.List;

public class ProcesseInfo implements Serializable {
    private EstateInfo estate;
    private AgentInfo agent;
    private BranchInfo branch;
    private AgentStoreInfo agentStore;
    /**
     * Null rather than empty when absent; the getter hands back the stored list itself.
     */
    private List<EventInfo> events;
    private CurrentNodeInfo currentNode;
    /**
     * A primitive flag, so it reads as false when missing from the source.
     */
    private boolean needReferralSeq;
    private long referralId;
    private long clueId;
    private long projectId;

    /**
     * Both times are raw longs that read as 0 when absent, so treat 0 as no time rather than
     * formatting it as a date.
     */
    private long feedbackAgentTime;//给经纪人反馈时间时间
    private long referralToDevTime;//报备综合时间，（跟进后时间）

    /**
     * A Company, separate from branch, which is a BranchInfo; nothing here checks that the two
     * agree.
     */
    private Company agentCompany;//经纪人公司

    public long getReferralId() {
        return referralId;
    }

    public void setReferralId(long referralId) {
        this.referralId = referralId;
    }

    public EstateInfo getEstate() {
        return estate;
    }

    public void setEstate(EstateInfo estate) {
        this.estate = estate;
    }

    public List<EventInfo> getEvents() {
        return events;
    }

    public void setEvents(List<EventInfo> events) {
        this.events = events;
    }

    public AgentInfo getAgent() {
        return agent;
    }

    public void setAgent(AgentInfo agent) {
        this.agent = agent;
    }

    public BranchInfo getBranch() {
        return branch;
    }

    public void setBranch(BranchInfo branch) {
        this.branch = branch;
    }

    public AgentStoreInfo getAgentStore() {
        return agentStore;
    }

    public void setAgentStore(AgentStoreInfo agentStore) {
        this.agentStore = agentStore;
    }

    public long getFeedbackAgentTime() {
        return feedbackAgentTime;
    }

    public void setFeedbackAgentTime(long feedbackAgentTime) {
        this.feedbackAgentTime = feedbackAgentTime;
    }

    public long getReferralToDevTime() {
        return referralToDevTime;
    }

    public void setReferralToDevTime(long referralToDevTime) {
        this.referralToDevTime = referralToDevTime;
    }

    public CurrentNodeInfo getCurrentNode() {
        return currentNode;
    }

    public void setCurrentNode(CurrentNodeInfo currentNode) {
        this.currentNode = currentNode;
    }

    public boolean isNeedReferralSeq() {
        return needReferralSeq;
    }

    public void setNeedReferralSeq(boolean needReferralSeq) {
        this.needReferralSeq = needReferralSeq;
    }

    public long getClueId() {
        return clueId;
    }

    public void setClueId(long clueId) {
        this.clueId = clueId;
    }

    public Company getAgentCompany() {
        return agentCompany;
    }

    public void setAgentCompany(Company agentCompany) {
        this.agentCompany = agentCompany;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }
}

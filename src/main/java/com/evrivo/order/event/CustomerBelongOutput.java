/*
 * Serializable record of who a customer belongs to: the Customer, the Agent, a guide id, and three
 * timestamps for recording, guide application and confirmation. The times and the guide id are
 * primitive longs, so an unset value reads as 0 and cannot be told apart from a real zero. The
 * units of the times are not fixed here.
 */
package com.evrivo.order.event;

import com.quavanor.nh.ddxf.pojo.agent.Agent;
import com.quavanor.nh.ddxf.pojo.customer.Customer;

import java.io.Serializable;

public class CustomerBelongOutput implements Serializable{
    private Customer customer;
    private Agent agent;
    private long recordTime;
    private long applyGuideTime;
    private long confirmTime;
    private long guideId;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Agent getAgent() {
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public long getApplyGuideTime() {
        return applyGuideTime;
    }

    public void setApplyGuideTime(long applyGuideTime) {
        this.applyGuideTime = applyGuideTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public long getGuideId() {
        return guideId;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }
}

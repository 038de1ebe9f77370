package com.quavanor.nh.ddxf.pojo.commission;

import java.io.Serializable;

public class AgentCommissionInfo implements Serializable {
    /**
     * Boxed, so an order id that was never set is null rather than zero, and unboxing it without a
     * check throws NullPointerException.
     */
    private Long orderId;
    private String estateName;
    private String customerName;
    private String customerMobile;
    /**
     * Holds the amount as display text only and nothing here parses it, so it cannot serve for
     * arithmetic unless the caller parses it.
     */
    private String applyAmountFormat;
    private String agentName;
    private String agentMobile;
    /**
     * Staff fields sit alongside agent fields with no link between them here, and each pair is set
     * independently.
     */
    private String staffName;
    private String staffMobile;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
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

    public String getApplyAmountFormat() {
        return applyAmountFormat;
    }

    public void setApplyAmountFormat(String applyAmountFormat) {
        this.applyAmountFormat = applyAmountFormat;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffMobile() {
        return staffMobile;
    }

    public void setStaffMobile(String staffMobile) {
        this.staffMobile = staffMobile;
    }
}

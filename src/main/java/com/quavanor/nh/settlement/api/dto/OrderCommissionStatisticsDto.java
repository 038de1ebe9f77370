/*
 * Serializable row of commission statistics for one order: identifying ids, estate name, customer
 * and agent contact details, and eleven separate Long amounts. Each field has a plain getter and
 * setter with no checks and no derived values, so the object carries only what its producer put
 * in. Any total or balance over these amounts has to be computed by the caller.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;

public class OrderCommissionStatisticsDto implements Serializable {
    /**
     * Order and project ids are wrappers, so either reads null when the producer left it unset.
     */
    private Long orderId;
    private Long projectId;
    private String estateName;
    /**
     * The customer and agent name and mobile pairs are independent strings, and no format or
     * presence check is made on them here.
     */
    private String customerName;
    private String customerMobile;
    private String agentStoreName;
    private String agentName;
    private String agentMobile;
    /**
     * The total and settled amounts are stored as given. Nothing here requires the settled amount
     * to be at most the total, and no remaining amount is derived from them.
     */
    private Long commissionTotalAmount;
    private Long settledTotalAmount;
    /**
     * The three settleable amounts are kept apart rather than summed. Adding them with unboxing
     * fails on any null: with 100, null and 50 the expression throws NullPointerException instead
     * of giving 150, so null-check each value before summing.
     */
    private Long settleableAmountWaitConfirm;
    private Long settleableAmountWaitApply;
    private Long settleableAmountApplying;
    /**
     * The four factoring settleable amounts are separate fields like the plain settleable group,
     * with one extra approving value. No code here moves a value from one field to another.
     */
    private Long factoringSettleableAmountWaitConfirm;
    private Long factoringSettleableAmountWaitApply;
    private Long factoringSettleableAmountApplying;
    private Long factoringSettleableAmountApproving;
    /**
     * The unrepaid and repaid factoring amounts are independent, and nothing here checks that they
     * add up to any other amount.
     */
    private Long factoringUnRepayAmount;
    private Long factoringRepayAmount;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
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

    public String getAgentStoreName() {
        return agentStoreName;
    }

    public void setAgentStoreName(String agentStoreName) {
        this.agentStoreName = agentStoreName;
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

    public Long getCommissionTotalAmount() {
        return commissionTotalAmount;
    }

    public void setCommissionTotalAmount(Long commissionTotalAmount) {
        this.commissionTotalAmount = commissionTotalAmount;
    }

    public Long getSettledTotalAmount() {
        return settledTotalAmount;
    }

    public void setSettledTotalAmount(Long settledTotalAmount) {
        this.settledTotalAmount = settledTotalAmount;
    }

    public Long getSettleableAmountWaitConfirm() {
        return settleableAmountWaitConfirm;
    }

    public void setSettleableAmountWaitConfirm(Long settleableAmountWaitConfirm) {
        this.settleableAmountWaitConfirm = settleableAmountWaitConfirm;
    }

    public Long getSettleableAmountWaitApply() {
        return settleableAmountWaitApply;
    }

    public void setSettleableAmountWaitApply(Long settleableAmountWaitApply) {
        this.settleableAmountWaitApply = settleableAmountWaitApply;
    }

    public Long getSettleableAmountApplying() {
        return settleableAmountApplying;
    }

    public void setSettleableAmountApplying(Long settleableAmountApplying) {
        this.settleableAmountApplying = settleableAmountApplying;
    }

    public Long getFactoringSettleableAmountWaitConfirm() {
        return factoringSettleableAmountWaitConfirm;
    }

    public void setFactoringSettleableAmountWaitConfirm(Long factoringSettleableAmountWaitConfirm) {
        this.factoringSettleableAmountWaitConfirm = factoringSettleableAmountWaitConfirm;
    }

    public Long getFactoringSettleableAmountWaitApply() {
        return factoringSettleableAmountWaitApply;
    }

    public void setFactoringSettleableAmountWaitApply(Long factoringSettleableAmountWaitApply) {
        this.factoringSettleableAmountWaitApply = factoringSettleableAmountWaitApply;
    }

    public Long getFactoringSettleableAmountApplying() {
        return factoringSettleableAmountApplying;
    }

    public void setFactoringSettleableAmountApplying(Long factoringSettleableAmountApplying) {
        this.factoringSettleableAmountApplying = factoringSettleableAmountApplying;
    }

    public Long getFactoringSettleableAmountApproving() {
        return factoringSettleableAmountApproving;
    }

    public void setFactoringSettleableAmountApproving(Long factoringSettleableAmountApproving) {
        this.factoringSettleableAmountApproving = factoringSettleableAmountApproving;
    }

    public Long getFactoringUnRepayAmount() {
        return factoringUnRepayAmount;
    }

    public void setFactoringUnRepayAmount(Long factoringUnRepayAmount) {
        this.factoringUnRepayAmount = factoringUnRepayAmount;
    }

    public Long getFactoringRepayAmount() {
        return factoringRepayAmount;
    }

    public void setFactoringRepayAmount(Long factoringRepayAmount) {
        this.factoringRepayAmount = factoringRepayAmount;
    }
}

/*
 * Summarises one commission receivable record for display. It holds the record id, the due and
 * collected amounts as formatted strings, two status codes from the same recover-status enum, the
 * reason, and a list of CommissionRecoverCharge entries. Each charge nests its own detail list, so
 * one receivable fans out to charges and then to per-party details. No method computes one value
 * from another; every field is set from outside.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;
import java.util.List;

public class CommissionRecoverable implements Serializable {

    /**
     * 应收佣记录id
     */
    private Long recoverableId;

    /**
     * 应收佣金额，格式化后
     */
    private String recoverableAmount;

    /**
     * 已收金额，格式化后
     */
    private String recoveredAmount;

    /**
     * 应收佣状态  {@link com.quavanor.nh.ddxf.constant.order.enums.CommissionRecoverStatusEnum}
     */
    private Integer status;

    /**
     * 实收佣状态  {@link com.quavanor.nh.ddxf.constant.order.enums.CommissionRecoverStatusEnum}
     */
    private Integer recoveredStatus;

    /**
     * 应收原因
     */
    private String recoverableReason;

    /**
     * 收费信息  可能存在多条
     */
    private List<CommissionRecoverCharge> commissionRecoverCharges;

    public Long getRecoverableId() {
        return recoverableId;
    }

    public void setRecoverableId(Long recoverableId) {
        this.recoverableId = recoverableId;
    }

    public String getRecoverableAmount() {
        return recoverableAmount;
    }

    public void setRecoverableAmount(String recoverableAmount) {
        this.recoverableAmount = recoverableAmount;
    }

    /**
     * Both amount strings are pre-formatted, so the due and collected amounts cannot be compared
     * numerically here without parsing.
     */
    public String getRecoveredAmount() {
        return recoveredAmount;
    }

    public void setRecoveredAmount(String recoveredAmount) {
        this.recoveredAmount = recoveredAmount;
    }

    /**
     * status and recoveredStatus use codes from the same enum, one for the receivable and one for
     * what was actually collected, so the two can differ on a single record.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getRecoveredStatus() {
        return recoveredStatus;
    }

    public void setRecoveredStatus(Integer recoveredStatus) {
        this.recoveredStatus = recoveredStatus;
    }

    public String getRecoverableReason() {
        return recoverableReason;
    }

    public void setRecoverableReason(String recoverableReason) {
        this.recoverableReason = recoverableReason;
    }

    /**
     * The field comment allows several charges for one receivable. The list is returned as stored
     * and can be null.
     */
    public List<CommissionRecoverCharge> getCommissionRecoverCharges() {
        return commissionRecoverCharges;
    }

    public void setCommissionRecoverCharges(List<CommissionRecoverCharge> commissionRecoverCharges) {
        this.commissionRecoverCharges = commissionRecoverCharges;
    }
}

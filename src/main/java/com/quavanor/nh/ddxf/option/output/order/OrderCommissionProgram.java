/*
 * Carries one commission program's state for an order as a serializable object. It holds
 * identifiers linking the program to a package and a payable rule, a sequence number and type, six
 * commission amounts, status and quick-pay flags, freeze details, a receivable, and five per-stage
 * criteria flags. Every field is read and written only through its plain getter and setter pair.
 * None of them validates, derives or cross-checks fields, so callers keep related fields
 * consistent. Objects of this class are also nested inside OrderCommissionRecover.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderCommissionProgram implements Serializable {

    /**
     * The identifiers are boxed Long values, so each starts null until set, and unboxing an unset
     * one throws NullPointerException.
     */
    private Long programId;
    private Long packageId;
    private Long payableRuleId;
    /**
     * sequenceNo and programType are boxed Integers that also start null; no range or allowed
     * values are checked here.
     */
    private Integer sequenceNo;
    private Integer programType;

    /**
     * All six commission amounts are Strings rather than numbers, so any sum or difference means
     * parsing them first. They start null here, unlike in OrderCommissionSummary, where they start
     * at "0.00".
     */
    private String commissionAmount;                                // 佣金总额(有可能大于待结算佣金、已结算佣金、待发放佣金、已发放佣金之和)
    /**
     * Nothing in this class computes the remainder; the setter stores whatever the caller
     * supplies. Under the rule in the field comment, a total of 100.00 with 30.00 settled and
     * 20.00 paid out gives 50.00.
     */
    private String commissionLeftAmount;                            // 剩余佣金总额（佣金总额 - 已结算佣金 - 已发发放佣金）
    private String settleableAmount;                                // 待结算佣金
    private String settledAmount;                                   // 已结算佣金
    private String payableAmount;                                   // 待发放佣金（可能存在退回中的佣金，所以可能会支付>待发放佣金）
    private String payedAmount;                                     // 已发放佣金

    private Integer status;
    /**
     * Starts at 0 instead of null, so a fresh object returns 0 from getSupportQuickPay, though
     * setSupportQuickPay can still store null.
     */
    private Integer supportQuickPay = 0;                            // 是否支持快速支付
    /**
     * These two criteria flags are plain Integers with no default, so an unset value reads as null
     * rather than 0.
     */
    private Integer criteriaReachNormal;                            // 达成普通佣金条件
    private Integer criteriaReachFactoring;                         // 达成保理佣金条件

    /**
     * businessCriteria is a Long, not an Integer like the other criteria fields, and is stored as
     * given.
     */
    private Long businessCriteria;
    /**
     * Also defaults to 0, making it the only initialized field here besides supportQuickPay.
     */
    private Integer commissionRequestStatus = 0;

    private Long ticketId;
    /**
     * The freeze status and its reason are set independently, and nothing here clears the reason
     * when the status changes.
     */
    private Integer freezeStatus;
    private String freezeReason;
    /**
     * receivableAmount is a String like the commission amounts, while receivableType is an Integer
     * code whose values are not checked.
     */
    private Integer receivableType;
    private String receivableAmount;
    /**
     * The five reach*Criteria flags are separate Integers, one per stage, each null until set; no
     * order between the stages is enforced here.
     */
    private Integer reachSubscribeCriteria;
    private Integer reachContactPriceConfirmCriteria;
    private Integer reachSignCriteria;
    private Integer reachAchievementConfirmCriteria;
    private Integer reachReceivedPaymentCriteria;

    public Long getProgramId() {
        return programId;
    }

    public void setProgramId(Long programId) {
        this.programId = programId;
    }

    public Long getPackageId() {
        return packageId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public Long getPayableRuleId() {
        return payableRuleId;
    }

    public void setPayableRuleId(Long payableRuleId) {
        this.payableRuleId = payableRuleId;
    }

    public Integer getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public Integer getProgramType() {
        return programType;
    }

    public void setProgramType(Integer programType) {
        this.programType = programType;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getCommissionLeftAmount() {
        return commissionLeftAmount;
    }

    public void setCommissionLeftAmount(String commissionLeftAmount) {
        this.commissionLeftAmount = commissionLeftAmount;
    }

    public String getSettleableAmount() {
        return settleableAmount;
    }

    public void setSettleableAmount(String settleableAmount) {
        this.settleableAmount = settleableAmount;
    }

    public String getSettledAmount() {
        return settledAmount;
    }

    public void setSettledAmount(String settledAmount) {
        this.settledAmount = settledAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getPayedAmount() {
        return payedAmount;
    }

    public void setPayedAmount(String payedAmount) {
        this.payedAmount = payedAmount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSupportQuickPay() {
        return supportQuickPay;
    }

    public void setSupportQuickPay(Integer supportQuickPay) {
        this.supportQuickPay = supportQuickPay;
    }

    public Integer getCriteriaReachNormal() {
        return criteriaReachNormal;
    }

    public void setCriteriaReachNormal(Integer criteriaReachNormal) {
        this.criteriaReachNormal = criteriaReachNormal;
    }

    public Integer getCriteriaReachFactoring() {
        return criteriaReachFactoring;
    }

    public void setCriteriaReachFactoring(Integer criteriaReachFactoring) {
        this.criteriaReachFactoring = criteriaReachFactoring;
    }

    public Long getBusinessCriteria() {
        return businessCriteria;
    }

    public void setBusinessCriteria(Long businessCriteria) {
        this.businessCriteria = businessCriteria;
    }

    public Integer getCommissionRequestStatus() {
        return commissionRequestStatus;
    }

    public void setCommissionRequestStatus(Integer commissionRequestStatus) {
        this.commissionRequestStatus = commissionRequestStatus;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Integer getFreezeStatus() {
        return freezeStatus;
    }

    public void setFreezeStatus(Integer freezeStatus) {
        this.freezeStatus = freezeStatus;
    }

    public String getFreezeReason() {
        return freezeReason;
    }

    public void setFreezeReason(String freezeReason) {
        this.freezeReason = freezeReason;
    }

    public Integer getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(Integer receivableType) {
        this.receivableType = receivableType;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public Integer getReachSubscribeCriteria() {
        return reachSubscribeCriteria;
    }

    public void setReachSubscribeCriteria(Integer reachSubscribeCriteria) {
        this.reachSubscribeCriteria = reachSubscribeCriteria;
    }

    public Integer getReachContactPriceConfirmCriteria() {
        return reachContactPriceConfirmCriteria;
    }

    public void setReachContactPriceConfirmCriteria(Integer reachContactPriceConfirmCriteria) {
        this.reachContactPriceConfirmCriteria = reachContactPriceConfirmCriteria;
    }

    public Integer getReachSignCriteria() {
        return reachSignCriteria;
    }

    public void setReachSignCriteria(Integer reachSignCriteria) {
        this.reachSignCriteria = reachSignCriteria;
    }

    public Integer getReachAchievementConfirmCriteria() {
        return reachAchievementConfirmCriteria;
    }

    public void setReachAchievementConfirmCriteria(Integer reachAchievementConfirmCriteria) {
        this.reachAchievementConfirmCriteria = reachAchievementConfirmCriteria;
    }

    public Integer getReachReceivedPaymentCriteria() {
        return reachReceivedPaymentCriteria;
    }

    public void setReachReceivedPaymentCriteria(Integer reachReceivedPaymentCriteria) {
        this.reachReceivedPaymentCriteria = reachReceivedPaymentCriteria;
    }
}

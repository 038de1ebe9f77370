/*
 * Serializable set of commission totals: overall amounts by settlement state, a listing-commission
 * breakdown, a factoring-commission breakdown split into settleable and payable amounts, and
 * factoring principal, interest and repayment figures. Every amount is a boxed Long and the ratio
 * a boxed Double, all starting at zero, so an untouched instance reports zeros rather than nulls,
 * though every setter accepts null. The class does no arithmetic: totals are not derived from the
 * breakdowns, and the code filling it must keep them consistent.
 */
package com.quavanor.nh.ddxf.pojo.commission;

import java.io.Serializable;

public class CommissionStatisticsResp implements Serializable {

    private static final long serialVersionUID = 1873139532038298911L;

    //佣金总额
    private Long commissionTotalAmount = 0l;
    //佣金预留比例
    private Double commissionRatio = 0d;
    // 已结清
    private Long settledTotalAmount = 0L;
    // 审批中
    private Long applyingTotalAmount = 0L;
    // 可结清
    private Long waitApplyTotalAmount = 0L;
    // 不合格
    private Long unqualifiedTotalAmount = 0L;
    //拓展奖佣金额
    private Long commissionDevelopAmount = 0L;

    //房源佣
    private Long settleableAmountWaitConfirm = 0L;
    /**
     * Continues the listing-commission group begun by settleableAmountWaitConfirm above. Its five
     * fields split the amount by state (awaiting confirmation, awaiting application, applying,
     * settled, unqualified), and each defaults to 0L.
     */
    private Long settleableAmountWaitApply = 0L;
    private Long settleableAmountApplying = 0L;
    private Long settledAmount = 0L;
    private Long settleableAmountUnqualified = 0L;
    //保理佣金
    private Long factoringSettleableAmountWaitConfirm = 0L;
    /**
     * Approving appears only in the factoring group; the listing group has no matching field, so
     * any state-by-state comparison of the two groups must skip it.
     */
    private Long factoringSettleableAmountApproving = 0L;
    private Long factoringSettleableAmountWaitApply = 0L;
    /**
     * Payable amounts run alongside the settleable ones at the wait-apply, applying and paid
     * stages. They are independent fields, and nothing here keeps a payable value at or below its
     * settleable partner.
     */
    private Long factoringPayableAmountWaitApply = 0L;
    private Long factoringSettleableAmountApplying = 0L;
    private Long factoringPayableAmountApplying = 0L;
    private Long factoringSettledAmount = 0L;
    private Long factoringPayedAmount = 0L;
    private Long factoringSettleableAmountUnqualified = 0L;

    /**
     * Principal, interest, repaid and unrepaid factoring amounts are stored, not computed. For
     * example, with principal 1000, interest 50 and 400 repaid, unrepaid stays 0 unless the caller
     * sets 650 itself.
     */
    private Long factoringPrincipalAmount = 0L;
    private Long factoringInterestAmount = 0L;
    private Long factoringRepayAmount = 0L;
    private Long factoringUnRepayAmount = 0L;

    /**
     * Amount getters return the boxed field. Once a setter has been given null, unboxing the
     * result into a long throws NullPointerException, so the zero defaults hold only while no null
     * is set.
     */
    public Long getSettledTotalAmount() {
        return settledTotalAmount;
    }

    public void setSettledTotalAmount(Long settledTotalAmount) {
        this.settledTotalAmount = settledTotalAmount;
    }

    public Long getCommissionTotalAmount() {
        return commissionTotalAmount;
    }

    public void setCommissionTotalAmount(Long commissionTotalAmount) {
        this.commissionTotalAmount = commissionTotalAmount;
    }

    /**
     * A Double rather than a Long, defaulting to 0.0; nothing in the class fixes whether it holds
     * a fraction or a percentage, or ties it to the total amount.
     */
    public Double getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(Double commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public Long getApplyingTotalAmount() {
        return applyingTotalAmount;
    }

    public void setApplyingTotalAmount(Long applyingTotalAmount) {
        this.applyingTotalAmount = applyingTotalAmount;
    }

    public Long getWaitApplyTotalAmount() {
        return waitApplyTotalAmount;
    }

    public void setWaitApplyTotalAmount(Long waitApplyTotalAmount) {
        this.waitApplyTotalAmount = waitApplyTotalAmount;
    }

    public Long getUnqualifiedTotalAmount() {
        return unqualifiedTotalAmount;
    }

    public void setUnqualifiedTotalAmount(Long unqualifiedTotalAmount) {
        this.unqualifiedTotalAmount = unqualifiedTotalAmount;
    }

    /**
     * Kept apart from commissionTotalAmount; the class never adds it to the total or subtracts it
     * from it.
     */
    public Long getCommissionDevelopAmount() {
        return commissionDevelopAmount;
    }

    public void setCommissionDevelopAmount(Long commissionDevelopAmount) {
        this.commissionDevelopAmount = commissionDevelopAmount;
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

    public Long getSettledAmount() {
        return settledAmount;
    }

    public void setSettledAmount(Long settledAmount) {
        this.settledAmount = settledAmount;
    }

    public Long getSettleableAmountUnqualified() {
        return settleableAmountUnqualified;
    }

    public void setSettleableAmountUnqualified(Long settleableAmountUnqualified) {
        this.settleableAmountUnqualified = settleableAmountUnqualified;
    }

    /**
     * From here the factoring accessors follow a different order than the field declarations, and
     * each still pairs with the field of the same name.
     */
    public Long getFactoringSettleableAmountWaitConfirm() {
        return factoringSettleableAmountWaitConfirm;
    }

    public void setFactoringSettleableAmountWaitConfirm(Long factoringSettleableAmountWaitConfirm) {
        this.factoringSettleableAmountWaitConfirm = factoringSettleableAmountWaitConfirm;
    }

    public Long getFactoringSettleableAmountApproving() {
        return factoringSettleableAmountApproving;
    }

    public void setFactoringSettleableAmountApproving(Long factoringSettleableAmountApproving) {
        this.factoringSettleableAmountApproving = factoringSettleableAmountApproving;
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

    public Long getFactoringSettledAmount() {
        return factoringSettledAmount;
    }

    public void setFactoringSettledAmount(Long factoringSettledAmount) {
        this.factoringSettledAmount = factoringSettledAmount;
    }

    public Long getFactoringSettleableAmountUnqualified() {
        return factoringSettleableAmountUnqualified;
    }

    public void setFactoringSettleableAmountUnqualified(Long factoringSettleableAmountUnqualified) {
        this.factoringSettleableAmountUnqualified = factoringSettleableAmountUnqualified;
    }

    public Long getFactoringPayableAmountWaitApply() {
        return factoringPayableAmountWaitApply;
    }

    public void setFactoringPayableAmountWaitApply(Long factoringPayableAmountWaitApply) {
        this.factoringPayableAmountWaitApply = factoringPayableAmountWaitApply;
    }

    public Long getFactoringPayableAmountApplying() {
        return factoringPayableAmountApplying;
    }

    public void setFactoringPayableAmountApplying(Long factoringPayableAmountApplying) {
        this.factoringPayableAmountApplying = factoringPayableAmountApplying;
    }

    /**
     * The property is spelled Payed as declared, and callers must use that exact spelling to reach
     * it.
     */
    public Long getFactoringPayedAmount() {
        return factoringPayedAmount;
    }

    public void setFactoringPayedAmount(Long factoringPayedAmount) {
        this.factoringPayedAmount = factoringPayedAmount;
    }

    /**
     * The setters for principal and interest accept negatives and are not checked against the
     * repaid figure.
     */
    public Long getFactoringPrincipalAmount() {
        return factoringPrincipalAmount;
    }

    public void setFactoringPrincipalAmount(Long factoringPrincipalAmount) {
        this.factoringPrincipalAmount = factoringPrincipalAmount;
    }

    public Long getFactoringInterestAmount() {
        return factoringInterestAmount;
    }

    public void setFactoringInterestAmount(Long factoringInterestAmount) {
        this.factoringInterestAmount = factoringInterestAmount;
    }

    public Long getFactoringRepayAmount() {
        return factoringRepayAmount;
    }

    public void setFactoringRepayAmount(Long factoringRepayAmount) {
        this.factoringRepayAmount = factoringRepayAmount;
    }

    public Long getFactoringUnRepayAmount() {
        return factoringUnRepayAmount;
    }

    public void setFactoringUnRepayAmount(Long factoringUnRepayAmount) {
        this.factoringUnRepayAmount = factoringUnRepayAmount;
    }
}

/*
 * Serializable summary of an agent's factoring position: receivable, factoring, requested, paid,
 * pending and recovered amounts, the nearest repayment amount and due time, an overdue flag and
 * the unrecoverable amount. It only stores values and computes or cross-checks none of the totals,
 * so keeping them consistent is up to whoever fills the object. All fields are boxed and stay null
 * until set, so readers must handle null before unboxing.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;

public class FactoringSummaryDto implements Serializable {
    /**
     * Fixed stream identifier; keep it unchanged or instances serialized earlier can no longer be
     * read back.
     */
    private static final long serialVersionUID = -641847296191483900L;
    //应收金额
    private Long commissionAmount;
    //保理金额
    private Long settleableAmount;
    //申请保理总额
    private Long requestAmount;
    //已保理总额
    private Long payedAmount;
    //待追回金额
    private Long repayAmount;
    //累计追回金额
    private Long repayedAmount;
    //最近应还金额
    private Long earliestRepayAmount;
    //最近还款期
    private Long earliestMaturityTime;
    //是否逾期
    private Byte isOverdue;
    //不可追回金额
    private Long unRepayAmount;

    public Long getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public Long getSettleableAmount() {
        return settleableAmount;
    }

    public void setSettleableAmount(Long settleableAmount) {
        this.settleableAmount = settleableAmount;
    }

    public Long getRequestAmount() {
        return requestAmount;
    }

    public void setRequestAmount(Long requestAmount) {
        this.requestAmount = requestAmount;
    }

    public Long getPayedAmount() {
        return payedAmount;
    }

    public void setPayedAmount(Long payedAmount) {
        this.payedAmount = payedAmount;
    }

    public Long getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(Long repayAmount) {
        this.repayAmount = repayAmount;
    }

    public Long getRepayedAmount() {
        return repayedAmount;
    }

    public void setRepayedAmount(Long repayedAmount) {
        this.repayedAmount = repayedAmount;
    }

    public Long getEarliestRepayAmount() {
        return earliestRepayAmount;
    }

    public void setEarliestRepayAmount(Long earliestRepayAmount) {
        this.earliestRepayAmount = earliestRepayAmount;
    }

    public Long getEarliestMaturityTime() {
        return earliestMaturityTime;
    }

    public void setEarliestMaturityTime(Long earliestMaturityTime) {
        this.earliestMaturityTime = earliestMaturityTime;
    }

    /**
     * Overdue flag held as a Byte code; the class defines no constants for it and accepts any byte
     * value or null.
     */
    public Byte getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(Byte isOverdue) {
        this.isOverdue = isOverdue;
    }

    public Long getUnRepayAmount() {
        return unRepayAmount;
    }

    public void setUnRepayAmount(Long unRepayAmount) {
        this.unRepayAmount = unRepayAmount;
    }
}

/*
 * Holds one line item of a payment ticket as a serializable value object. Each money value is kept
 * twice, as a raw Long and as a display String, and the class never derives one from the other, so
 * whoever fills it must set both. Every accessor only reads or writes its field, with no checks,
 * so null passes through unchanged.
 */
package com.quavanor.nh.trade.api.resp;

import java.io.Serializable;

/**
 * 打款单明细信息
 */
public class ExpensePaymentTicketDetailResp  implements Serializable {

    /**
     * Pinned version id for Java serialization. A mismatch between writer and reader makes
     * deserialization throw InvalidClassException, so change it only when an incompatible field
     * change is intended.
     */
    private static final long serialVersionUID = 3766100874852606056L;
    private Long detailId;
    /**
     * ticketId has the same name and type as the id on ExpensePaymentTicketResp, and
     * expenseReferralId matches ExpenseReferralResp. Nothing here checks that the values actually
     * match.
     */
    private Long ticketId;
    private Long expenseReferralId;
    private Long referralAmount;
    private String referralAmountFormat;
    private Long payableAmount;
    private String payableAmountFormat;
    //应纳税额
    private Long valueAddedTaxAmount;
    /**
     * Display text for the tax amount held in the Long just above. Like the other Format fields it
     * is only stored, so it disagrees with the Long if a caller sets just one of them.
     */
    private String valueAddedTaxAmountFormat;
    private Long estimateGenerationTime;
    private Long createTime;

    //不含税金额
    private String noTaxAmountFormat;
    //增值税率
    private String addedTaxRatio;

    public Long getDetailId() {
        return detailId;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Long getExpenseReferralId() {
        return expenseReferralId;
    }

    public void setExpenseReferralId(Long expenseReferralId) {
        this.expenseReferralId = expenseReferralId;
    }

    public Long getReferralAmount() {
        return referralAmount;
    }

    public void setReferralAmount(Long referralAmount) {
        this.referralAmount = referralAmount;
    }

    public Long getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(Long payableAmount) {
        this.payableAmount = payableAmount;
    }

    public Long getValueAddedTaxAmount() {
        return valueAddedTaxAmount;
    }

    public void setValueAddedTaxAmount(Long valueAddedTaxAmount) {
        this.valueAddedTaxAmount = valueAddedTaxAmount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getReferralAmountFormat() {
        return referralAmountFormat;
    }

    public void setReferralAmountFormat(String referralAmountFormat) {
        this.referralAmountFormat = referralAmountFormat;
    }

    public String getPayableAmountFormat() {
        return payableAmountFormat;
    }

    public void setPayableAmountFormat(String payableAmountFormat) {
        this.payableAmountFormat = payableAmountFormat;
    }

    public String getValueAddedTaxAmountFormat() {
        return valueAddedTaxAmountFormat;
    }

    public void setValueAddedTaxAmountFormat(String valueAddedTaxAmountFormat) {
        this.valueAddedTaxAmountFormat = valueAddedTaxAmountFormat;
    }

    public Long getEstimateGenerationTime() {
        return estimateGenerationTime;
    }

    public void setEstimateGenerationTime(Long estimateGenerationTime) {
        this.estimateGenerationTime = estimateGenerationTime;
    }

    /**
     * noTaxAmountFormat and addedTaxRatio exist only as text, with no numeric field beside them.
     * Any arithmetic on them has to happen before they are set here.
     */
    public String getNoTaxAmountFormat() {
        return noTaxAmountFormat;
    }

    public void setNoTaxAmountFormat(String noTaxAmountFormat) {
        this.noTaxAmountFormat = noTaxAmountFormat;
    }

    public String getAddedTaxRatio() {
        return addedTaxRatio;
    }

    public void setAddedTaxRatio(String addedTaxRatio) {
        this.addedTaxRatio = addedTaxRatio;
    }

    @Override
    public String toString() {
        // Null fields print as null, and the Format strings are wrapped in single quotes while
        // numbers are not. A newly added field shows up in this text only if it is appended to
        // this concatenation by hand.
        return "ExpensePaymentTicketDetailResp{" +
                "detailId=" + detailId +
                ", ticketId=" + ticketId +
                ", expenseReferralId=" + expenseReferralId +
                ", referralAmount=" + referralAmount +
                ", referralAmountFormat='" + referralAmountFormat + '\'' +
                ", payableAmount=" + payableAmount +
                ", payableAmountFormat='" + payableAmountFormat + '\'' +
                ", valueAddedTaxAmount=" + valueAddedTaxAmount +
                ", valueAddedTaxAmountFormat='" + valueAddedTaxAmountFormat + '\'' +
                ", estimateGenerationTime=" + estimateGenerationTime +
                ", createTime=" + createTime +
                '}';
    }
}

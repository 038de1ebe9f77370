/*
 * Holds an order's commission totals as Strings, with recovery amounts and settled and recovered
 * status codes, for serialized output. Fields are only read and written through getter and setter
 * pairs.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderCommissionSummary implements Serializable {

    /**
     * The six commission amounts start at "0.00", so a fresh summary reports zero rather than
     * null; passing null to a setter still overwrites the default.
     */
    private String commissionAmount = "0.00";                       // 佣金总额(有可能大于待结算佣金、已结算佣金、待发放佣金、已发放佣金之和)
    /**
     * Stored as given. Under the field comment's rule, a total of 80.00 with 20.00 settled and
     * 10.00 paid out corresponds to 50.00.
     */
    private String commissionLeftAmount = "0.00";                   // 剩余佣金总额（佣金总额 - 已结算佣金 - 已发发放佣金）
    private String settleableAmount = "0.00";                       // 待结算佣金
    private String settledAmount = "0.00";                          // 已结算佣金
    private String payableAmount = "0.00";                          // 待发放佣金（可能存在退回中的佣金，所以可能会支付>待发放佣金）
    private String payedAmount = "0.00";                            // 已发放佣金

    /**
     * Unlike the commission amounts, the recovery amounts have no default and read as null until
     * set, so code that formats them must handle null.
     */
    private String recoverableAmount;
    private String recoveredAmount;
    /**
     * Both status codes are boxed Integers that stay null until set; their values are not checked
     * here.
     */
    private Integer settledStatus;
    private Integer recoveredStatus;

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

    public String getRecoverableAmount() {
        return recoverableAmount;
    }

    public void setRecoverableAmount(String recoverableAmount) {
        this.recoverableAmount = recoverableAmount;
    }

    public String getRecoveredAmount() {
        return recoveredAmount;
    }

    public void setRecoveredAmount(String recoveredAmount) {
        this.recoveredAmount = recoveredAmount;
    }

    public Integer getSettledStatus() {
        return settledStatus;
    }

    public void setSettledStatus(Integer settledStatus) {
        this.settledStatus = settledStatus;
    }

    public Integer getRecoveredStatus() {
        return recoveredStatus;
    }

    public void setRecoveredStatus(Integer recoveredStatus) {
        this.recoveredStatus = recoveredStatus;
    }
}

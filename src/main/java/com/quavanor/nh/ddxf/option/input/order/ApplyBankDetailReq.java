/*
 * Holds the payee bank details for a refund: payee name and account number, bank and branch names,
 * the city of the refund bank and the refund amount.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class ApplyBankDetailReq implements Serializable {
    private String payeeName;
    /**
     * The account number is a String, so leading zeros and long digit runs are kept exactly.
     */
    private String payeeAccountNo;
    private String payeeBankName;
    private String payeeBankBranchName;
    private String refundBankCityName;
    /**
     * A Long that stays null until set; unboxing it without a check throws NullPointerException.
     */
    private Long refundAmount;

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeAccountNo() {
        return payeeAccountNo;
    }

    public void setPayeeAccountNo(String payeeAccountNo) {
        this.payeeAccountNo = payeeAccountNo;
    }

    public String getPayeeBankName() {
        return payeeBankName;
    }

    public void setPayeeBankName(String payeeBankName) {
        this.payeeBankName = payeeBankName;
    }

    public String getPayeeBankBranchName() {
        return payeeBankBranchName;
    }

    public void setPayeeBankBranchName(String payeeBankBranchName) {
        this.payeeBankBranchName = payeeBankBranchName;
    }

    public String getRefundBankCityName() {
        return refundBankCityName;
    }

    public void setRefundBankCityName(String refundBankCityName) {
        this.refundBankCityName = refundBankCityName;
    }

    public Long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Long refundAmount) {
        this.refundAmount = refundAmount;
    }
}

/*
 * Returns a refund ticket's payee details (name, account number, bank and branch) plus the refund
 * amount.
 */
package com.quavanor.nh.ddxf.option.order;

import java.io.Serializable;

public class RefundCustomerTicketDetailResponse implements Serializable {
    private String payeeName;
    /**
     * The account number is a String, which keeps leading zeros and allows lengths beyond the
     * range of a long.
     */
    private String payeeAccountNo;
    private String payeeBankName;
    private String payeeBankBranchName;
    /**
     * The amount arrives as a preformatted String, so the class holds no numeric amount to compute
     * with. Parse it only if its format is known.
     */
    private String refundAmountFormat;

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

    public String getRefundAmountFormat() {
        return refundAmountFormat;
    }

    public void setRefundAmountFormat(String refundAmountFormat) {
        this.refundAmountFormat = refundAmountFormat;
    }
}

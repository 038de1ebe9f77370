/*
 * Describes one repayment: its total, principal and interest amounts, a time and a text
 * description. Each is a nullable wrapper or String and is set on its own.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;

public class FactoringRepayDto implements Serializable {
    /**
     * Nothing here ties repayAmount to principalAmount plus interestAmount, so any such sum must
     * be kept by whoever fills the object.
     */
    private Long repayAmount;
    private Long principalAmount;
    private Long interestAmount;
    /**
     * Held as a Long number, not a date object; its unit is decided by the code that sets it.
     */
    private Long repayTime;
    private String repayDesc;

    public Long getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(Long repayAmount) {
        this.repayAmount = repayAmount;
    }

    public Long getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(Long principalAmount) {
        this.principalAmount = principalAmount;
    }

    public Long getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(Long interestAmount) {
        this.interestAmount = interestAmount;
    }

    public Long getRepayTime() {
        return repayTime;
    }

    public void setRepayTime(Long repayTime) {
        this.repayTime = repayTime;
    }

    public String getRepayDesc() {
        return repayDesc;
    }

    public void setRepayDesc(String repayDesc) {
        this.repayDesc = repayDesc;
    }
}

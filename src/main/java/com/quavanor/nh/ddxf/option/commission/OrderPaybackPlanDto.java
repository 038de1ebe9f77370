/*
 * Serializable row of an order's payback plan: the payback number, time and amount, plus the name
 * and mobile number of the person responsible.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;

public class OrderPaybackPlanDto implements Serializable {
    /**
     * The numeric fields are primitive longs, so an unset plan entry reads 0 instead of null and
     * can't be told apart from a real zero.
     */
    private long paybackNo;
    private long paybackTime;
    private long paybackAmount;
    /**
     * These two strings stay null until set, and no format check is applied to the mobile number.
     */
    private String responsibleUserName;
    private String responsibleUserMobile;

    public long getPaybackNo() {
        return paybackNo;
    }

    public void setPaybackNo(long paybackNo) {
        this.paybackNo = paybackNo;
    }

    public long getPaybackTime() {
        return paybackTime;
    }

    public void setPaybackTime(long paybackTime) {
        this.paybackTime = paybackTime;
    }

    public long getPaybackAmount() {
        return paybackAmount;
    }

    public void setPaybackAmount(long paybackAmount) {
        this.paybackAmount = paybackAmount;
    }

    public String getResponsibleUserName() {
        return responsibleUserName;
    }

    public void setResponsibleUserName(String responsibleUserName) {
        this.responsibleUserName = responsibleUserName;
    }

    public String getResponsibleUserMobile() {
        return responsibleUserMobile;
    }

    public void setResponsibleUserMobile(String responsibleUserMobile) {
        this.responsibleUserMobile = responsibleUserMobile;
    }
}

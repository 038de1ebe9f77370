/*
 * Describes one coupon for output, pairing a numeric balance with a separately set text form, a
 * status code, an error message and a selection flag.
 */
package com.quavanor.nh.ddxf.option.output.promotion;

import java.io.Serializable;

public class CouponOutput implements Serializable {
    private String couponCode;
    /**
     * Not computed from balance, so the two can disagree unless the caller sets both.
     */
    private String balanceStr;
    private long balance;
    private String remark;
    /**
     * A primitive int, so an unset status reads as 0.
     */
    private int status;
    private String errorMsg;
    /**
     * Under JavaBeans naming, the accessor pair isSelected and setSelected exposes this field as a
     * property called selected.
     */
    private boolean isSelected;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }
}

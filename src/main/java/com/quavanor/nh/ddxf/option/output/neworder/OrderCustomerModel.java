/*
 * Holds an order customer's name, mobile, ID-card number and note. The getters for mobile and ID
 * card turn blank stored values into null, while the other getters return the stored value
 * unchanged.
 */
package com.quavanor.nh.ddxf.option.output.neworder;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 订单客户信息
 */
public class OrderCustomerModel implements Serializable {

    private static final long serialVersionUID = 7771616257696701644L;

    /**
     * 客户姓名
     */
    private String customerName;
    /**
     * 客户电话
     */
    private String customerMobile;
    /**
     * 证件号码
     */
    private String customerIdCard;
    
    /** 
     * 客户备注
     */
    private String customerNote;

    public String getCustomerNote() {
        return customerNote;
    }

    public void setCustomerNote(String customerNote) {
        this.customerNote = customerNote;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        // TextUtils.isEmpty catches null and "", and the trim check catches whitespace-only text,
        // so "  " also returns null; the stored field itself is never changed.
        if (TextUtils.isEmpty(customerMobile) || customerMobile.trim().length() == 0) {
            return null;
        } else {
            return customerMobile;
        }
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerIdCard() {
        // Applies the same blank-to-null rule as the mobile getter.
        if (TextUtils.isEmpty(customerIdCard) || customerIdCard.trim().length() == 0) {
            return null;
        } else {
            return customerIdCard;
        }
    }

    public void setCustomerIdCard(String customerIdCard) {
        this.customerIdCard = customerIdCard;
    }

    /**
     * Prints the raw fields, so a blank mobile shows as '  ' even though its getter returns null;
     * customerNote is left out.
     */
    @Override
    public String toString() {
        return "OrderCustomerModel{" +
                "customerName='" + customerName + '\'' +
                ", customerMobile='" + customerMobile + '\'' +
                ", customerIdCard='" + customerIdCard + '\'' +
                '}';
    }
}

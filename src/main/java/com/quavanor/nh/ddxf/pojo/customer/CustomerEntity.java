/*
 * A serializable holder for one customer's name, mobile, ID card number and note. Each field is
 * read and written through a plain getter and setter, and stays null until its setter is called.
 */
package com.quavanor.nh.ddxf.pojo.customer;

import java.io.Serializable;

public class CustomerEntity implements Serializable {
    private String customerName;
    private String customerMobile;
    /**
     * Held as a String exactly as given, so no format, length or checksum is enforced here.
     */
    private String customerIdCard;
    private String customerNote;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerIdCard() {
        return customerIdCard;
    }

    public void setCustomerIdCard(String customerIdCard) {
        this.customerIdCard = customerIdCard;
    }

    public String getCustomerNote() {
        return customerNote;
    }

    public void setCustomerNote(String customerNote) {
        this.customerNote = customerNote;
    }
}

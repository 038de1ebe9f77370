/*
 * Holds one customer's name, mobile and ID number as plain Strings, all null until set and not
 * checked for format here.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class CustomerInput implements Serializable {
    private String custName;
    private String custMobile;
    /**
     * Named custIdNo here but customerIdCard in CreateBookOrderInput, so a mapper that matches by
     * name won't pair the two.
     */
    private String custIdNo;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public String getCustIdNo() {
        return custIdNo;
    }

    public void setCustIdNo(String custIdNo) {
        this.custIdNo = custIdNo;
    }
}

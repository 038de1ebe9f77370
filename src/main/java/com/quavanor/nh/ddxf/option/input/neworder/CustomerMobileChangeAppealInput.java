/*
 * Carries an appeal about the customer mobile on one order: the order id and type, the customer
 * mobile, a remark and a list of attachment URLs.
 */
package com.quavanor.nh.ddxf.option.input.neworder;

import java.io.Serializable;
import java.util.List;

public class CustomerMobileChangeAppealInput implements Serializable {
    private Long orderId;
    /**
     * orderType is a nullable Byte, so it can be absent and any value set must fit in -128 to 127.
     */
    private Byte orderType;
    private String customerMobile;
    private String remark;
    /**
     * The attachment list is stored as given, so the caller and this object share it.
     */
    private List<String> attachUrls;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Byte getOrderType() {
        return orderType;
    }

    public void setOrderType(Byte orderType) {
        this.orderType = orderType;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getAttachUrls() {
        return attachUrls;
    }

    public void setAttachUrls(List<String> attachUrls) {
        this.attachUrls = attachUrls;
    }
}

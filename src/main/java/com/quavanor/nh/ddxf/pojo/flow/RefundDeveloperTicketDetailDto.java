package com.quavanor.nh.ddxf.pojo.flow;

import java.io.Serializable;

public class RefundDeveloperTicketDetailDto implements Serializable {
    /**
     * Boxed, so it is null when the order id is unset.
     */
    private Long orderId;
    private String estateName;
    private String customerName;
    private String customerMobile;
    /**
     * Display text only, so it cannot be summed without parsing.
     */
    private String refundAmountFormat;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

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

    public String getRefundAmountFormat() {
        return refundAmountFormat;
    }

    public void setRefundAmountFormat(String refundAmountFormat) {
        this.refundAmountFormat = refundAmountFormat;
    }
}

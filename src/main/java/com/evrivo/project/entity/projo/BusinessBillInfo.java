/*
 * Serializable holder for the bill behind a coupon code, with plain accessors that store values as
 * given.
 */
package com.evrivo.project.entity.projo;

import java.io.Serializable;

/**
 * The guide bill a coupon code was gained with.
 */
public class BusinessBillInfo implements Serializable {
    private long businessId;
    /**
     * customerNum and businessDate are boxed and may be null, unlike businessId, which reads 0
     * when unset, so they need a null check before unboxing.
     */
    private Integer customerNum;
    private Long businessDate;

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public Integer getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(Integer customerNum) {
        this.customerNum = customerNum;
    }

    public Long getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(Long businessDate) {
        this.businessDate = businessDate;
    }
}

/*
 * Records one follow-up of a customer: the customer's id and mobile, a remark and the follow time.
 */
package com.quavanor.nh.ddxf.option.input.customer;

import java.io.Serializable;

public class CustomerFollowInput implements Serializable {
    /**
     * customerId and followTime are primitive longs, so an unsent value reads as 0, not null, and
     * 0 is the only sign that it was missing.
     */
    private long customerId;
    private String customerMobile;
    private String remark;
    private long followTime;

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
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

    public long getFollowTime() {
        return followTime;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }
}

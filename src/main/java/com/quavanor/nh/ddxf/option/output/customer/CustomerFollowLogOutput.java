/*
 * One follow-up log entry for a customer: the customer's mobile number paired with what was done,
 * when and by whom. All fields are set and read through plain accessors.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import java.io.Serializable;

public class CustomerFollowLogOutput implements Serializable {
    private static final long serialVersionUID = 7607907699868251284L;
    private String custMobile; // 客户手机号
    private String remark; // 操作内容
    /**
     * A long time value that reads 0 when never set; its unit is decided by whoever fills it.
     */
    private long eventTime; // 操作时间
    private String createUserName; // 报备人

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }
}

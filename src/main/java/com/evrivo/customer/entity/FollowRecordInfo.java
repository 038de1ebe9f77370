/*
 * Carries one free-text remark for a customer's follow-up record; the remark stays null until set.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

/**
 * A follow-up record of a customer.
 */
public class FollowRecordInfo implements Serializable {
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

/*
 * Holds an appeal against an order's contract amount: the order id, the amount requested, a remark
 * and attachment URLs, all nullable and unchecked.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;
import java.util.List;

public class OrderContractAppealInput implements Serializable {
    private Long orderId;
    /**
     * This is a Double, unlike the Long contract amount in HouseResourceInput, so a fractional
     * value can arrive here.
     */
    private Double contractAmount;
    private String applyRemark;
    /**
     * The list is kept by reference, and serializing the object needs a serializable List
     * implementation.
     */
    private List<String> attachUrls;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Double getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(Double contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public List<String> getAttachUrls() {
        return attachUrls;
    }

    public void setAttachUrls(List<String> attachUrls) {
        this.attachUrls = attachUrls;
    }
}

/*
 * Holds an appeal against an order's purchase date. It has the same orderId, remark and attachment
 * fields as OrderContractAppealInput, with a date in place of an amount.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;
import java.util.List;

public class OrderDateAppealInput implements Serializable {
    private Long orderId;
    /**
     * The date is a nullable Long, and the class fixes no unit or epoch, so sender and receiver
     * must agree on one.
     */
    private Long purchaseDate;
    private String applyRemark;
    private List<String> attachUrls;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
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

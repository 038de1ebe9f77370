/*
 * Holds the fields that order appeals share: the order id, a remark and attachment URLs.
 */
package com.quavanor.nh.ddxf.option.order;

import java.io.Serializable;
import java.util.List;

/**
 * OrderContractAppealInput and OrderDateAppealInput declare these same three fields themselves
 * rather than extending this class.
 */
public class OrderAppealBaseInput implements Serializable {
    private Long orderId;
    private String applyRemark;
    private List<String> attachUrls;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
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

/*
 * Holds the inputs of a settleable-criteria request: a commission type, the order id, and two Long
 * criteria, one for normal business and one for factoring business. It has plain accessors and no
 * logic.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderSettleableCriteriaReq implements Serializable {

    /**
     * commissionType is a primitive byte, so it defaults to 0 when never set, while the Long
     * fields default to null.
     */
    private byte commissionType;
    //订单Id
    private Long orderId;
    private Long normalBusinessCriteria;
    private Long factoringBusinessCriteria;

    public byte getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(byte commissionType) {
        this.commissionType = commissionType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getNormalBusinessCriteria() {
        return normalBusinessCriteria;
    }

    public void setNormalBusinessCriteria(Long normalBusinessCriteria) {
        this.normalBusinessCriteria = normalBusinessCriteria;
    }

    public Long getFactoringBusinessCriteria() {
        return factoringBusinessCriteria;
    }

    public void setFactoringBusinessCriteria(Long factoringBusinessCriteria) {
        this.factoringBusinessCriteria = factoringBusinessCriteria;
    }
}

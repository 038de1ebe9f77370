/*
 * Request holding an order id and the factoring entries to price for it. The only constructor
 * needs both, and the setters can replace them later.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.util.List;

public class CalGrossProfitMarginReq {

    /**
     * The list is kept as passed, null included, with no copy made.
     */
    public CalGrossProfitMarginReq(long orderId, List<FactoringInfo> factoringInfos) {
        this.orderId = orderId;
        this.factoringInfos = factoringInfos;
    }

    private long orderId;
    private List<FactoringInfo> factoringInfos;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public List<FactoringInfo> getFactoringInfos() {
        return factoringInfos;
    }

    public void setFactoringInfos(List<FactoringInfo> factoringInfos) {
        this.factoringInfos = factoringInfos;
    }
}

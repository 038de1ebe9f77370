/*
 * Holds an order id, a layout id and the customer's requirement text, all set together through the
 * constructor and changeable through the setters.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class CustomerNeedInput implements Serializable {
    private long orderId;
    private Integer layoutId;
    private String customerReq;

    /**
     * The only constructor, so there is no no-arg form. layoutId is boxed and may be passed as
     * null.
     */
    public CustomerNeedInput(long orderId, Integer layoutId, String customerReq) {
        this.orderId = orderId;
        this.layoutId = layoutId;
        this.customerReq = customerReq;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public String getCustomerReq() {
        return customerReq;
    }

    public void setCustomerReq(String customerReq) {
        this.customerReq = customerReq;
    }
}

/*
 * Sets the customer list of one order, using OrderCustomerModel from the output package as the
 * element type.
 */
package com.quavanor.nh.ddxf.option.input.order;

import com.quavanor.nh.ddxf.option.output.neworder.OrderCustomerModel;
import java.io.Serializable;
import java.util.List;

public class OrderCustomersInput implements Serializable {
    private Long orderId;
    /**
     * The list is stored by reference, so edits to the caller's list after setOrderCustomers show
     * through here.
     */
    private List<OrderCustomerModel> orderCustomers;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public List<OrderCustomerModel> getOrderCustomers() {
        return orderCustomers;
    }

    public void setOrderCustomers(List<OrderCustomerModel> orderCustomers) {
        this.orderCustomers = orderCustomers;
    }
}

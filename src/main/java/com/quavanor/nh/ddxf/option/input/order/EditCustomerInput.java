/*
 * Names one order by id and the list of CustomerEntity records to store for it. The list is kept
 * as passed, and orderId may be null.
 */
package com.quavanor.nh.ddxf.option.input.order;

import com.quavanor.nh.ddxf.pojo.customer.CustomerEntity;
import java.io.Serializable;
import java.util.List;

public class EditCustomerInput implements Serializable {
    private Long orderId;
    private List<CustomerEntity> orderCustomers;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public List<CustomerEntity> getOrderCustomers() {
        return orderCustomers;
    }

    public void setOrderCustomers(List<CustomerEntity> orderCustomers) {
        this.orderCustomers = orderCustomers;
    }
}

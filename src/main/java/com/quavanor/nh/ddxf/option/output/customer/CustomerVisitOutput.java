/*
 * Visit data for one customer: the customer record, its dynamic, the channel the customer came
 * from and a count of intended listings, all held as plain serializable fields.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import com.quavanor.nh.ddxf.pojo.customer.Customer;
import com.quavanor.nh.ddxf.pojo.customer.CustomerDynamic;

import java.io.Serializable;

public class CustomerVisitOutput implements Serializable {

    private static final long serialVersionUID = -2941829505024195737L;
    /**
     * Stored as an int code whose meaning comes from the code that fills it; it reads 0 when never
     * set.
     */
    private int               customerSource;  // 客户获取渠道
    /**
     * Count held as an int, 0 until set.
     */
    private int               bookOrders;     //  到访客户意向房源数量
    private Customer          customer;        // 客户信息
    private CustomerDynamic   dynamic;         // 客户动态

    public int getCustomerSource() {
        return customerSource;
    }

    public void setCustomerSource(int customerSource) {
        this.customerSource = customerSource;
    }

    public int getBookOrders() {
        return bookOrders;
    }

    public void setBookOrders(int bookOrders) {
        this.bookOrders = bookOrders;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public CustomerDynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(CustomerDynamic dynamic) {
        this.dynamic = dynamic;
    }
}

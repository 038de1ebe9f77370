/*
 * Gathers what a customer detail view returns into one serializable bean: the customer record,
 * orders split into dealt and booked lists, guide and record dynamics, follow-up logs and intended
 * houses. Each part is filled independently through its setter and handed back by reference
 * through its getter, so nothing here fills, sorts or filters the lists. Any list left unset stays
 * null, and callers must allow for that rather than expect an empty list.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import com.quavanor.nh.ddxf.pojo.customer.Customer;
import com.quavanor.nh.ddxf.pojo.customer.CustomerDynamic;
import com.quavanor.nh.ddxf.pojo.customer.FollowLog;
import com.quavanor.nh.ddxf.pojo.house.IntentionHouseResouse;
import com.quavanor.nh.ddxf.pojo.order.Order;

import java.io.Serializable;
import java.util.List;

/**
 * 获取客户详情出参
 */
public class CustomerDetailOutput implements Serializable {
    
    private static final long serialVersionUID = 6097212694624388325L;
    //客户详情信息
    private Customer customer;
    //交易记录（已成交）
    private List<Order> dealOrders;
    //交易明细（已签约）
    private List<Order> bookOrders;
    //带客轨迹
    private List<CustomerDynamic> guideList;
    //属于客户的录入记录
    private List<CustomerDynamic> recordList;
    //客户跟进记录
    private List<FollowLog> followLogs;
    //意向楼盘
    private List<IntentionHouseResouse> intentionHouseResouses;

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller change this output.
     */
    public List<IntentionHouseResouse> getIntentionHouseResouses() {
        return intentionHouseResouses;
    }

    public void setIntentionHouseResouses(List<IntentionHouseResouse> intentionHouseResouses) {
        this.intentionHouseResouses = intentionHouseResouses;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * Dealt and booked orders share the Order type; which setter a caller uses is the only thing
     * that tells them apart.
     */
    public List<Order> getDealOrders() {
        return dealOrders;
    }

    public void setDealOrders(List<Order> dealOrders) {
        this.dealOrders = dealOrders;
    }

    public List<Order> getBookOrders() {
        return bookOrders;
    }

    public void setBookOrders(List<Order> bookOrders) {
        this.bookOrders = bookOrders;
    }

    /**
     * Guide and record lists share the CustomerDynamic element type; the field that holds an entry
     * is what gives it its meaning.
     */
    public List<CustomerDynamic> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<CustomerDynamic> guideList) {
        this.guideList = guideList;
    }

    public List<CustomerDynamic> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<CustomerDynamic> recordList) {
        this.recordList = recordList;
    }

    /**
     * Returns null until setFollowLogs has been called.
     */
    public List<FollowLog> getFollowLogs() {
        return followLogs;
    }

    public void setFollowLogs(List<FollowLog> followLogs) {
        this.followLogs = followLogs;
    }
}

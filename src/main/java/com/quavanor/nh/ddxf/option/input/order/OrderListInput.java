/*
 * Holds the filters for a paged order list: order and purchase status, house, order id, deal
 * status, two collection statuses, a time range, customer and agent search text, channel, house
 * name, branch, a time string and project. It extends PageInfo and adds these fields to whatever
 * that class holds. It only stores values; nothing here combines or checks them.
 */
package com.quavanor.nh.ddxf.option.input.order;

import com.quavanor.common.basic.page.PageInfo;

/**
 * @Description 订单显示列表入参.
 */
public class OrderListInput extends PageInfo {

    private static final long serialVersionUID = -1823845022141983125L;

    /**
     * Starts at -1 rather than the int default 0, so a caller that never sets it sends -1 while
     * the other int filters send 0.
     */
    private int orderStatus = -1;

    /**
     * Same -1 start as orderStatus.
     */
    private int purchaseStatus = -1;

    private int houseId;

    private long orderId;
    //交易状态
    private int dealStatus;
    //CRM 回款确认状态
    private int collectionCustStatus;
    //地产回款状态
    private int collectionDevStatus;
    //起始时间
    private long startTime;
    //结束时间
    private long endTime;
    //客户
    private String cust;
    //经纪人
    private String agent;
    //渠道
    private int channel;

    private String houseName;
    private long branchId;

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public int getCollectionCustStatus() {
        return collectionCustStatus;
    }

    public void setCollectionCustStatus(int collectionCustStatus) {
        this.collectionCustStatus = collectionCustStatus;
    }

    public int getCollectionDevStatus() {
        return collectionDevStatus;
    }

    public void setCollectionDevStatus(int collectionDevStatus) {
        this.collectionDevStatus = collectionDevStatus;
    }

    /**
     * startTime and endTime are plain longs. Both read 0 until set, and nothing here checks that
     * the start is not after the end.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getCust() {
        return cust;
    }

    public void setCust(String cust) {
        this.cust = cust;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    /**
     * Text form of a time filter, kept beside startTime and endTime. No method here converts
     * between them.
     */
    private String timeStr;

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /**
     * Declared as an int, while OrderApplyRefundInput and CreatePurchaseOrderInput hold projectId
     * as a Long.
     */
    private int projectId;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}

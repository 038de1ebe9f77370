/*
 * Extends the order detail base with booking output: the order's customers, the customer need,
 * booking and purchase times, an order status, received and refunded amounts, and two byte flags.
 * Apart from plain accessors, the only logic is an override of isOriginRefundWay from the base
 * class. It reads the stored originRefundWayFlag, so the answer to whether a refund goes back the
 * original way comes from that byte alone.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.pojo.customer.CustomerEntity;
import com.quavanor.nh.ddxf.pojo.house.CustomerNeed;
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase;

import java.util.List;

public class BookingOrderDetailOutput extends OrderDetailBase {

    private static final long serialVersionUID = 7492644982188338946L;
    private OrderDetailStatusOutput orderAppealStatus;

    private List<CustomerEntity> orderCustomers;
    private CustomerNeed customerNeed;
    /**
     * bookingDate, orderStatus, receiptAmount, purchaseOrderId and purchaseTime are primitives, so
     * an unset value reads as 0. refundAmount is a boxed Long and can be null.
     */
    private long bookingDate;
    private int orderStatus;
    private long receiptAmount;
    private long purchaseOrderId;                // 购房定金id
    private long purchaseTime;                   // 购房定金支付时间
    private Long refundAmount;                   //已退款金额
    /**
     * Only the value 1 counts as true in isOriginRefundWay; 0 and any other byte read as false.
     */
    private byte originRefundWayFlag;            // 是否原路退款标识
    private byte allianceBusinessFlag;           // 收益来源标识

    public OrderDetailStatusOutput getOrderAppealStatus() {
        return orderAppealStatus;
    }

    public void setOrderAppealStatus(OrderDetailStatusOutput orderAppealStatus) {
        this.orderAppealStatus = orderAppealStatus;
    }

    public List<CustomerEntity> getOrderCustomers() {
        return orderCustomers;
    }

    public void setOrderCustomers(List<CustomerEntity> orderCustomers) {
        this.orderCustomers = orderCustomers;
    }

    public CustomerNeed getCustomerNeed() {
        return customerNeed;
    }

    public void setCustomerNeed(CustomerNeed customerNeed) {
        this.customerNeed = customerNeed;
    }

    public long getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(long bookingDate) {
        this.bookingDate = bookingDate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public long getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(long purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public Long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public byte getOriginRefundWayFlag() {
        return originRefundWayFlag;
    }

    public void setOriginRefundWayFlag(byte originRefundWayFlag) {
        this.originRefundWayFlag = originRefundWayFlag;
    }

    public byte getAllianceBusinessFlag() {
        return allianceBusinessFlag;
    }

    public void setAllianceBusinessFlag(byte allianceBusinessFlag) {
        this.allianceBusinessFlag = allianceBusinessFlag;
    }

    /**
     * For example, a flag of 1 returns true, while 0 or 2 returns false. Because the flag is a
     * primitive byte, an object whose flag was never set answers false.
     */
    @Override
    public boolean isOriginRefundWay() {
        return this.originRefundWayFlag == 1;
    }
}

/*
 * Extends the coupon code details with a deal's status, display text, exchange node, order id,
 * deal time, remark and staff. Its string getters return the empty string instead of null, and the
 * primitive order id and deal time read as 0 until set.
 */
package com.evrivo.project.entity.output;

public class DealCouponCodeInfo extends CouponCodeInfoResp {
    private String status;
    // 显示状态
    private String statusDesc;
    private String exchangeNode;
    /**
     * These are primitive longs, so unlike the inherited boxed times they can never be null and
     * default to 0.
     */
    private long orderId;
    private long dealTime;
    private String remark;
    private StaffInfo staff;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getExchangeNode() {
        return exchangeNode == null ? "" :exchangeNode;
    }

    public void setExchangeNode(String exchangeNode) {
        this.exchangeNode = exchangeNode;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getDealTime() {
        return dealTime;
    }

    public void setDealTime(long dealTime) {
        this.dealTime = dealTime;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Unlike the strings, staff is returned as stored and may be null.
     */
    public StaffInfo getStaff() {
        return staff;
    }

    public void setStaff(StaffInfo staff) {
        this.staff = staff;
    }
}

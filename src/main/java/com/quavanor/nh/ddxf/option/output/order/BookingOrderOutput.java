/*
 * Flat row for a booking order listing. It extends OrderBase with the customer's name, mobile and
 * a separate hideCustomerMobile string, plus booking date, received amount, purchase status,
 * creation time, channel type and name, a refund-status description, and the contributing agent's
 * type, id, name and mobile. Every accessor reads or writes only its own field. No method fills
 * hideCustomerMobile from customerMobile or derives channelName from channelType, so whoever
 * builds the row must set related fields together.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.pojo.order.OrderBase;

import java.io.Serializable;

public class BookingOrderOutput extends OrderBase implements Serializable {


    /**
     * This class declares Serializable directly, so changing this fixed serialVersionUID stops
     * earlier serialized rows from being read back.
     */
    private static final long serialVersionUID = -6822032389711387753L;
    private String customerName;
    private String customerMobile;
    private String hideCustomerMobile;
    /**
     * bookingDate, receiptAmount and purchaseStatus are primitives that read as 0 when unset.
     * createTime and the channel and contributor fields are boxed types or strings and read as
     * null.
     */
    private long bookingDate;
    private long receiptAmount;
    private int purchaseStatus;
    private Long createTime;
    /**
     * 渠道类型
     */
    private Integer channelType;

    /**
     * 渠道，channelType=1渠道经纪人公司名称，channelType=2渠道用户（机构）名称
     */
    private String channelName;

    /**
     * 退款状态描述
     */
    private String refundStatusDesc;

    /**
     * 归属校验标识
     */
    private Integer contributorType;

    /**
     * 带看人ID
     */
    private Long contributorAgentId;

    /**
     * 带看人姓名
     */
    private String contributorAgentName;

    /**
     * 带看人手机号
     */
    private String contributorAgentMobile;

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public long getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(long bookingDate) {
        this.bookingDate = bookingDate;
    }


    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }


    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getHideCustomerMobile() {
        return hideCustomerMobile;
    }

    /**
     * Stored independently of customerMobile; setting one never updates the other.
     */
    public void setHideCustomerMobile(String hideCustomerMobile) {
        this.hideCustomerMobile = hideCustomerMobile;
    }

    public Integer getChannelType() {
        return channelType;
    }

    /**
     * The channelName field comment says channelType 1 and 2 decide what channelName holds, but no
     * code here links the two values.
     */
    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getRefundStatusDesc() {
        return refundStatusDesc;
    }

    public void setRefundStatusDesc(String refundStatusDesc) {
        this.refundStatusDesc = refundStatusDesc;
    }

    public Integer getContributorType() {
        return contributorType;
    }

    public void setContributorType(Integer contributorType) {
        this.contributorType = contributorType;
    }

    /**
     * The contributor id, name and mobile are separate fields, with no check that they describe
     * the same agent.
     */
    public Long getContributorAgentId() {
        return contributorAgentId;
    }

    public void setContributorAgentId(Long contributorAgentId) {
        this.contributorAgentId = contributorAgentId;
    }

    public String getContributorAgentName() {
        return contributorAgentName;
    }

    public void setContributorAgentName(String contributorAgentName) {
        this.contributorAgentName = contributorAgentName;
    }

    public String getContributorAgentMobile() {
        return contributorAgentMobile;
    }

    public void setContributorAgentMobile(String contributorAgentMobile) {
        this.contributorAgentMobile = contributorAgentMobile;
    }
}

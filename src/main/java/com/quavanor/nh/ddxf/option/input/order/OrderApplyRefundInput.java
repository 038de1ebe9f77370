/*
 * Holds a refund request for an order: refund way and period type, the submitter's city, reason
 * text and type, an image list, order type, cancel status, a coupon detail list, a bank transfer
 * list, estate and project ids, and two express fields. Values go in through setters and come out
 * through getters. toString gives a one-line summary of part of them. Nothing here checks or
 * derives values.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 申请退款
 */
public class OrderApplyRefundInput implements Serializable {
    /**
     * Fixed so serialized forms stay compatible as members are added.
     */
    private static final long serialVersionUID = -297971766506635335L;
    private long orderId;
    //退款方式
    private int refundWay;
    //退款周期限制
    private int refundType;
    //提交人城市id
    private int submitterCityId;
    //退款原因
    private String refundReason;
    /**
     * Boxed, so a missing reason type is null, while the int fields beside it fall back to 0.
     */
    private Integer refundReasonType;
    //退款图片
    private List<String> attaches;
    //退款类型
    private int orderType;
    //交易状态
    private Byte orderCancelStatus;

    //优惠券明细
    private List<ApplyRefundCustomerTicketDetailReq> applyRefundCustomerTicketDetailReqList;

    //转账信息
    private List<ApplyBankDetailReq> applyBankDetailReqList;

    private Long estateId;

    /**
     * Boxed Long ids that stay null until set, unlike the primitive orderId, which defaults to 0.
     */
    private Long projectId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getRefundWay() {
        return refundWay;
    }

    public void setRefundWay(int refundWay) {
        this.refundWay = refundWay;
    }

    public List<String> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<String> attaches) {
        this.attaches = attaches;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public int getSubmitterCityId() {
        return submitterCityId;
    }

    public void setSubmitterCityId(int submitterCityId) {
        this.submitterCityId = submitterCityId;
    }

    /**
     * Declared among the accessors and printed by toString. Both start as null.
     */
    private String expressCompany;
    private String expressNo;

    public Integer getRefundReasonType() {
        return refundReasonType;
    }

    public void setRefundReasonType(Integer refundReasonType) {
        this.refundReasonType = refundReasonType;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public Byte getOrderCancelStatus() {
        return orderCancelStatus;
    }

    public void setOrderCancelStatus(Byte orderCancelStatus) {
        this.orderCancelStatus = orderCancelStatus;
    }

    public List<ApplyRefundCustomerTicketDetailReq> getApplyRefundCustomerTicketDetailReqList() {
        return applyRefundCustomerTicketDetailReqList;
    }

    public void setApplyRefundCustomerTicketDetailReqList(List<ApplyRefundCustomerTicketDetailReq> applyRefundCustomerTicketDetailReqList) {
        this.applyRefundCustomerTicketDetailReqList = applyRefundCustomerTicketDetailReqList;
    }

    public List<ApplyBankDetailReq> getApplyBankDetailReqList() {
        return applyBankDetailReqList;
    }

    public void setApplyBankDetailReqList(List<ApplyBankDetailReq> applyBankDetailReqList) {
        this.applyBankDetailReqList = applyBankDetailReqList;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    /**
     * Labels several fields with names other than their own: refundWay prints as methodType,
     * refundType as refundLimitType, submitterCityId as refundApplyCityId, and attaches as
     * creditImgUrls. orderType, orderCancelStatus, the two detail lists, estateId and projectId
     * are left out. A null String prints as null inside the quotes, for example
     * refundReason='null'.
     */
    @Override
    public String toString() {
        return "OrderApplyRefundInput{" +
                "orderId=" + orderId +
                ", methodType=" + refundWay +
                ", refundLimitType=" + refundType +
                ", refundApplyCityId=" + submitterCityId +
                ", expressCompany='" + expressCompany + '\'' +
                ", expressNo='" + expressNo + '\'' +
                ", creditImgUrls=" + attaches +
                ", refundReason='" + refundReason + '\'' +
                ", refundReasonType=" + refundReasonType +
                '}';
    }
}

/*
 * Bundles an appeal about who an order is attached to. It holds the order id and type, the target
 * agent, store, company and staff ids, referral and guide ids with their times, the customer's
 * mobile and name, attachment URLs and a remark. Every field is a nullable wrapper or reference
 * with plain accessors, so partial input can be represented. Nothing in this class validates or
 * relates the fields.
 */
package com.quavanor.nh.ddxf.option.input.neworder;

import java.io.Serializable;
import java.util.List;

public class OrderContribAppealInput implements Serializable{

    /**
     * The list reference is stored and returned without copying, and it is null when no
     * attachments were set.
     */
    private List<String> attachUrls;                        // 附件
    private Long orderId;                                   // 业务id
    /**
     * Integer code with no allowed values defined here; null when omitted.
     */
    private Integer orderType;                              // 业务类型
    /**
     * The to* ids are independent Longs. Nothing here requires the store and company to match the
     * agent, or any of them to be present.
     */
    private Long toAgentId;                                 // 挂靠/跟单/分销 经纪人ID
    private Long toStoreId;                                 // 挂靠/跟单/分销 门店ID
    private Long toCompanyId;                               // 挂靠/跟单/分销 公司ID
    private Long toStaffId;                                 // 跟单/分销 法大大ID
    private Long toReferralId;                              // 挂靠人经纪人ID
    /**
     * Paired with toReferralId, but the class does not require a time to accompany an id, and the
     * Long carries no unit in code.
     */
    private Long toReferralTime;                            // 挂靠时间
    private Long toGuideId;                                 // 跟单人经纪人ID
    /**
     * Same pairing with toGuideId as the referral time has with its id; either may be set without
     * the other.
     */
    private Long toGuideTime;                               // 跟单时间
    /**
     * Free-form string; no format check is applied to the mobile here.
     */
    private String toCustomerMobile;                        // 客户电话
    private String toCustomerName;                          // 客户姓名
    /**
     * Unbounded string; it may be null or empty.
     */
    private String applyRemark;                             // 申诉备注

    public List<String> getAttachUrls() {
        return attachUrls;
    }

    public void setAttachUrls(List<String> attachUrls) {
        this.attachUrls = attachUrls;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Long getToAgentId() {
        return toAgentId;
    }

    public void setToAgentId(Long toAgentId) {
        this.toAgentId = toAgentId;
    }

    public Long getToStoreId() {
        return toStoreId;
    }

    public void setToStoreId(Long toStoreId) {
        this.toStoreId = toStoreId;
    }

    public Long getToCompanyId() {
        return toCompanyId;
    }

    public void setToCompanyId(Long toCompanyId) {
        this.toCompanyId = toCompanyId;
    }

    public Long getToStaffId() {
        return toStaffId;
    }

    public void setToStaffId(Long toStaffId) {
        this.toStaffId = toStaffId;
    }

    public Long getToReferralId() {
        return toReferralId;
    }

    public void setToReferralId(Long toReferralId) {
        this.toReferralId = toReferralId;
    }

    public Long getToReferralTime() {
        return toReferralTime;
    }

    public void setToReferralTime(Long toReferralTime) {
        this.toReferralTime = toReferralTime;
    }

    public Long getToGuideId() {
        return toGuideId;
    }

    public void setToGuideId(Long toGuideId) {
        this.toGuideId = toGuideId;
    }

    public Long getToGuideTime() {
        return toGuideTime;
    }

    public void setToGuideTime(Long toGuideTime) {
        this.toGuideTime = toGuideTime;
    }

    public String getToCustomerMobile() {
        return toCustomerMobile;
    }

    public void setToCustomerMobile(String toCustomerMobile) {
        this.toCustomerMobile = toCustomerMobile;
    }

    public String getToCustomerName() {
        return toCustomerName;
    }

    public void setToCustomerName(String toCustomerName) {
        this.toCustomerName = toCustomerName;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }
}

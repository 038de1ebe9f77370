/*
 * Groups an order's attachment URLs into lists by document kind: agreements, receipts, contracts,
 * screenshots, ID card images, confirmation forms and a catch-all list. Each setter stores the
 * caller's list reference directly and each getter returns it, so the bean and the caller share
 * one list, and every list is null until set. The order id is a primitive long and reads 0 when
 * unset.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;
import java.util.List;

public class OrderAttachment implements Serializable {

    /**
     * Fixed serialization id, so stored copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 6915797616524611167L;
 
    /**
     * 预订协议URL集合
     */
    private List<String> bookingAgreementUrls;

    /**
     * 会员认购协议URL集合
     */
    private List<String> membershipAgreementUrls;
 
    /**
     * 收据凭证URL集合
     */
    private List<String> receiptVoucherUrls;

    /**
     * 购买合同URL集合
     */
    private List<String> purchasingContractUrls;

    /**
     * 其他
     */
    private List<String> otherUrls;


    /**
     * 合同截图path
     */
    private List<String> contractImgUrls;

    /**
     * 认购回执path
     */
    private List<String> subcribeReceiptImgUrls;

    /**
     * 客户身份证
     */
    private List<String> custIdCardImgUrls;

    /**
     * 认购截图
     */
    private List<String> subcribeImgUrls;

    /**
     *  订单id
     */
    private long  orderId;

    /**
     * 客户确认单
     */
    private List<String> belongConfirmUrls;
    /**
     * 归属确认单 附件
     */
    private List<String> orderBelongConfirmUrls;
    /**
     * 签章交易单
     */
    private List<String> confirmUrls;
    /**
     * 交易单 附件
     */
    private List<String> orderConfirmAttachUrls;


    /**
     * Returns the catch-all list for URLs that fit no named kind, or null.
     */
    public List<String> getOtherUrls() {
        return otherUrls;
    }

    public void setOtherUrls(List<String> otherUrls) {
        this.otherUrls = otherUrls;
    }

    /**
     * Reads 0 when unset. Its setter is declared further down, after the purchase contract
     * accessors.
     */
    public long getOrderId() {
        return orderId;
    }

    /**
     * Returns the shared list reference, so adding to it also changes what this bean holds.
     */
    public List<String> getBookingAgreementUrls() {
        return bookingAgreementUrls;
    }

    public void setBookingAgreementUrls(List<String> bookingAgreementUrls) {
        this.bookingAgreementUrls = bookingAgreementUrls;
    }

    public List<String> getMembershipAgreementUrls() {
        return membershipAgreementUrls;
    }

    public void setMembershipAgreementUrls(List<String> membershipAgreementUrls) {
        this.membershipAgreementUrls = membershipAgreementUrls;
    }

    /**
     * Returns the stored reference unchanged, null when never set.
     */
    public List<String> getReceiptVoucherUrls() {
        return receiptVoucherUrls;
    }

    public void setReceiptVoucherUrls(List<String> receiptVoucherUrls) {
        this.receiptVoucherUrls = receiptVoucherUrls;
    }

    public List<String> getPurchasingContractUrls() {
        return purchasingContractUrls;
    }

    public void setPurchasingContractUrls(List<String> purchasingContractUrls) {
        this.purchasingContractUrls = purchasingContractUrls;
    }

    /**
     * Stores the id as given, with no check for 0 or negative values.
     */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    

    /**
     * Returns the ID card image list exactly as the setter received it.
     */
    public List<String> getCustIdCardImgUrls() {
        return custIdCardImgUrls;
    }

    public void setCustIdCardImgUrls(List<String> custIdCardImgUrls) {
        this.custIdCardImgUrls = custIdCardImgUrls;
    }

    public List<String> getSubcribeImgUrls() {
        return subcribeImgUrls;
    }

    public void setSubcribeImgUrls(List<String> subcribeImgUrls) {
        this.subcribeImgUrls = subcribeImgUrls;
    }

    public List<String> getSubcribeReceiptImgUrls() {
        return subcribeReceiptImgUrls;
    }

    public void setSubcribeReceiptImgUrls(List<String> subcribeReceiptImgUrls) {
        this.subcribeReceiptImgUrls = subcribeReceiptImgUrls;
    }

    /**
     * Contract screenshot paths; the class stores them as strings and does not check their format.
     */
    public List<String> getContractImgUrls() {
        return contractImgUrls;
    }

    public void setContractImgUrls(List<String> contractImgUrls) {
        this.contractImgUrls = contractImgUrls;
    }

    /**
     * This list is separate from orderBelongConfirmUrls. Each is filled and read on its own.
     */
    public List<String> getBelongConfirmUrls() {
        return belongConfirmUrls;
    }

    public void setBelongConfirmUrls(List<String> belongConfirmUrls) {
        this.belongConfirmUrls = belongConfirmUrls;
    }

    public List<String> getOrderBelongConfirmUrls() {
        return orderBelongConfirmUrls;
    }

    public void setOrderBelongConfirmUrls(List<String> orderBelongConfirmUrls) {
        this.orderBelongConfirmUrls = orderBelongConfirmUrls;
    }

    /**
     * confirmUrls and orderConfirmAttachUrls are likewise independent lists with no link kept
     * between them.
     */
    public List<String> getConfirmUrls() {
        return confirmUrls;
    }

    public void setConfirmUrls(List<String> confirmUrls) {
        this.confirmUrls = confirmUrls;
    }

    public List<String> getOrderConfirmAttachUrls() {
        return orderConfirmAttachUrls;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setOrderConfirmAttachUrls(List<String> orderConfirmAttachUrls) {
        this.orderConfirmAttachUrls = orderConfirmAttachUrls;
    }
}

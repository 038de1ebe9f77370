/*
 * Groups an order's attachment URLs into lists by document kind, such as booking and membership
 * agreements, receipts, purchase contracts, ID card images, subscription screenshots and
 * confirmation forms. It also holds a list of typed AttachInfo entries. It carries the same
 * thirteen URL lists as OrderAttachment and adds orderAttachResponses. Each setter stores the
 * caller's list reference and each getter hands the same reference back, so later changes to that
 * list show through the bean, and every list is null until set.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;
import java.util.List;

public class FactoringOrderAttachment implements Serializable {

    /**
     * Fixes the serialization id so that serialized copies stay readable after compatible field
     * changes. It holds the same value as OrderAttachment's, which is allowed because the id is
     * checked separately for each class.
     */
    private static final long serialVersionUID = 6915797616524611167L;
    
    /**
     * Catch-all list for URLs that fit none of the named kinds below.
     */
    private List<String> otherUrls;
    
    /**
     * A primitive long, so it reads 0 rather than null when never set.
     */
    private long orderId;
 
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
     * 附件1URL
     */
    private List<String> custIdCardImgUrls;

    /**
     * 认购截图URL
     */
    private List<String> subcribeImgUrls;

    /**
     * 认购水单URL
     */
    private List<String> subcribeReceiptImgUrls;

    /**
     * 合同截图URL
     */
    private List<String> contractImgUrls;

    /**
     * 客户确客单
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
     * Returns the stored reference, which is null when no other URLs were set.
     */
    public List<String> getOtherUrls() {
        return otherUrls;
    }

    public void setOtherUrls(List<String> otherUrls) {
        this.otherUrls = otherUrls;
    }

    /**
     * Its setter, setOrderId, is declared further down rather than beside this getter.
     */
    public long getOrderId() {
        return orderId;
    }

    /**
     * Each list getter returns the stored reference unchanged, so callers must handle null.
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
     * Returns the stored list of ID card image URLs, or null.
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

    public List<String> getContractImgUrls() {
        return contractImgUrls;
    }

    public void setContractImgUrls(List<String> contractImgUrls) {
        this.contractImgUrls = contractImgUrls;
    }

    /**
     * This confirmation list is separate from orderBelongConfirmUrls. Each is filled and read on
     * its own, with no link kept between them.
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
     * confirmUrls and orderConfirmAttachUrls are likewise independent lists.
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

    public void setOrderConfirmAttachUrls(List<String> orderConfirmAttachUrls) {
        this.orderConfirmAttachUrls = orderConfirmAttachUrls;
    }

    /**
     * Typed counterpart to the URL lists, where each AttachInfo carries a type code, a URL and
     * optionally a cache URL. Nothing here keeps it consistent with the string lists above.
     */
    private List<AttachInfo> orderAttachResponses;

    public List<AttachInfo> getOrderAttachResponses() {
        return orderAttachResponses;
    }

    /**
     * Stores the caller's list reference directly.
     */
    public void setOrderAttachResponses(List<AttachInfo> orderAttachResponses) {
        this.orderAttachResponses = orderAttachResponses;
    }
}

/*
 * Carries thirteen per-order byte flags that tell a caller which parts of an order detail need an
 * appeal or a change. Nothing here computes them, so whoever builds the object sets each flag
 * through its setter. Six parts have both an appeal flag and a change flag: contributor, POS
 * validity, contract validity, data package validity, deal date validity and refund validity. The
 * customer mobile number has only a change flag. Every flag is a primitive byte, so a fresh
 * instance reads 0 for all of them and cannot show a flag as unset.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

/**
 * Instances are Serializable and hold only primitive fields, so every flag is written out as a
 * plain number.
 */
public class OrderDetailStatusOutput implements Serializable {

    /**
     * 客户手机号是否需要变更
     */
    private byte orderCustomerMobileChangesFlag;

    /**
     * 贡献人是否需要申诉
     */
    private byte orderContribAppealFlag;

    /**
     * 贡献是否需要变更
     */
    private byte orderContribChangesFlag;

    /**
     * pos有效性是否需要申诉
     */
    private byte orderPosAppealFlag;

    /**
     * pos有效性是否需要变更
     */
    private byte orderPosChangesFlag;

    /**
     * 合同有效性是否需要申诉
     */
    private byte orderContractAppealFlag;

    /**
     * 合同有效性是否需要变更
     */
    private byte orderContractChangesFlag;

    /**
     * 资料包有效性是否需要申诉
     */
    private byte orderPackageAppealFlag;

    /**
     * 资料包有效性是否需要变更
     */
    private byte orderPackageChangesFlag;

    /**
     * 成交时间有效性是否需要申诉
     */
    private byte orderDateAppealFlag;

    /**
     * 成交时间有效性是否需要变更
     */
    private byte orderDateChangesFlag;

    /**
     * 退款有效性是否需要变更
     */
    private byte orderRefundChangesFlag;

    /**
     * 退款有效性申诉
     */
    private byte orderRefundAppealFlag;

    /**
     * The mobile-number flag has no appeal counterpart, unlike the six paired parts below.
     */
    public byte getOrderCustomerMobileChangesFlag() {
        return orderCustomerMobileChangesFlag;
    }

    /**
     * Stores any byte value as given; no check limits it to 0 or 1, so callers must agree on what
     * each value means.
     */
    public void setOrderCustomerMobileChangesFlag(byte orderCustomerMobileChangesFlag) {
        this.orderCustomerMobileChangesFlag = orderCustomerMobileChangesFlag;
    }

    public byte getOrderContribAppealFlag() {
        return orderContribAppealFlag;
    }

    public void setOrderContribAppealFlag(byte orderContribAppealFlag) {
        this.orderContribAppealFlag = orderContribAppealFlag;
    }

    public byte getOrderContribChangesFlag() {
        return orderContribChangesFlag;
    }

    public void setOrderContribChangesFlag(byte orderContribChangesFlag) {
        this.orderContribChangesFlag = orderContribChangesFlag;
    }

    /**
     * The POS appeal and change flags are independent fields; setting one leaves the other
     * unchanged, so both may be non-zero at once.
     */
    public byte getOrderPosAppealFlag() {
        return orderPosAppealFlag;
    }

    public void setOrderPosAppealFlag(byte orderPosAppealFlag) {
        this.orderPosAppealFlag = orderPosAppealFlag;
    }

    public byte getOrderPosChangesFlag() {
        return orderPosChangesFlag;
    }

    public void setOrderPosChangesFlag(byte orderPosChangesFlag) {
        this.orderPosChangesFlag = orderPosChangesFlag;
    }

    public byte getOrderContractAppealFlag() {
        return orderContractAppealFlag;
    }

    public void setOrderContractAppealFlag(byte orderContractAppealFlag) {
        this.orderContractAppealFlag = orderContractAppealFlag;
    }

    public byte getOrderContractChangesFlag() {
        return orderContractChangesFlag;
    }

    public void setOrderContractChangesFlag(byte orderContractChangesFlag) {
        this.orderContractChangesFlag = orderContractChangesFlag;
    }

    public byte getOrderPackageAppealFlag() {
        return orderPackageAppealFlag;
    }

    public void setOrderPackageAppealFlag(byte orderPackageAppealFlag) {
        this.orderPackageAppealFlag = orderPackageAppealFlag;
    }

    public byte getOrderPackageChangesFlag() {
        return orderPackageChangesFlag;
    }

    public void setOrderPackageChangesFlag(byte orderPackageChangesFlag) {
        this.orderPackageChangesFlag = orderPackageChangesFlag;
    }

    public byte getOrderDateAppealFlag() {
        return orderDateAppealFlag;
    }

    public void setOrderDateAppealFlag(byte orderDateAppealFlag) {
        this.orderDateAppealFlag = orderDateAppealFlag;
    }

    public byte getOrderDateChangesFlag() {
        return orderDateChangesFlag;
    }

    public void setOrderDateChangesFlag(byte orderDateChangesFlag) {
        this.orderDateChangesFlag = orderDateChangesFlag;
    }

    /**
     * The refund pair lists its change flag before its appeal flag, the reverse of the other
     * pairs, so take care not to swap them when copying values across.
     */
    public byte getOrderRefundChangesFlag() {
        return orderRefundChangesFlag;
    }

    public void setOrderRefundChangesFlag(byte orderRefundChangesFlag) {
        this.orderRefundChangesFlag = orderRefundChangesFlag;
    }

    public byte getOrderRefundAppealFlag() {
        return orderRefundAppealFlag;
    }

    public void setOrderRefundAppealFlag(byte orderRefundAppealFlag) {
        this.orderRefundAppealFlag = orderRefundAppealFlag;
    }

}

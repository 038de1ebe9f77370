/*
 * Carries one order's commission settlement state: a subscription type, two money figures, a pay
 * node and status, and a run of int flags. All of these are serializable and exposed through plain
 * getters and setters. No method reads another field, so the class itself enforces no rule linking
 * the amounts, the status and the flags.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

/**
 * 结算信息
 */
public class SettlementCommission implements Serializable{

    private static final long serialVersionUID = 9027076365771208629L;

    /**
     * 1:经纪人认购, 2:代客认购
     */
    private int type;

    /**
     * Primitive long, so an order id that was never set reads as 0 rather than null.
     */
    private long orderId;

    /**
     * The setters take any long, negative included, and nothing here checks hadPay against
     * shouldPay.
     */
    private long shouldPay;

    private long hadPay;

    /**
     * payNode and payStatus have no code list here and accept any int; both read 0 until set.
     */
    private int payNode;

    private int payStatus;

    /**
     * Each of the seven has* fields is an int rather than a boolean, so it holds whatever int a
     * caller sets and defaults to 0 until its setter runs.
     */
    private int hasAlreadyPayment;

    private int hasDeveloperAccepted;

    private int hasNoRefund;

    private int hasArriveSettlementNode;

    private int hasNoComplain;

    private int hasBelong;

    private int hasCommission;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getShouldPay() {
        return shouldPay;
    }

    public void setShouldPay(long shouldPay) {
        this.shouldPay = shouldPay;
    }

    public long getHadPay() {
        return hadPay;
    }

    public void setHadPay(long hadPay) {
        this.hadPay = hadPay;
    }

    public int getPayNode() {
        return payNode;
    }

    public void setPayNode(int payNode) {
        this.payNode = payNode;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getHasAlreadyPayment() {
        return hasAlreadyPayment;
    }

    public void setHasAlreadyPayment(int hasAlreadyPayment) {
        this.hasAlreadyPayment = hasAlreadyPayment;
    }

    public int getHasDeveloperAccepted() {
        return hasDeveloperAccepted;
    }

    public void setHasDeveloperAccepted(int hasDeveloperAccepted) {
        this.hasDeveloperAccepted = hasDeveloperAccepted;
    }

    public int getHasNoRefund() {
        return hasNoRefund;
    }

    public void setHasNoRefund(int hasNoRefund) {
        this.hasNoRefund = hasNoRefund;
    }

    public int getHasArriveSettlementNode() {
        return hasArriveSettlementNode;
    }

    public void setHasArriveSettlementNode(int hasArriveSettlementNode) {
        this.hasArriveSettlementNode = hasArriveSettlementNode;
    }

    public int getHasNoComplain() {
        return hasNoComplain;
    }

    public void setHasNoComplain(int hasNoComplain) {
        this.hasNoComplain = hasNoComplain;
    }

    public int getHasBelong() {
        return hasBelong;
    }

    public void setHasBelong(int hasBelong) {
        this.hasBelong = hasBelong;
    }

    public int getHasCommission() {
        return hasCommission;
    }

    public void setHasCommission(int hasCommission) {
        this.hasCommission = hasCommission;
    }
}

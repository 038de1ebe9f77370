/*
 * Describes one commission entry: its type, event type, totals, settlement stages, factoring
 * amounts, approval and payback flags, and dates, as a serializable bean. Every field except
 * eventType and showFactoringIcon is a wrapper type that starts as null, so callers must check
 * before unboxing. The accessors only store and return values.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;

public class CommissionDetailDto implements Serializable {
    /**
     * A fixed serial version means Java serialization does not derive one from the class shape;
     * changing this number makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -5531003095470182197L;

    private Byte commissionType;// 类型
    /**
     * The only field with an initializer, so a fresh entry reads as the 0 code listed beside it
     * instead of null.
     */
    private Byte eventType = 0; //0:结算  1:拒绝  3:备注
    /**
     * Amounts here are Long wrappers, so an unboxing such as long x = getAllCommissionAmount()
     * throws NullPointerException when the field was never set.
     */
    private Long allCommissionAmount;// 总佣金
    private Long allCommissionLeftAmount;// 总佣 (发生事件后剩余的佣金,进而可算出以前佣金)
    private Long allSettledCommissionAmount;// 已结算佣金
    /**
     * Kept apart from allSettledCommissionAmount and allCommissionAmount, and nothing here derives
     * one from the others.
     */
    private Long noPayedCommissionAmount;// 应计提佣金（总）(用来判断锁定)
    private Long allRecoverableAmount;// 理论板块可釜底抽薪金额
    private Long allRecoveredAmount;//已回收金额
    /**
     * Holds its value apart from allRecoverableAmount, and no code here relates the two.
     */
    private Long allRecoverableBeforDiscountAmount;// 理论板块可釜底抽薪金额
    /**
     * The settleable, requesting and settled amounts are independent fields, and the class does
     * not keep them summing to any total.
     */
    private Long settleableCommissionAmount;// 可结算佣金
    private Long requestingCommissionAmount;// 申请中佣金
    private Long settledCommissionAmount;// 已结算佣金
    /**
     * Each factoring figure is set on its own. For example, factoringWaitingRepayAmount is not
     * computed as factoringRepayAmount minus factoringRepayedAmount, so a caller changing one must
     * update the others itself.
     */
    private Long factoringApplyAmount;// 申请贴现金额
    private Long factoringDiscountSettleableAmount;// 可结算的贴現金额
    private Long factoringDiscountRequestingAmount;// 结算中的贴现金额
    private Long factoringDiscountSettledAmount;// 已结算的贴现金额
    private Long factoringRepayAmount;// 贴现还款总额
    private Long factoringRepayedAmount;// 已还款总额
    private Long factoringWaitingRepayAmount;// 待还款总额
    /**
     * Flags are Byte wrappers that stay null until set, so compare them by value after a null
     * check, since unboxing null throws.
     */
    private Byte normalSign;// 常规审批标记(没有审批流程) 0表示增量申请中,1表示存量申请中,2表示没有申请,3无需申请
    private Byte normalPayback;// 常规催款
    private Byte factoringSign;// 保理审批标记
    private Byte factoringConfirmContrib;// 保理揭露
    /**
     * A Byte like the other flags, so it is null until set.
     */
    private Byte settleOver;//结算完毕
    /**
     * A primitive int, so unlike the Byte flags it reads as 0 when never set.
     */
    private int showFactoringIcon;//是否显示保理文本框
    /**
     * Stored as a Long with no unit conversion here, and null when absent.
     */
    private Long earliestMaturityTime;//最早催款日
    private Long cityDiscountAmount;//城市月度佣金折扣

    public Byte getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(Byte commissionType) {
        this.commissionType = commissionType;
    }

    public Long getAllCommissionAmount() {
        return allCommissionAmount;
    }

    public void setAllCommissionAmount(Long allCommissionAmount) {
        this.allCommissionAmount = allCommissionAmount;
    }

    public Long getAllCommissionLeftAmount() {
        return allCommissionLeftAmount;
    }

    public void setAllCommissionLeftAmount(Long allCommissionLeftAmount) {
        this.allCommissionLeftAmount = allCommissionLeftAmount;
    }

    public Long getAllSettledCommissionAmount() {
        return allSettledCommissionAmount;
    }

    public void setAllSettledCommissionAmount(Long allSettledCommissionAmount) {
        this.allSettledCommissionAmount = allSettledCommissionAmount;
    }

    public Long getNoPayedCommissionAmount() {
        return noPayedCommissionAmount;
    }

    public void setNoPayedCommissionAmount(Long noPayedCommissionAmount) {
        this.noPayedCommissionAmount = noPayedCommissionAmount;
    }

    public Long getAllRecoverableAmount() {
        return allRecoverableAmount;
    }

    public void setAllRecoverableAmount(Long allRecoverableAmount) {
        this.allRecoverableAmount = allRecoverableAmount;
    }

    public Long getAllRecoveredAmount() {
        return allRecoveredAmount;
    }

    public void setAllRecoveredAmount(Long allRecoveredAmount) {
        this.allRecoveredAmount = allRecoveredAmount;
    }

    public Long getAllRecoverableBeforDiscountAmount() {
        return allRecoverableBeforDiscountAmount;
    }

    public void setAllRecoverableBeforDiscountAmount(Long allRecoverableBeforDiscountAmount) {
        this.allRecoverableBeforDiscountAmount = allRecoverableBeforDiscountAmount;
    }

    public Long getSettleableCommissionAmount() {
        return settleableCommissionAmount;
    }

    public void setSettleableCommissionAmount(Long settleableCommissionAmount) {
        this.settleableCommissionAmount = settleableCommissionAmount;
    }

    public Long getRequestingCommissionAmount() {
        return requestingCommissionAmount;
    }

    public void setRequestingCommissionAmount(Long requestingCommissionAmount) {
        this.requestingCommissionAmount = requestingCommissionAmount;
    }

    public Long getSettledCommissionAmount() {
        return settledCommissionAmount;
    }

    public void setSettledCommissionAmount(Long settledCommissionAmount) {
        this.settledCommissionAmount = settledCommissionAmount;
    }

    public Long getFactoringApplyAmount() {
        return factoringApplyAmount;
    }

    public void setFactoringApplyAmount(Long factoringApplyAmount) {
        this.factoringApplyAmount = factoringApplyAmount;
    }

    public Long getFactoringDiscountSettleableAmount() {
        return factoringDiscountSettleableAmount;
    }

    public void setFactoringDiscountSettleableAmount(Long factoringDiscountSettleableAmount) {
        this.factoringDiscountSettleableAmount = factoringDiscountSettleableAmount;
    }

    public Long getFactoringDiscountRequestingAmount() {
        return factoringDiscountRequestingAmount;
    }

    public void setFactoringDiscountRequestingAmount(Long factoringDiscountRequestingAmount) {
        this.factoringDiscountRequestingAmount = factoringDiscountRequestingAmount;
    }

    public Long getFactoringDiscountSettledAmount() {
        return factoringDiscountSettledAmount;
    }

    public void setFactoringDiscountSettledAmount(Long factoringDiscountSettledAmount) {
        this.factoringDiscountSettledAmount = factoringDiscountSettledAmount;
    }

    public Long getFactoringRepayAmount() {
        return factoringRepayAmount;
    }

    public void setFactoringRepayAmount(Long factoringRepayAmount) {
        this.factoringRepayAmount = factoringRepayAmount;
    }

    public Long getFactoringRepayedAmount() {
        return factoringRepayedAmount;
    }

    public void setFactoringRepayedAmount(Long factoringRepayedAmount) {
        this.factoringRepayedAmount = factoringRepayedAmount;
    }

    public Long getFactoringWaitingRepayAmount() {
        return factoringWaitingRepayAmount;
    }

    public void setFactoringWaitingRepayAmount(Long factoringWaitingRepayAmount) {
        this.factoringWaitingRepayAmount = factoringWaitingRepayAmount;
    }

    public Byte getNormalSign() {
        return normalSign;
    }

    public void setNormalSign(Byte normalSign) {
        this.normalSign = normalSign;
    }

    public Byte getNormalPayback() {
        return normalPayback;
    }

    public void setNormalPayback(Byte normalPayback) {
        this.normalPayback = normalPayback;
    }

    public Byte getFactoringSign() {
        return factoringSign;
    }

    public void setFactoringSign(Byte factoringSign) {
        this.factoringSign = factoringSign;
    }

    public Byte getFactoringConfirmContrib() {
        return factoringConfirmContrib;
    }

    public void setFactoringConfirmContrib(Byte factoringConfirmContrib) {
        this.factoringConfirmContrib = factoringConfirmContrib;
    }

    /**
     * Returns the field as stored: 0 from the initializer unless a setter replaced it, and null if
     * a caller set null.
     */
    public Byte getEventType() {
        return eventType;
    }

    public void setEventType(Byte eventType) {
        this.eventType = eventType;
    }

    public Byte getSettleOver() {
        return settleOver;
    }

    public void setSettleOver(Byte settleOver) {
        this.settleOver = settleOver;
    }

    /**
     * Returns 0 when unset, not null.
     */
    public int getShowFactoringIcon() {
        return showFactoringIcon;
    }

    public void setShowFactoringIcon(int showFactoringIcon) {
        this.showFactoringIcon = showFactoringIcon;
    }

    public Long getEarliestMaturityTime() {
        return earliestMaturityTime;
    }

    public void setEarliestMaturityTime(Long earliestMaturityTime) {
        this.earliestMaturityTime = earliestMaturityTime;
    }

    public Long getCityDiscountAmount() {
        return cityDiscountAmount;
    }

    /**
     * Stores the argument unchanged, null included.
     */
    public void setCityDiscountAmount(Long cityDiscountAmount) {
        this.cityDiscountAmount = cityDiscountAmount;
    }
}

/*
 * Holds one rebate payback plan row for an order as a plain serializable response. It carries ids
 * of the order, settlement, organisation, estate, project, rule and plan, the payback amount and
 * date, the responsible user, and settleable, factoring and receipt amounts. Several amounts
 * appear twice, as a Long and as a display String; the two are set independently and nothing here
 * keeps them in step. Most fields are boxed and stay null until set, while isAuto is a primitive
 * byte that reads 0 by default.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

/**
 * 返点计划响应对象
 */
public class OrderPaybackPlanResp implements Serializable {

    /**
     * id
     */
    private Long id;

    /**
     * 订单id
     */
    private Long orderId;
    /**
     * 返点记录id
     */
    private Long settlementId;
    /**
     * 机构id
     */
    private Long orgId;
    /**
     * 楼盘id
     */
    private Long estateId;
    /**
     * 工程项目id
     */
    private Long projectId;
    /**
     * 返点日期
     */
    private Long paybackDate;
    /**
     * 返点金额
     */
    private Long paybackAmount;
    /**
     * 责任人id
     */
    private Long responsibleUserId;
    /**
     * 责任人名称
     */
    private String responsibleUserName;
    /**
     * 责任人手机号码
     */
    private String responsibleUserMobile;
    /**
     * 返点金额展示格式
     */
    private String paybackAmountFormat;

    /**
     * 规则ID
     */
    private Long ruleId;

    // 返点计划id
    private Long orderPaybackPlanId;
    // 是否自动计算
    private byte isAuto;
    // 返点百分比
    private String discountPercent;

    // 可结算金额
    private Long settleableAmount;
    // 可结算金额字符串
    private String settleableAmountStr;

    //保理金额
    private Long factoringAmount;

    // 保理金额字符串
    private String factoringAmountStr;

    // 是否超标记账的标记
    private Byte exceedFlag;

    // 应收账款预警等级
    private Byte alertLevel;

    // 返点日期到当前的剩余天数
    private Integer remainDay;

    // 采购时间
    private Long puchaseTime;

    // 货款账龄
    private Integer receivableAge;

    // 回款金额
    private Long receiptAmount;
    /**
     * Returns the row's own id, which is a separate field from orderPaybackPlanId; the two are set
     * independently.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(Long settlementId) {
        this.settlementId = settlementId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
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
     * The payback date is kept as a Long number rather than a date type, and remainDay is a
     * separate field, so changing this value does not recompute the remaining days.
     */
    public Long getPaybackDate() {
        return paybackDate;
    }

    public void setPaybackDate(Long paybackDate) {
        this.paybackDate = paybackDate;
    }

    /**
     * paybackAmount and paybackAmountFormat are written by separate setters; updating the number
     * here leaves the display string as it was.
     */
    public Long getPaybackAmount() {
        return paybackAmount;
    }

    public void setPaybackAmount(Long paybackAmount) {
        this.paybackAmount = paybackAmount;
    }

    public Long getResponsibleUserId() {
        return responsibleUserId;
    }

    public void setResponsibleUserId(Long responsibleUserId) {
        this.responsibleUserId = responsibleUserId;
    }

    public String getResponsibleUserName() {
        return responsibleUserName;
    }

    public void setResponsibleUserName(String responsibleUserName) {
        this.responsibleUserName = responsibleUserName;
    }

    public String getResponsibleUserMobile() {
        return responsibleUserMobile;
    }

    public void setResponsibleUserMobile(String responsibleUserMobile) {
        this.responsibleUserMobile = responsibleUserMobile;
    }

    public String getPaybackAmountFormat() {
        return paybackAmountFormat;
    }

    public void setPaybackAmountFormat(String paybackAmountFormat) {
        this.paybackAmountFormat = paybackAmountFormat;
    }

    /**
     * Returns the boxed rule id, which is null until either overload of setRuleId stores a value.
     */
    public Long getRuleId() {
        return ruleId;
    }

    /**
     * A null argument resolves to this boxed overload and clears the rule id.
     */
    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * A primitive argument such as 7L resolves to this overload; it is autoboxed on assignment, so
     * it cannot clear the field to null.
     */
    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * The boxed setter can store null, but the getter below unboxes to a primitive long. Reading
     * after null is set, or on a fresh object where the field was never set, yields 0.
     */
    public void setOrderPaybackPlanId(Long orderPaybackPlanId) {
        this.orderPaybackPlanId = orderPaybackPlanId;
    }

    /**
     * Unboxes orderPaybackPlanId. It returns 0 while the field is null, which
     * includes the default state.
     */
    public long getOrderPaybackPlanId() {
        return orderPaybackPlanId == null ? 0L : orderPaybackPlanId;
    }

    /**
     * A primitive argument picks this overload and is autoboxed, so after
     * setOrderPaybackPlanId(5L) the getter returns 5; only the boxed overload can store null.
     */
    public void setOrderPaybackPlanId(long orderPaybackPlanId) {
        this.orderPaybackPlanId = orderPaybackPlanId;
    }

    /**
     * isAuto is a primitive byte, so a fresh object reads 0 here and there is no null state,
     * unlike exceedFlag and alertLevel.
     */
    public byte getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(byte isAuto) {
        this.isAuto = isAuto;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    /**
     * settleableAmount and settleableAmountStr are independent fields; the string is not derived
     * from the number here.
     */
    public Long getSettleableAmount() {
        return settleableAmount;
    }

    public void setSettleableAmount(Long settleableAmount) {
        this.settleableAmount = settleableAmount;
    }

    public String getSettleableAmountStr() {
        return settleableAmountStr;
    }

    public void setSettleableAmountStr(String settleableAmountStr) {
        this.settleableAmountStr = settleableAmountStr;
    }

    /**
     * factoringAmount pairs with factoringAmountStr in the same way, with no link kept between
     * them.
     */
    public Long getFactoringAmount() {
        return factoringAmount;
    }

    public void setFactoringAmount(Long factoringAmount) {
        this.factoringAmount = factoringAmount;
    }

    public String getFactoringAmountStr() {
        return factoringAmountStr;
    }

    public void setFactoringAmountStr(String factoringAmountStr) {
        this.factoringAmountStr = factoringAmountStr;
    }

    /**
     * Returns the boxed flag, which may be null, so unboxing it straight into a byte throws
     * NullPointerException when it was never set.
     */
    public Byte getExceedFlag() {
        return exceedFlag;
    }

    public void setExceedFlag(Byte exceedFlag) {
        this.exceedFlag = exceedFlag;
    }

    public Byte getAlertLevel() {
        return alertLevel;
    }

    public void setAlertLevel(Byte alertLevel) {
        this.alertLevel = alertLevel;
    }

    /**
     * remainDay, receivableAge and receiptAmount are boxed and return null until set, so callers
     * doing arithmetic on them must handle null first.
     */
    public Integer getRemainDay() {
        return remainDay;
    }

    public void setRemainDay(Integer remainDay) {
        this.remainDay = remainDay;
    }

    public Long getPuchaseTime() {
        return puchaseTime;
    }

    public void setPuchaseTime(Long puchaseTime) {
        this.puchaseTime = puchaseTime;
    }

    public Integer getReceivableAge() {
        return receivableAge;
    }

    public void setReceivableAge(Integer receivableAge) {
        this.receivableAge = receivableAge;
    }

    public Long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }
}

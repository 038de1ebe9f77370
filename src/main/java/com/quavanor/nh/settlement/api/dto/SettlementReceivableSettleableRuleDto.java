/*
 * Holds one receivable settleable rule per settlement and project as a serializable bean: the
 * receivable amount and its share of the price, the settleable amount and its share of the price,
 * plus a display flag. Unlike the agent rule it has no status, sequence number or receivable-based
 * ratio.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 应收总额可结算收齐规则
 */
public class SettlementReceivableSettleableRuleDto implements Serializable {

    /**
     * Fixed version id of 1L; changing it stops earlier serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;

    private Long ruleId;

    private Long settlementId;

    private Long projectId;

    /**
     * Byte code whose values are not defined in this class.
     */
    private Byte commissionType;

    private Long receivableAmount;

    private BigDecimal receivablePercentOfPrice;

    /**
     * Stored as given, not derived from receivableAmount or settleablePercentOfPrice.
     */
    private Long settleableAmount;

    private BigDecimal settleablePercentOfPrice;

    /**
     * 前端是否显示一致
     */
    private boolean isAmountStandard;

    private String note;

    private Byte isDeleted;

    /**
     * Long timestamps, null until set.
     */
    private Long createTime;

    private Long updateTime;

    public Long getRuleId() {
        return ruleId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public Long getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(Long settlementId) {
        this.settlementId = settlementId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Byte getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(Byte commissionType) {
        this.commissionType = commissionType;
    }

    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public BigDecimal getReceivablePercentOfPrice() {
        return receivablePercentOfPrice;
    }

    public void setReceivablePercentOfPrice(
            BigDecimal receivablePercentOfPrice) {
        this.receivablePercentOfPrice = receivablePercentOfPrice;
    }

    public Long getSettleableAmount() {
        return settleableAmount;
    }

    public void setSettleableAmount(Long settleableAmount) {
        this.settleableAmount = settleableAmount;
    }

    public BigDecimal getSettleablePercentOfPrice() {
        return settleablePercentOfPrice;
    }

    public void setSettleablePercentOfPrice(
            BigDecimal settleablePercentOfPrice) {
        this.settleablePercentOfPrice = settleablePercentOfPrice;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Byte getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Byte isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The primitive flag starts false; the accessors isAmountStandard and setAmountStandard make
     * the bean property amountStandard.
     */
    public boolean isAmountStandard() {
        return isAmountStandard;
    }

    /**
     * Assigns the field without this, which works because the parameter name differs from the
     * field name.
     */
    public void setAmountStandard(boolean amountStandard) {
        isAmountStandard = amountStandard;
    }
}

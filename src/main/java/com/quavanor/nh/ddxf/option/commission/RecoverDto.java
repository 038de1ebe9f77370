/*
 * Serializable record of one recovery item for an agent and store: the amount to recover, the
 * amount already recovered, the reason and time, and codes for commission type and status. It
 * carries data only, and nothing here derives the status from the two amounts or keeps
 * recoveredAmount within recoverAmount, so callers are responsible for that consistency. All
 * fields are boxed and stay null until set.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;

public class RecoverDto implements Serializable {
    /**
     * Fixed stream identifier; leaving it unchanged keeps instances serialized earlier readable.
     */
    private static final long serialVersionUID = -3163281610882135751L;

    /**
     * 追回单编号，对应所属租户的各自id
     */
    private Long recoverableId;
    /**
     * 代理商id
     */
    private Long agentId;
    /**
     * 代理商门店id
     */
    private Long agentStoreId;
    //追回金额
    private Long recoverAmount;
    //已追回金额
    private Long recoveredAmount;
    //追回原因
    private String recoverReason;
    //追回时间,时间戳
    private Long recoverTime;
    //代理商门店名称
    private String agentStoreName;
    //代理商名称
    private String agentName;
    /**
     * 佣金类型,1梯段佣金、2独家佣金、3非独家佣金,
     * 4装修梯段佣金、5装修独家佣金、6装修非独家佣金
     * 可以根据commissionType倒序排列
     */
    private Integer commissionType;
    /**
     * 状态:0 待追回 1 部分追回 2 追回完成 10 线下追回
     */
    private Integer status;
    public Long getRecoverAmount() {
        return recoverAmount;
    }

    public void setRecoverAmount(Long recoverAmount) {
        this.recoverAmount = recoverAmount;
    }

    public Long getRecoveredAmount() {
        return recoveredAmount;
    }

    public void setRecoveredAmount(Long recoveredAmount) {
        this.recoveredAmount = recoveredAmount;
    }
    public Long getRecoverableId() {
        return recoverableId;
    }

    public void setRecoverableId(Long recoverableId) {
        this.recoverableId = recoverableId;
    }
    public String getAgentStoreName() {
        return agentStoreName;
    }

    public void setAgentStoreName(String agentStoreName) {
        this.agentStoreName = agentStoreName;
    }



    /**
     * Accepts any Integer, including null and values outside the documented codes, and any
     * ordering by this field has to be done by the caller.
     */
    public Integer getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(Integer commissionType) {
        this.commissionType = commissionType;
    }
    /**
     * Status is stored separately from the amounts, so changing recoveredAmount does not move it
     * between the documented states, and callers must set both.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
    public Long getAgentStoreId() {
        return agentStoreId;
    }

    public void setAgentStoreId(Long agentStoreId) {
        this.agentStoreId = agentStoreId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public String getRecoverReason() {
        return recoverReason;
    }

    public void setRecoverReason(String recoverReason) {
        this.recoverReason = recoverReason;
    }

    /**
     * Kept as a Long timestamp, with no conversion or unit handling applied here.
     */
    public Long getRecoverTime() {
        return recoverTime;
    }

    public void setRecoverTime(Long recoverTime) {
        this.recoverTime = recoverTime;
    }
}

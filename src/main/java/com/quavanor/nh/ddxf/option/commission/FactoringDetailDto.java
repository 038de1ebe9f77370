/*
 * Serializable carrier for one factoring record as shown per agent and store: agent and store
 * identity, who handled it and what kind of application it was, plus amounts, a discount held as
 * text and the factoring number. It holds no logic, and every accessor reads or writes its field
 * directly, so whatever a caller sets comes back unchanged. Except for time, every field is a
 * boxed type that stays null until set, so readers must check for null before unboxing.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;

public class FactoringDetailDto implements Serializable{
    /**
     * Fixed stream identifier that serialized instances must match; changing it makes instances
     * written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 5680908313208740324L;
    //代理商门店名称
    private String agentStoreName;
    //代理商门店id
    private Long agentStoreId;
    //代理商名称
    private String agentName;

    private String statusDesc;

    /**
     * Primitive, unlike the fields around it, so it can never hold null and a never-set instance
     * reports 0.
     */
    private long time;
    /**
     * 代理商id
     */
    private Long agentId;
    /**
     * 处理人用户ID,0为系统自动处理
     */
    private Long applyId;
    /**
     * 申请类型 1保理申请、2结算申请
     */
    private Byte applyType;

    // 不可追回金额
    private Long commissionAmount;
    // 保理回款已收总额
    private Long payedAmount;
    // 折扣率
    private String discount;
    //保理编号
    private Long commissionFactoringId;

    private Integer commissionType;

    public Long getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * The discount is a String here, while FactoringInfo holds its discount as BigDecimal, so any
     * arithmetic on this value needs an explicit parse that this class does not do.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Long getPayedAmount() {
        return payedAmount;
    }

    public void setPayedAmount(Long payedAmount) {
        this.payedAmount = payedAmount;
    }

    public Long getCommissionFactoringId() {
        return commissionFactoringId;
    }

    public void setCommissionFactoringId(Long commissionFactoringId) {
        this.commissionFactoringId = commissionFactoringId;
    }

    public Integer getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(Integer commissionType) {
        this.commissionType = commissionType;
    }

    public String getAgentStoreName() {
        return agentStoreName;
    }

    public void setAgentStoreName(String agentStoreName) {
        this.agentStoreName = agentStoreName;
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

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }


    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Byte getApplyType() {
        return applyType;
    }

    public void setApplyType(Byte applyType) {
        this.applyType = applyType;
    }
}

/*
 * Serves as one row in a rule package list: names, receivable and payable ratios already rendered
 * as strings, audit and status flags, the agent payable rules and factoring totals. Fields are
 * filled through setters and read back unchanged, and nothing here computes a derived value.
 * Primitive fields default to 0 or false when unset, while the boxed ones stay null, so readers
 * must treat the two groups differently.
 */
package com.quavanor.nh.ddxf.option.output.packages;

import com.quavanor.nh.ddxf.pojo.packages.PackageAgentPayableRule;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PackageListItem implements Serializable {

    /**
     * Fixed ID so serialized rows stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -2118898676527230384L;

    private Long packageId;

    private String estateName; // 楼盘名称
    private String packageName; // 规则包名称
    /**
     * Ratios arrive as preformatted text; nothing here parses them or checks their range.
     */
    private String receivableTotalStr; // 开发商应收比例
    private String payableTotalStr; // 渠道商应付比例
    private String auditNodeName; // 审批节点

    /**
     * Primitive, so a row built without setting it reports 0 rather than null; auditStatus behaves
     * the same way.
     */
    private long createTime;
    private int auditStatus;
    /**
     * Because the accessors are isSelect() and setSelect(), bean tools see this as a property
     * named select, not isSelect.
     */
    private boolean isSelect;
    /**
     * The setter assigns the caller's list directly and the getter returns it, so both sides share
     * one list.
     */
    private List<PackageAgentPayableRule> agentPayableRules; // 应付规则

    private String receivableCustStr; // 应收客户提成
    private String receivableDevStr; // 应收开发商提成

    /**
     * Stored as an int flag; an unset value reads as 0.
     */
    private int enableAgentChannel; // 是否启用渠道商

    private int status;

    /**
     * Boxed unlike the int flags above, so null here means the value was never set.
     */
    private Integer isFactoring;

    /**
     * 可保理应付比重
     */
    private BigDecimal totalSettleablePercent;

    /**
     * 可保理应收比率
     */
    private BigDecimal totalReceivablePercent;

    /**
     * 当前可保理应付金额
     */
    private Long totalSettleableAmount;

    /**
     * Paired with totalReceivablePercent the way totalSettleableAmount pairs with
     * totalSettleablePercent; all four are set independently and nothing keeps them consistent.
     */
    private Long totalReceivableAmount;

    public Long getPackageId() {
        return packageId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getReceivableTotalStr() {
        return receivableTotalStr;
    }

    public void setReceivableTotalStr(String receivableTotalStr) {
        this.receivableTotalStr = receivableTotalStr;
    }

    public String getPayableTotalStr() {
        return payableTotalStr;
    }

    public void setPayableTotalStr(String payableTotalStr) {
        this.payableTotalStr = payableTotalStr;
    }

    public String getAuditNodeName() {
        return auditNodeName;
    }

    public void setAuditNodeName(String auditNodeName) {
        this.auditNodeName = auditNodeName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public List<PackageAgentPayableRule> getAgentPayableRules() {
        return agentPayableRules;
    }

    public void setAgentPayableRules(List<PackageAgentPayableRule> agentPayableRules) {
        this.agentPayableRules = agentPayableRules;
    }

    public String getReceivableCustStr() {
        return receivableCustStr;
    }

    public void setReceivableCustStr(String receivableCustStr) {
        this.receivableCustStr = receivableCustStr;
    }

    public String getReceivableDevStr() {
        return receivableDevStr;
    }

    public void setReceivableDevStr(String receivableDevStr) {
        this.receivableDevStr = receivableDevStr;
    }

    public int getEnableAgentChannel() {
        return enableAgentChannel;
    }

    public void setEnableAgentChannel(int enableAgentChannel) {
        this.enableAgentChannel = enableAgentChannel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Named getIsFactoring, so bean tools expose the property as isFactoring.
     */
    public Integer getIsFactoring() {
        return isFactoring;
    }

    public void setIsFactoring(Integer isFactoring) {
        this.isFactoring = isFactoring;
    }

    /**
     * Returned as given; no scale or rounding is applied to the BigDecimal.
     */
    public BigDecimal getTotalSettleablePercent() {
        return totalSettleablePercent;
    }

    public void setTotalSettleablePercent(BigDecimal totalSettleablePercent) {
        this.totalSettleablePercent = totalSettleablePercent;
    }

    public BigDecimal getTotalReceivablePercent() {
        return totalReceivablePercent;
    }

    public void setTotalReceivablePercent(BigDecimal totalReceivablePercent) {
        this.totalReceivablePercent = totalReceivablePercent;
    }

    public Long getTotalSettleableAmount() {
        return totalSettleableAmount;
    }

    public void setTotalSettleableAmount(Long totalSettleableAmount) {
        this.totalSettleableAmount = totalSettleableAmount;
    }

    public Long getTotalReceivableAmount() {
        return totalReceivableAmount;
    }

    public void setTotalReceivableAmount(Long totalReceivableAmount) {
        this.totalReceivableAmount = totalReceivableAmount;
    }
}

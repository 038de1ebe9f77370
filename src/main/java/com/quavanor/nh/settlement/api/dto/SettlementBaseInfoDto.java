/*
 * Serializable summary of one settlement: id, name, project, status and audit status codes, a
 * factoring value, contract party, linked project business id and title, and a creation time.
 * Fields are set one at a time through plain setters, with no validation or derived values.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;

public class SettlementBaseInfoDto implements Serializable {
    private Long settlementId;
    private String settlementName;
    private Long projectId;
    /**
     * status and auditStatus are separate Byte codes, and nothing here ties a value of one to a
     * value of the other.
     */
    private Byte status;
    private Byte auditStatus;
    /**
     * This is an Integer rather than a Boolean, so it can hold any int or null. Compare it with
     * equals, because == on Integer compares references outside the cached range of -128 to 127.
     */
    private Integer isFactoring;
    private String contractParty;
    /**
     * The project business id and title are set separately, so a title may be present without its
     * id or the reverse.
     */
    private Long projectBusinessId;
    private String projectBusinessTitle;
    /**
     * Stored as a raw Long with no conversion; it is null until setCreateTime is called.
     */
    private Long createTime;

    public Long getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(Long settlementId) {
        this.settlementId = settlementId;
    }

    public String getSettlementName() {
        return settlementName;
    }

    public void setSettlementName(String settlementName) {
        this.settlementName = settlementName;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Byte getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Byte auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getIsFactoring() {
        return isFactoring;
    }

    public void setIsFactoring(Integer isFactoring) {
        this.isFactoring = isFactoring;
    }

    public String getContractParty() {
        return contractParty;
    }

    public void setContractParty(String contractParty) {
        this.contractParty = contractParty;
    }

    public Long getProjectBusinessId() {
        return projectBusinessId;
    }

    public void setProjectBusinessId(Long projectBusinessId) {
        this.projectBusinessId = projectBusinessId;
    }

    public String getProjectBusinessTitle() {
        return projectBusinessTitle;
    }

    public void setProjectBusinessTitle(String projectBusinessTitle) {
        this.projectBusinessTitle = projectBusinessTitle;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}

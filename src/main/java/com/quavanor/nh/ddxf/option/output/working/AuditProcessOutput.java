/*
 * Describes one entry of an audit process listing: the process type and name, the business record
 * it concerns with its title and name, its project, a realName, and the audit state with node,
 * auditor, times and a detail page link. The primitive fields processType, businessId and
 * auditStatus always hold a number and default to 0, while the boxed projectId, auditTime and
 * createTime stay null until set. Every value is stored as supplied, and nothing here cross-checks
 * fields.
 */
package com.quavanor.nh.ddxf.option.output.working;

import java.io.Serializable;

public class AuditProcessOutput implements Serializable {
    private int processType;
    private String processName;
    /**
     * A primitive long, so a missing business id appears as 0 rather than null.
     */
    private long businessId;
    private String businessTitle;
    private String businessName;
    private Long projectId;
    private String projectName;
    private String realName;
    /**
     * A primitive int code with no values defined in this class, and an unset status reads as 0.
     */
    private int auditStatus;
    private String auditNode;
    private String auditRealName;
    /**
     * A boxed Long, so it can stay null for an entry that has an auditStatus but no audit time
     * set.
     */
    private Long auditTime;
    private Long createTime;
    /**
     * Stored as supplied; this class neither builds nor checks the link.
     */
    private String detailPageUrl;

    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public String getBusinessTitle() {
        return businessTitle;
    }

    public void setBusinessTitle(String businessTitle) {
        this.businessTitle = businessTitle;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditNode() {
        return auditNode;
    }

    public void setAuditNode(String auditNode) {
        this.auditNode = auditNode;
    }

    public String getAuditRealName() {
        return auditRealName;
    }

    public void setAuditRealName(String auditRealName) {
        this.auditRealName = auditRealName;
    }

    public Long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Long auditTime) {
        this.auditTime = auditTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getDetailPageUrl() {
        return detailPageUrl;
    }

    public void setDetailPageUrl(String detailPageUrl) {
        this.detailPageUrl = detailPageUrl;
    }
}

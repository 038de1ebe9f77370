/*
 * A paged filter for listing packages by branch, project, status and audit status.
 */
package com.quavanor.nh.ddxf.option.input.packages;

import java.io.Serializable;

public class PackageListInput implements Serializable {
    /**
     * The filters are wrappers and may be null, which keeps an unset filter apart from a value of
     * 0.
     */
    private Long branchId;
    private Long projectId;
    private Integer status;
    private Integer auditStatus;
    /**
     * pageNo and pageSize are primitive ints that default to 0 and are not range-checked here, so
     * whether paging starts at 0 or 1 is up to the reader.
     */
    private int pageNo;
    private int pageSize;

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

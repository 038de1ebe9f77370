/*
 * Carries an audit decision for a project operation plan: the plan id, a status and a remark.
 * setStatus and setRemark return this for chaining, but setProjectOperatePlanId returns void, so
 * the id has to be set in its own statement.
 */
package com.evrivo.project.entity.input;

public class ProjectOperationPlanAuditInput {
    private Long projectOperatePlanId;

    private Integer status;

    private String remark;

    public Long getProjectOperatePlanId() {
        return projectOperatePlanId;
    }

    public void setProjectOperatePlanId(Long projectOperatePlanId) {
        this.projectOperatePlanId = projectOperatePlanId;
    }

    public Integer getStatus() {
        return status;
    }

    public ProjectOperationPlanAuditInput setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public ProjectOperationPlanAuditInput setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}

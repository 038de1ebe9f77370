/*
 * Holds a coupon's description fields and its approval flow, each with a plain getter and setter.
 */
package com.evrivo.project.entity.output;

import com.evrivo.project.entity.projo.WorkflowInfo;
import java.io.Serializable;

/**
 * Approval detail of a coupon: its description and the approval flow.
 */
public class CouponAuditInfoResp implements Serializable {
    private String couponInfo;
    private String content;
    /**
     * A nested WorkflowInfo object; it is null until set or filled.
     */
    private WorkflowInfo workflowInfo;

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public WorkflowInfo getWorkflowInfo() {
        return workflowInfo;
    }

    public void setWorkflowInfo(WorkflowInfo workflowInfo) {
        this.workflowInfo = workflowInfo;
    }
}

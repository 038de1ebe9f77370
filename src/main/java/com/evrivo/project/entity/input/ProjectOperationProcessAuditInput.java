/*
 * Holds a process id, an approval status and a remark, each set through a setter; the same shape
 * serves both an audit and a comment.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

/**
 * Body of an audit or comment on a project manager sub-table.
 */
public class ProjectOperationProcessAuditInput implements Serializable {
    private long processId;
    /**
     * An int code that the class neither defines nor checks.
     */
    private int approveStatus;
    private String remark;

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

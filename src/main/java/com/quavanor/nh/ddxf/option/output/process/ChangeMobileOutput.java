/*
 * Summarises one mobile-change request: when it was applied for, a text status, its change id and
 * a workflow end marker.
 */
package com.quavanor.nh.ddxf.option.output.process;

import java.io.Serializable;

public class ChangeMobileOutput implements Serializable {
    private Long applyTime;
    private String approveStatusDesc;
    private Long changeId;
    /**
     * wfIsEnd is a Byte rather than a boolean, so it can be null or any byte value; this class
     * attaches no meaning to its values.
     */
    private Byte wfIsEnd;

    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }

    public String getApproveStatusDesc() {
        return approveStatusDesc;
    }

    public void setApproveStatusDesc(String approveStatusDesc) {
        this.approveStatusDesc = approveStatusDesc;
    }

    public Long getChangeId() {
        return changeId;
    }

    public void setChangeId(Long changeId) {
        this.changeId = changeId;
    }

    public Byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(Byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }
}

/*
 * Carries the state of one application's approval flow: the application id, current workflow node
 * code, an end flag, a remark, the creation time, whether the current user may audit, the list of
 * approve nodes, and the approval status with its text description. It has plain getters and
 * setters only, and no logic links the fields.
 */
package com.quavanor.nh.ddxf.pojo.flow;

import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;

import java.util.List;

public class BaseFlowDto {
    /**
     * 方案Id
     */
    private long applyId;

    private String wfNodeCode;
    /**
     * This field is boxed but starts at -1, and its setter accepts only a primitive byte, so
     * getWfIsEnd can always unbox it. The value stays -1 until setWfIsEnd is called.
     */
    private Byte wfIsEnd = -1;
    private String applyRemark;
    /**
     * createTime and canAudit are wrapper types with no default, so their getters return null
     * until set, and callers must check before unboxing.
     */
    private Long createTime;
    private Integer canAudit;
    private List<ApproveNode> approveNodes;
    private String approveStatusDesc;
    /**
     * This has the same -1 default and primitive-only setter as wfIsEnd, so getApproveStatus never
     * unboxes a null.
     */
    private Byte approveStatus = -1;

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public String getWfNodeCode() {
        return wfNodeCode;
    }

    public void setWfNodeCode(String wfNodeCode) {
        this.wfNodeCode = wfNodeCode;
    }

    public byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getCanAudit() {
        return canAudit;
    }

    public void setCanAudit(Integer canAudit) {
        this.canAudit = canAudit;
    }

    public List<ApproveNode> getApproveNodes() {
        return approveNodes;
    }

    public void setApproveNodes(List<ApproveNode> approveNodes) {
        this.approveNodes = approveNodes;
    }

    public String getApproveStatusDesc() {
        return approveStatusDesc;
    }

    public void setApproveStatusDesc(String approveStatusDesc) {
        this.approveStatusDesc = approveStatusDesc;
    }

    public byte getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(byte approveStatus) {
        this.approveStatus = approveStatus;
    }
}

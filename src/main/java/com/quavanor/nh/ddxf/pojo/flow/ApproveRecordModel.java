package com.quavanor.nh.ddxf.pojo.flow;

import java.io.Serializable;

public class ApproveRecordModel implements Serializable {
    private String nodeName;
    private String approveRemark;
    /**
     * createBy holds the creator's id and createUserName holds the name, and nothing here checks
     * that they refer to the same user.
     */
    private Long createBy;
    private String createUserName;
    /**
     * Boxed, so a missing time is null.
     */
    private Long createTime;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getApproveRemark() {
        return approveRemark;
    }

    public void setApproveRemark(String approveRemark) {
        this.approveRemark = approveRemark;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}

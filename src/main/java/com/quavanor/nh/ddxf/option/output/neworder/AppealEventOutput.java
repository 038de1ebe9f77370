/*
 * Records one event in an appeal's history: the node name, who created it, when it was created,
 * and the approval remark.
 */
package com.quavanor.nh.ddxf.option.output.neworder;

import java.io.Serializable;

public class AppealEventOutput implements Serializable {
    private String nodeName;
    private String createUserName;
    /**
     * createTime is a primitive long, so it reads 0 when never set and cannot be null, unlike the
     * boxed time fields in the other outputs.
     */
    private long createTime;
    private String approveRemark;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getApproveRemark() {
        return approveRemark;
    }

    public void setApproveRemark(String approveRemark) {
        this.approveRemark = approveRemark;
    }
}

/*
 * Holds the summary fields shared by appeal review outputs: appeal id, type and its text, progress
 * text, submit time, whether the workflow has ended, the current node's code and name, and two
 * display hints. All fields are wrapper types, so unset values are null, except
 * linkDetailPageFlag, which starts as true. Codes and their texts are stored side by side and set
 * separately, so nothing here keeps them consistent.
 */
package com.quavanor.nh.ddxf.option.output.flow;

import java.io.Serializable;

/**
 * 客户名单审核基础类
 */
public class ComplaintBaseOutput implements Serializable {

    private static final long serialVersionUID = 5283461210805659106L;

    private Long changeId; //申诉编号

    private Integer appealType; //申诉类型

    /**
     * Text for appealType; it is filled by callers, not derived here.
     */
    private String appealTypeDesc;

    private String appealStatusDesc; //申诉进度

    private Long createTime; //提交时间

    private Byte wfIsEnd; //申请类工作流是否结束（0：未结束，1：已结束）

    /**
     * Code and name of the current node are set separately and may disagree if only one is
     * updated.
     */
    private String currentNodeCode;

    private String currentNodeName;

    /**
     * Starts true on every new instance and stays true unless set to false or null.
     */
    private Boolean linkDetailPageFlag = true;

    private Integer linkType; // 0 PC 红色  1 app 绿色

    public Long getChangeId() {
        return changeId;
    }

    public void setChangeId(Long changeId) {
        this.changeId = changeId;
    }

    public Integer getAppealType() {
        return appealType;
    }

    public void setAppealType(Integer appealType) {
        this.appealType = appealType;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Null when never set, which is distinct from 0, meaning not ended.
     */
    public Byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(Byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }

    public String getAppealStatusDesc() {
        return appealStatusDesc;
    }

    public void setAppealStatusDesc(String appealStatusDesc) {
        this.appealStatusDesc = appealStatusDesc;
    }

    public String getAppealTypeDesc() {
        return appealTypeDesc;
    }

    public void setAppealTypeDesc(String appealTypeDesc) {
        this.appealTypeDesc = appealTypeDesc;
    }

    public String getCurrentNodeCode() {
        return currentNodeCode;
    }

    public void setCurrentNodeCode(String currentNodeCode) {
        this.currentNodeCode = currentNodeCode;
    }

    public String getCurrentNodeName() {
        return currentNodeName;
    }

    public void setCurrentNodeName(String currentNodeName) {
        this.currentNodeName = currentNodeName;
    }

    /**
     * May return null if null was set, so unboxing it without a check can throw.
     */
    public Boolean getLinkDetailPageFlag() {
        return linkDetailPageFlag;
    }

    public void setLinkDetailPageFlag(Boolean linkDetailPageFlag) {
        this.linkDetailPageFlag = linkDetailPageFlag;
    }

    /**
     * Null when unset; only 0 and 1 are given meanings in the field comment.
     */
    public Integer getLinkType() {
        return linkType;
    }

    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }
}

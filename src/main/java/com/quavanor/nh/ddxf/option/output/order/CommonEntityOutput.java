/*
 * Generic row describing an appeal or change on an order. It holds change and order ids, a
 * workflow-end byte, creation time, appeal status and type descriptions, appeal type and link type
 * codes, and a flag for linking to a detail page. Only appealTypeDesc has a starting value; the
 * other object fields start null, and the primitives start at 0 or false.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

/**
 * 通用实体
 */
public class CommonEntityOutput implements Serializable {

    private static final long serialVersionUID = -2168324961514391757L;

    private Long changeId;

    private Long orderId;

    /**
     * wfIsEnd is a boxed Byte, so it can be null until set, in addition to its byte values.
     */
    private Byte wfIsEnd;

    private Long createTime;

    private String appealStatusDesc;

    /**
     * Starts as an empty string, so a row that never receives a type description carries an empty
     * string rather than null. An explicit setAppealTypeDesc(null) still replaces it with null.
     */
    private String appealTypeDesc="";

    private boolean linkDetailPageFlag;

    private int appealType;

    private int linkType;

    public Long getChangeId() {
        return changeId;
    }

    public void setChangeId(Long changeId) {
        this.changeId = changeId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(Byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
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

    public boolean isLinkDetailPageFlag() {
        return linkDetailPageFlag;
    }

    /**
     * linkDetailPageFlag and linkType are set independently; nothing here requires a link type
     * when the flag is true.
     */
    public void setLinkDetailPageFlag(boolean linkDetailPageFlag) {
        this.linkDetailPageFlag = linkDetailPageFlag;
    }

    public int getAppealType() {
        return appealType;
    }

    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }
}

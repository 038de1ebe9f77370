/*
 * Describes one file attached to an order appeal: its own ID, a type code, the ID of the appeal it
 * belongs to, and its address.
 */
package com.quavanor.nh.ddxf.option.output.neworder;

import java.io.Serializable;

/**
 * 订单申诉附件信息
 */
public class OrderAppealAttachModel implements Serializable {

    /**
     * id
     */
    private Long attachId;
    /**
     * 附件类型
     */
    private Byte attachType;
    /**
     * appealId
     */
    private Long appealId;
    /**
     * 附件地址
     */
    private String attachUrl;

    /**
     * The no-argument constructor leaves every field null.
     */
    public OrderAppealAttachModel() {

    }

    /**
     * Sets only the address; ID, type and appeal ID stay null until their setters run.
     */
    public OrderAppealAttachModel(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public Long getAttachId() {
        return attachId;
    }

    public void setAttachId(Long attachId) {
        this.attachId = attachId;
    }

    public Byte getAttachType() {
        return attachType;
    }

    public void setAttachType(Byte attachType) {
        this.attachType = attachType;
    }

    public Long getAppealId() {
        return appealId;
    }

    public void setAppealId(Long appealId) {
        this.appealId = appealId;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    /**
     * Prints all four fields; null ones print as the text null, and the address is wrapped in
     * single quotes, e.g. attachUrl='x'.
     */
    @Override
    public String toString() {
        return "OrderAppealAttachModel{" +
                "attachId=" + attachId +
                ", attachType=" + attachType +
                ", appealId=" + appealId +
                ", attachUrl='" + attachUrl + '\'' +
                '}';
    }
}

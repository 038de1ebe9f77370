/*
 * Describes one IM message to send: a message type, the project it belongs to, text or an image
 * with its width and height, a receiver title, a MassReceiverDto listing receivers, a cloud group
 * id and a list of business ids. Which fields matter depends on msgType, and that is decided by
 * the code that reads the message. This class checks none of the fields.
 */
package com.quavanor.nh.ddxf.option.input.im;

import java.io.Serializable;
import java.util.List;

public class ImMsgInput implements Serializable {
    private int msgType;
    private long projectId;
    private String text;
    private String imageUrl;
    /**
     * Width and height are ints and default to 0 when no image size is sent.
     */
    private int width;
    private int height;
    private String receiverTitle;
    /**
     * Null unless set; the receiver list itself sits inside that object, not here.
     */
    private MassReceiverDto massReceiverDto;
    private String cloudGroupId;
    private List<Long> businessIds;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getReceiverTitle() {
        return receiverTitle;
    }

    public void setReceiverTitle(String receiverTitle) {
        this.receiverTitle = receiverTitle;
    }

    public MassReceiverDto getMassReceiverDto() {
        return massReceiverDto;
    }

    public void setMassReceiverDto(MassReceiverDto massReceiverDto) {
        this.massReceiverDto = massReceiverDto;
    }

    public String getCloudGroupId() {
        return cloudGroupId;
    }

    public void setCloudGroupId(String cloudGroupId) {
        this.cloudGroupId = cloudGroupId;
    }

    public List<Long> getBusinessIds() {
        return businessIds;
    }

    public void setBusinessIds(List<Long> businessIds) {
        this.businessIds = businessIds;
    }
}

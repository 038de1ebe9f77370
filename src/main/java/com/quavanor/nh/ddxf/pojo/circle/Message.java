/*
 * Carries one circle notification as a serializable bean. It holds ids, display text, an image
 * reference, a creation time and the user it came from. Each accessor reads or writes only its own
 * field, with no checks, so every value is exactly what the last setter stored. Because sourceUser
 * is a non-transient field, serializing a Message also serializes the referenced User, so that
 * type must be serializable too.
 */
package com.quavanor.nh.ddxf.pojo.circle;

import com.quavanor.nh.ddxf.pojo.user.User;
import java.io.Serializable;

public class Message implements Serializable {
    private int messageType;
    private String messageTitle;
    private String houseCircleId;
    private String commentId;
    private String circleAbstract;
    private String content;
    private String houseName;
    private String image;
    /**
     * Boxed, so an unset creation time stays null, and callers that unbox it must check for null
     * first.
     */
    private Long createTime;
    private User sourceUser;
    /**
     * A primitive count that starts at zero, so an unset total cannot be told apart from a real
     * zero.
     */
    private int unReadMsgTotal;
    private int messageRequestType;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getHouseCircleId() {
        return houseCircleId;
    }

    public void setHouseCircleId(String houseCircleId) {
        this.houseCircleId = houseCircleId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCircleAbstract() {
        return circleAbstract;
    }

    public void setCircleAbstract(String circleAbstract) {
        this.circleAbstract = circleAbstract;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public User getSourceUser() {
        return sourceUser;
    }

    public void setSourceUser(User sourceUser) {
        this.sourceUser = sourceUser;
    }

    public int getUnReadMsgTotal() {
        return unReadMsgTotal;
    }

    public void setUnReadMsgTotal(int unReadMsgTotal) {
        this.unReadMsgTotal = unReadMsgTotal;
    }

    public int getMessageRequestType() {
        return messageRequestType;
    }
}

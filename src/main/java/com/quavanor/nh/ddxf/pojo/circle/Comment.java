/*
 * Represents one comment on a house circle, identified by string ids, with its text, a User
 * object, and the id and name of the user being replied to.
 */
package com.quavanor.nh.ddxf.pojo.circle;

import com.quavanor.nh.ddxf.pojo.user.User;
import java.io.Serializable;

public class Comment implements Serializable {
    private String commentId;
    /**
     * Holds a HouseCircle id as a string, matching the String id type that HouseCircle uses.
     */
    private String houseCircleId;
    private String commentContent;
    private User user;
    /**
     * A boxed Long that is null until set, and replyUserName is set separately, so the two may not
     * match.
     */
    private Long replyUserId;
    private String replyUserName;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getHouseCircleId() {
        return houseCircleId;
    }

    public void setHouseCircleId(String houseCircleId) {
        this.houseCircleId = houseCircleId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Long getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(Long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }
}

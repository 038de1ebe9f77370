/*
 * Carries a new comment: the key of the dynamic it belongs to, a parent comment id, the comment
 * text and the User who writes it.
 */
package com.quavanor.nh.ddxf.option.input.circle;

import com.quavanor.nh.ddxf.pojo.user.User;
import java.io.Serializable;

public class CommentInput implements Serializable {
    private String dynamicKey;
    /**
     * Kept as a String, like dynamicKey, so no numeric parsing happens here.
     */
    private String commentParentId;
    private String commentContent;
    /**
     * The User is held by reference, so edits made to it after setUser show through.
     */
    private User user;

    public String getDynamicKey() {
        return dynamicKey;
    }

    public void setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public String getCommentParentId() {
        return commentParentId;
    }

    public void setCommentParentId(String commentParentId) {
        this.commentParentId = commentParentId;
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
}

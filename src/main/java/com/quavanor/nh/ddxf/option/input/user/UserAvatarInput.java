/*
 * Pairs a user id with an avatar URL, set through either the two-argument constructor or the
 * setters.
 */
package com.quavanor.nh.ddxf.option.input.user;

import java.io.Serializable;

public class UserAvatarInput implements Serializable {
    /**
     * userId is a Long and may be null, and the URL is stored without checks.
     */
    private Long userId;
    private String avatarUrl;

    public UserAvatarInput() {
    }

    public UserAvatarInput(Long userId, String avatarUrl) {
        this.userId = userId;
        this.avatarUrl = avatarUrl;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}

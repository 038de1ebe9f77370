/*
 * Links a WeChat group to a project and a user through plain getters and setters. The group is
 * described by its id, its name, the URL of its QR code and that code's expiry time. It implements
 * Serializable without declaring a serialVersionUID, so the JVM derives one from the class
 * structure and any change to the fields changes it.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

public class AddWechatGroup4ProjectReq implements Serializable{

    /**
     * Every field is a boxed type, so a field that is never set reads back as null rather than 0.
     */
    private Long projectId;

    private Long userId;

    private String wechatGroupName;

    private String wechatGroupCodeUrl;

    /**
     * The expiry is a Long; this class sets no unit for it and stores whatever value it is given.
     */
    private Long wechatQrcodeExpireTime;

    private Long wechatGroupId;

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getWechatGroupName() {
        return wechatGroupName;
    }

    public void setWechatGroupName(String wechatGroupName) {
        this.wechatGroupName = wechatGroupName;
    }

    public String getWechatGroupCodeUrl() {
        return wechatGroupCodeUrl;
    }

    public void setWechatGroupCodeUrl(String wechatGroupCodeUrl) {
        this.wechatGroupCodeUrl = wechatGroupCodeUrl;
    }

    public Long getWechatQrcodeExpireTime() {
        return wechatQrcodeExpireTime;
    }

    public void setWechatQrcodeExpireTime(Long wechatQrcodeExpireTime) {
        this.wechatQrcodeExpireTime = wechatQrcodeExpireTime;
    }

    public Long getWechatGroupId() {
        return wechatGroupId;
    }

    public void setWechatGroupId(Long wechatGroupId) {
        this.wechatGroupId = wechatGroupId;
    }
}

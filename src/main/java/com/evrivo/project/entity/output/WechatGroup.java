/*
 * Serializable holder for a group's id, name, QR code link, expiry time, public flag, expired flag
 * and project id, with one getter and setter pair per field and no logic between them.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

public class WechatGroup implements Serializable {
    /**
     *  微信群ID
     */
    private Long wechatGroupId;
    /**
     *  微信群名称
     */
    private String wechatGroupName;
    /**
     *  微信群二维码链接
     */
    private String wechatGroupCodeUrl;
    /**
     *  失效时间
     */
    private Long wechatQrcodeExpireTime;
    /**
     *  是否公开状态
     */
    private Boolean publicStatus;
    /**
     * 二维码是否过期
     */
    private Boolean wechatQrcodeIsExpire;
    /**
     * 项目ID
     */
    private Long projectId;
    public Long getWechatGroupId() {
        return wechatGroupId;
    }

    public void setWechatGroupId(Long wechatGroupId) {
        this.wechatGroupId = wechatGroupId;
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

    /**
     * The expiry time is a Long with no unit fixed in this class, and it is null when never set.
     */
    public Long getWechatQrcodeExpireTime() {
        return wechatQrcodeExpireTime;
    }

    public void setWechatQrcodeExpireTime(Long wechatQrcodeExpireTime) {
        this.wechatQrcodeExpireTime = wechatQrcodeExpireTime;
    }

    /**
     * Both flags are Boolean wrappers, so each can be null as well as true or false, and unboxing
     * an unset flag into a boolean throws NullPointerException.
     */
    public Boolean getPublicStatus() {
        return publicStatus;
    }

    public void setPublicStatus(Boolean publicStatus) {
        this.publicStatus = publicStatus;
    }

    /**
     * This flag is stored separately from wechatQrcodeExpireTime, and nothing here derives one
     * from the other, so a caller that changes the time must also set this flag.
     */
    public Boolean getWechatQrcodeIsExpire() {
        return wechatQrcodeIsExpire;
    }

    public void setWechatQrcodeIsExpire(Boolean wechatQrcodeIsExpire) {
        this.wechatQrcodeIsExpire = wechatQrcodeIsExpire;
    }

    /**
     * projectId links the group to a project and, like the other fields, starts as null.
     */
    public Long getProjectId() { return projectId; }
    public void setProjectId(Long projectId) { this.projectId = projectId; }
}

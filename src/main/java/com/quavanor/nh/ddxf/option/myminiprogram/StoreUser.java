/*
 * Describes a person attached to a store by name, avatar URL, mobile number and WeChat account,
 * all nullable strings.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

import java.io.Serializable;

public class StoreUser implements Serializable {
    private String userName;
    private String avatarUrl;
    /**
     * mobile and wechatAccount mirror the fields of the same names in StoreAdvantageReq, but
     * nothing here links the two.
     */
    private String mobile;
    private String wechatAccount;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }
}

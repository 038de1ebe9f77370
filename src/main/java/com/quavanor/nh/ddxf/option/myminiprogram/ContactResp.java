/*
 * Returns a user's contact details, a mobile number and a WeChat account with its QR code URL, and
 * gives each channel its own public flag.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

import java.io.Serializable;

public class ContactResp implements Serializable {

    /**
     * Both public flags are Boolean wrappers with three states: true, false and null when never
     * set. Unboxing a null flag into a boolean throws NullPointerException, so readers must handle
     * null explicitly.
     */
    private Long userId;
    //联系手机号
    private String mobile;
    // 手机号码是否公开
    private Boolean mobileIsPublic;
    //联系微信号
    private String wechatAccount;
    //微信二维码
    private String wechatQrCodeUrl;
    // 微信是否公开
    private Boolean wechatIsPublic;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the wrapper as stored, null included.
     */
    public Boolean getMobileIsPublic() {
        return mobileIsPublic;
    }

    public void setMobileIsPublic(Boolean mobileIsPublic) {
        this.mobileIsPublic = mobileIsPublic;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

    public String getWechatQrCodeUrl() {
        return wechatQrCodeUrl;
    }

    public void setWechatQrCodeUrl(String wechatQrCodeUrl) {
        this.wechatQrCodeUrl = wechatQrCodeUrl;
    }

    public Boolean getWechatIsPublic() {
        return wechatIsPublic;
    }

    public void setWechatIsPublic(Boolean wechatIsPublic) {
        this.wechatIsPublic = wechatIsPublic;
    }
}

/*
 * Holds a store id, a mobile number and a WeChat account, each set through a setter. The class
 * does not check the format of the phone number or the account.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

/**
 * Body of the request that edits a store's contact phone and WeChat account.
 */
public class ContactInfoEditReq implements Serializable {
    /**
     * Names the store whose contact details are edited; it is 0 until set.
     */
    private long storeId;
    private String mobile;
    private String wechatAccount;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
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

/*
 * Holds the confirming user's name and mobile number as strings, the same pair AgentInfo has
 * without the id.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

/**
 * The user who confirmed a guide.
 */
public class ConfirmUserInfo implements Serializable {
    private String userName;
    private String mobile;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

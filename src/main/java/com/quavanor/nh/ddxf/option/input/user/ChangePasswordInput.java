/*
 * Carries the account name, mobile number and two password strings for a password change.
 */
package com.quavanor.nh.ddxf.option.input.user;

import java.io.Serializable;

public class ChangePasswordInput implements Serializable {
    private String accountName;
    private String mobile;
    /**
     * password and pass are two distinct fields, and the class does not relate them, so their
     * roles are decided by whoever reads them.
     */
    private String password;
    private String pass;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}

/*
 * A login request with a type code, account name, password and auth code.
 */
package com.quavanor.nh.ddxf.option.input.user;

import java.io.Serializable;

public class LoginInput implements Serializable {
    /**
     * loginType is a primitive int that defaults to 0. Nothing here decides which of password or
     * authCode must be set for a given type.
     */
    private int loginType;
    private String accountName;
    private String password;
    private String authCode;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}

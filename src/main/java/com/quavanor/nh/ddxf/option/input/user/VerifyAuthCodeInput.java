/*
 * Pairs a mobile number with an auth code for verification. The two-argument constructor sets
 * both.
 */
package com.quavanor.nh.ddxf.option.input.user;

import java.io.Serializable;

public class VerifyAuthCodeInput implements Serializable {
    /**
     * Neither string is checked here for format or null.
     */
    private String mobile;
    private String authCode;

    public VerifyAuthCodeInput() {
    }

    public VerifyAuthCodeInput(String mobile, String authCode) {
        this.mobile = mobile;
        this.authCode = authCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}

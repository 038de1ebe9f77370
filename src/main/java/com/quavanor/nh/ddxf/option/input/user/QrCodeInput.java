/*
 * Wraps one token string. The one-argument constructor sets it, and the empty one leaves it null
 * until setToken is called.
 */
package com.quavanor.nh.ddxf.option.input.user;

import java.io.Serializable;

public class QrCodeInput implements Serializable {
    private String token;

    public QrCodeInput() {
    }

    public QrCodeInput(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

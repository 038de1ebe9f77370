/*
 * Carries an action code and a dynamicKey string; action is a primitive int, so an unset action
 * reads as 0 and can never be null.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

public class FabulousReq implements Serializable {

    private int action;

    private String dynamicKey;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getDynamicKey() {
        return dynamicKey;
    }

    public void setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
    }
}

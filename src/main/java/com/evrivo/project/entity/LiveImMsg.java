/*
 * Holds one chat line as a sender name and a conent string, each with a plain getter and setter;
 * the class is serializable.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * One chat message shown in a live room.
 */
public class LiveImMsg implements Serializable {
    private String userName;
    private String conent;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getConent() {
        return conent;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }
}

/*
 * A read-only pair of the IM user id and the signature it logs in with; nothing in this class sets
 * or checks either value.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

/**
 * The IM account of the logged-in user: its IM user id and the signature it logs in with.
 */
public class TimUserInfo implements Serializable {

    private String timId;
    private String timSig;

    public String getTimId() {
        return timId;
    }

    public String getTimSig() {
        return timSig;
    }
}

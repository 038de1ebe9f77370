/*
 * Pairs a tag's text with a flag that records whether the user picked it.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

/**
 * A feedback tag; chiose is whether the user picked it.
 */
public class TagInfo implements Serializable {
    private String value;
    /**
     * Defaults to false, so every tag starts unpicked until setChiose(true) is called.
     */
    private boolean chiose;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChiose() {
        return chiose;
    }

    public void setChiose(boolean chiose) {
        this.chiose = chiose;
    }
}

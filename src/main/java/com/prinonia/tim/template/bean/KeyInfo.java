/*
 * Read-only bean for one line of a report form: a key and its value, both Strings.
 */
package com.prinonia.tim.template.bean;

import java.io.Serializable;

/**
 * One key-value line of a report form message.
 */
public class KeyInfo implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Serializable pair of integer setting codes, readable only through getters.
 */
package com.quavanor.nh.ddxf.pojo.user;

import java.io.Serializable;

/**
 * One setting of the user: its business type (1 report notices, 2 guide notices) and value (1 on,
 * 0 off).
 */
public class UserConfig implements Serializable {

    /**
     * There are no setters, so these private ints change only through reflection-based
     * deserialization, and a value that is never written stays 0.
     */
    private int businessType;
    private int businessValue;

    public int getBusinessType() {
        return businessType;
    }

    public int getBusinessValue() {
        return businessValue;
    }
}

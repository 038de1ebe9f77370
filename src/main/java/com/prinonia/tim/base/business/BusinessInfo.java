/*
 * Serializable so that a list of shortcuts can travel in BusinessFragment's argument Bundle.
 */
package com.prinonia.tim.base.business;

import java.io.Serializable;

/**
 * One shortcut of the chat's business panel ("想发送"): its code (an ImTypeEnum type, as text) and name.
 */
public class BusinessInfo implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

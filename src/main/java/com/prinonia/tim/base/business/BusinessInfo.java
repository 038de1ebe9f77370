package com.prinonia.tim.base.business;

import java.io.Serializable;

/**
 * One shortcut of the chat's business panel ("想发送"): its code (an ImTypeEnum type) and name.
 */
public class BusinessInfo implements Serializable {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

/*
 * Serializable pair of a coupon holder's name and mobile number, both Strings that stay null until
 * set.
 */
package com.evrivo.project.entity.projo;

import java.io.Serializable;

/**
 * The agent who holds a coupon code.
 */
public class Realtor implements Serializable {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

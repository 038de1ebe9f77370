/*
 * Holds a single project name with a plain getter and setter; the class is serializable.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * The project a coupon code belongs to.
 */
public class ProjcetEntity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

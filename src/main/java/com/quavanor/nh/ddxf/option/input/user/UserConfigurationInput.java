/*
 * Sets one user configuration entry as a pair of int codes: a business type and its value.
 */
package com.quavanor.nh.ddxf.option.input.user;

import java.io.Serializable;

public class UserConfigurationInput implements Serializable {
    /**
     * Both are primitives, so an omitted one arrives as 0.
     */
    private int businessType;
    private int businessValue;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getBusinessValue() {
        return businessValue;
    }

    public void setBusinessValue(int businessValue) {
        this.businessValue = businessValue;
    }
}

/*
 * Request input for a package change appeal. It adds the target package id, which is null until
 * set, to the members inherited from OrderAppealBaseInput.
 */
package com.quavanor.nh.ddxf.option.order;

import java.io.Serializable;

public class OrderPackageAppealInput extends OrderAppealBaseInput implements Serializable {
    private static final long serialVersionUID = -8631535300042619292L;

    /**
     * 套餐Id
     */
    private Long toPackageId;

    public Long getToPackageId() {
        return toPackageId;
    }

    public void setToPackageId(Long toPackageId) {
        this.toPackageId = toPackageId;
    }
}

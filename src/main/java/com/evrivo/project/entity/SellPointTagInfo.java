/*
 * Holds a selling-point tag's id, name, description and a local isChecked flag. The fields are
 * protected, so subclasses can read them directly.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * A selling-point tag of a project; isChecked marks the tags picked on the selling-point screens.
 */
public class SellPointTagInfo implements Serializable {
    /**
     * An int id, whereas most other records in this package use long ids.
     */
    protected int sellingPointTagId;
    protected String sellingPointTagName;
    protected String desc;
    /**
     * False on a new tag; only setChecked changes it.
     */
    protected boolean isChecked;

    public int getSellingPointTagId() {
        return sellingPointTagId;
    }

    public void setSellingPointTagId(int sellingPointTagId) {
        this.sellingPointTagId = sellingPointTagId;
    }

    public String getSellingPointTagName() {
        return sellingPointTagName;
    }

    public void setSellingPointTagName(String sellingPointTagName) {
        this.sellingPointTagName = sellingPointTagName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

/*
 * Adds chosen content text and an edit flag to a selling point tag.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

public class SellPointInfo extends SellPointTagInfo implements Serializable {
    private String sellingPointContent = "";

    public String getSellingPointContent() {
        return sellingPointContent;
    }

    public void setSellingPointContent(String sellingPointContent) {
        this.sellingPointContent = sellingPointContent;
    }

    /**
     * As the only constructor it removes the implicit no-argument one, so each instance needs a
     * tag id, name and description; content starts empty and isEdit false.
     */
    public SellPointInfo(int sellingPointTagId, String sellingPointTagName, String desc) {
        this.sellingPointTagId = sellingPointTagId;
        this.sellingPointTagName = sellingPointTagName;
        this.desc = desc;
    }

    private boolean isEdit = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}

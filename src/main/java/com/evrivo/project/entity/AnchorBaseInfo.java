/*
 * Holds a live room anchor's id, name and role, each with a plain getter and setter; the class is
 * serializable.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * The anchor (creator) of a live room.
 */
public class AnchorBaseInfo implements Serializable {
    /**
     * Boxed, so a missing id stays null rather than becoming 0.
     */
    private Long anchorId;
    private String anchorName;
    private String anchorRole;

    public Long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(Long anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorRole() {
        return anchorRole;
    }

    public void setAnchorRole(String anchorRole) {
        this.anchorRole = anchorRole;
    }
}

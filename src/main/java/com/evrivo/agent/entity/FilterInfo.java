/*
 * One selectable filter option that pairs display text with a query key and value, plus a selected
 * flag.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;

/**
 * One option of a map filter: the text shown, and the key and value it puts into the query.
 */
public class FilterInfo implements Serializable {
    private String showName;
    private String key;
    private String value;
    /**
     * Primitive, so it starts false and is never null; toggling it leaves key and value unchanged.
     */
    private boolean selected;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

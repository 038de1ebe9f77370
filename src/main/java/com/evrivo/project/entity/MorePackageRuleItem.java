/*
 * Holds one rule row whose name and itemType are fixed in the constructor. Only available can
 * change afterwards, through setAvailable.
 */
package com.evrivo.project.entity;

/**
 * One entry of the "more rules" list of the settlement rule editor: its name, the rule type the
 * row opens, and whether it is offered (2) or not (0).
 */
public class MorePackageRuleItem {
    private String name;
    private int itemType;
    private int available;

    public MorePackageRuleItem(String name, int itemType, int available) {
        this.name = name;
        this.itemType = itemType;
        this.available = available;
    }

    public String getName() {
        return name;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Returns the int code, 2 or 0, despite the is-prefix, so compare it with a number rather than
     * treating it as a boolean.
     */
    public int isAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }
}

/*
 * An immutable event holding one int, the tab index, with no range check.
 */
package com.quavanor.mobile.event;

/**
 * Asks the main screen to select the bottom tab of the given index.
 */
public class TabEvent {
    private final int type;

    public TabEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

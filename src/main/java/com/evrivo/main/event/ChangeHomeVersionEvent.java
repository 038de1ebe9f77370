/*
 * Carries one immutable flag that is fixed when the event is built; true picks the new home page.
 */
package com.evrivo.main.event;

/**
 * Switches the home tab between the new and the old home page.
 */
public class ChangeHomeVersionEvent {

    private final boolean isNew;

    public ChangeHomeVersionEvent(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNew() {
        return isNew;
    }
}

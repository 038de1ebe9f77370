/*
 * Holds one flag that the no-argument constructor leaves false; the field is package-private, so
 * same-package code may also write it directly.
 */
package com.quavanor.mobile.event;

//刷新工作台列表
public class WorkProcessRefreshEvent {
    boolean isFromHome;

    public WorkProcessRefreshEvent() {
    }

    public WorkProcessRefreshEvent(boolean isFromHome) {
        this.isFromHome = isFromHome;
    }

    public boolean isFromHome() {
        return isFromHome;
    }

    public void setFromHome(boolean fromHome) {
        isFromHome = fromHome;
    }
}

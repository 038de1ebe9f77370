/*
 * Lets a presenter pass a model the page code that its view reports.
 */
package com.quavanor.mobile.iface;

public interface BaseModel {
    void setPageCode(String pageCode);
}

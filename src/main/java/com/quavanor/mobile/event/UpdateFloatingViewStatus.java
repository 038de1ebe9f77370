/*
 * One public flag, false by default until a sender sets it.
 */
package com.quavanor.mobile.event;

public class UpdateFloatingViewStatus {
    public boolean isShow;
}

/*
 * Fieldless type carrying no data; only its class identity matters.
 */
package com.quavanor.mobile.event;

public class H5RefreshNativePage {
}

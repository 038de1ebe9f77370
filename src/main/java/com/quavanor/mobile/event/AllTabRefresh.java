/*
 * Fieldless BaseRefresh implementation; only its class distinguishes it from the others.
 */
package com.quavanor.mobile.event;

public class AllTabRefresh implements BaseRefresh{
}

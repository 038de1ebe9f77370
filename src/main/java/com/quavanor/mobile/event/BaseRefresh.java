/*
 * Empty marker interface letting refresh types be handled as one type.
 */
package com.quavanor.mobile.event;

public interface BaseRefresh {

}

/*
 * Empty marker implementing BaseRefresh; its class alone carries the meaning.
 */
package com.evrivo.main.entity;

import com.quavanor.mobile.event.BaseRefresh;

public class MainListDetailRefresh implements BaseRefresh {
}

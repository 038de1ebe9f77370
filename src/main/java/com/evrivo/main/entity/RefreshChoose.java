/*
 * Field-less BaseRefresh implementation; only its type tells it apart from other refresh markers.
 */
package com.evrivo.main.entity;

import com.quavanor.mobile.event.BaseRefresh;

public class RefreshChoose implements BaseRefresh{
}

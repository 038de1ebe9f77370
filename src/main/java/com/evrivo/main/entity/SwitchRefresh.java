/*
 * Another empty BaseRefresh marker with no fields; instances differ only by class.
 */
package com.evrivo.main.entity;

import com.quavanor.mobile.event.BaseRefresh;

public class SwitchRefresh implements BaseRefresh {
}

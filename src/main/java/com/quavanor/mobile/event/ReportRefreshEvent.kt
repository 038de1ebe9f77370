/*
 * Holds a single Boolean result and uses data-class equality on that field alone.
 */
package com.quavanor.mobile.event

data class ReportRefreshEvent(val result: Boolean)

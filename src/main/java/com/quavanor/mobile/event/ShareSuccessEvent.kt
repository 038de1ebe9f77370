/*
 * Pairs a message string, empty by default, with an int type that defaults to 1.
 */
package com.quavanor.mobile.event

data class ShareSuccessEvent(val msg :String = "", val type: Int = 1)

/*
 * Holds a mutable list of Long ids. Each default instance gets a new list, and mutating that list
 * changes its equality and hashCode.
 */
package com.quavanor.mobile.event

data class ShareModeSuccessEvent(val mList: MutableList<Long> = mutableListOf())

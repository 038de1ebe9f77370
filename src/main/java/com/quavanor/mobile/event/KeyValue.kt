/*
 * Pairs a string key with an int value that defaults to -1. isEnable is the only var and defaults
 * to true.
 */
package com.quavanor.mobile.event

data class KeyValue(val key: String = "", val value: Int = -1,var isEnable: Boolean = true)

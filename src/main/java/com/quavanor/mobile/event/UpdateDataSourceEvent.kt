/*
 * Holds one data source int, which is zero unless a value is passed.
 */
package com.quavanor.mobile.event

data class UpdateDataSourceEvent(val dataSource: Int = 0)

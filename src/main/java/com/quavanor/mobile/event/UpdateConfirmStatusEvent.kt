/*
 * Holds a confirm status and a data source as ints, both zero unless given.
 */
package com.quavanor.mobile.event

data class UpdateConfirmStatusEvent(
    val confirmStatus: Int = 0,
    val dataSource: Int = 0
)

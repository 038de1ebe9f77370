package com.quavanor.mobile.event

/**
 * Reloads the order lists; type is the customer status of the orders concerned (0: all).
 */
data class OrderRefresh @JvmOverloads constructor(val type: Int = 0)

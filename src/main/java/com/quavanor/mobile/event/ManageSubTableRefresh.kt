package com.quavanor.mobile.event

/**
 * Reloads the project manager sub-table pages; type 2 also reloads the table's own detail.
 */
data class ManageSubTableRefresh @JvmOverloads constructor(val type: Int = 0)

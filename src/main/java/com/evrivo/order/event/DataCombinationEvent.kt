/*
 * Holds one nullable integer type in a data class, defaulting to zero.
 */
package com.evrivo.order.event

data class DataCombinationEvent(var type: Int? = 0)

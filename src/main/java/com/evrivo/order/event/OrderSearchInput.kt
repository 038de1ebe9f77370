/*
 * Type and map are set once, and the map is the caller's own instance, not a copy.
 */
package com.evrivo.order.event

import java.io.Serializable

/**
 * What an order search starts from: the list type (1 booking, 2 purchase) and its filters.
 */
class OrderSearchInput(searchType: Int, paramMap: Map<String, String>) : Serializable {
    val type: Int = searchType
    val map: Map<String, String> = paramMap
}

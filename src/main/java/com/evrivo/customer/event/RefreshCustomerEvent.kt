/*
 * Carries a type; customer defaults to empty, optType to zero.
 */
package com.evrivo.customer.event

data class RefreshCustomerEvent(val type: Int, val customer: String = "",val optType:Int = 0)

/*
 * Wraps one CustomerStatus, so two instances are equal only when their statuses match.
 */
package com.quavanor.mobile.event

import com.quavanor.nh.ddxf.constant.CustomerStatus

data class CustomerTabRefresh(val type: CustomerStatus)

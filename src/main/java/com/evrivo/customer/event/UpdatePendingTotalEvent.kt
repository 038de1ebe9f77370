/*
 * Carries unhandled and handled Long counts for a CustomerStatus, default RECORD.
 */
package com.evrivo.customer.event

import com.quavanor.nh.ddxf.constant.CustomerStatus

data class UpdatePendingTotalEvent(
        val mType: CustomerStatus = CustomerStatus.RECORD,
        val unHandledNum: Long = 0,
        val handledNum: Long = 0
)

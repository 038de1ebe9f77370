package com.quavanor.mobile.event

/**
 *   description：解单Reject
 *
 */
data class HandleIncomeRejectEvent(val orderId:Long,val projectId:Long)

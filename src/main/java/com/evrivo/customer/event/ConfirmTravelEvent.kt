package com.evrivo.customer.event

/**
 * 旅居订单状态变更事件：订单 id 与变更类型（1 确认出行或到达，2 确认带看，3 结束行程）
 */
data class ConfirmTravelEvent(val orderId: Long, val type: Int)

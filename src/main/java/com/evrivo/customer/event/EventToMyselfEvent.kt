/*
 * Carries a referral record id plus its parent layout position.
 */
package com.evrivo.customer.event

data class EventToMyselfEvent(
		/** 转介记录id*/
		val referralId: Long,
		/** 父布局位置*/
		val parentPosition: Int
)

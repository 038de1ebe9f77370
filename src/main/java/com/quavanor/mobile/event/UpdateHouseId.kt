/*
 * Carries a House together with an int pageEnum and a Long orgId, both defaulting to zero.
 */
package com.quavanor.mobile.event

import com.quavanor.nh.ddxf.pojo.house.House

data class UpdateHouseId(val house: House, val pageEnum: Int = 0, val orgId: Long = 0)

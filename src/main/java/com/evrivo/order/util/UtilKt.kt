/*
 * Order extensions that mask or check the customer mobile, plus a shared house-id extra key.
 */
package com.evrivo.order.util

import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.nh.ddxf.pojo.order.Order

fun Order.getHidePhone():String {
    return StringUtils.phoneHide(custMobile)
}

fun Order.getEnablePhone(): Boolean {
    return RegexUtils.isPhone(custMobile ?: "")
}

val EXTRA_HOUSE_ID = "houseId"

/*
 * Kotlin extension functions that turn customer and finance model objects into display text and
 * turn a CustomerListInOption into request parameters. Phone masking goes through
 * StringUtils.phoneHide and event times through DateUtils.getDisplayTimeStr. toMapParam adds a key
 * only when its source field has a positive value or the list type calls for it.
 */
package com.evrivo.customer

import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.customer.CustomerDynamic
import com.quavanor.nh.ddxf.pojo.customer.CustomerInfo
import com.quavanor.nh.ddxf.pojo.product.Finance

fun Customer.getHidePhone(): String {
    return StringUtils.phoneHide(custMobile)
}

fun CustomerInfo.getHidePhone(): String {
    return StringUtils.phoneHide(custMobile)
}

fun CustomerDynamic.getAgentPhone(): String {
    // customerSource 1 reads the agent's phone and 2 reads the staff's phone; any other source, or
    // a null agent or staff, yields an empty string.
    return if (customerSource == 1) agent?.agentMobile ?: ""
    else if (customerSource == 2) staff?.staffMobile ?: ""
    else ""
}

fun Finance.getPriceStr(): String {
    // For example, priceType 3 with percent "5" and price "2000" gives "5% + 2000元"; with a null
    // price it gives "5% + 元".
    return when (priceType) {
        1 -> "${financePriceStr ?: "--"}元"
        2 -> {
            // notEmpty also turns an empty percent string into "--", whereas types 3 and 4 replace
            // only null.
            if (financePricePercentStr.notEmpty()) {
                "$financePricePercentStr%"
            } else {
                "--"
            }
        }
        3 -> "${financePricePercentStr ?: "--"}% + ${financePriceStr ?: ""}元"
        4 -> "${financePricePercentStr ?: "--"}% - ${financePriceStr ?: ""}元"
        else -> "--"
    }
}

fun CustomerDynamic.getEventTimeStr(): String {
    return DateUtils.getDisplayTimeStr(eventTime)
}

/**
 * 请求参数转换
 */

fun CustomerListInOption.toMapParam(): HashMap<String, Any> {
    val hashMap = hashMapOf<String, Any>()
    // endTime is added together with startTime and has no check of its own.
    if (startTime > 0) {
        hashMap.run {
            put("startTime", startTime)
            put("endTime", endTime)
        }
    }
    if (houseId > 0) {
        hashMap.put("houseIdList", houseId)
    }

    if (branchId > 0) hashMap.put("branchId", branchId)
    // The key that receives status depends on type: RECORD uses forwardStatus when it is positive
    // and recordStatus otherwise, GUIDE uses guideConfirmStatus, and other types send no status.
    if (type == CustomerStatus.RECORD.status) {
        if (forwordStatus > 0) {
            hashMap.put("forwardStatus", forwordStatus)
        } else {
            hashMap.put("recordStatus", status)
        }
        // A null dynamicId counts as 0, so the cast is reached only for a non-null positive id.
        if ((dynamicId ?: 0L) > 0) {
            hashMap.put("recordId", dynamicId as Long)
        }
    } else if (type == CustomerStatus.GUIDE.status) {
        hashMap.put("guideConfirmStatus", status)
        if ((dynamicId ?: 0L) > 0) {
            hashMap.put("guideId", dynamicId as Long)
        }
    }
    return hashMap
}

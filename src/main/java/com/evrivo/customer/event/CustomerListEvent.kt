package com.evrivo.customer.event

import com.quavanor.mobile.entities.BaseEvent

/**
 * 我的客户列表的total
 */
data class CustomerListEvent(
        var status: Int = 0,  //0 -> 全部 1-> 交易前 2->交易后
        var total: Int = 0
) : BaseEvent()

package com.quavanor.process.entity

import java.io.Serializable

/**
 * Body of the commission remind request: the ids of the orders whose merchant service is reminded.
 */
class OrderSettableRemindReq(var orderIds: List<Long>) : Serializable

/*
 * Holds the path and query parameter name that CashierService uses for the channel order request.
 */
package com.quavanor.fddpay.sdk.network;

import com.quavanor.fddpay.common.network.api.Api;

/**
 * 收银台api
 *
 */

public class CashierApi extends Api {
    public static final String SORT = "/bankChannelSequence.htm";
    public static final String AMOUNT = "amount";
}

/*
 * Endpoint paths and query-parameter names used inside OfflinePayService's Retrofit annotations.
 * Because they appear in annotations, they must stay compile-time constants.
 */
package com.quavanor.fddpay.offline.network;

import com.quavanor.fddpay.common.network.api.Api;

/**
 * @描述: 线下支付的API
 */

public class OfflinePayApi extends Api {
    public static final String LL_REPRINT = "/yinjia/mobile/reprint.htm";
    public static final String QUERY_KQ = "/bill99/queryBill99Order.htm";
    public static final String QUERY_ORDER_BY_TRAN_ID = "/queryOrderByTranId.htm";

    public static final String TOKEN= "token";
    public static final String TRAN_ID = "tranId";
    public static final String MOBILE = "mobile";
    public static final String BANK_CHANNEL = "bankChannel";

}

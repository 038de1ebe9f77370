/*
 * Retrofit interface: sort issues a GET to the channel sequence path, with the amount passed as a
 * query parameter.
 */
package com.quavanor.fddpay.sdk.network;

import com.quavanor.fddpay.sdk.network.response.SortResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CashierService {
    @GET(CashierApi.SORT)
    Call<SortResp> sort(@Query(CashierApi.AMOUNT) String amount);
}

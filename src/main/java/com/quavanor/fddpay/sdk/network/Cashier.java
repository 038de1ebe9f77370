/*
 * Lazily created singleton that requests the payment channel ordering. sort gets a Retrofit API
 * through FddPayService and enqueues the GET, so the supplied callback receives the response or
 * failure asynchronously.
 */
package com.quavanor.fddpay.sdk.network;

import com.quavanor.fddpay.common.network.FddPayService;
import com.quavanor.fddpay.sdk.network.response.SortResp;

import retrofit2.Callback;

public class Cashier {
    private static Cashier sInstance;

    public static Cashier getInstance(){
        if (sInstance == null){
            sInstance = new Cashier();
        }
        return sInstance;
    }

    private Cashier(){

    }

    private CashierService getApi(){
        return FddPayService.getInstance().createApi(CashierService.class);
    }


    public void sort(String amount,Callback<SortResp> callback){
        getApi().sort(amount).enqueue(callback);
    }
}

/*
 * Mutable static holder of the gateway base URL, read by FddPayService on each createApi.
 */
package com.quavanor.fddpay.common.network.api;

/**
 * Base URL of the pay gateway; FddPaySDK.setMode sets it, and a run may point it elsewhere.
 */
public class Api {
    public static String BASE_URL = "https://pay.example";
}

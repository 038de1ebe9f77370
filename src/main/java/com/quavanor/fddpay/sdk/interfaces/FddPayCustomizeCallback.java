package com.quavanor.fddpay.sdk.interfaces;

/**
 * 自定义回调，回传给app去处理。
 */
public interface FddPayCustomizeCallback extends FddPayCallback {

    /**
     * 启动自定义支付
     * @param tradeStr 支付的凭证，比如某些资金托管账户的crontractCode
     */
    void startCustomizePayment(String tradeStr);
}

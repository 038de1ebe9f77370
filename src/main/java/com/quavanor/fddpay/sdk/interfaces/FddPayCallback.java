package com.quavanor.fddpay.sdk.interfaces;

import com.quavanor.fddpay.common.pay.FddPayResult;

/**
 * 支付后的回调函数
 * <p>
 * <p>
 * onPayDone()
 * 支付完毕：此时只表示用户操作完支付流程，支付结果仍然以后台通知，或者订单查询为准
 * 您app中自己维护的订单的“已支付”“失败”“成功”等标记，必须以后台的通知，订单查询为准，千万不要以单次支付回调结果是否成功为准
 */

public interface FddPayCallback {

    /**
     * 支付完毕：此时只表示用户操作完支付流程，支付结果仍然以后台通知，或者订单查询为准
     * 您app中自己维护的订单的“已支付”“失败”“成功”等标记，必须以后台的通知，订单查询为准，千万不要以单次支付回调结果是否成功为准
     *
     * @param result 支付完成回调;
     */
    void onPayDone(FddPayResult result);
}

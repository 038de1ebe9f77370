/*
 * Gives the pay pages getPayRequest as another name for the inherited getPaymentOrder, returning
 * the same order.
 */
package com.zenbevio.model;

/**
 * The payment of one calling process as the pay pages see it: the request it was started with and
 * the result they put back.
 */
public class PaySession extends PayContext {
    public PaymentOrder getPayRequest() {
        return getPaymentOrder();
    }
}

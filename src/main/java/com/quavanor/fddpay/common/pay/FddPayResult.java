/*
 * Serializable payment outcome, sent in the pay_result broadcast.
 */
package com.quavanor.fddpay.common.pay;

import java.io.Serializable;

/**
 * Outcome of one payment: code 1 success, -1 failure, -2 cancelled by the user; payChannel is the
 * pay mode that produced it.
 */
public class FddPayResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String TAG = "FddPayResult";

    public int code;
    public String msg;
    public String payChannel;

    /**
     * Leaves code at 0, which matches none of 1, -1 or -2 until a caller sets it.
     */
    public FddPayResult() {
    }

    public FddPayResult(String payChannel) {
        this.payChannel = payChannel;
    }
}

/*
 * Order data passed to the cashier, serializable so it can travel between pages. TlCodeInput
 * copies part of it into a QR code request.
 */
package com.quavanor.fddpay.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order to be paid at the cashier; amount is in yuan, as shown.
 */
public class FddOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String TAG = "FddOrder";

    public String amount;
    public String cashier;
    public String orderId;
    public String subject;
    public String body;
    public String spId;
    public String mobile;
    public String buyerId;
    public String accountId;
    public String sign;
    public String fddOrderId;
    /** Comma-separated pay modes, e.g. "0,1,14". */
    public String payModes;
    /** Channels the host adds after the gateway's ones. */
    public ArrayList<PayChannel> payChannels;
}

/*
 * Holds two strings, a pay id and a receipt channel. The constructor takes both up front and the
 * setters let either be replaced later, and nothing checks them for null or empty values.
 */
package com.evrivo.order.event;

public class TlCodeInput {
    private String payId;
    private String receiptChannel;

    public TlCodeInput(String payId, String receiptChannel) {
        this.payId = payId;
        this.receiptChannel = receiptChannel;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getReceiptChannel() {
        return receiptChannel;
    }

    public void setReceiptChannel(String receiptChannel) {
        this.receiptChannel = receiptChannel;
    }
}

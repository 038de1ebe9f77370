/*
 * Returns one attachment URL for a customer refund ticket as a single nullable string.
 */
package com.quavanor.nh.ddxf.option.order;

import java.io.Serializable;

public class RefundCustomerTicketAttachResponse implements Serializable {
    private String attachUrl;

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }
}

/*
 * Adds a contract signing time to every field it takes from the booking-to-purchase input.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class PurchaseToSignInput extends BookingToPurchaseInput implements Serializable {

    //合同签署时间
    private Long contractDate;

    public Long getContractDate() {
        return contractDate;
    }

    public void setContractDate(Long contractDate) {
        this.contractDate = contractDate;
    }
}

/*
 * Serializable response carrying a nullable amount and a byte receivable type through plain
 * getters and setters.
 */
package com.quavanor.nh.settlement.api.resp;

import java.io.Serializable;

public class PackageCommissionResp implements Serializable{

    /**
     * Boxed Long, so it stays null until set, while receivableType defaults to 0.
     */
    private Long amount;

    private byte receivableType;

    public byte getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(byte receivableType) {
        this.receivableType = receivableType;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }
}

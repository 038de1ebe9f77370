/*
 * Serializable response with the same two fields as PackageCommissionResp, a nullable amount and a
 * byte receivable type, plus a fixed serialVersionUID.
 */
package com.quavanor.nh.settlement.api.resp;

import java.io.Serializable;

public class PackageReceivableResp implements Serializable{
    /**
     * Pinned so Java serialization does not derive the id from the class shape.
     */
    private static final long serialVersionUID = -2160665253354385260L;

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

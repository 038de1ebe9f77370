/*
 * Serializable response holding a type code, a numeric amount and a separate display string for
 * that amount. The setters store each value as given, and nothing links one value to another.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class ReceivableSettleableAmountResp implements Serializable {
    private Byte receivableSettleableType;
    private Long amount;
    /**
     * This string is set independently of amount: calling setAmount(500L) leaves it unchanged, so
     * a producer that changes one must update both.
     */
    private String amountFormat;

    public Byte getReceivableSettleableType() {
        return receivableSettleableType;
    }

    public void setReceivableSettleableType(Byte receivableSettleableType) {
        this.receivableSettleableType = receivableSettleableType;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getAmountFormat() {
        return amountFormat;
    }

    public void setAmountFormat(String amountFormat) {
        this.amountFormat = amountFormat;
    }
}

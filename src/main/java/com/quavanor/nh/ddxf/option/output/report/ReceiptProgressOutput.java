/*
 * Holds three long progress amounts for receipts: purchase only, signed and confirmed. Each is
 * stored as given and defaults to 0.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class ReceiptProgressOutput implements Serializable {

    private static final long serialVersionUID = 472501659418251045L;


    private long onlyPurchaseAmount;

    private long signAmount;

    /**
     * The accessors follow this spelling (getConfrimAmount, setConfrimAmount). Renaming the field
     * changes both the names callers use and the serialized form.
     */
    private long confrimAmount;

    public long getOnlyPurchaseAmount() {
        return onlyPurchaseAmount;
    }

    public void setOnlyPurchaseAmount(long onlyPurchaseAmount) {
        this.onlyPurchaseAmount = onlyPurchaseAmount;
    }

    public long getSignAmount() {
        return signAmount;
    }

    public void setSignAmount(long signAmount) {
        this.signAmount = signAmount;
    }

    public long getConfrimAmount() {
        return confrimAmount;
    }

    public void setConfrimAmount(long confrimAmount) {
        this.confrimAmount = confrimAmount;
    }
}

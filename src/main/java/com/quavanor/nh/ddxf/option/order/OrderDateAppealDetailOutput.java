/*
 * Extends the shared appeal detail output with two boxed times: the current purchase appointment
 * and the transfer appointment it is to move to. Both are null until set.
 */
package com.quavanor.nh.ddxf.option.order;

public class OrderDateAppealDetailOutput extends OrderAppealBaseDetailOutput {

    /**
     * This class has its own serialization version id, separate from the parent's.
     */
    private static final long serialVersionUID = -6472590394660747435L;

    /**
     * 预约时间
     */
    private Long purchaseDate;

    /**
     * 转签预约时间
     */
    private Long toPurchaseDate;

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Long getToPurchaseDate() {
        return toPurchaseDate;
    }

    public void setToPurchaseDate(Long toPurchaseDate) {
        this.toPurchaseDate = toPurchaseDate;
    }
}

/*
 * Holds one bargain entry for output: its code, a total price as a primitive long, a selected flag
 * and a pay id, each exposed through a plain getter and setter.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class BargainOutput implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -6604656862720793170L;
    private String bargainCode;

    /**
     * totalPrice and selected are primitives, so they read as 0 and false when never set, unlike
     * the String fields, which read as null.
     */
    private long totalPrice;
    
    private boolean selected;
    
    private String payId;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBargainCode() {
        return bargainCode;
    }

    public void setBargainCode(String bargainCode) {
        this.bargainCode = bargainCode;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }
}

/*
 * Pairs a batch of order ids with confirmation URLs, held as two parallel arrays.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class OrderBelongSheetInput implements Serializable {
    /**
     * Both arrays are stored and returned by reference, and nothing checks that they are non-null
     * or of equal length.
     */
    private int[] orderIds;
    private String[] belongConfirmUrls;

    public int[] getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(int[] orderIds) {
        this.orderIds = orderIds;
    }

    public String[] getBelongConfirmUrls() {
        return belongConfirmUrls;
    }

    public void setBelongConfirmUrls(String[] belongConfirmUrls) {
        this.belongConfirmUrls = belongConfirmUrls;
    }
}

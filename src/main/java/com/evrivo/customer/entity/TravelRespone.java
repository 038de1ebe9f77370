/*
 * Wraps one page of TravelOrderResp rows in pageData, which is null until set and holds the
 * caller's list by reference.
 */
package com.evrivo.customer.entity;

import com.quavanor.nh.ddxf.option.output.customer.TravelOrderResp;

import java.io.Serializable;
import java.util.List;

/**
 * A page of sojourn orders.
 */
public class TravelRespone implements Serializable {
    private List<TravelOrderResp> pageData;

    public List<TravelOrderResp> getPageData() {
        return pageData;
    }

    public void setPageData(List<TravelOrderResp> pageData) {
        this.pageData = pageData;
    }
}

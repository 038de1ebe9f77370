/*
 * Wraps one page of CustomerListOutput rows; the list is kept by reference, so changes made by the
 * caller after setting are visible here.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import java.io.Serializable;
import java.util.List;

public class CustomerListOutOption implements Serializable {
    private List<CustomerListOutput> pageData;

    public List<CustomerListOutput> getPageData() {
        return pageData;
    }

    public void setPageData(List<CustomerListOutput> pageData) {
        this.pageData = pageData;
    }
}

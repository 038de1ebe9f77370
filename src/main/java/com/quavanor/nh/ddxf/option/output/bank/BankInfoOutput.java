/*
 * Wraps a list of BankInfo records under pageData. The list is stored and returned by reference.
 */
package com.quavanor.nh.ddxf.option.output.bank;

import com.quavanor.nh.ddxf.pojo.order.BankInfo;
import java.io.Serializable;
import java.util.List;

public class BankInfoOutput implements Serializable {
    private List<BankInfo> pageData;

    public List<BankInfo> getPageData() {
        return pageData;
    }

    public void setPageData(List<BankInfo> pageData) {
        this.pageData = pageData;
    }
}

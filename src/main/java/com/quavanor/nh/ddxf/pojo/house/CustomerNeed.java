package com.quavanor.nh.ddxf.pojo.house;

import java.io.Serializable;

public class CustomerNeed implements Serializable {
    /**
     * Boxed Integer, so a layout that was never chosen is null rather than 0.
     */
    private Integer layoutId;
    private String layoutName;
    private String customerReq;

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public String getCustomerReq() {
        return customerReq;
    }

    public void setCustomerReq(String customerReq) {
        this.customerReq = customerReq;
    }
}

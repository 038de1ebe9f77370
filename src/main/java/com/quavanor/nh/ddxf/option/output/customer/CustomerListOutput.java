/*
 * One row of a customer list: the customer record, its dynamic, a guide time, a reason text and a
 * selection flag. The fields are independent, and nothing here links the customer to its dynamic
 * or checks either for null.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import com.quavanor.nh.ddxf.pojo.customer.CustomerDynamic;
import com.quavanor.nh.ddxf.pojo.customer.CustomerInfo;

import java.io.Serializable;

public class CustomerListOutput implements Serializable {

    private static final long serialVersionUID = -1042297107859048792L;
    /**
     * Long time value, 0 when unset.
     */
    private long              guideTime;
    private String            reason;
    private CustomerInfo      customer;
    private CustomerDynamic   customerDynamic;
    /**
     * Defaults to false; it is read through isSelected, the boolean getter form that bean tools
     * map to a property named selected.
     */
    private boolean           selected;

    public long getGuideTime() {
        return guideTime;
    }

    public void setGuideTime(long guideTime) {
        this.guideTime = guideTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public CustomerDynamic getCustomerDynamic() {
        return customerDynamic;
    }

    public void setCustomerDynamic(CustomerDynamic customerDynamic) {
        this.customerDynamic = customerDynamic;
    }

    public CustomerInfo getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerInfo customer) {
        this.customer = customer;
    }
    
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

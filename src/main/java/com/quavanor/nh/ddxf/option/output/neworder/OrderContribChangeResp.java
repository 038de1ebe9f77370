/*
 * Extends a contribution-change record with the order's customers and the appeal's attachments,
 * held in two lists that are null until set.
 */
package com.quavanor.nh.ddxf.option.output.neworder;

import java.util.List;

public class OrderContribChangeResp extends ContribChange {

    /**
     * 客户信息
     */
    List<OrderCustomerModel> orderCustomerModels;

    /**
     * Both list fields have no access modifier, so code in this package can read and replace them
     * directly without the setters.
     */
    List<OrderAppealAttachModel> appealAttaches;

    public List<OrderCustomerModel> getOrderCustomerModels() {
        return orderCustomerModels;
    }

    public void setOrderCustomerModels(List<OrderCustomerModel> orderCustomerModels) {
        this.orderCustomerModels = orderCustomerModels;
    }

    public List<OrderAppealAttachModel> getAppealAttaches() {
        return appealAttaches;
    }

    public void setAppealAttaches(List<OrderAppealAttachModel> appealAttaches) {
        this.appealAttaches = appealAttaches;
    }

    /**
     * super.toString() is Object's default, inherited through ContribChange, so the tail is the
     * runtime class name, @ and a hex hash, not the parent's field values.
     */
    @Override
    public String toString() {
        return "OrderContribChangeResp{" +
                "orderCustomerModels=" + orderCustomerModels +
                ", appealAttaches=" + appealAttaches +
                "} " + super.toString();
    }
}

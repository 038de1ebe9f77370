/*
 * Groups, for one order id, a list of payback plan and factoring rule change pairs, so a batch of
 * such changes travels as one Serializable object.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;
import java.util.List;

public class UpdateOrderPaybackPlanDto implements Serializable {

    private Long orderId;

    private List<UpdateOrderPaybackAndFactoringReq> updateOrderPaybackPlanAndOrderFactoringSettleableRuleReqs;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this object; it is null
     * until the setter runs.
     */
    public List<UpdateOrderPaybackAndFactoringReq> getUpdateOrderPaybackPlanAndOrderFactoringSettleableRuleReqs() {
        return updateOrderPaybackPlanAndOrderFactoringSettleableRuleReqs;
    }

    public void setUpdateOrderPaybackPlanAndOrderFactoringSettleableRuleReqs(List<UpdateOrderPaybackAndFactoringReq> updateOrderPaybackPlanAndOrderFactoringSettleableRuleReqs) {
        this.updateOrderPaybackPlanAndOrderFactoringSettleableRuleReqs = updateOrderPaybackPlanAndOrderFactoringSettleableRuleReqs;
    }
}

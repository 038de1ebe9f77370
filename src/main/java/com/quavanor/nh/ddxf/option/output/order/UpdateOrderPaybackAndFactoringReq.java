/*
 * Pairs one payback plan change with the factoring rule that goes with it, as a Serializable
 * request element; both parts are plain references set and read through accessors with no checks.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class UpdateOrderPaybackAndFactoringReq implements Serializable {

    /**
     * 回款计划修改
     */
    private OrderPaybackPlanDto orderPaybackPlan;

    /**
     * 保理信息
     */
    private OrderFactoringRuleResp orderFactoringSettleableRuleResp;

    public OrderPaybackPlanDto getOrderPaybackPlan() {
        return orderPaybackPlan;
    }

    public void setOrderPaybackPlan(OrderPaybackPlanDto orderPaybackPlan) {
        this.orderPaybackPlan = orderPaybackPlan;
    }

    /**
     * The bean property name comes from this accessor, orderFactoringSettleableRuleResp, not from
     * the field's type name.
     */
    public OrderFactoringRuleResp getOrderFactoringSettleableRuleResp() {
        return orderFactoringSettleableRuleResp;
    }

    public void setOrderFactoringSettleableRuleResp(OrderFactoringRuleResp orderFactoringSettleableRuleResp) {
        this.orderFactoringSettleableRuleResp = orderFactoringSettleableRuleResp;
    }
}

/*
 * Bundles an order's commission view: one summary object, a list of commission programs and a list
 * of commission recovers. Each is set and read independently, with no derivation between them.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;
import java.util.List;

public class OrderCommissionOutput implements Serializable {

    /**
     * 佣金概览
     */
    private OrderCommissionSummary commissionSummary;

    /**
     * 规则
     */
    private List<OrderCommissionProgram> commissionPrograms;

    /**
     * 应收
     */
    private List<OrderCommissionRecover> commissionRecovers;

    public OrderCommissionSummary getCommissionSummary() {
        return commissionSummary;
    }

    public void setCommissionSummary(OrderCommissionSummary commissionSummary) {
        this.commissionSummary = commissionSummary;
    }

    /**
     * Lists are stored by reference as given and read as null until set, so a caller reading
     * before they are filled must handle null as well as an empty list.
     */
    public List<OrderCommissionProgram> getCommissionPrograms() {
        return commissionPrograms;
    }

    public void setCommissionPrograms(List<OrderCommissionProgram> commissionPrograms) {
        this.commissionPrograms = commissionPrograms;
    }

    public List<OrderCommissionRecover> getCommissionRecovers() {
        return commissionRecovers;
    }

    public void setCommissionRecovers(List<OrderCommissionRecover> commissionRecovers) {
        this.commissionRecovers = commissionRecovers;
    }
}

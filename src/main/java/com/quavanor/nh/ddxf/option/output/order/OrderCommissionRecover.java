/*
 * Pairs one OrderCommissionProgram with its CommissionRecoverable in a serializable holder.
 * Serializing it also writes both referenced objects when they are non-null, so each must itself
 * be serializable or writing fails with NotSerializableException.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderCommissionRecover implements Serializable {

    private OrderCommissionProgram commissionProgram;
    private CommissionRecoverable commissionRecoverable;

    public OrderCommissionProgram getCommissionProgram() {
        return commissionProgram;
    }

    public void setCommissionProgram(OrderCommissionProgram commissionProgram) {
        this.commissionProgram = commissionProgram;
    }

    public CommissionRecoverable getCommissionRecoverable() {
        return commissionRecoverable;
    }

    public void setCommissionRecoverable(CommissionRecoverable commissionRecoverable) {
        this.commissionRecoverable = commissionRecoverable;
    }
}

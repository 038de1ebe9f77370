/*
 * Sets agentShowStatus for one order. Both fields are primitives, so unsent values read as 0, and
 * the status must fit in a byte.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class ChangeAgentStatusInput implements Serializable {
    private long orderId;
    private byte agentShowStatus;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public byte getAgentShowStatus() {
        return agentShowStatus;
    }

    public void setAgentShowStatus(byte agentShowStatus) {
        this.agentShowStatus = agentShowStatus;
    }
}

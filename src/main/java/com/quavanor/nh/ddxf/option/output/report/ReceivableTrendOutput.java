/*
 * One trend point: a primitive long time and a boxed recvAmount that stays null until set, unlike
 * the float values of the sibling trend beans.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class ReceivableTrendOutput implements Serializable {
    private long time;
    private Long recvAmount;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Long getRecvAmount() {
        return recvAmount;
    }

    public void setRecvAmount(Long recvAmount) {
        this.recvAmount = recvAmount;
    }
}

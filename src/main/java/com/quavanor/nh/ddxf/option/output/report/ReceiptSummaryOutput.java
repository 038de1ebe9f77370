/*
 * Groups a monthly receipt view, a monthly total, a per-project list and a long data cutoff time
 * into one report result. It has the same fields and accessors as ReceivableSummaryOutput.
 * Everything is stored by reference, and the list and nested objects stay null until set.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;
import java.util.List;

public class ReceiptSummaryOutput implements Serializable {

    /**
     * This value equals the one in ReceivableSummaryOutput. Java serialization also matches the
     * class name, so the two classes' serialized forms are not interchangeable.
     */
    private static final long serialVersionUID = 5365885489711261175L;

    private RecvMonthOutput recvMonthOutput;

    private RecvMonthTotalOutput recvMonthTotalOutput;

    private List<RecvMonthProjectOutput> recvMonthProjectOutputs;

    /**
     * dataCutoffTime is a primitive long that defaults to 0 when never set.
     */
    private long dataCutoffTime;

    public RecvMonthOutput getRecvMonthOutput() {
        return recvMonthOutput;
    }

    public void setRecvMonthOutput(RecvMonthOutput recvMonthOutput) {
        this.recvMonthOutput = recvMonthOutput;
    }

    public RecvMonthTotalOutput getRecvMonthTotalOutput() {
        return recvMonthTotalOutput;
    }

    public void setRecvMonthTotalOutput(RecvMonthTotalOutput recvMonthTotalOutput) {
        this.recvMonthTotalOutput = recvMonthTotalOutput;
    }

    public List<RecvMonthProjectOutput> getRecvMonthProjectOutputs() {
        return recvMonthProjectOutputs;
    }

    public void setRecvMonthProjectOutputs(List<RecvMonthProjectOutput> recvMonthProjectOutputs) {
        this.recvMonthProjectOutputs = recvMonthProjectOutputs;
    }

    public long getDataCutoffTime() {
        return dataCutoffTime;
    }

    public void setDataCutoffTime(long dataCutoffTime) {
        this.dataCutoffTime = dataCutoffTime;
    }

}

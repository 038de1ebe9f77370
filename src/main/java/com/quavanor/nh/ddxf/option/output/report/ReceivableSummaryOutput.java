/*
 * Groups a monthly receivable view, a monthly total, a per-project list and a long data cutoff
 * time into one report result. Its shape is identical to ReceiptSummaryOutput, but it is a
 * separate class, so instances of one cannot be assigned to the other. Each accessor stores or
 * returns the reference without copying.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;
import java.util.List;

public class ReceivableSummaryOutput implements Serializable {

    /**
     * The version value is the same as ReceiptSummaryOutput's. Changing it breaks reading of bytes
     * written before the change.
     */
    private static final long serialVersionUID = 5365885489711261175L;

    private RecvMonthOutput recvMonthOutput;

    private RecvMonthTotalOutput recvMonthTotalOutput;

    /**
     * The returned list is the stored instance, so a caller's changes to it affect this report.
     */
    private List<RecvMonthProjectOutput> recvMonthProjectOutputs;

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

/*
 * Serializable report summary that groups three parts: a month-total output of unreceived amounts,
 * a receipt-progress output and an expected-receipt output. Each part is read and replaced on its
 * own through a getter and setter pair.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class UnReceiptSummaryOutput implements Serializable{

    /**
     * A fixed serial version id keeps earlier serialized forms readable as long as the field set
     * stays the same.
     */
    private static final long serialVersionUID = 5365885489711261175L;


    /**
     * Assigns nothing, so all three parts start null and each getter returns null until its setter
     * runs.
     */
    public UnReceiptSummaryOutput() {
    }

    /**
     * 未回款汇总
     */
    private RecvMonthTotalOutput recvMonthTotalOutput;

    /**
     * 已回款情况
     */
    private ReceiptProgressOutput receiptProgress;

    /**
     * 预计回款金额
     */
    private ReceiptExpectOutput receiptExpectOutput;

    public RecvMonthTotalOutput getRecvMonthTotalOutput() {
        return recvMonthTotalOutput;
    }

    public void setRecvMonthTotalOutput(RecvMonthTotalOutput recvMonthTotalOutput) {
        this.recvMonthTotalOutput = recvMonthTotalOutput;
    }

    public ReceiptProgressOutput getReceiptProgress() {
        return receiptProgress;
    }

    public void setReceiptProgress(ReceiptProgressOutput receiptProgress) {
        this.receiptProgress = receiptProgress;
    }

    public ReceiptExpectOutput getReceiptExpectOutput() {
        return receiptExpectOutput;
    }

    public void setReceiptExpectOutput(ReceiptExpectOutput receiptExpectOutput) {
        this.receiptExpectOutput = receiptExpectOutput;
    }
}

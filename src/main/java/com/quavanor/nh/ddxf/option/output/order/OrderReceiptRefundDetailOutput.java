/*
 * Groups the receipt and refund detail of an order into a summary object and two lists, one of
 * ConfirmReceiptRefundDetailOutput entries and one of UnConfirmReceiptRefundDetailOutput entries.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;
import java.util.List;

public class OrderReceiptRefundDetailOutput implements Serializable {
    private static final long serialVersionUID = 3635298571687440630L;

    /**
     * 收款信息
     */
    private ReceiptDetailResp receiptDetailResp;

    /**
     * 收款详情
     */
    private List<ConfirmReceiptRefundDetailOutput> receiptDetailList;

    /**
     * 申请收款列表
     */
    private List<UnConfirmReceiptRefundDetailOutput> applyReceiptDetailList;

    /**
     * Both list fields are null until set, and the setters store the given list reference rather
     * than a copy.
     */
    public List<ConfirmReceiptRefundDetailOutput> getReceiptDetailList() {
        return receiptDetailList;
    }

    public void setReceiptDetailList(List<ConfirmReceiptRefundDetailOutput> receiptDetailList) {
        this.receiptDetailList = receiptDetailList;
    }

    public List<UnConfirmReceiptRefundDetailOutput> getApplyReceiptDetailList() {
        return applyReceiptDetailList;
    }

    public void setApplyReceiptDetailList(List<UnConfirmReceiptRefundDetailOutput> applyReceiptDetailList) {
        this.applyReceiptDetailList = applyReceiptDetailList;
    }
}

/*
 * Summary row for one advance receipt ticket: identifiers tying it to an invoice, carrier, branch,
 * project, estate and order, plus its status, outstanding amount, merge flag and count, note, type
 * codes, approval status and refund invoice id. It only stores and returns values. No field has a
 * default, so each reads null until a setter runs. The raw amount and its formatted string are
 * separate fields that nothing here keeps in step.
 */
package com.quavanor.nh.trade.api.resp;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape; adding
 * or removing a field changes it and makes previously serialized instances fail to deserialize.
 */
public class AdvanceReceiptTicketResp implements Serializable{

    /**
     * ticketId and receiptTicketId are two separate fields with their own setters, and this class
     * never copies one into the other.
     */
    private Long ticketId;

    /** 发票id */
    private Long invoiceId;

    /** 预收款单id */
    private Long receiptTicketId;

    private Long carrierId;

    /** 渠道id */
    private Long branchId;

    /** 项目id */
    private Long projectId;

    /** 楼盘id */
    private Long estateId;

    /** 楼盘名称 */
    private String estateName;

    /** 预收款单状态 */
    private Byte ticketStatus;

    /** 待核销预收金额 */
    private Long advanceReceiptAmount;

    /** 是否已合单，0：未合单，1：已合单 */
    private Byte apportionFlag;

    /** 合单条数 */
    private Integer apportionOrderNum;

    /** 预收款单备注 */
    private String ticketNote;

    /** 预收款总额-格式化 */
    private String advanceReceiptAmountFormat;

    /**
     * Held as a Long rather than a date type, so serialized output carries the number unchanged
     * and any formatting falls to the reader.
     */
    private Long createTime;

    /** 费用类型*/
    private Byte receivableType;
    /** 订单id */
    private Long orderId;
    /** 预收款单类型：1普通，5楼盘返点  */
    private Byte receiptType;

    /**
     * A raw Byte code set by the caller; unlike the detail response, which carries
     * approveStatusDesc, this class holds no text for it.
     */
    private Byte approveStatus;

    /**
     * Separate from invoiceId; both can be set on the same row, and neither setter clears the
     * other.
     */
    private Long refundInvoiceId;

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public Long getReceiptTicketId() {
        return receiptTicketId;
    }

    public void setReceiptTicketId(Long receiptTicketId) {
        this.receiptTicketId = receiptTicketId;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public Byte getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(Byte ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public Long getAdvanceReceiptAmount() {
        return advanceReceiptAmount;
    }

    public void setAdvanceReceiptAmount(Long advanceReceiptAmount) {
        this.advanceReceiptAmount = advanceReceiptAmount;
    }

    public Byte getApportionFlag() {
        return apportionFlag;
    }

    /**
     * The flag and apportionOrderNum are independent fields, so a caller that changes one must set
     * the other itself if the two are to agree.
     */
    public void setApportionFlag(Byte apportionFlag) {
        this.apportionFlag = apportionFlag;
    }

    public Integer getApportionOrderNum() {
        return apportionOrderNum;
    }

    public void setApportionOrderNum(Integer apportionOrderNum) {
        this.apportionOrderNum = apportionOrderNum;
    }

    public String getTicketNote() {
        return ticketNote;
    }

    public void setTicketNote(String ticketNote) {
        this.ticketNote = ticketNote;
    }

    public String getAdvanceReceiptAmountFormat() {
        return advanceReceiptAmountFormat;
    }

    public void setAdvanceReceiptAmountFormat(String advanceReceiptAmountFormat) {
        this.advanceReceiptAmountFormat = advanceReceiptAmountFormat;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Byte getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(Byte receivableType) {
        this.receivableType = receivableType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Byte getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(Byte receiptType) {
        this.receiptType = receiptType;
    }

    public Byte getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Byte approveStatus) {
        this.approveStatus = approveStatus;
    }

    public Long getRefundInvoiceId() {
        return refundInvoiceId;
    }

    public void setRefundInvoiceId(Long refundInvoiceId) {
        this.refundInvoiceId = refundInvoiceId;
    }
}

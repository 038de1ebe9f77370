/*
 * Collects the data of a refund-to-developer request: branch, estate and project ids, refund type
 * and receivable type codes, a total in fen, the refund order, ticket and receipt ids, the payee's
 * bank details, a note, per-line amounts as RefundDeveloperDetailAddReq objects, and attachment
 * strings. It is a plain bean. No method checks that the detail amounts sum to refundAmount or
 * that the payee fields are filled in.
 */
package com.quavanor.nh.trade.api.req;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every field starts null and is set through
 * setters.
 */
public class RefundDeveloperAddReq implements Serializable {

    /**
     * 销售部门Id
     */
    private Long branchId;

    /**
     * 楼盘Id
     */
    private Long estateId;

    /**
     * 项目Id
     */
    private Long projectId;

    /**
     * 退款类型
     */
    private Byte ticketType;

    /**
     * 退款总金额，单位：分
     */
    private Long refundAmount;

    /**
     * 款项类型 (可退、可用款)
     */
    private Byte receivableType;

    /**
     * 退款订单Id parent Id
     */
    private Long refundOrderId;

    /**
     * ticket id
     */
    private Long ticketId;

    /**
     * 收款明细 Id
     */
    private Long receiptOrderId;

    /**
     * 开户人名称
     */
    private String payeeName;

    /**
     * 银行账号
     */
    private String payeeAccountNo;

    /**
     * 开户行
     */
    private String payeeBankName;

    /**
     * 支行名称
     */
    private String payeeBankBranchName;

    /**
     * 退款备注
     */
    private String ticketNote;
    /**
     * 退款金额明细
     */
    private List<RefundDeveloperDetailAddReq> details;
    /**
     * 附件
     */
    private List<String> attaches;

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Byte getTicketType() {
        return ticketType;
    }

    public void setTicketType(Byte ticketType) {
        this.ticketType = ticketType;
    }

    /**
     * The total is in fen, so 80000 is 800.00 yuan; it is a Long that may be null, and no sign or
     * range check applies.
     */
    public Long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Long refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * Raw byte code; which values mean refundable or usable funds is not defined in this class.
     */
    public Byte getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(Byte receivableType) {
        this.receivableType = receivableType;
    }

    public Long getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(Long refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    /**
     * Identifies a receipt detail; it is separate from ticketId, and neither is checked against
     * the other.
     */
    public Long getReceiptOrderId() {
        return receiptOrderId;
    }

    public void setReceiptOrderId(Long receiptOrderId) {
        this.receiptOrderId = receiptOrderId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * The account number is kept as a String, so leading zeros and separators are preserved as
     * given.
     */
    public String getPayeeAccountNo() {
        return payeeAccountNo;
    }

    public void setPayeeAccountNo(String payeeAccountNo) {
        this.payeeAccountNo = payeeAccountNo;
    }

    public String getPayeeBankName() {
        return payeeBankName;
    }

    public void setPayeeBankName(String payeeBankName) {
        this.payeeBankName = payeeBankName;
    }

    public String getPayeeBankBranchName() {
        return payeeBankBranchName;
    }

    public void setPayeeBankBranchName(String payeeBankBranchName) {
        this.payeeBankBranchName = payeeBankBranchName;
    }

    public String getTicketNote() {
        return ticketNote;
    }

    public void setTicketNote(String ticketNote) {
        this.ticketNote = ticketNote;
    }

    public List<String> getAttaches() {
        return attaches;
    }

    /**
     * Stores the list reference directly without copying it, so edits the caller makes after
     * setting are seen here.
     */
    public void setAttaches(List<String> attaches) {
        this.attaches = attaches;
    }

    /**
     * Returns the stored detail list itself, or null if it was never set.
     */
    public List<RefundDeveloperDetailAddReq> getDetails() {
        return details;
    }

    public void setDetails(List<RefundDeveloperDetailAddReq> details) {
        this.details = details;
    }
}

/*
 * Gathers everything shown for one developer refund ticket: ticket and order ids, estate and
 * customer details, payee bank details, a note and attachments, approval state, and the nested
 * approval nodes and detail rows. It is a plain bean with no logic; every getter returns the value
 * its setter last stored, and unset fields read as null because all fields are reference types.
 * The two nested lists hold ApproveNode and RefundDeveloperTicketDetailDto objects, and Java
 * serialization of the whole object needs those element types to be serializable as well.
 */
package com.quavanor.nh.ddxf.option.output.flow;

import com.quavanor.nh.ddxf.pojo.flow.RefundDeveloperTicketDetailDto;
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;
import java.io.Serializable;
import java.util.List;

public class RefundDeveloperDetailResp implements Serializable {
    private Long ticketId;
    /**
     * ticketType, receivableType and approveStatus are Byte codes; unboxing a null Byte throws
     * NullPointerException, so check for null before using them as primitives.
     */
    private Byte ticketType;
    private Byte receivableType;
    private Long refundOrderId;
    private String estateName;
    private String customerName;
    private String customerMobile;
    /**
     * Both amounts are held as String values rather than numbers, so any sum or comparison
     * requires parsing them first; this class never converts them.
     */
    private String receiptAmountFormat;
    private String refundAmountFormat;
    /**
     * The payee fields are four independent strings; nothing here checks that the account number,
     * bank name and branch name belong together.
     */
    private String payeeName;
    private String payeeAccountNo;
    private String payeeBankName;
    private String payeeBankBranchName;
    private String ticketNote;
    /**
     * The setter keeps the caller's attaches list and the getter returns that same list, so edits
     * on either side are shared.
     */
    private List<String> attaches;
    /**
     * createTime is a Long whose unit this class does not fix; it is passed through unchanged.
     */
    private Long createTime;
    private Byte approveStatus;
    /**
     * approveStatusDesc is set separately from approveStatus, so the two agree only if the caller
     * sets both.
     */
    private String approveStatusDesc;
    /**
     * canAudit is an Integer, not a boolean, so it can be null as well as any int value.
     */
    private Integer canAudit;
    private List<ApproveNode> approveNodes;
    private List<RefundDeveloperTicketDetailDto> details;

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Byte getTicketType() {
        return ticketType;
    }

    public void setTicketType(Byte ticketType) {
        this.ticketType = ticketType;
    }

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

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getReceiptAmountFormat() {
        return receiptAmountFormat;
    }

    public void setReceiptAmountFormat(String receiptAmountFormat) {
        this.receiptAmountFormat = receiptAmountFormat;
    }

    public String getRefundAmountFormat() {
        return refundAmountFormat;
    }

    public void setRefundAmountFormat(String refundAmountFormat) {
        this.refundAmountFormat = refundAmountFormat;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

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

    public void setAttaches(List<String> attaches) {
        this.attaches = attaches;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Byte getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Byte approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getApproveStatusDesc() {
        return approveStatusDesc;
    }

    public void setApproveStatusDesc(String approveStatusDesc) {
        this.approveStatusDesc = approveStatusDesc;
    }

    public Integer getCanAudit() {
        return canAudit;
    }

    public void setCanAudit(Integer canAudit) {
        this.canAudit = canAudit;
    }

    public List<ApproveNode> getApproveNodes() {
        return approveNodes;
    }

    public void setApproveNodes(List<ApproveNode> approveNodes) {
        this.approveNodes = approveNodes;
    }

    public List<RefundDeveloperTicketDetailDto> getDetails() {
        return details;
    }

    public void setDetails(List<RefundDeveloperTicketDetailDto> details) {
        this.details = details;
    }
}

/*
 * Detailed view of an advance receipt ticket that extends the ticket request type, so a response
 * carries whatever that request holds plus the fields declared here: ticket and invoice ids,
 * display names, status, a formatted total, a list of detail rows, creation time and approval
 * data. Every getter returns the stored value as is. setDetails keeps the caller's list reference,
 * so later changes to that list show through getDetails.
 */
package com.quavanor.nh.trade.api.resp;

import com.quavanor.nh.trade.api.dto.AdvanceReceiptTicketDetailDto;
import com.quavanor.nh.trade.api.req.AdvanceReceiptTicketReq;

import java.io.Serializable;
import java.util.List;

/**
 * Because it extends the request class, an instance can be passed wherever that request type is
 * expected, and any field added there also appears in this response.
 */
public class AdvanceReceiptTicketDetailResp extends AdvanceReceiptTicketReq implements Serializable {
    private static final long serialVersionUID = -7947770292407268899L;

    /** 发票id */
    private Long invoiceId;

    /** 预收款单id */
    private Long receiptTicketId;

    /** 渠道名称 */
    private String branchName;

    /** 楼盘名称 */
    private String estateName;

    /** 预收款单状态 */
    private Byte ticketStatus;

    /** 预收款总额-格式化 */
    private String advanceReceiptAmountFormat;

    /**
     * Holds text supplied by the caller; this class does not derive it from ticketStatus or any
     * other field.
     */
    private String approveStatusDesc;

    private List<AdvanceReceiptTicketDetailDto> details;

    private Long createTime;

    /**
     * wfNodeCode and canAudit are set independently and nothing here ties one to the other, so a
     * caller must set both from the same source for them to agree.
     */
    private String wfNodeCode;
    private Integer canAudit;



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

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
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

    public String getAdvanceReceiptAmountFormat() {
        return advanceReceiptAmountFormat;
    }

    public void setAdvanceReceiptAmountFormat(String advanceReceiptAmountFormat) {
        this.advanceReceiptAmountFormat = advanceReceiptAmountFormat;
    }

    public List<AdvanceReceiptTicketDetailDto> getDetails() {
        return details;
    }

    public void setDetails(List<AdvanceReceiptTicketDetailDto> details) {
        this.details = details;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getWfNodeCode() {
        return wfNodeCode;
    }

    public void setWfNodeCode(String wfNodeCode) {
        this.wfNodeCode = wfNodeCode;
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
}

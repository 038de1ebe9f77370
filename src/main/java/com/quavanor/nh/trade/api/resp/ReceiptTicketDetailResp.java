/*
 * Serializable response describing one receipt ticket as read back. It carries the ids, codes,
 * payment and bank fields of ReceiptTicketAddReq, plus an estate name, an org id, a remaining
 * amount, an advance receipt amount, display strings for three amounts, a creation time and a list
 * of ReceiptTicketDetailDtoResp entries. It has no branchId or paymentDoc field, so those request
 * values do not come back through this type. Every field is written only by its plain setter, and
 * nothing here derives one field from another.
 */
package com.quavanor.nh.trade.api.resp;

import java.io.Serializable;
import java.util.List;

public class ReceiptTicketDetailResp implements Serializable {
    private Long ticketId;
    private Long advanceTicketId;
    private Long projectId;
    private Long estateId;
    private String estateName;
    /**
     * orgId is a Long stored as given; this type has no branchId field alongside it.
     */
    private Long orgId;
    /**
     * These Integer codes should be compared with equals, because == on boxed values compares
     * references outside the cached range of -128 to 127.
     */
    private Integer paymentDirection;
    private Integer payerType;
    private Integer ticketType;
    private Byte receiptWay;
    /**
     * Each amount has its own Format string, and the two are set separately.
     * setReceiptAmount(800L) leaves receiptAmountFormat as it was, so a producer that changes an
     * amount must also reset its string, or the two disagree.
     */
    private Long receiptAmount;
    private String receiptAmountFormat;
    /**
     * remainedAmount is stored, not computed: nothing here subtracts detail amounts from
     * receiptAmount. If receiptAmount is 800 and the details total 500, remainedAmount still reads
     * whatever the producer set, which need not be 300.
     */
    private Long remainedAmount;
    private String remainedAmountFormat;
    /**
     * advanceReceiptAmount is independent of advanceTicketId, so one can be set while the other is
     * null.
     */
    private Long advanceReceiptAmount;
    private String advanceReceiptAmountFormat;
    /**
     * paymentTime and createTime are raw Longs with no conversion here; either is null until set.
     */
    private Long paymentTime;
    private String payeeName;
    private String payeeAccountNo;
    private String payeeBankName;
    private String payeeBankBranchName;
    /**
     * The payer's four strings are set independently, like the payee's, so a partly filled account
     * is possible.
     */
    private String payerName;
    private String payerAccountNo;
    private String payerBankName;
    private String payerBankBranchName;
    private String ticketNote;
    /**
     * The setter stores the caller's list itself and the getter returns it, with no copy. A null
     * list stays null rather than becoming empty.
     */
    private List<String> ticketAttaches;
    private Long createTime;
    /**
     * Holds ReceiptTicketDetailDtoResp elements whose contents this class never reads. The list is
     * stored by reference and not copied, so changes by its producer show through the getter.
     */
    private List<ReceiptTicketDetailDtoResp> ticketDetails;

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Long getAdvanceTicketId() {
        return advanceTicketId;
    }

    public void setAdvanceTicketId(Long advanceTicketId) {
        this.advanceTicketId = advanceTicketId;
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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getPaymentDirection() {
        return paymentDirection;
    }

    public void setPaymentDirection(Integer paymentDirection) {
        this.paymentDirection = paymentDirection;
    }

    public Integer getPayerType() {
        return payerType;
    }

    public void setPayerType(Integer payerType) {
        this.payerType = payerType;
    }

    public Integer getTicketType() {
        return ticketType;
    }

    public void setTicketType(Integer ticketType) {
        this.ticketType = ticketType;
    }

    public Byte getReceiptWay() {
        return receiptWay;
    }

    public void setReceiptWay(Byte receiptWay) {
        this.receiptWay = receiptWay;
    }

    public Long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public String getReceiptAmountFormat() {
        return receiptAmountFormat;
    }

    public void setReceiptAmountFormat(String receiptAmountFormat) {
        this.receiptAmountFormat = receiptAmountFormat;
    }

    public Long getRemainedAmount() {
        return remainedAmount;
    }

    public void setRemainedAmount(Long remainedAmount) {
        this.remainedAmount = remainedAmount;
    }

    public String getRemainedAmountFormat() {
        return remainedAmountFormat;
    }

    public void setRemainedAmountFormat(String remainedAmountFormat) {
        this.remainedAmountFormat = remainedAmountFormat;
    }

    public Long getAdvanceReceiptAmount() {
        return advanceReceiptAmount;
    }

    public void setAdvanceReceiptAmount(Long advanceReceiptAmount) {
        this.advanceReceiptAmount = advanceReceiptAmount;
    }

    public String getAdvanceReceiptAmountFormat() {
        return advanceReceiptAmountFormat;
    }

    public void setAdvanceReceiptAmountFormat(String advanceReceiptAmountFormat) {
        this.advanceReceiptAmountFormat = advanceReceiptAmountFormat;
    }

    public Long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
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

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayerAccountNo() {
        return payerAccountNo;
    }

    public void setPayerAccountNo(String payerAccountNo) {
        this.payerAccountNo = payerAccountNo;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public String getPayerBankBranchName() {
        return payerBankBranchName;
    }

    public void setPayerBankBranchName(String payerBankBranchName) {
        this.payerBankBranchName = payerBankBranchName;
    }

    public String getTicketNote() {
        return ticketNote;
    }

    public void setTicketNote(String ticketNote) {
        this.ticketNote = ticketNote;
    }

    public List<String> getTicketAttaches() {
        return ticketAttaches;
    }

    public void setTicketAttaches(List<String> ticketAttaches) {
        this.ticketAttaches = ticketAttaches;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public List<ReceiptTicketDetailDtoResp> getTicketDetails() {
        return ticketDetails;
    }

    public void setTicketDetails(List<ReceiptTicketDetailDtoResp> ticketDetails) {
        this.ticketDetails = ticketDetails;
    }
}

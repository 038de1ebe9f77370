/*
 * Serializable request to add a receipt ticket. It holds ids for the ticket, an advance ticket,
 * project, estate and branch; integer and byte type codes; the amount and payment time; a payment
 * document string; payee and payer bank details; a note; attachment strings; and a list of
 * ReceiptTicketDetailAddRequest lines. All fields are set one at a time through plain setters with
 * no checks, so the request holds only what the caller puts in.
 */
package com.quavanor.nh.trade.api.req;

import java.io.Serializable;
import java.util.List;

public class ReceiptTicketAddReq implements Serializable {
    /**
     * ticketId and advanceTicketId are separate wrapper Longs. Either may be null, and nothing
     * here requires one when the other is set.
     */
    private Long ticketId;
    private Long advanceTicketId;
    private Long projectId;
    private Long estateId;
    private Long branchId;
    /**
     * These three codes are Integer while receiptWay is Byte. Compare them with equals, because ==
     * on boxed values compares references outside the cached range of -128 to 127.
     */
    private Integer paymentDirection;
    private Integer payerType;
    private Integer ticketType;
    private Byte receiptWay;
    /**
     * Stored as given, with no sign or range check.
     */
    private Long receiptAmount;
    /**
     * A raw Long with no conversion here; it is null until setPaymentTime is called.
     */
    private Long paymentTime;
    private String paymentDoc;
    /**
     * Payee and payer each carry four strings that are set independently, so a partly filled
     * account is possible.
     */
    private String payeeName;
    private String payeeAccountNo;
    private String payeeBankName;
    private String payeeBankBranchName;
    private String payerName;
    private String payerAccountNo;
    private String payerBankName;
    private String payerBankBranchName;
    private String ticketNote;
    /**
     * The setters store the caller's list itself, not a copy, and the getters return that same
     * list. Any later change to it therefore shows through this request, and a null list stays
     * null.
     */
    private List<String> ticketAttaches;
    /**
     * Each element carries its own actualAmount. For example, two lines of 300 and 200 sum to 500,
     * but this class never checks that sum against receiptAmount, so a caller that needs them to
     * match must compare them itself.
     */
    private List<ReceiptTicketDetailAddRequest> ticketDetails;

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

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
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

    public Long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentDoc() {
        return paymentDoc;
    }

    public void setPaymentDoc(String paymentDoc) {
        this.paymentDoc = paymentDoc;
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

    public List<ReceiptTicketDetailAddRequest> getTicketDetails() {
        return ticketDetails;
    }

    public void setTicketDetails(List<ReceiptTicketDetailAddRequest> ticketDetails) {
        this.ticketDetails = ticketDetails;
    }
}

/*
 * Holds one ticket row for a list view: ticket, org, estate and project ids, payer and payee names
 * and accounts, amount with display text, payment and confirm times, submitter, POS terminal,
 * direction, type, bank data and an operation flag. It extends nothing and does not declare
 * Serializable. Each accessor only stores or returns its field. No setter checks the coded values
 * listed in the field comments.
 */
package com.quavanor.nh.trade.api.resp;

/**
 * Only the implicit no-arg constructor exists, so instances are created empty and filled through
 * setters. Every field is a wrapper or a String and starts null.
 */
public class ReceiptTicketListResp  {

    private Long ticketId;

    private Long orgId;

    private Long estateId;

    private String estateName;

    private Long projectId;

    /**
     * A Byte code whose values are not defined in this class. Null is distinct from 0.
     */
    private Byte payerType;

    // 票据状态 1-已入账 2-已作废
    private Byte ticketStatus;

    // 接收方式
    private Byte receiptWay;

    // 实收金额
    private Long receiptAmount;

    /**
     * Display text for receiptAmount. It is set separately and is not updated when the amount
     * changes.
     */
    private String receiptAmountFormat;

    // 付款时间
    private Long paymentTime;

    // 收款凭证操作人: 由系统自动带出
    private String payeeName;

    // 收款公司账户名称
    private String payerName;

    // 提交人 由系统持久化
    private Long submitterUserId;

    /**
     * Independent of submitterUserId, so setting the id does not fill in the name.
     */
    private String submitterName;

    /**
     * A plain Long that nothing here converts or validates.
     */
    private Long createTime;

    // 收款公司账户
    private String payeeAccountNo;

    // 付款公司账户
    private String payerAccountNo;

    // 入账时间 票据确认录入时自动填充
    private Long confirmTime;

    // 付款单据
    private String paymentDoc;

    // pos终端编号
    private String posTerminalId;

    // 收支方向: 1-收款 2-付款
    private Byte paymentDirection;

    // 票据类型 1-分销收款 2-直销收款 3-分销退款 4-直销退款 5-直销支出
    private Byte ticketType;

    private String payerBankName;

    private String payerBankBranchName;

    private Long advanceTicketId;

    // 操作列  0 不动作 1显示作废
    private Byte operationFlag;

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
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

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Byte getPayerType() {
        return payerType;
    }

    public void setPayerType(Byte payerType) {
        this.payerType = payerType;
    }

    public Byte getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(Byte ticketStatus) {
        // Stores any Byte, or null. Values other than the documented 1 and 2 are not rejected.
        this.ticketStatus = ticketStatus;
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
        // Changes only the raw amount. receiptAmountFormat keeps whatever text it held before.
        this.receiptAmount = receiptAmount;
    }

    public String getReceiptAmountFormat() {
        return receiptAmountFormat;
    }

    public void setReceiptAmountFormat(String receiptAmountFormat) {
        this.receiptAmountFormat = receiptAmountFormat;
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
        // Although the field comment says this value is filled by the system, this setter simply
        // stores whatever it is given.
        this.payeeName = payeeName;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public Long getSubmitterUserId() {
        return submitterUserId;
    }

    public void setSubmitterUserId(Long submitterUserId) {
        // Sets only the id. submitterName is a separate field and stays as it was.
        this.submitterUserId = submitterUserId;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getPayeeAccountNo() {
        return payeeAccountNo;
    }

    public void setPayeeAccountNo(String payeeAccountNo) {
        this.payeeAccountNo = payeeAccountNo;
    }

    public String getPayerAccountNo() {
        return payerAccountNo;
    }

    public void setPayerAccountNo(String payerAccountNo) {
        this.payerAccountNo = payerAccountNo;
    }

    public Long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Long confirmTime) {
        // The automatic filling described on the field happens elsewhere. Here the value is stored
        // as passed, including null.
        this.confirmTime = confirmTime;
    }

    public String getPaymentDoc() {
        return paymentDoc;
    }

    public void setPaymentDoc(String paymentDoc) {
        this.paymentDoc = paymentDoc;
    }

    public String getPosTerminalId() {
        return posTerminalId;
    }

    public void setPosTerminalId(String posTerminalId) {
        this.posTerminalId = posTerminalId;
    }

    public Byte getPaymentDirection() {
        return paymentDirection;
    }

    public void setPaymentDirection(Byte paymentDirection) {
        // Only 1 and 2 are documented. Any other Byte is kept without a check, and the value is
        // not tied to ticketType.
        this.paymentDirection = paymentDirection;
    }

    public Byte getTicketType() {
        return ticketType;
    }

    public void setTicketType(Byte ticketType) {
        // Codes 1 to 5 are documented. The setter accepts any Byte, and paymentDirection is not
        // adjusted to match the chosen type.
        this.ticketType = ticketType;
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

    public Long getAdvanceTicketId() {
        return advanceTicketId;
    }

    public void setAdvanceTicketId(Long advanceTicketId) {
        this.advanceTicketId = advanceTicketId;
    }

    public Byte getOperationFlag() {
        return operationFlag;
    }

    public void setOperationFlag(Byte operationFlag) {
        // Documented values are 0 and 1. Because the field is a Byte wrapper, null can also be
        // stored, and it differs from 0.
        this.operationFlag = operationFlag;
    }
}

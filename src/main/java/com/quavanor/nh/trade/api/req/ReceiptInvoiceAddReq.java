/*
 * Gathers the data of a receipt invoice request: the branch, project and estate, the
 * advance-receipt ticket it belongs to, the payer's invoicing and bank details, the amount in fen,
 * type, delivery and recipient data, and per-order breakdown lines as ReceiptInvoiceDetailAddReq
 * objects. Every member is a private field with a plain getter and setter. No method validates the
 * values or relates them, for instance by checking whether the detail amounts add up to
 * invoiceAmount. The byte codes for type, way, sub-type and direction are stored exactly as set.
 */
package com.quavanor.nh.trade.api.req;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every field null and
 * is filled in through setters.
 */
public class ReceiptInvoiceAddReq {

    /**
     * A nullable Long that stays null until setInvoiceId is called; nothing here requires it.
     */
    private Long invoiceId;

    /**
     * 销售部门ID
     */
    private Long branchId;

    /**
     * 项目ID
     */
    private Long projectId;

    /**
     * 楼盘ID
     */
    private Long estateId;

    /**
     * 预收款ID
     */
    private Long advanceTicketId;

    /**
     * 付票发票抬头
     */
    private String payerName;

    /**
     * 纳税人识别号
     */
    private String taxpayerIdentificationNumber;

    /**
     * 付票方公司地址
     */
    private String payerAddress;

    /**
     * 付款方联系方式
     */
    private String payerMobile;

    /**
     * 付款方开户行信息
     */
    private String payerBankName;

    /**
     * 付款方开户账户
     */
    private String payerAccountNo;

    /**
     * 发票金额（单位：分）
     */
    private Long invoiceAmount;

    /**
     * 发票类型，1-普票 2-专票
     */
    private Byte invoiceType;

    /**
     * 配送方式 1-邮寄
     */
    private Byte invoiceWay;

    /**
     * 发票收件人地址
     */
    private String invoiceReceiverAddress;

    /**
     * 发票收件人姓名
     */
    private String invoiceReceiverName;

    /**
     * 发票收件人联系方式
     */
    private String invoiceReceiverMobile;

    /**
     * 备注
     */
    private String invoiceNote;
    /**
     * 关联合同明细
     */
    private List<ReceiptInvoiceDetailAddReq> invoiceDetails;

    /**
     * 发票内容
     */
    private String invoiceContent;

    /**
     * 1-预收发票 2-结案发票 3-借款发票
     */
    private Byte invoiceSubType;
    /**
     * 0-平台付票   1-乙方付票
     */
    private Byte invoiceDirection;

    /**
     * Links this invoice to an advance-receipt ticket by id only; the id is not checked against
     * any ticket here.
     */
    public Long getAdvanceTicketId() {
        return advanceTicketId;
    }

    public void setAdvanceTicketId(Long advanceTicketId) {
        this.advanceTicketId = advanceTicketId;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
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

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getTaxpayerIdentificationNumber() {
        return taxpayerIdentificationNumber;
    }

    public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
        this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
    }

    public String getPayerAddress() {
        return payerAddress;
    }

    public void setPayerAddress(String payerAddress) {
        this.payerAddress = payerAddress;
    }

    public String getPayerMobile() {
        return payerMobile;
    }

    public void setPayerMobile(String payerMobile) {
        this.payerMobile = payerMobile;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public String getPayerAccountNo() {
        return payerAccountNo;
    }

    public void setPayerAccountNo(String payerAccountNo) {
        this.payerAccountNo = payerAccountNo;
    }

    /**
     * The amount is in fen as a Long, so 50000 means 500.00 yuan; null or negative values are not
     * rejected.
     */
    public Long getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(Long invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    /**
     * Returns the raw code; values other than 1 or 2 pass through unchanged.
     */
    public Byte getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(Byte invoiceType) {
        this.invoiceType = invoiceType;
    }

    public Byte getInvoiceWay() {
        return invoiceWay;
    }

    public void setInvoiceWay(Byte invoiceWay) {
        this.invoiceWay = invoiceWay;
    }

    public String getInvoiceReceiverAddress() {
        return invoiceReceiverAddress;
    }

    public void setInvoiceReceiverAddress(String invoiceReceiverAddress) {
        this.invoiceReceiverAddress = invoiceReceiverAddress;
    }

    public String getInvoiceReceiverName() {
        return invoiceReceiverName;
    }

    public void setInvoiceReceiverName(String invoiceReceiverName) {
        this.invoiceReceiverName = invoiceReceiverName;
    }

    public String getInvoiceReceiverMobile() {
        return invoiceReceiverMobile;
    }

    public void setInvoiceReceiverMobile(String invoiceReceiverMobile) {
        this.invoiceReceiverMobile = invoiceReceiverMobile;
    }

    public String getInvoiceNote() {
        return invoiceNote;
    }

    public void setInvoiceNote(String invoiceNote) {
        this.invoiceNote = invoiceNote;
    }

    /**
     * Returns the stored list reference itself, or null if unset. Each element can only have been
     * built with ReceiptInvoiceDetailAddReq's three-argument constructor, since that class
     * declares no other.
     */
    public List<ReceiptInvoiceDetailAddReq> getInvoiceDetails() {
        return invoiceDetails;
    }

    /**
     * Stores the given list by reference without copying it.
     */
    public void setInvoiceDetails(List<ReceiptInvoiceDetailAddReq> invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    /**
     * Raw sub-type byte; the documented codes 1 to 3 are not enforced.
     */
    public Byte getInvoiceSubType() {
        return invoiceSubType;
    }

    public void setInvoiceSubType(Byte invoiceSubType) {
        this.invoiceSubType = invoiceSubType;
    }

    /**
     * Raw direction byte; the documented 0 and 1 are not enforced, and null is possible because
     * the field is a Byte.
     */
    public Byte getInvoiceDirection() {
        return invoiceDirection;
    }

    public void setInvoiceDirection(Byte invoiceDirection) {
        this.invoiceDirection = invoiceDirection;
    }
}

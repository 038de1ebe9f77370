/*
 * Holds the detail of a receivable invoice query, extending the add-request type with customer,
 * order timing, estate and money fields. Instances can only be built through the three-argument
 * constructor, which forwards tradeType, orderId and projectId to the superclass. No field
 * declared here has an initializer, so all of them, including the amounts, start null unless a
 * setter stores a value. Each Long amount is paired with a separately set Format string, and
 * nothing in the class derives one from the other or checks them against each other.
 */
package com.quavanor.nh.trade.api.dto;

import com.quavanor.nh.trade.api.req.ReceiptInvoiceDetailAddReq;

import java.io.Serializable;

/**
 * 查询应收详情
 */
public class ReceiptInvoiceDetail extends ReceiptInvoiceDetailAddReq implements Serializable{

    /**
     * 客户姓名
     */
    private String customerName;
    /**
     * 客户手机号
     */
    private String customerMobile;
    /**
     * 下单时间
     */
    private Long orderCreateTime;
    /**
     * 认购时间
     */
    private Long orderPurchaseTime;
    /**
     * 项目id
     */
    private Long projectId;
    /**
     * 板块名称
     */
    private String estateName;
    /**
     * 应收客佣金额(分)
     */
    private Long receivableCustomerAmount;
    /**
     * 应收客佣金额格式化
     */
    private String receivableCustomerAmountFormat;
    /**
     * 应收开发商推荐费金额
     */
    private Long receivableDeveloperAmount;
    /**
     * 应收开发商推荐费金额格式化
     */
    private String receivableDeveloperAmountFormat;
    /**
     * 应收款
     */
    private Long receivableAmount;
    /**
     * 应收款 格式化
     */
    private String receivableAmountFormat;
    /**
     * 历史开票金额
     */
    private Long historyInvoiceAmount;
    /**
     * 历史开票金额 格式化
     */
    private String historyInvoiceAmountFormat;
    /**
     * 订单号 hashOrderId
     */
    private String hashOrderId;
    /**
     * 开票金额 格式化
     */
    private String invoiceAmountFormat;

    /**
     * As the only declared constructor, it suppresses Java's default no-argument one, so code that
     * instantiates without arguments cannot create this type. The body only forwards to the
     * superclass and does not itself assign this class's projectId field.
     */
    public ReceiptInvoiceDetail(Byte tradeType, Long orderId, Long projectId) {
        super(tradeType, orderId, projectId);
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


    public Long getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(Long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public Long getOrderPurchaseTime() {
        return orderPurchaseTime;
    }

    public void setOrderPurchaseTime(Long orderPurchaseTime) {
        this.orderPurchaseTime = orderPurchaseTime;
    }

    /**
     * Reads the projectId field declared in this class, which is written by setProjectId and not
     * by the constructor body.
     */
    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    /**
     * The customer-commission part of the receivable, in fen; it returns null until set, so
     * arithmetic on it must check for null.
     */
    public Long getReceivableCustomerAmount() {
        return receivableCustomerAmount;
    }

    public void setReceivableCustomerAmount(Long receivableCustomerAmount) {
        this.receivableCustomerAmount = receivableCustomerAmount;
    }

    public Long getReceivableDeveloperAmount() {
        return receivableDeveloperAmount;
    }

    public void setReceivableDeveloperAmount(Long receivableDeveloperAmount) {
        this.receivableDeveloperAmount = receivableDeveloperAmount;
    }

    /**
     * The total receivable is stored on its own. Setting the customer or developer parts does not
     * update it, so a caller that changes either part must set this too.
     */
    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    /**
     * Null until set, unlike AdvanceReceiptTicketDetailDto, whose equivalent total defaults to 0;
     * code shared between the two must handle both cases.
     */
    public Long getHistoryInvoiceAmount() {
        return historyInvoiceAmount;
    }

    public void setHistoryInvoiceAmount(Long historyInvoiceAmount) {
        this.historyInvoiceAmount = historyInvoiceAmount;
    }

    /**
     * The formatted invoice amount as a string; this class has no numeric invoice amount field to
     * derive it from.
     */
    public String getInvoiceAmountFormat() {
        return invoiceAmountFormat;
    }

    public void setInvoiceAmountFormat(String invoiceAmountFormat) {
        this.invoiceAmountFormat = invoiceAmountFormat;
    }

    public String getReceivableCustomerAmountFormat() {
        return receivableCustomerAmountFormat;
    }

    public void setReceivableCustomerAmountFormat(String receivableCustomerAmountFormat) {
        this.receivableCustomerAmountFormat = receivableCustomerAmountFormat;
    }

    public String getReceivableDeveloperAmountFormat() {
        return receivableDeveloperAmountFormat;
    }

    public void setReceivableDeveloperAmountFormat(String receivableDeveloperAmountFormat) {
        this.receivableDeveloperAmountFormat = receivableDeveloperAmountFormat;
    }

    public String getReceivableAmountFormat() {
        return receivableAmountFormat;
    }

    public void setReceivableAmountFormat(String receivableAmountFormat) {
        this.receivableAmountFormat = receivableAmountFormat;
    }

    public String getHistoryInvoiceAmountFormat() {
        return historyInvoiceAmountFormat;
    }

    public void setHistoryInvoiceAmountFormat(String historyInvoiceAmountFormat) {
        this.historyInvoiceAmountFormat = historyInvoiceAmountFormat;
    }

    public String getHashOrderId() {
        return hashOrderId;
    }

    public void setHashOrderId(String hashOrderId) {
        this.hashOrderId = hashOrderId;
    }
}

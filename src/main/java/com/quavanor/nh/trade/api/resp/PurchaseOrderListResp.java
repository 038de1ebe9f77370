/*
 * Describes one purchase order in a list. It holds estate and project ids, the buyer's name and
 * mobile, the unit's building, unit, floor and household numbers, the contract area and amount,
 * the order's receivables, and running invoice, receipt and advance-receipt totals. Receivables
 * come as nested OrderReceivableResp objects: one kept apart as the current one, plus a list.
 * Accessors only store and return fields, except getContractAreaFormat, which derives its text
 * from contractArea whenever that is set.
 */
package com.quavanor.nh.trade.api.resp;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PurchaseOrderListResp implements Serializable {

    private Long estateId;

    private Long projectId;

    private Long orderId;

    private String estateName;

    /**
     *  购买时间
     */
    private Long purchaseDate;

    /**
     * 购买人姓名
     */
    private String customerName;

    /**
     * 购买人手机号
     */
    private String customerMobile;


    private String unitNo;

    private String floorNo;

    private String buildingNo;

    private String householdNo;

    /**
     * When non-null, this value takes precedence over contractAreaFormat in getContractAreaFormat.
     */
    private Double contractArea;

    private String contractAreaFormat;

    /**
     * No text is derived from it; contractAmountFormat is returned exactly as set.
     */
    private Long contractAmount;

    private String contractAmountFormat;

    /**
     * A separate reference; nothing here requires it to be one of the entries in orderReceivables.
     */
    private OrderReceivableResp currentOrderReceivable;

    /**
     * Declared without an access modifier, so classes in the same package can reach it directly as
     * well as through the accessors; it starts null, not empty.
     */
    List<OrderReceivableResp> orderReceivables;

    /**
     * 累计开票
     */
    private Long historyInvoiceAmount = 0L;

    /**
     * historyInvoiceAmount and historyReceiptAmount start at 0L while historyAdvanceReceiptAmount
     * starts null, so an unfilled advance total reads as null rather than zero.
     */
    private String historyInvoiceAmountFormat;

    /**
     * 累计回款
     */
    private Long historyReceiptAmount = 0L;

    private String historyReceiptAmountFormat;

    /**
     * 累计预收
     */
    private Long historyAdvanceReceiptAmount;

    private String historyAdvanceReceiptAmountFormat;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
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

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    /**
     * Stored as a raw Long with no date conversion in this class, so its unit is whatever the
     * caller supplies.
     */
    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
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

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }


    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getHouseholdNo() {
        return householdNo;
    }

    public void setHouseholdNo(String householdNo) {
        this.householdNo = householdNo;
    }

    public Double getContractArea() {
        return contractArea;
    }

    public void setContractArea(Double contractArea) {
        this.contractArea = contractArea;
    }

    /**
     * When contractArea is non-null, the stored text is ignored. The area goes through
     * BigDecimal.valueOf and is cut to two decimals toward zero, so 89.456 gives "89.45", 120.0
     * gives "120.00" and -3.456 gives "-3.45". A NaN or infinite area makes BigDecimal.valueOf
     * throw NumberFormatException. Only a null area returns the setter's string.
     */
    public String getContractAreaFormat() {
        return getContractArea() != null ? BigDecimal.valueOf(getContractArea()).setScale(2, BigDecimal.ROUND_DOWN).toString() : contractAreaFormat;
    }

    /**
     * The value set here comes back only while contractArea is null; setting contractArea hides
     * it.
     */
    public void setContractAreaFormat(String contractAreaFormat) {
        this.contractAreaFormat = contractAreaFormat;
    }

    public Long getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(Long contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getContractAmountFormat() {
        return contractAmountFormat;
    }

    public void setContractAmountFormat(String contractAmountFormat) {
        this.contractAmountFormat = contractAmountFormat;
    }

    public OrderReceivableResp getCurrentOrderReceivable() {
        return currentOrderReceivable;
    }

    public void setCurrentOrderReceivable(OrderReceivableResp currentOrderReceivable) {
        this.currentOrderReceivable = currentOrderReceivable;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to that list show up in this
     * object.
     */
    public List<OrderReceivableResp> getOrderReceivables() {
        return orderReceivables;
    }

    /**
     * Keeps the given list reference rather than copying it, so later changes by the caller are
     * shared.
     */
    public void setOrderReceivables(List<OrderReceivableResp> orderReceivables) {
        this.orderReceivables = orderReceivables;
    }

    public Long getHistoryInvoiceAmount() {
        return historyInvoiceAmount;
    }

    public void setHistoryInvoiceAmount(Long historyInvoiceAmount) {
        this.historyInvoiceAmount = historyInvoiceAmount;
    }

    public String getHistoryInvoiceAmountFormat() {
        return historyInvoiceAmountFormat;
    }

    public void setHistoryInvoiceAmountFormat(String historyInvoiceAmountFormat) {
        this.historyInvoiceAmountFormat = historyInvoiceAmountFormat;
    }

    public Long getHistoryReceiptAmount() {
        return historyReceiptAmount;
    }

    public void setHistoryReceiptAmount(Long historyReceiptAmount) {
        this.historyReceiptAmount = historyReceiptAmount;
    }

    public String getHistoryReceiptAmountFormat() {
        return historyReceiptAmountFormat;
    }

    public void setHistoryReceiptAmountFormat(String historyReceiptAmountFormat) {
        this.historyReceiptAmountFormat = historyReceiptAmountFormat;
    }

    public Long getHistoryAdvanceReceiptAmount() {
        return historyAdvanceReceiptAmount;
    }

    public void setHistoryAdvanceReceiptAmount(Long historyAdvanceReceiptAmount) {
        this.historyAdvanceReceiptAmount = historyAdvanceReceiptAmount;
    }

    public String getHistoryAdvanceReceiptAmountFormat() {
        return historyAdvanceReceiptAmountFormat;
    }

    public void setHistoryAdvanceReceiptAmountFormat(String historyAdvanceReceiptAmountFormat) {
        this.historyAdvanceReceiptAmountFormat = historyAdvanceReceiptAmountFormat;
    }
}

/*
 * Carries one package's money totals as a serializable value object: receivable, commission,
 * cashback and project-deal amounts, most of them paired with a preformatted String. Each accessor
 * reads or writes a single field and does no arithmetic, so whoever fills the object decides how
 * the totals relate and how the format strings are built. No call order is needed. A new instance
 * already reports 0 for the five customer, developer and commission amounts, while the other
 * numbers start as null.
 */
package com.quavanor.nh.ddxf.option.order;

import java.io.Serializable;

public class PackageSummary implements Serializable {
    /**
     * The fixed serialVersionUID keeps already serialized instances readable after the class is
     * recompiled; changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 9109100176899519856L;

    private Long packageId;
    private String packageName;
    // 应收款
    private Long  receivableTotal;
    /**
     * Each Format string is stored apart from its Long: setting receivableTotal to 1200 leaves
     * receivableTotalFormat at whatever was set before, so both setters must be called together to
     * keep them consistent.
     */
    private String  receivableTotalFormat;

    /**
     * Starts at 0 rather than null, so summing it before any setter runs gives 0; passing null to
     * the setter replaces that default, and unboxing it later would throw NullPointerException.
     */
    private Long receivableCustAmount = 0l;
    private String receivableCustAmountFormat;
    private Long receivableDeveloperAmount = 0l;
    private String receivableDeveloperAmountFormat;
    // 佣金金额
    private Long commissionAmount = 0l;
    /**
     * The customer and developer commission parts are not checked against commissionAmount; for
     * instance 300 and 200 may sit beside a total still at its default of 0 unless the caller sets
     * it.
     */
    private Long commissionCustAmount = 0l;
    private String commissionAmountFormat;
    private String commissionCustAmountFormat;
    private Long commissionDeveloperAmount = 0l;
    private String commissionDeveloperAmountFormat;
    // 返现合计
    private Long cashbackTotalAmount;
    //项目优惠额
    private Long projectDealAwardAmount;
    private String projectDealAwardAmountFormat;

    /**
     * receivableTotal has no default, unlike the customer and developer receivables, so this
     * getter returns null until setReceivableTotal runs.
     */
    public Long getReceivableTotal() {
        return receivableTotal;
    }

    public void setReceivableTotal(Long receivableTotal) {
        this.receivableTotal = receivableTotal;
    }

    public String getReceivableTotalFormat() {
        return receivableTotalFormat;
    }

    public void setReceivableTotalFormat(String receivableTotalFormat) {
        this.receivableTotalFormat = receivableTotalFormat;
    }

    public Long getPackageId() {
        return packageId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Long getReceivableCustAmount() {
        return receivableCustAmount;
    }

    public void setReceivableCustAmount(Long receivableCustAmount) {
        this.receivableCustAmount = receivableCustAmount;
    }

    public Long getReceivableDeveloperAmount() {
        return receivableDeveloperAmount;
    }

    public void setReceivableDeveloperAmount(Long receivableDeveloperAmount) {
        this.receivableDeveloperAmount = receivableDeveloperAmount;
    }

    public Long getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getReceivableCustAmountFormat() {
        return receivableCustAmountFormat;
    }

    public void setReceivableCustAmountFormat(String receivableCustAmountFormat) {
        this.receivableCustAmountFormat = receivableCustAmountFormat;
    }

    public String getReceivableDeveloperAmountFormat() {
        return receivableDeveloperAmountFormat;
    }

    public void setReceivableDeveloperAmountFormat(String receivableDeveloperAmountFormat) {
        this.receivableDeveloperAmountFormat = receivableDeveloperAmountFormat;
    }

    public String getCommissionAmountFormat() {
        return commissionAmountFormat;
    }

    public void setCommissionAmountFormat(String commissionAmountFormat) {
        this.commissionAmountFormat = commissionAmountFormat;
    }

    public Long getCommissionCustAmount() {
        return commissionCustAmount;
    }

    public void setCommissionCustAmount(Long commissionCustAmount) {
        this.commissionCustAmount = commissionCustAmount;
    }

    public Long getCommissionDeveloperAmount() {
        return commissionDeveloperAmount;
    }

    public void setCommissionDeveloperAmount(Long commissionDeveloperAmount) {
        this.commissionDeveloperAmount = commissionDeveloperAmount;
    }

    public String getCommissionCustAmountFormat() {
        return commissionCustAmountFormat;
    }

    public void setCommissionCustAmountFormat(String commissionCustAmountFormat) {
        this.commissionCustAmountFormat = commissionCustAmountFormat;
    }

    public String getCommissionDeveloperAmountFormat() {
        return commissionDeveloperAmountFormat;
    }

    public void setCommissionDeveloperAmountFormat(String commissionDeveloperAmountFormat) {
        this.commissionDeveloperAmountFormat = commissionDeveloperAmountFormat;
    }

    /**
     * cashbackTotalAmount is the only amount with no Format counterpart and no default, so callers
     * must handle a null return.
     */
    public Long getCashbackTotalAmount() {
        return cashbackTotalAmount;
    }

    public void setCashbackTotalAmount(Long cashbackTotalAmount) {
        this.cashbackTotalAmount = cashbackTotalAmount;
    }

    public Long getProjectDealAwardAmount() {
        return projectDealAwardAmount;
    }

    public void setProjectDealAwardAmount(Long projectDealAwardAmount) {
        this.projectDealAwardAmount = projectDealAwardAmount;
    }

    public String getProjectDealAwardAmountFormat() {
        return projectDealAwardAmountFormat;
    }

    public void setProjectDealAwardAmountFormat(String projectDealAwardAmountFormat) {
        this.projectDealAwardAmountFormat = projectDealAwardAmountFormat;
    }
}

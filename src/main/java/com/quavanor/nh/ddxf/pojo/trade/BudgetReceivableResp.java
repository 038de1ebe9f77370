/*
 * Holds receivable service-fee figures for a customer side and a developer side, each as an amount
 * in cents, a display string, a share of the house price and a type string. It also holds a split
 * of receivables into three source buckets, plus a formatted total and tax fee. Every member is a
 * plain getter or setter and every field starts null. Nothing converts cents into the formatted
 * strings or checks that the buckets add up, so the code filling it must set each numeric field
 * and its string counterpart together.
 */
package com.quavanor.nh.ddxf.pojo.trade;

import java.math.BigDecimal;

public class BudgetReceivableResp {

    // 应收客户服务费金额（单位分）
    private Long receivableCustomerAmount;

    // 应收客户服务费金额
    private String receivableCustomerAmountFormat;

    // 应收开发商服务费金额（单位分）
    private Long receivableDeveloperAmount;

    // 应收开发商服务费金额
    private String receivableDeveloperAmountFormat;

    // 应收客户服务费占房价比例
    private BigDecimal receivableCustomerPercentOfPrice;

    // 应收开发商服务费占房价比例
    private BigDecimal receivableDeveloperPercentOfPrice;

    // 自带客户
    private Long onsiteReceivableAmount;

    // 渠道商
    private Long agentReceivableAmount;

    // 其他
    private Long otherReceivableAmount;

    // 自带客户
    private String onsiteReceivableAmountFormat;

    // 渠道商
    private String agentReceivableAmountFormat;

    // 其他
    private String otherReceivableAmountFormat;

    // 应收客户服务费
    private String receivableCustomerPercentAndPrice;

    // 应收开发商服务费
    private String receivableDeveloperPercentAndPrice;

    // 应收客户服务费类型
    private String receivableCustomerAmountType;

    // 应收开发商服务费类型
    private String receivableDeveloperAmountType;

    // 应收合计
    private String totalReceivableAmountFormat;

    // 服务费税金
    private String taxFeeFormat;

    /**
     * Returns the display string exactly as set; it is independent of receivableCustomerAmount, so
     * updating the cents value alone leaves this text stale.
     */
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

    /**
     * A Long in cents reaches about 9.2 × 10^18, while an int of cents would stop at
     * 2,147,483,647, that is 21,474,836.47 yuan; the getter returns null until the setter runs.
     */
    public Long getReceivableCustomerAmount() {
        return receivableCustomerAmount;
    }

    public void setReceivableCustomerAmount(Long receivableCustomerAmount) {
        this.receivableCustomerAmount = receivableCustomerAmount;
    }

    /**
     * Percentages are BigDecimal, so compare them with compareTo rather than equals, because
     * equals treats 0.5 and 0.50 as different when their scales differ.
     */
    public BigDecimal getReceivableCustomerPercentOfPrice() {
        return receivableCustomerPercentOfPrice;
    }

    public void setReceivableCustomerPercentOfPrice(BigDecimal receivableCustomerPercentOfPrice) {
        this.receivableCustomerPercentOfPrice = receivableCustomerPercentOfPrice;
    }

    public Long getReceivableDeveloperAmount() {
        return receivableDeveloperAmount;
    }

    public void setReceivableDeveloperAmount(Long receivableDeveloperAmount) {
        this.receivableDeveloperAmount = receivableDeveloperAmount;
    }

    public BigDecimal getReceivableDeveloperPercentOfPrice() {
        return receivableDeveloperPercentOfPrice;
    }

    public void setReceivableDeveloperPercentOfPrice(BigDecimal receivableDeveloperPercentOfPrice) {
        this.receivableDeveloperPercentOfPrice = receivableDeveloperPercentOfPrice;
    }

    /**
     * The onsite, agent and other bucket amounts are held separately; no member sums them, and
     * totalReceivableAmountFormat is set on its own rather than derived from them.
     */
    public Long getOnsiteReceivableAmount() {
        return onsiteReceivableAmount;
    }

    public void setOnsiteReceivableAmount(Long onsiteReceivableAmount) {
        this.onsiteReceivableAmount = onsiteReceivableAmount;
    }

    public Long getAgentReceivableAmount() {
        return agentReceivableAmount;
    }

    public void setAgentReceivableAmount(Long agentReceivableAmount) {
        this.agentReceivableAmount = agentReceivableAmount;
    }

    public Long getOtherReceivableAmount() {
        return otherReceivableAmount;
    }

    public void setOtherReceivableAmount(Long otherReceivableAmount) {
        this.otherReceivableAmount = otherReceivableAmount;
    }

    public String getOnsiteReceivableAmountFormat() {
        return onsiteReceivableAmountFormat;
    }

    public void setOnsiteReceivableAmountFormat(String onsiteReceivableAmountFormat) {
        this.onsiteReceivableAmountFormat = onsiteReceivableAmountFormat;
    }

    public String getAgentReceivableAmountFormat() {
        return agentReceivableAmountFormat;
    }

    public void setAgentReceivableAmountFormat(String agentReceivableAmountFormat) {
        this.agentReceivableAmountFormat = agentReceivableAmountFormat;
    }

    public String getOtherReceivableAmountFormat() {
        return otherReceivableAmountFormat;
    }

    public void setOtherReceivableAmountFormat(String otherReceivableAmountFormat) {
        this.otherReceivableAmountFormat = otherReceivableAmountFormat;
    }

    /**
     * Free-form text set by the caller; this class does not build it from
     * receivableCustomerPercentOfPrice or receivableCustomerAmount.
     */
    public String getReceivableCustomerPercentAndPrice() {
        return receivableCustomerPercentAndPrice;
    }

    public void setReceivableCustomerPercentAndPrice(String receivableCustomerPercentAndPrice) {
        this.receivableCustomerPercentAndPrice = receivableCustomerPercentAndPrice;
    }

    /**
     * The type is a String, not an enum, so whatever value the caller stores, null included, is
     * accepted unchanged.
     */
    public String getReceivableCustomerAmountType() {
        return receivableCustomerAmountType;
    }

    public void setReceivableCustomerAmountType(String receivableCustomerAmountType) {
        this.receivableCustomerAmountType = receivableCustomerAmountType;
    }

    public String getReceivableDeveloperPercentAndPrice() {
        return receivableDeveloperPercentAndPrice;
    }

    public void setReceivableDeveloperPercentAndPrice(String receivableDeveloperPercentAndPrice) {
        this.receivableDeveloperPercentAndPrice = receivableDeveloperPercentAndPrice;
    }

    /**
     * Mirrors the customer-side type: any String is stored as given.
     */
    public String getReceivableDeveloperAmountType() {
        return receivableDeveloperAmountType;
    }

    public void setReceivableDeveloperAmountType(String receivableDeveloperAmountType) {
        this.receivableDeveloperAmountType = receivableDeveloperAmountType;
    }

    /**
     * No cents field exists for the total or for the tax fee, so any numeric work on either has to
     * start from other fields.
     */
    public String getTotalReceivableAmountFormat() {
        return totalReceivableAmountFormat;
    }

    public void setTotalReceivableAmountFormat(String totalReceivableAmountFormat) {
        this.totalReceivableAmountFormat = totalReceivableAmountFormat;
    }

    /**
     * Like the total, the tax fee is kept here only as display text.
     */
    public String getTaxFeeFormat() {
        return taxFeeFormat;
    }

    public void setTaxFeeFormat(String taxFeeFormat) {
        this.taxFeeFormat = taxFeeFormat;
    }
}

/*
 * Holds what a factoring budget expects to receive: amounts from the customer, the developer, the
 * estate agent, on-site consultants and other services, each as a Long with a display string, plus
 * two percentages of total house price. The class only stores these values. It does not format the
 * amounts, total them, or derive a percentage from its amount.
 */
package com.quavanor.nh.ddxf.pojo.trade;

import java.math.BigDecimal;

/**
 * The total house price that the two percentages refer to is not a field here. An amount and its
 * percentage can therefore only be checked against each other where that price is known.
 */
public class BudgetFactoringReceivableResp {
    /**
     * 应收客户办证总额（元）
     */
    private Long receivableCustomerAmount;
    /**
     * Set separately from receivableCustomerAmount. Updating the Long does not refresh this
     * string.
     */
    private String receivableCustomerAmountFormat;

    /**
     * 应收客户办证总额占总房价比例
     */
    private BigDecimal receivableCustomerPercentOfPrice;

    /**
     * 应收开发商通道费（元）
     */
    private Long receivableDeveloperAmount;

    private String receivableDeveloperAmountFormat;

    /**
     * 应收开发商通道费占总房价比例
     */
    private BigDecimal receivableDeveloperPercentOfPrice;

    /**
     * 应收地产代理费（元）
     */
    private Long agentReceivableAmount;

    /**
     * The agent, on-site and other receivables have no percentage field, unlike the customer and
     * developer amounts above.
     */
    private String agentReceivableAmountFormat;

    /**
     * 应收置业顾问代理费（元）
     */
    private Long onsiteReceivableAmount;

    private String onsiteReceivableAmountFormat;

    /**
     * 应收其他服务费（元）
     */
    private Long otherReceivableAmount;

    private String otherReceivableAmountFormat;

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
     * May return null. Adding receivables together, for example getReceivableCustomerAmount() +
     * getReceivableDeveloperAmount(), throws NullPointerException unless each value is checked
     * first.
     */
    public Long getReceivableCustomerAmount() {
        return receivableCustomerAmount;
    }

    public void setReceivableCustomerAmount(Long receivableCustomerAmount) {
        this.receivableCustomerAmount = receivableCustomerAmount;
    }

    /**
     * Returned as stored, scale included. BigDecimal equals treats 0.1 and 0.10 as different, so
     * compare with compareTo.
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

    /**
     * Replaces the number only. otherReceivableAmountFormat keeps whatever text it held, so set
     * both together when the value changes.
     */
    public void setOtherReceivableAmount(Long otherReceivableAmount) {
        this.otherReceivableAmount = otherReceivableAmount;
    }
}
